/*
 * Shows a table-unlock popup. It plays the win sound, draws a centred gradient caption over the
 * login-bonus background and reacts to releases on a share area and a skip area. onSizeChanged
 * scales three rectangles from a 1024x768 reference for onDraw and onTouchEvent to use. The share
 * area publishes a table-unlock post when a Facebook session exists, starts login otherwise, and
 * shows a toast offline. The skip area finishes the activity. No balance change happens here.
 */
package com.zenlador.baccarat.popups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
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

public class UnlockTable extends BaseActivity {
	/**
	 * Read by the delayed runnable in onCreate, so it must be set before that runnable fires.
	 */
	CustomView view;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_login_bonus);

		
		prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
		prefEditor = prefs.edit();

		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		SoundHelper.getInstance().playwin();
		
		setContentView(view);
		

		// No-arg Handler inside onCreate binds to the main looper; the view is redrawn once 300 ms
		// after startup.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				view.invalidate();
			}
		};
		handler.postDelayed(r, 300);

		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Runs on every pause, so the exit animation pair covers both skip and system-driven
		// departures.
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	/**
	 * Depends on onSizeChanged having filled rectText, rectBtnSkip and rectBtnFacebook before
	 * drawing or touch handling.
	 */
	private class CustomView extends ImageView {

		private RectF rectBtnSkip;
		private RectF rectBtnFacebook;
		private RectF rectText;
		private int screenWidth;
		private int screenHeight;

		private Paint textPaint;
		private Paint strokePaint;

		public CustomView(Context context) {
			super(context);

			Typeface tf = Typeface.createFromAsset(getAssets(), "BEBAS.ttf");

			int color = 0xFFFFFF00;
			int colorEnd = 0xFFFF6E02;
			int strokeWidth = 3;

			// Dimension resource read as whole pixels, so the caption size tracks screen density.
			float textSize = getResources().getDimensionPixelSize(R.dimen.textSize_credits_spins);

			
			textPaint = new Paint();
			textPaint.setTypeface(tf);
			textPaint.setTextSize(textSize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			// Gradient from y 0 to textSize in view coordinates, mirrored past that, so the
			// caption colour follows its vertical position.
			textPaint.setShader(new LinearGradient(0, 0, 0, textSize, color,
					colorEnd, Shader.TileMode.MIRROR));
			strokePaint = new Paint();
			strokePaint.setTypeface(tf);
			strokePaint.setTextSize(textSize + strokeWidth);
			strokePaint.setTextAlign(Paint.Align.CENTER);

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			String text = " $10000  Login Bonus ";
			drawRectText(text, canvas, rectText);

		}

		private void drawRectText(String text, Canvas canvas, RectF rect) {
			// draw the middle part of the text that fits the rect's width
			int rectWidth = (int) rect.width();
			// Counts the characters from the front of text that fit in the rect width; the centred
			// slice below keeps that count.
			int numOfChars = textPaint.breakText(text, true, rectWidth, null);
			// For a 21-character caption where 15 fit, start is 3 and characters 3 to 17 are drawn
			// at the rect's centre.
			int start = (text.length() - numOfChars) / 2;
			canvas.drawText(text, start, start + numOfChars, rect.centerX(),
					rect.bottom - 5, textPaint);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {

			screenHeight = h;
			screenWidth = w;

			// areas are laid out on a 1024x768 reference background
			float bw = 1024f;
			float bh = 768f;
			
			// Edges scale by w/1024 and h/768; on a 512x384 view this rect becomes 343, 90, 398,
			// 145.
			rectBtnSkip = new RectF((686/bw)*screenWidth,(180/bh)*screenHeight,(796/bw)*screenWidth,(290/bh)*screenHeight);
			rectBtnFacebook = new RectF((431/bw)*screenWidth,(469/bh)*screenHeight,(572/bw)*screenWidth,(529/bh)*screenHeight);
			rectText = new RectF((320/bw)*screenWidth,(377/bh)*screenHeight,(690/bw)*screenWidth,(457/bh)*screenHeight);

			super.onSizeChanged(w, h, oldw, oldh);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			// Every event returns true, so DOWN is kept and only the matching UP runs these
			// checks.
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP: {
				// The share and skip areas are disjoint, so at most one branch acts on a release.
				if (rectBtnFacebook.contains(x, y)) {
					if (Utilities
							.isOnline(UnlockTable.this)) {
						// Finishes once the post is published. The login path keeps the popup open.
						if (mSimpleFacebook.isLogin()) {
							publishFeed();
						} else {
							mSimpleFacebook.login(onLoginListener);
						}
					} else {
						Toast.makeText(UnlockTable.this,
								"Not Connected To Internet", 2000).show();
					}

				}
				if (rectBtnSkip.contains(x, y)) {
					UnlockTable.this.finish();
				}
			}
			}

			return true;
		}

	}

	/**
	 * Builds a fixed feed post and publishes it through the base activity's Facebook session, with
	 * results going to onPublishListener.
	 */
	private void publishFeed() {

		// build feed
		Feed feed = new Feed.Builder()
				.setMessage("I Unlocked a new Table in Baccarat ")
				.setName("Baccarat Casino")
				.setCaption("Baccarat ")
				.setDescription("Baccarat Multiplayer casinos")
				.setLink(
						"https://play.google.com/store/apps/details?id=com.zenlador.baccarat&hl=en")
				.addProperty("Stars", "200").build();

		// publish feed
		mSimpleFacebook.publish(feed, true, onPublishListener);
	}
	
}
