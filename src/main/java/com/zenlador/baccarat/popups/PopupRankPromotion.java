/*
 * Shows a rank-promotion popup. On creation it plays the popup sound, calls addBalance with 500
 * times the stored currentlevel, and draws that same amount as its text. The inner view scales its
 * skip, share and text boxes from a 1024x768 layout. On a finger lift it either finishes the
 * activity or, when online, posts a promotion feed and calls addBalance(500) for a logged-in user,
 * or starts the login otherwise. Enter and exit animations are set in onCreate and onPause.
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

public class PopupRankPromotion extends BaseActivity {
	
 
	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

  
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_rank_promot);
		
		// Opens the private "pref" store and keeps an editor on it for this activity.
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		SoundHelper.getInstance().playPopup();
		
		setContentView(view);
 
        // The amount scales with the level: at currentlevel 12 this passes 6000, and a missing key
        // gives 0.
        addBalance(500*apppref.getInt("currentlevel", 0));
		 
		// Forces one redraw on the main thread 300 ms after creation.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				 
				 view.invalidate();

			}
		}, 300);
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
	}

	 /**
	  * Builds a fixed promotion post and publishes it through the shared mSimpleFacebook instance;
	  * onPublishListener receives the result.
	  */
	 private void publishFeed() { 
			Feed feed = new Feed.Builder()
			    .setMessage("I Got Promoted  in Baccarat ")
			    .setName("Baccarat Casino")
			    .setCaption("Baccarat ")
			    .setDescription("Baccarat Multiplayer casinos")
			    .setLink("https://play.google.com/store/apps/details?id=com.zenlador.baccarat&hl=en")
			    .addProperty("Stars", "200")
			    .build();
			
			 mSimpleFacebook.publish(feed, true, onPublishListener);
			 
			
	 }
	// customview
	private class CustomView extends ImageView {
 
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
			textPaint.setShader(new LinearGradient(0, 0, 0, textSize_credits_spins, gradientFromColor, gradientToColor, Shader.TileMode.MIRROR));
			
			strokePaint = new Paint();
			strokePaint.setTypeface(face);
			strokePaint.setTextSize(textSize_credits_spins+3);
			strokePaint.setTextAlign(Paint.Align.CENTER);
			
		 
		}

		
		

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// currentlevel is read on every draw, so the text matches the amount granted in
			// onCreate; level 12 gives " Bonus  Chips $ 6000".
			drawRectText ( " Bonus  Chips $ "+apppref.getInt("currentlevel", 0)*500 , canvas , rectText);
		}
		
		
		
		
		 /**
		  * Draws only the middle run of characters that fits the box width: the characters that
		  * don't fit are split between both ends, and the rest is centred with the baseline 5 px
		  * above the box bottom.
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
			
			rectBtnSkip     = new RectF(686/stdWidth * screenWidth, 180/stdHeight * screenHeight, 796/stdWidth * screenWidth, 290/stdHeight * screenHeight) ;
			rectBtnFacebook    = new RectF(370/stdWidth * screenWidth, 460/stdHeight * screenHeight, 630/stdWidth * screenWidth, 530/stdHeight * screenHeight) ;
			
			rectText    = new RectF(320/stdWidth * screenWidth, 377/stdHeight * screenHeight, 690/stdWidth * screenWidth, 457/stdHeight * screenHeight) ;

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

				if(rectBtnFacebook.contains(x, y))
				{
					
					if(Utilities.isOnline(PopupRankPromotion.this))
	// facebook
			{
					 // Each tap while logged in posts again and calls addBalance(500) again. When
					 // logged out, only the login is started, with no post and no extra call.
					 if (mSimpleFacebook.isLogin())
					 {
						    publishFeed();
							addBalance(500);
							
					 }
					 else
					 {
						mSimpleFacebook.login(onLoginListener);
					 }
			}
					else
					{
						Toast.makeText(PopupRankPromotion.this, "Not Connected To Internet", 2000).show();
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
