// Small working replacement of the kankan wheel widget (com.kankan.wheel.WheelView): a vertical reel
// that draws its item texts, spins to a chosen item with an animation and reports when it stops.
package com.kankan.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class WheelView extends View {
	public interface OnStopListener {
		void onStop(WheelView wheel, int index);
	}

	private static final int VISIBLE_ITEMS = 3;
	private String[] mItems = new String[0];
	// Position of the reel in items: the item at this index sits in the middle row.
	private float mPosition;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		super(context);
		mPaint.setColor(Color.YELLOW);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setItems(String[] items) {
		mItems = items;
		mPosition = 0;
		invalidate();
	}

	private int getCurrentItem() {
		return mItems.length == 0 ? 0 : Math.round(mPosition) % mItems.length;
	}

	// Turns the reel forward a few full turns and stops with the given item in the middle row.
	public void spinTo(final int index, long duration, final OnStopListener listener) {
		int n = mItems.length;
		float target = Math.round(mPosition) + 3 * n + ((index - getCurrentItem()) % n + n) % n;
		ValueAnimator anim = ValueAnimator.ofFloat(mPosition, target);
		anim.setDuration(duration);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.addUpdateListener(a -> {
			mPosition = (Float) a.getAnimatedValue();
			invalidate();
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				mPosition = index;
				invalidate();
				if (listener != null)
					listener.onStop(WheelView.this, index);
			}
		});
		anim.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = mItems.length;
		if (n == 0)
			return;
		float rowHeight = (float) getHeight() / VISIBLE_ITEMS;
		mPaint.setTextSize(rowHeight * 0.6f);
		int first = (int) Math.floor(mPosition);
		float shift = mPosition - first;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		for (int k = -2; k <= 2; k++) {
			String text = mItems[((first + k) % n + n) % n];
			float centerY = getHeight() / 2f + (k - shift) * rowHeight;
			canvas.drawText(text, getWidth() / 2f, centerY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
		}
		canvas.restore();
	}
}
