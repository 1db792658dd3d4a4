/*
 * Hourly bonus popup that shows the stored bonus text over a background image, rains animated
 * coins across the view and offers a Facebook share. The custom view rebuilds its button
 * rectangles and coin animations whenever its size changes, and onDraw invalidates itself so the
 * coins keep moving. Left alone, the popup moves to HomeScreen after 12 seconds. That pending jump
 * is posted on a field handler so onDestroy can cancel it. Sharing while logged in posts a feed
 * entry and credits 500; otherwise it starts a login.
 */
package com.zenlador.baccarat.popups;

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
import com.zenlador.baccarat.HomeScreen;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.AnimateDrawable;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HourlyActivity extends BaseActivity{
	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	/**
	 * Held as a field so onDestroy can remove the 12-second callback; the 300 ms redraw uses its
	 * own Handler and is not removed.
	 */
	private final Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_daily_bonus);
		prefs = getSharedPreferences("pref",Context.MODE_PRIVATE);
		prefEditor = prefs.edit();
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		SoundHelper.getInstance().playPopup();
		setContentView(view);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
					view.invalidate();
					
			}
		}, 300);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent in = new Intent(HourlyActivity.this, HomeScreen.class);
				// CLEAR_TOP brings an existing HomeScreen in the task forward and drops the
				// activities above it, then this popup finishes itself.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       		 	startActivity(in);
       			finish();
			}
		}, 12000);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		
	}
	private class CustomView extends ImageView{
		private RectF rectBtnFacebook,rectBtnSkip,rectText;
		private Paint textPaint,strokePaint;
	    private final List<Drawable> drawables = new ArrayList<Drawable>();
		private final Drawable coin;
		/**
		 * Stays at 10 only until onSizeChanged recomputes it from the view size.
		 */
		private int coinCount = 10;
		/**
		 * For coin k, coords[k] holds its start x and y.
		 */
		private int[][] coords;
		private int screenHeight,screenWidth;
		public CustomView(Context context) {
			super(context);
			float size = getResources().getDimensionPixelSize(R.dimen.textSize_credits_spins);
			Typeface typeface = Typeface.createFromAsset(getAssets(),"BEBAS.ttf");
			int color1 = Color.YELLOW;
			int color2 = 0xFFFF6E02;
			 textPaint = new Paint();
	        textPaint.setTypeface(typeface);
	        textPaint.setTextSize(size);
	        textPaint.setTextAlign(Paint.Align.CENTER);
	        Shader shader = new LinearGradient(0, 0, 0, size, color1, color2, Shader.TileMode.MIRROR);
	        textPaint.setShader(shader);
	        strokePaint = new Paint();
	        strokePaint.setTypeface(typeface);
	        strokePaint.setTextSize(size+3);
	        strokePaint.setTextAlign(Paint.Align.CENTER);
	        coin = context.getResources().getDrawable(R.drawable.coin50_size);
	        // Bounds at the intrinsic size put the coin at the origin, so each draw places it
	        // purely by canvas translation.
	        coin.setBounds(0, 0, coin.getIntrinsicWidth(), coin.getIntrinsicHeight());
		}
		 
		@Override
		protected void onDraw(Canvas canvas) {
			
			super.onDraw(canvas);
			// BONUSVALUE is read on every frame; when it is unset, only "Bonus : " shows.
			drawRectText("Bonus : "+apppref.getString("BONUSVALUE", ""),canvas, rectText);
			for (int i=0; i<coinCount; i++)
            {
                Drawable d = drawables.get(i);
                canvas.save();
                // Each coin is drawn through its AnimateDrawable at its own start point, with save
                // and restore keeping the translations separate.
                canvas.translate(coords[i][0], coords[i][1]);
                d.draw(canvas);
                canvas.restore();
            }
            // Invalidating at the end of every draw schedules the next frame, so the coins animate
            // continuously while the view is shown.
            invalidate();
		}
		// draws the centred part of the text that fits into the bounds
		private void drawRectText(final String text, final Canvas canvas, final RectF bounds) {
	        int width = (int) bounds.width();
	        int count = textPaint.breakText(text,true, width, null);
	        int offset = (text.length() - count)/2;
	        canvas.drawText(text, offset, offset+count, bounds.centerX(), bounds.bottom - 5, textPaint);
	    }
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h;
			screenWidth = w;
			float cX = 1024;
			float cY = 768;
			rectBtnSkip = new RectF((764/cX)*screenWidth, (160/cY)*screenHeight, (874/cX)*screenWidth, (240/cY)*screenHeight);
			rectBtnFacebook = new RectF((452/cX)*screenWidth, (503/cY)*screenHeight, (599/cX)*screenWidth, (570/cY)*screenHeight);
			rectText = new RectF((320/cX)*screenWidth, (377/cY)*screenHeight, (690/cX)*screenWidth, (457/cY)*screenHeight);
			Random r = new Random();
			Interpolator i = new LinearInterpolator();
			// One coin per 20 px of the longer side, so 1280x720 gives 64 coins.
			coinCount = Math.max(w, h)/20;
			coords = new int[coinCount][];
			// Clearing first stops a resize from stacking a new set of coins on top of the old
			// ones.
			drawables.clear();
            for (int k=0; k<coinCount; k++)
            {
                // Horizontal drift falls between h/10 - (h/5 - 1) and h/10; for h = 720 that is
                // -71 to 72 px. The vertical fall of h+30 carries a coin starting at -30 down to
                // the bottom edge.
                Animation a = new TranslateAnimation(0.0f, h/10-r.nextInt(h/5),
                        0.0f, h+30);
                // For h = 720, the duration is (7200 + 0..3599)/50, which gives 144 to 215 ms.
                a.setDuration((h*10+r.nextInt(h*5))/50);
                a.setRepeatCount(Animation.INFINITE);
                // initialize must run before the animation is applied; the sizes do not matter,
                // because this TranslateAnimation uses absolute pixel values.
                a.initialize(10, 10, 10, 10);
                a.setInterpolator(i);

                // x is drawn from 0 to w-31, and y of -30 starts the coin above the top edge.
                coords[k] = new int[] { r.nextInt(w - 30), -30 };

                drawables.add(new AnimateDrawable(coin, a));
                // A random start delay of up to h*20 ms (14.4 s for h = 720) staggers the coins so
                // they do not fall together.
                a.setStartOffset(r.nextInt(h*20));
                a.startNow();
            }
			super.onSizeChanged(w, h, oldw, oldh);
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final float x = event.getX();
			final float y = event.getY();
			switch(event.getAction()) {
			case MotionEvent.ACTION_UP:{
				
				if(rectBtnFacebook.contains(x, y)) {
					
					if(Utilities.isOnline(HourlyActivity.this)){
						if (mSimpleFacebook.isLogin()) {
							// Every accepted tap while logged in posts a feed entry and credits
							// 500 right away, without waiting for the publish result.
							publishFeed();
       		   	    	     	addBalance(500);
							
						}else{
				        		// When not logged in, the tap starts a login instead and gives no
				        		// credit.
				        		mSimpleFacebook.login(onLoginListener); 
						}
					}else{
						Toast.makeText(HourlyActivity.this, "Not Connected To Internet", 2000).show();
					}
				}
				// The skip area sits near the top right of the 1024x768 design.
				if(rectBtnSkip.contains(x, y)) {
					finish();
				}
			} break;
			}
			return true;
		}
		
	}
	
	 @Override
	    public void onPause() {
	    	super.onPause();
	    	overridePendingTransition(R.anim.activity_open_scale,
					R.anim.activity_close_translate);
	    }
	    @Override
	    public void onResume() {
	    	super.onResume();
	    }
	    @Override
	    public void onDestroy() {
	    	super.onDestroy();
	    	// a popup closed by skip or share starts no home screen later
	    	handler.removeCallbacksAndMessages(null);
	    }
	    private void publishFeed() {
	        Feed feed = new Feed.Builder()
	                .setMessage("I got Hourly Bonus "+apppref.getString("BONUSVALUE", "")+"in Baccarat ")
	                .setName("Baccarat Casino")
	                .setCaption("Baccarat ")
	                .setDescription("Baccarat Multiplayer casinos")
	                .setLink("https://play.google.com/store/apps/details?id=com.zenlador.baccarat&hl=en")
	                .addProperty("Stars", "200")
	                .build();
	        // The toast appears as soon as publish is called, before any result arrives.
	        Toast.makeText(this, "Published on facebook acount", Toast.LENGTH_LONG).show();
	        mSimpleFacebook.publish(feed, true, onPublishListener);
	    }

	
}
