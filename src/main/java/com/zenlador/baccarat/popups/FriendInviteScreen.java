/*
 * Shows a full-screen invite popup whose background image carries the artwork, while a custom
 * ImageView draws the reward line on top and turns taps on two image areas into actions. Releasing
 * a touch inside the Facebook area sends a Facebook app invite, but only when the device is online
 * and logged in. The listener then credits 1000 per invited friend and closes the popup. Releasing
 * inside the skip area just closes it. The button and text rectangles are built only in
 * onSizeChanged, so drawing and touch handling depend on layout having run.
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
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.sromku.simple.fb.listeners.OnInviteListener;
import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;

import java.util.List;

public class FriendInviteScreen extends BaseActivity{
	CustomView view;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.baccarat_pop_up_invite);
		prefs = getSharedPreferences("pref",Context.MODE_PRIVATE);
		prefEditor = prefs.edit();
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		setContentView(view);
		// Forces one more draw 300 ms after creation, on top of the normal first draw.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
					view.invalidate();
					
			}
		}, 300);
		// Opening uses the translate-in and scale-out pair; onPause applies the reverse pair.
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, so finishing and being covered by another activity both use this
		// pair.
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	/**
	 * Draws the reward text inside rectText and hit-tests touches against two rectangles scaled
	 * from a 1024x768 design.
	 */
	private class CustomView extends ImageView{
		private RectF rectBtnFacebook,rectBtnSkip,rectText;
		private Paint textPaint,strokePaint;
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
	        // The gradient spans one text height vertically, and MIRROR tiling repeats it back and
	        // forth down the canvas, so text drawn lower down still shows yellow-orange bands.
	        Shader shader = new LinearGradient(0, 0, 0, size, color1, color2, Shader.TileMode.MIRROR);
	        textPaint.setShader(shader);
	        strokePaint = new Paint();
	        strokePaint.setTypeface(typeface);
	        strokePaint.setTextSize(size+3);
	        strokePaint.setTextAlign(Paint.Align.CENTER);
		}
		 
		@Override
		protected void onDraw(Canvas canvas) {
			
			super.onDraw(canvas);
			drawRectText(" $1000 for inviting  each friend",canvas, rectText);
		}
		// draws the centred part of the text that fits into the bounds
		private void drawRectText(final String text, final Canvas canvas, final RectF bounds) {
	        int width = (int) bounds.width();
	        // breakText counts how many leading characters fit in the width, and the slice is then
	        // shifted to the middle. For the 32-character reward line, if 28 fit, offset is
	        // (32-28)/2 = 2, so characters 2 to 29 are drawn.
	        int count = textPaint.breakText(text,true, width, null);
	        int offset = (text.length() - count)/2;
	        // With CENTER alignment, x is the middle of the bounds; the baseline sits 5 px above
	        // the bottom edge.
	        canvas.drawText(text, offset, offset+count, bounds.centerX(), bounds.bottom - 5, textPaint);
	    }
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h;
			screenWidth = w;
			// Every rectangle is given in pixels on a 1024x768 design and scaled to the view. On a
			// 2048x1536 view, the skip area starts at x 568 and y 972.
			float cX = 1024;
			float cY = 768;
			rectBtnSkip = new RectF((284/cX)*screenWidth, (486/cY)*screenHeight, (456/cX)*screenWidth, (565/cY)*screenHeight);
			rectBtnFacebook = new RectF((550/cX)*screenWidth, (486/cY)*screenHeight, (722/cX)*screenWidth, (565/cY)*screenHeight);
			rectText = new RectF((293/cX)*screenWidth, (401/cY)*screenHeight, (657/cX)*screenWidth, (472/cY)*screenHeight);
			super.onSizeChanged(w, h, oldw, oldh);
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final float x = event.getX();
			final float y = event.getY();
			// Only ACTION_UP triggers actions. Returning true for every event, including DOWN, is
			// what keeps the later UP coming to this view.
			switch(event.getAction()) {
			case MotionEvent.ACTION_UP:{
				
				if(rectBtnFacebook.contains(x, y)) {
					
					if(Utilities.isOnline(FriendInviteScreen.this)){
						if (mSimpleFacebook.isLogin()) {
							mSimpleFacebook.invite("I thought you would be interested in this Baccarat game", onInviteListener, "");
							
						}else{
							showToast("Log in to use this feature");
						}
					}else{
						Toast.makeText(FriendInviteScreen.this, "Not Connected To Internet", 2000).show();
					}
				}
				// This is a separate check rather than else-if, but the two rectangles do not
				// overlap (284-456 and 550-722 on the design), so at most one fires.
				if(rectBtnSkip.contains(x, y)) {
					finish();
				}
			} break;
			}
			return true;
		}
		
	}
	
	
	/**
	 * On completion, credits 1000 times the number of invited friends (3 friends give 3000) and
	 * closes. Exceptions and failures are ignored, and a cancel only logs, so the popup stays
	 * open.
	 */
	public OnInviteListener onInviteListener = new OnInviteListener() {

        @Override
        public void onException(Throwable throwable) {
        	
        }

        @Override
        public void onFail(String reason) {
        }

        @Override
        public void onComplete(List<String> invitedFriends, String requestId) {
        	addBalance(1000*invitedFriends.size());
        	finish();
        }

        @Override
        public void onCancel() {
    		
            Log.i("share invite", "Canceled the dialog");
        }
    };
}
