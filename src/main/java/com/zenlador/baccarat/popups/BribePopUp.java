/*
 * Shows a popup activity made of one custom image view over its background picture, with a popup
 * sound, one delayed redraw and paired transitions. The view scales its two touch areas to its
 * size. Lifting a finger in rectBtnFacebook credits 5000 through addBalance, opens this app's
 * store listing, clears the bribepopupshow preference and closes the popup. A lift in rectBtnSkip
 * only closes it.
 */
package com.zenlador.baccarat.popups;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;

public class BribePopUp extends BaseActivity {

	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_gift_unlock);
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		// The helper is initialised and the home sounds are loaded before playPopup is played.
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		SoundHelper.getInstance().playPopup();
		setContentView(view);

		// Posted to the main thread's handler, this redraws the view once, 300 ms after creation.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.invalidate();
			}
		}, 300);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

	private class CustomView extends ImageView {

		private RectF rectBtnFacebook;
		private RectF rectBtnSkip;
		private RectF rectText;
		private int screenWidth;
		private int screenHeight;
		private Paint textPaint;
		private Paint strokePaint;

		public CustomView(Context context) {
			super(context);
			Typeface mFont = Typeface.createFromAsset(getAssets(),"BEBAS.ttf");
			int startColor = Color.YELLOW;
			int endColor = 0xFFFF6E02;
			float textsize = getResources().getDimensionPixelSize(R.dimen.textSize_credits_spins);

			textPaint = new Paint();
			textPaint.setTypeface(mFont);
			textPaint.setTextSize(textsize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setShader(new LinearGradient(0, 0, 0, textsize, startColor, endColor, Shader.TileMode.MIRROR));

			strokePaint = new Paint();
			strokePaint.setTypeface(mFont);
			strokePaint.setTextSize(3 + textsize);
			strokePaint.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Draws an empty string, so the text area shows nothing over the background.
			drawRectText("", canvas, rectText);
		}

		private void drawRectText(String str, Canvas canvas, RectF r) {
			int w = (int) r.width();
			int mChars = textPaint.breakText(str, true, w, null);
			// breakText counts how many leading characters fit in the width, and the slice is then
			// centred in the string. For a 14-character string with 10 fitting, start is 2 and
			// characters 2 to 11 are drawn.
			int start = (str.length() - mChars) / 2;
			canvas.drawText(str, start, start + mChars, r.centerX(), r.bottom - 5, textPaint);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h;
			screenWidth = w;
			// Touch areas are given for a 1024x768 layout and scaled to the view size
			float widthRef = 1024;
			float heightRef = 768;

			rectBtnSkip = new RectF((763f / widthRef) * screenWidth, (160f / heightRef) * screenHeight, (897f / widthRef) * screenWidth, (250f / heightRef) * screenHeight);
			// For a 512x384 view this area spans 215.5,241 to 300.5,286.
			rectBtnFacebook = new RectF((431f / widthRef) * screenWidth, (482f / heightRef) * screenHeight, (601f / widthRef) * screenWidth, (572f / heightRef) * screenHeight);
			rectText = new RectF((320f / widthRef) * screenWidth, (377f / heightRef) * screenHeight, (690f / widthRef) * screenWidth, (457f / heightRef) * screenHeight);
			super.onSizeChanged(w, h, oldw, oldh);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (rectBtnFacebook.contains(x, y)) {
					// The credit is added before the store is opened, so it stands even when no
					// app can handle the link.
					addBalance(5000);
					try {
						// The market scheme needs an installed store app; without one,
						// ActivityNotFoundException is thrown and caught below.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
					} catch (ActivityNotFoundException e) {
						// no store app: the credit and the flag stand all the same
					}
					// Stores false under bribepopupshow, and commit writes it at once, before the
					// activity finishes.
					prefEditor.putBoolean("bribepopupshow", false);
					prefEditor.commit();
					finish();
				}
				if (rectBtnSkip.contains(x, y)) {
					finish();
				}
				break;
			}
			// Consuming every event, ACTION_DOWN included, keeps the gesture coming to this view
			// so the ACTION_UP checks can run.
			return true;
		}

	}

}
