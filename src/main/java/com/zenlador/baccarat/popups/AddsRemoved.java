/*
 * Shows a popup activity whose content is a single custom image view over a background picture.
 * onCreate opens shared preferences, plays the popup sound and schedules one redraw. The view
 * scales its touch rectangles to its own size in onSizeChanged. Lifting a finger inside the
 * rectBtnFacebook area closes the activity. Opening and closing use paired slide and scale
 * transitions.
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

import com.sromku.simple.fb.entities.Feed;
import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;

public class AddsRemoved extends BaseActivity {

	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_in_app_purches);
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
		// Sets the enter animation for this popup as it opens.
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, including the one caused by finish, so the popup leaves with the
		// scale and slide pair.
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
				// The BEBAS.ttf asset is loaded once per view, and both paints share it.
				Typeface mFont = Typeface.createFromAsset(getAssets(),"BEBAS.ttf");
				int startColor = Color.YELLOW;
				int endColor = 0xFFFF6E02;
				float textsize = getResources().getDimensionPixelSize(R.dimen.textSize_credits_spins);

				textPaint = new Paint();
				textPaint.setTypeface(mFont);
				textPaint.setTextSize(textsize);
				textPaint.setTextAlign(Paint.Align.CENTER);
				// The gradient runs yellow to orange over textsize pixels from y 0 and mirrors
				// beyond that, so the shade of a glyph depends on where the text is drawn.
				textPaint.setShader(new LinearGradient(0, 0, 0, textsize, startColor, endColor, Shader.TileMode.MIRROR));

				strokePaint = new Paint();
				strokePaint.setTypeface(mFont);
				strokePaint.setTextSize(3 + textsize);
				strokePaint.setTextAlign(Paint.Align.CENTER);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				super.onDraw(canvas);
			}

			private void drawRectText(String str, Canvas canvas, RectF r) {
				int w = (int) r.width();
				int mChars = textPaint.breakText(str, true, w, null);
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

				// Each coordinate is a reference value divided by 1024 or 768 and multiplied by
				// the view's width or height.
				rectBtnSkip = new RectF((686f / widthRef) * screenWidth, (180f / heightRef) * screenHeight, (796f / widthRef) * screenWidth, (290f / heightRef) * screenHeight);
				// For a 512x384 view this area spans 205,220 to 305,270.
				rectBtnFacebook = new RectF((410f / widthRef) * screenWidth, (440f / heightRef) * screenHeight, (610f / widthRef) * screenWidth, (540f / heightRef) * screenHeight);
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
						finish();
					}
					break;
				}
				// Consuming every event, ACTION_DOWN included, keeps the gesture coming to this
				// view so the ACTION_UP check can run.
				return true;
			}
		}
	
	private void publishFeed() {
		Feed feed = new Feed.Builder()
				.setMessage("I Unlocked a new Room in Baccarat ")
				.setName("Baccarat Casino")
				.setCaption("Baccarat ")
				.setDescription("Baccarat Multiplayer casinos")
				.setLink("https://play.google.com/store/apps/details?id=com.zenlador.baccarat&hl=en")
				.addProperty("Stars", "200").build();
	
		mSimpleFacebook.publish(feed, true, onPublishListener);
	}

}
