/*
 * Shows a request-gift popup over a drawn background. It draws a prompt naming the friend passed
 * in the intent extras and, once fetched, that friend's picture, and lets the user send an invite
 * through mSimpleFacebook or close the popup. onCreate reads the ID, IMAGE and NAME extras, builds
 * the CustomView, plays the popup sound and, 300 ms later, starts a ProfileImageTask. That task
 * downloads the picture on a background thread into profBmp, then on the UI thread sets
 * imageloaded and redraws the view. Hit areas and drawing positions are scaled from a 1024x768
 * layout to the view size.
 */
package com.zenlador.baccarat.popups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class RequestGiftActivity extends BaseActivity{

	CustomView view;
	private String frndName;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	/**
	 * Recipient passed to the invite call when the user releases a touch inside the invite area.
	 */
	private String id;
	/**
	 * Written on the background thread in doInBackground and read in onDraw only after imageloaded
	 * has been set on the UI thread.
	 */
	Bitmap profBmp;
	private String imageurl;
	/**
	 * Set only in onPostExecute, even when the download failed, which is why onDraw also checks
	 * profBmp for null.
	 */
	private boolean imageloaded=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		view = new CustomView(this);
		view.setBackgroundResource(R.drawable.b_pop_up_r_gift);
		
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor=prefs.edit();
	
		id =getIntent().getStringExtra("ID");
		imageurl =getIntent().getStringExtra("IMAGE");
		frndName =getIntent().getStringExtra("NAME");
		
		
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
	
		SoundHelper.getInstance().playPopup();
		setContentView(view);
		
		
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		
		 // After 300 ms on the main thread the view is redrawn once and the download starts; the
		 // picture appears only after the second redraw requested from onPostExecute.
		 new Handler().postDelayed(new Runnable() {
			    @Override
			    public void run() {
			    	view.invalidate();
			    	 new ProfileImageTask(imageurl).execute();
			    }
			}, 300);
		
	}

	/**
	 * Draws the prompt and picture on top of the background and maps touch releases to the two
	 * button areas; every rectangle stays null until onSizeChanged first runs.
	 */
	private class CustomView extends ImageView {
		
		private int screenHeight;
		private int screenWidth;

		private Paint textPaint;
		private Paint strokePaint;

		private RectF rectBtnFacebook;
		private RectF rectBtnSkip;

		private RectF rectText;
		private Rect rectImg;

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
			// The gradient is in canvas coordinates from y=0 to y=textSize, and MIRROR reflects it
			// every textSize pixels, so the colour band a glyph gets depends on where its baseline
			// lands.
			textPaint.setShader(new LinearGradient(0, 0, 0, textSize,
					goldColorStart, goldColorEnd, Shader.TileMode.MIRROR));

			// ... for text stroke
			strokePaint = new Paint();
			strokePaint.setTypeface(myFont);
			strokePaint.setTextSize(textSize + 3);
			strokePaint.setTextAlign(Paint.Align.CENTER);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			 // frndName comes straight from the extras; when the NAME extra is absent, string
			 // concatenation writes the word null into the prompt.
			 drawRectText(" Request Gift  from "+frndName, canvas, rectText);
			 if(imageloaded && profBmp != null){
			// The source rect takes only the top-left 200x200 pixels of the downloaded bitmap and
			// scales them into rectImg; at a 1024x768 view rectImg is (300,340)-(410,450), so that
			// corner is drawn at 110x110.
			canvas.drawBitmap(profBmp , new Rect(0, 0, 200, 200), rectImg,
			new Paint());
			 }
		}
		
		/**
		 * With the paint's CENTER alignment, the x passed to drawText is the middle of the text,
		 * so the slice is centred on r. For example, 30 characters of which 20 fit gives start 5
		 * and draws characters 5 to 24, trimming five from each end.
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
		
		/**
		 * Only requests a redraw; onDraw then decides from imageloaded and profBmp whether to
		 * paint the picture.
		 */
		public void drawImage() {
		
		
			invalidate();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h;
			screenWidth = w;
			
			// Coordinates are measured on a 1024x768 design and scaled per axis; at a 2048x1536
			// view the skip area's left edge of 686 becomes 1372.
			float imageWidth = 1024;
			float imageHeight = 768;
			
			rectBtnSkip = new RectF(
					((686 / imageWidth) * screenWidth),
					((221 / imageHeight) * screenHeight),
					((791 / imageWidth) * screenWidth),
					((282 / imageHeight) * screenHeight));

			rectBtnFacebook = new RectF(
					((386 / imageWidth) * screenWidth),
					((457 / imageHeight) * screenHeight),
					((623 / imageWidth) * screenWidth),
					((532 / imageHeight) * screenHeight));
			
			
		   rectText = new RectF(
				((440 / imageWidth) * screenWidth),
				((360 / imageHeight) * screenHeight),
				((730 / imageWidth) * screenWidth),
				((420 / imageHeight) * screenHeight));

		   rectImg = new Rect(
					(int) ((300 / imageWidth) * screenWidth),
					(int) ((340 / imageHeight) * screenHeight),
					(int) ((410 / imageWidth) * screenWidth),
					(int) ((450 / imageHeight) * screenHeight));
		
			super.onSizeChanged(w, h, oldw, oldh);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			// Only ACTION_UP is acted on, but returning true for every action keeps the view
			// receiving the whole gesture, including that later UP.
			switch (event.getAction()) {

			case MotionEvent.ACTION_UP:

				if (rectBtnFacebook.contains(x, y)) {

					
				// The invite carries the friend id and the REQUESTCHIPS tag, and the activity
				// finishes straight away without waiting for onInviteListener; the listener and
				// mSimpleFacebook are inherited from BaseActivity.
				mSimpleFacebook.invite(id, "Send me Gift",  onInviteListener,"REQUESTCHIPS");
				
				
					finish();

				}
				
				// The skip area closes the popup without sending anything.
				if (rectBtnSkip.contains(x, y)) {
					finish();
				}
			}
			return true;
		}
	}


	

	
	class ProfileImageTask extends AsyncTask<Void, Void, Void> 
{
    private String  urlimg;

    public ProfileImageTask(String urlimg) {
   
        this.urlimg =urlimg;
   
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        
        try {

            URL url = new URL( urlimg);
            // decodeStream returns null for data it cannot decode. Exceptions are only printed,
            // leaving profBmp null. The stream is closed either way.
            try (InputStream in = url.openConnection().getInputStream()) {
                profBmp = BitmapFactory.decodeStream(in);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

            // Runs on the UI thread, so the flag and the redraw request happen where onDraw reads
            // them.
            imageloaded=true;
        view.drawImage();
    }
}

	@Override
	public void onPause()
	{
		super.onPause();
		
		// Plays the closing animations as the popup leaves.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
}
