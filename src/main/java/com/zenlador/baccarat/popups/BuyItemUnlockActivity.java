/*
 * Shows a popup activity that credits 1000 when first created and draws a bonus label over its
 * background picture. The custom view scales its touch areas to its size. A lift in
 * rectBtnFacebook needs a network connection. If the user is already logged in through
 * mSimpleFacebook, it publishes a feed and credits 500; otherwise it starts the login. rectBtnSkip
 * closes the popup.
 */
package com.zenlador.baccarat.popups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.sromku.simple.fb.entities.Feed;
import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;

public class BuyItemUnlockActivity extends BaseActivity {

	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_buy_item_unlock);
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		SoundHelper.getInstance().playPopup();
		setContentView(view);
		// Only a new popup adds the 1000; one recreated after a rotation has a saved state.
		if (savedInstanceState == null) addBalance(1000);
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
			// Drawn again on each invalidate; rectText comes from onSizeChanged, which runs before
			// the first draw.
			drawRectText(" $1000  Bonus ", canvas, rectText);
		}

		private void drawRectText(String str, Canvas canvas, RectF r) {
			int w = (int) r.width();
			int mChars = textPaint.breakText(str, true, w, null);
			// " $1000  Bonus " has 14 characters; if only 10 fit, start is (14-10)/2 = 2 and
			// characters 2 to 11 are drawn, trimming equal parts from both ends. When all fit,
			// start is 0.
			int start = (str.length() - mChars) / 2;
			// The text is centred on r.centerX because the paint aligns to CENTER, and its
			// baseline sits 5 px above the rectangle's bottom.
			canvas.drawText(str, start, start + mChars, r.centerX(), r.bottom - 5, textPaint);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h;
			screenWidth = w;
			// Touch areas are given for a 1024x768 layout and scaled to the view size
			float widthRef = 1024;
			float heightRef = 768;

			rectBtnSkip = new RectF((686f / widthRef) * screenWidth, (180f / heightRef) * screenHeight, (796f / widthRef) * screenWidth, (290f / heightRef) * screenHeight);
			// For a 512x384 view this area spans 215.5,234.5 to 286,264.5.
			rectBtnFacebook = new RectF((431f / widthRef) * screenWidth, (469f / heightRef) * screenHeight, (572f / widthRef) * screenWidth, (529f / heightRef) * screenHeight);
			rectText = new RectF((320f / widthRef) * screenWidth, (390f / heightRef) * screenHeight, (670f / widthRef) * screenWidth, (450f / heightRef) * screenHeight);
			super.onSizeChanged(w, h, oldw, oldh);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (rectBtnFacebook.contains(x, y)) {
					if (Utilities.isOnline(BuyItemUnlockActivity.this)) {
						// A logged-out tap only starts the login; publishing and the 500 credit
						// happen on a tap made after login.
						if (mSimpleFacebook.isLogin()) {
							publishFeed();
							addBalance(500);
						} else {
							mSimpleFacebook.login(onLoginListener);
						}
					}else {
						// Shown when Utilities.isOnline reports no connection; nothing is
						// credited.
						Toast.makeText(BuyItemUnlockActivity.this, "Not Connected To Internet", 2000).show();
					}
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

	/**
	 * Builds a feed with fixed text, the app's store link and a Stars property, then hands it to
	 * mSimpleFacebook.publish with onPublishListener, both inherited from BaseActivity.
	 */
	private void publishFeed() {
		Feed feed = new Feed.Builder()
				.setMessage("I Unlocked a new buy item in Baccarat ")
				.setName("Baccarat Casino")
				.setCaption("Baccarat ")
				.setDescription("Baccarat Multiplayer casinos")
				.setLink("https://play.google.com/store/apps/details?id=com.zenlador.baccarat&hl=en")
				.addProperty("Stars", "200").build();
	
		mSimpleFacebook.publish(feed, true, onPublishListener);
	}

}
