/*
 * Shows a full-screen level-cleared popup drawn as one custom ImageView. On creation it plays the
 * popup sound and calls addBalance with 500. After 300 ms it redraws and checks the stored
 * currentlevel against fixed level lists, starting follow-up popups on top of itself. The inner
 * view scales its tap areas from a 1024x768 layout in onSizeChanged and draws the bonus line. A
 * finger lift either closes the popup or, when online, publishes a feed post or starts a login
 * through the shared mSimpleFacebook instance.
 */
package com.zenlador.baccarat.popups;

import android.content.Context;
import android.content.Intent;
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

public class LevelClearedActivity extends BaseActivity {
	
	CustomView view;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.baccarat_pop_up_l_clear);
		
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		SoundHelper.getInstance().playPopup();
		
		setContentView(view);
 
        addBalance(500);  // level bonus ... 500
        
		// Runs on the main thread 300 ms after creation: it forces a redraw of the bonus text,
		// then launches any popups tied to the current level.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				 view.invalidate();
				checkotherunlocks();
			}
		}, 300);
		// Sets the enter animation pair for this popup; onPause sets the matching exit pair.
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
	}

	 /**
	  * Only reached when the user is logged in. The message uses currentlevel minus one, so a
	  * stored level of 6 posts "cleared level 5". The toast is shown at once, before
	  * onPublishListener reports any result.
	  */
	 private void publishFeed() { 
			Feed feed = new Feed.Builder()
			    .setMessage("I cleared level "+(apppref.getInt("currentlevel", 0)-1) + "in Baccarat ")
			    .setName("Baccarat Casino")
			    .setCaption("Baccarat ")
			    .setDescription("Baccarat Multiplayer casinos")
			    .setLink("https://play.google.com/store/apps/details?id=com.zenlador.baccarat&hl=en")
			    .addProperty("Stars", "200")
			    .build();
			
			Toast.makeText(LevelClearedActivity.this, "Published on facebook acount", Toast.LENGTH_LONG).show();
			 mSimpleFacebook.publish(feed, true, onPublishListener);
			 
			
	 }
	
	 /**
	  * Each if is tested on its own, so a level found in several lists starts several activities
	  * in call order, with the last on top. Level 20 starts UnlockGiftActivity, PopupRankPromotion
	  * and BuyItemUnlockActivity, level 3 starts PopupRankPromotion and BuyItemUnlockActivity, and
	  * levels in no list start nothing.
	  */
	 private void checkotherunlocks(){
		 
		 if(apppref.getInt("currentlevel", 0)==25)
		 {
			startActivity(new Intent(LevelClearedActivity.this,UnlockRoom.class));
		 }
		 if(apppref.getInt("currentlevel", 0)==5||apppref.getInt("currentlevel", 0)==8||apppref.getInt("currentlevel", 0)==10||apppref.getInt("currentlevel", 0)==15
				 ||apppref.getInt("currentlevel", 0)==18||apppref.getInt("currentlevel", 0)==20 )
		 {
			startActivity(new Intent(LevelClearedActivity.this,UnlockGiftActivity.class));
		 }
		 if(apppref.getInt("currentlevel", 0)==3||apppref.getInt("currentlevel", 0)==6||apppref.getInt("currentlevel", 0)==9||apppref.getInt("currentlevel", 0)==12
				 ||apppref.getInt("currentlevel", 0)==16||apppref.getInt("currentlevel", 0)==20||apppref.getInt("currentlevel", 0)==24||apppref.getInt("currentlevel", 0)==28
				 ||apppref.getInt("currentlevel", 0)==32||apppref.getInt("currentlevel", 0)==36||apppref.getInt("currentlevel", 0)==40||apppref.getInt("currentlevel", 0)==44
				 ||apppref.getInt("currentlevel", 0)==48||apppref.getInt("currentlevel", 0)==52||apppref.getInt("currentlevel", 0)==56||apppref.getInt("currentlevel", 0)==60
				 ||apppref.getInt("currentlevel", 0)==64||apppref.getInt("currentlevel", 0)==68||apppref.getInt("currentlevel", 0)==72||apppref.getInt("currentlevel", 0)==76
				 ||apppref.getInt("currentlevel", 0)==80||apppref.getInt("currentlevel", 0)==90
				 )
		 {
			startActivity(new Intent(LevelClearedActivity.this,PopupRankPromotion.class));
		 }
		 if(apppref.getInt("currentlevel", 0)==3||apppref.getInt("currentlevel", 0)==7||apppref.getInt("currentlevel", 0)==13||apppref.getInt("currentlevel", 0)==20
				 ||apppref.getInt("currentlevel", 0)==28
				 )
		 {
			startActivity(new Intent(LevelClearedActivity.this,BuyItemUnlockActivity.class));
		 }
		}
	
	
	// customview
	private class CustomView extends ImageView {

		/**
		 * These rectangles are in view pixels and stay null until onSizeChanged runs, so drawing
		 * and touch handling depend on the first layout.
		 */
		private RectF rectBtnSkip, rectBtnFacebook,rectText;
		private Paint textPaint ,strokePaint;

		public CustomView(Context context) {
			super(context);

			Typeface face = Typeface.createFromAsset(getAssets(), "BEBAS.ttf");

			int gradientFromColor = 0xFFFFFF00;
			int gradientToColor = 0xFFFF6E02;

			int textSize_credits_spins = getResources().getDimensionPixelSize(R.dimen.textSize_credits_spins);
			textPaint = new Paint();
			textPaint.setTypeface(face);
			textPaint.setTextSize(textSize_credits_spins);
			textPaint.setTextAlign(Paint.Align.CENTER);  
			// The vertical gradient spans one text height and mirrors beyond it, so each line of
			// glyphs shades from the first colour to the second.
			textPaint.setShader(new LinearGradient(0, 0, 0, textSize_credits_spins, gradientFromColor, gradientToColor, Shader.TileMode.MIRROR));
			
			strokePaint = new Paint();
			strokePaint.setTypeface(face);
			strokePaint.setTextSize(textSize_credits_spins+3);
			strokePaint.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

				drawRectText ( "$500"+"  Level up Bonus " , canvas , rectText);
				
		}
		 /**
		  * Draws only the middle run of characters that fits the box width. breakText counts how
		  * many fit, and the leftover is split between both ends. With 30 characters and 24
		  * fitting, startPos is 3, so characters 3 to 26 are drawn around the box's centre x, with
		  * the baseline 5 px above its bottom.
		  */
		 private void drawRectText ( String str , Canvas canvas , RectF r )  
	     {  
	         int rectWidth = (int)r.width ( ) ;  
	         
	         int numChars = textPaint.breakText ( str , true , rectWidth , null ) ;
	         int startPos = ( str.length ( ) - numChars ) / 2 ; 
	         int endPos = startPos + numChars ; 
	         canvas.drawText ( str , startPos , endPos , r.centerX ( ) , r.bottom - 5 , textPaint ) ;
	          
	     }  

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h; 
			screenWidth = w;

			float stdWidth = 1024;
			float stdHeight = 768; 
			
			rectBtnSkip     = new RectF(747/stdWidth * screenWidth, 130/stdHeight * screenHeight, 857/stdWidth * screenWidth, 240/stdHeight * screenHeight) ;
			rectBtnFacebook    = new RectF(407/stdWidth * screenWidth, 480/stdHeight * screenHeight, 626/stdWidth * screenWidth, 564/stdHeight * screenHeight) ;
			
			rectText    = new RectF(302/stdWidth * screenWidth, 400/stdHeight * screenHeight, 720/stdWidth * screenWidth, 498/stdHeight * screenHeight) ;
		 

			super.onSizeChanged(w, h, oldw, oldh);
		}

		private int screenHeight, screenWidth;
		

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				break;

			case MotionEvent.ACTION_MOVE:

				break;

			case MotionEvent.ACTION_UP:

				// When logged out, only a login is started, so the user must tap again to post.
				if(rectBtnFacebook.contains(x, y))
				{
					if(Utilities.isOnline(LevelClearedActivity.this))
					{
			 if (mSimpleFacebook.isLogin())
			 {
				    publishFeed();
					
			 }
			 else
			 {
				mSimpleFacebook.login(onLoginListener);
			 }
					}
					else
					{
						 Toast.makeText(LevelClearedActivity.this, "Not Connected To Internet", 2000).show();
					}
					
				}
				
				if(rectBtnSkip.contains(x, y)) {
					
					finish();
				}
 
				break;
			}

			return true;
		}
	}

	 
}
