/*
 * Shows a score popup with coins falling over it, the score stored under sharescore in the pref
 * file, a share area and a close area. onCreate builds the CustomView, plays the win sound and
 * redraws once after 300 ms. onSizeChanged lays out the areas from a 1024x768 design and builds
 * one coin animation per 20 pixels of the longer side; onDraw paints the score and every coin,
 * then calls invalidate so frames keep coming. A release on the share area posts the score as a
 * feed when the device is online, or starts a login when no session exists.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.sromku.simple.fb.entities.Feed;
import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.AnimateDrawable;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShareScoreScreen extends BaseActivity {

	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.baccarat_pop_up_good_one);

		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		setContentView(view);
				
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		
		SoundHelper.getInstance().playwin();
		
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

		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	private class CustomView extends ImageView {
		/**
		 * One coin drawable shared by every animated wrapper; its bounds are its intrinsic size at
		 * the origin, and onDraw positions each copy with canvas.translate.
		 */
		private final Drawable coin;
		private int screenHeight;
		private int screenWidth;
		/**
		 * Replaced in onSizeChanged; onDraw loops up to this count and indexes coords and
		 * drawables, which are built together there.
		 */
		private int coinCount = 10;
		private int[][] coords;

		private Paint textPaint;
		private Paint strokePaint;

		private RectF rectBtnFacebook;
		private RectF rectBtnSkip;

		private RectF rectText;

		public CustomView(Context context) {
			super(context);
			int goldColorStart = 0xFFFFFF00;
			int goldColorEnd = 0xFFFF6E02;
			float textSize = getResources().getDimensionPixelSize(R.dimen.textSize_credits_spins);
			Typeface myFont = Typeface.createFromAsset(getAssets(), "BEBAS.ttf");
			// ... for the text
			textPaint = new Paint();
			textPaint.setTypeface(myFont);
			textPaint.setTextSize(textSize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setShader(new LinearGradient(0, 0, 0, textSize,
					goldColorStart, goldColorEnd, Shader.TileMode.MIRROR));

			// ... for text stroke
			strokePaint = new Paint();
			strokePaint.setTypeface(myFont);
			strokePaint.setTextSize(textSize + 3);
			strokePaint.setTextAlign(Paint.Align.CENTER);
			
			coin =context.getResources()
					.getDrawable(R.drawable.coin50_size);

			coin.setBounds(0, 0, coin.getIntrinsicWidth(),
					coin.getIntrinsicHeight());

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			drawRectText("" + prefs.getLong("sharescore", 0), canvas, rectText);

			// Each coin's save, translate and restore keep its offset from carrying over to the
			// next coin.
			for (int i = 0; i < coinCount; i++) {
				Drawable drawable = drawables.get(i);
				canvas.save();
				canvas.translate(coords[i][0], coords[i][1]);
				drawable.draw(canvas);

				canvas.restore();
			}
			// Requesting another frame from inside onDraw keeps the coin animations advancing for
			// as long as the view is shown.
			invalidate();
		}

		/**
		 * A score such as 1250000 is short, so breakText returns all 7 characters, start is 0, and
		 * the number is centred on rectText with its baseline 5 px above the bottom.
		 */
		private void drawRectText(String text, Canvas canvas, RectF r) {
			int allowedWidth = (int) r.width();
			// Get number of characters to display in this width
			// Note: this does not draw the text, just measures it
			int numChars = textPaint.breakText(text,
					// String to measure
					true, // forwards=true; backwards=false
					allowedWidth,
					// Max allowable width
					null
					// Resulting width -- not needed, so null
					);
			// Take the middle part of the text that fits
			int start = (text.length() - numChars) / 2;
			// Draw just above the bottom edge of the rect
			canvas.drawText(text, start, start + numChars, r.centerX(),
					r.bottom - 5, textPaint);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h;
			screenWidth = w;

			float imageWidth = 1024;
			float imageHeight = 768;

			rectBtnFacebook = new RectF(
					((410 / imageWidth) * screenWidth),
					((465 / imageHeight) * screenHeight),
					((596 / imageWidth) * screenWidth),
					((528 / imageHeight) * screenHeight));

			rectBtnSkip = new RectF(
					((695 / imageWidth) * screenWidth),
					((195 / imageHeight) * screenHeight),
					((795 / imageWidth) * screenWidth),
					((295 / imageHeight) * screenHeight));

			rectText = new RectF(
					((326 / imageWidth) * screenWidth),
					((368 / imageHeight) * screenHeight),
					((681 / imageWidth) * screenWidth),
					((456 / imageHeight) * screenHeight));

			super.onSizeChanged(w, h, oldw, oldh);

			Random random = new Random();
			Interpolator interpolator = new LinearInterpolator();
			// One coin per 20 pixels of the longer side: a 1280x720 view gets 64 coins.
			coinCount = Math.max(w, h) / 20;
			coords = new int[coinCount][];
			drawables.clear();
			for (int i = 0; i < coinCount; i++) {

				// Each coin drifts sideways by a random amount from h/10 down to just above -h/10
				// and falls h+30 pixels from y=-30, ending at y=h; with h=720 the drift runs from
				// 72 to -71.
				Animation animation = new TranslateAnimation(0, h / 10
						- random.nextInt(h / 5), 0, h + 30);
				// Duration in milliseconds is (10h + rand(5h))/30; for h=720 each fall lasts 240
				// to 359 ms.
				animation
						.setDuration((h * 10 + random.nextInt(h * 5)) / 30);
				animation.setRepeatCount(Animation.INFINITE);
				// The deltas given to TranslateAnimation are absolute pixels, so the sizes passed
				// here do not change the path.
				animation.initialize(10, 10, 10, 10);
				animation.setInterpolator(interpolator);
				coords[i] = new int[] { random.nextInt(w-30), -30 };
			
				drawables.add(new AnimateDrawable(coin, animation));
				// A random start offset of up to 20h ms, 14,400 ms at h=720, staggers the coins so
				// they do not all fall together.
				animation.setStartOffset(random.nextInt(h * 20));
				animation.startNow();
			}
			
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {

			case MotionEvent.ACTION_UP:

			
					if (rectBtnFacebook.contains(x, y)) {
						
						if (Utilities.isOnline(ShareScoreScreen.this)) {
							// When no session exists only a login is started; this branch does not
							// publish.
							if (mSimpleFacebook.isLogin()) {
								publishFeed();
							} else {
								mSimpleFacebook.login(onLoginListener);
							}

						} else {
							
							Toast.makeText(ShareScoreScreen.this,
									"Not Connected To Internet",
									2000).show();

						}

					}
					
					if (rectBtnSkip.contains(x, y)) {
						finish();
					}

			}
			

			return true;
		}

	
		/**
		 * Created with the view, so onSizeChanged can clear and refill it; after each refill its
		 * size equals coinCount.
		 */
		private final List<Drawable> drawables = new ArrayList<Drawable>();
	}
	
	
	/**
	 * The message reads the score from the pref file again, so it matches the number onDraw shows;
	 * the result is delivered to onPublishListener.
	 */
	private void publishFeed() {
		final Feed feed = new Feed.Builder()
				.setMessage(
						"I scored " + prefs.getLong("sharescore", 0))
				.setName("Baccarat Casino")
				.setCaption("Baccarat ")
				.setDescription(
						"Baccarat Tables")
				.setLink(
						"https://play.google.com/store/apps/details?id=com.zenlador.baccarat&hl=en")
				.addProperty("Stars", "200").build();

		Toast.makeText(ShareScoreScreen.this, "Published on facebook acount",
				Toast.LENGTH_LONG).show();

		mSimpleFacebook.publish(feed, true, onPublishListener);

	}
	
	

}
