/*
 * Shows a login-bonus popup as a single custom ImageView that plays the popup sound, redraws 300
 * ms after creation and paints a fixed "$50000 Login Bonus" line inside a text box. The view
 * scales its tap areas and text box from a 1024x768 layout in onSizeChanged. A finger lift inside
 * the skip area finishes the activity.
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

import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;

public class LoginBonusActivity extends BaseActivity {
	
 
	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

  
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_login_bonus);
		
		// Opens the private "pref" store and keeps an editor on it for this activity.
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		SoundHelper.getInstance().playPopup();
		
		setContentView(view);
		 
	 
		// Forces one redraw on the main thread 300 ms after creation.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				 
				 view.invalidate();

			}
		}, 300);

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

			// The text is constant, so only the box size computed in onSizeChanged changes what is
			// drawn.
			drawRectText ( " $50000"+"  Login Bonus " , canvas , rectText);
		}
		 /**
		  * Keeps the middle run of characters that fits the box width. If 20 of 22 characters fit,
		  * startPos is 1 and characters 1 to 20 are drawn, centred on the box with the baseline 5
		  * px above its bottom.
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
			rectBtnFacebook    = new RectF(431/stdWidth * screenWidth, 469/stdHeight * screenHeight, 572/stdWidth * screenWidth, 529/stdHeight * screenHeight) ;
			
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

				if(rectBtnSkip.contains(x, y)) {
					finish();
				}

				break;
			}

			return true;
		}
	}

 
}
