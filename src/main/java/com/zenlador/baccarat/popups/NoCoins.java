/*
 * Shows a popup with two tap areas. One calls playZeroVideos and the other opens one of three
 * purchase helper screens, picked at random. On creation it calls fetchIncentiVideos and loads
 * sounds. Using counters in the shared preferences, it may also start a bribe popup or a
 * friend-invite screen. The view draws no text of its own; it only scales its tap areas from a
 * 1024x768 layout and handles finger lifts.
 */
package com.zenlador.baccarat.popups;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.BuyHelper;
import com.zenlador.baccarat.BuyHelper20;
import com.zenlador.baccarat.BuyHelper30;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;

import java.util.Random;

public class NoCoins extends BaseActivity {
	
	CustomView view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.baccarat_pop_up_frre_chips);
		setContentView(view);
 
		
		fetchIncentiVideos();	
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		
		// This block runs only when bribepopupshow is true (the default when unset) and
		// launch_count is above three. bribe_count then cycles from 0 to 5: five opens raise it by
		// one each, and the sixth sees 5, resets it to 0 and starts BribePopUp.
		if(apppref.getBoolean("bribepopupshow", true)&&apppref.getLong("launch_count", 0)>3)
 		{
 		
 			if(apppref.getLong("bribe_count", 0)>4)
 			{
 				prefEditor.putLong("bribe_count", 0);
 				prefEditor.commit();
 				startActivity(new Intent(this,BribePopUp.class));
 			} else
 			{

 				prefEditor.putLong("bribe_count", (apppref.getLong("bribe_count", 0)+1));
 				prefEditor.commit();
 				
 				// On launch counts divisible by 15, such as 15 or 30, the invite screen replaces
 				// this popup, which finishes at once.
 				if((apppref.getLong("launch_count", 0)%15)==0)
 				{
 	 				startActivity(new Intent(this,FriendInviteScreen.class));
 	 				finish();
 				}
 	 		}
 		}

		// After 300 ms the view is redrawn and the no-coin sound is played.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				 
				 view.invalidate();
				 SoundHelper.getInstance().playnocoin();

			}
		}, 300);
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
	}
 
   

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
 
	}

	// customview
	private class CustomView extends ImageView {
 
		private RectF rectBtnWatch, rectBtnbuy,rectText;
		private Paint textPaint ,strokePaint;
  
		
		public CustomView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			
			super.onDraw(canvas);
		}
 
	

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h; 
			screenWidth = w;

			float stdWidth = 1024;
			float stdHeight = 768; 
			
			// Both buttons are scaled from a 1024x768 layout, so at a width of 2048 the buy box
			// starts at x 522.
			rectBtnbuy     = new RectF(261/stdWidth * screenWidth, 450/stdHeight * screenHeight, 431/stdWidth * screenWidth, 534/stdHeight * screenHeight) ;
			rectBtnWatch    = new RectF(449/stdWidth * screenWidth, 443/stdHeight * screenHeight, 729/stdWidth * screenWidth, 523/stdHeight * screenHeight) ;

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

				if(rectBtnWatch.contains(x, y))
				{
 
					playZeroVideos();
			  

				}
				// nextInt(3) yields 0, 1 or 2, one value per helper, so each tap inside the box
				// opens exactly one purchase screen.
				if(rectBtnbuy.contains(x, y))
				{
					// random 
					
					int v = new Random().nextInt(3);
					
					if(v==0)
					{
						startActivity(new Intent(NoCoins.this,BuyHelper.class));
					}
					else if (v==1)
					{
						startActivity(new Intent(NoCoins.this,BuyHelper20.class));
					}
					else if (v==2)
					{
						startActivity(new Intent(NoCoins.this,BuyHelper30.class));
					}

				}

				break;
			}

			return true;
		}
	}


	/**
	 * Back just closes this popup.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	 
 
	

}
