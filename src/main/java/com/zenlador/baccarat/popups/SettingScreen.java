/*
 * Shows a settings popup with two on/off switches, sound and notifications, plus a close area, all
 * drawn in the language chosen by the languagesel value. onCreate loads six yes and six no images,
 * one per language, and only then builds the CustomView, which picks each switch's image from the
 * stored preference. A release inside a switch area flips its image, writes the opposite value to
 * the pref file and commits it. Turning notifications on schedules a repeating alarm that starts
 * MyAlarmService; turning them off cancels its PendingIntent. onDestroy drops the background and
 * releases sounds.
 */
package com.zenlador.baccarat.popups;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.MyAlarmService;
import com.zenlador.baccarat.util.SoundHelper;

import java.util.Calendar;
import java.util.Date;

public class SettingScreen extends BaseActivity {

	private static final String TAG = SettingScreen.class.getName();
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	/**
	 * Holds the intent last scheduled by setAlarmManager; cancelIfAnyAlarmStarted requests its own
	 * matching one rather than reading this field.
	 */
	private PendingIntent pendingIntent;
	private AlarmManager mAlarmManager;

	private CustomView view;

	/**
	 * The "languagesel" value indexes this array and yesBitmaps/noBitmaps, so all three must keep
	 * the same language order. A value outside 0..5 throws ArrayIndexOutOfBoundsException.
	 */
	private int[] bgsetting={ R.drawable.baccarat_setting,R.drawable.baccarat_setting_chinease,R.drawable.baccarat_setting_spanish,R.drawable.baccarat_setting_russian,R.drawable.baccarat_setting_japnease,R.drawable.baccarat_setting_french};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		// yesBitmaps holds the "yes" images and noBitmaps the "no" images. Both arrays are
		// allocated by field initializers before onCreate runs.
		yesBitmaps[0] = getbitmap(R.drawable.baccarat_setting_yes);	
		yesBitmaps[1] =getbitmap(R.drawable.baccarat_setting_yes_chinease);	
		yesBitmaps[2] = getbitmap(R.drawable.baccarat_setting_yes_spanish);	
		yesBitmaps[3] = getbitmap(R.drawable.baccarat_setting_yes_russian);
		yesBitmaps[4] = getbitmap(R.drawable.baccarat_setting_yes_japnease);
		yesBitmaps[5] =  getbitmap(R.drawable.baccarat_setting_yes_french);

		
		noBitmaps[0] = getbitmap(R.drawable.baccarat_setting_no);	
		noBitmaps[1] =getbitmap(R.drawable.baccarat_setting_no_chinease);	
		noBitmaps[2] = getbitmap(R.drawable.baccarat_setting_no_spanish);	
		noBitmaps[3] = getbitmap(R.drawable.baccarat_setting_no_russian);
		noBitmaps[4] = getbitmap(R.drawable.baccarat_setting_no_japnease);
		noBitmaps[5] =  getbitmap(R.drawable.baccarat_setting_no_french);


		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();

		// Must come after the bitmaps load, because the CustomView constructor reads yesBitmaps and
		// noBitmaps.
		view = new CustomView(this);
		// The language index comes from apppref, a store inherited from BaseActivity, while the
		// switch values live in the local pref file.
		view.setBackgroundResource(bgsetting[apppref.getInt("languagesel", 0)]);

		setContentView(view);

		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
	}

	@Override
	public void onPause() {
		super.onPause();

		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}
	Bitmap[] yesBitmaps=new Bitmap[6];
	Bitmap[] noBitmaps=new Bitmap[6];
	

	/**
	 * Each call allocates a new bitmap with default decoding options; onCreate makes twelve of
	 * them.
	 */
	private Bitmap getbitmap(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

	/**
	 * toggleBitmaps[0] shows the sound state and toggleBitmaps[1] the notification state, matching
	 * rectsClicks entries 0 and 1.
	 */
	private class CustomView extends ImageView {
		RectF[] rectsClicks = new RectF[3];

		private int screenHeight;
		private int screenWidth;
		private Bitmap[] toggleBitmaps = new Bitmap[2];

		public CustomView(Context context) {
			super(context);
			// Both switches read as on when the key was never written, the same default onClick
			// uses, so the first tap turns them off.
			if (prefs.getBoolean("SOUNDSONOFF", true)) {
				toggleBitmaps[0] = yesBitmaps[apppref.getInt("languagesel", 0)];				
				
			} else {
				toggleBitmaps[0] = noBitmaps[apppref.getInt("languagesel", 0)];	
			
			}

			if (prefs.getBoolean("notificationenabled", true)) {
				toggleBitmaps[1] = yesBitmaps[apppref.getInt("languagesel", 0)];

			} else {
				toggleBitmaps[1] = noBitmaps[apppref.getInt("languagesel", 0)];

			}

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// A null source rect draws the whole image scaled to fill the switch area;
			// onSizeChanged must already have filled rectsClicks.
			canvas.drawBitmap(toggleBitmaps[0], null, rectsClicks[0], null);
			canvas.drawBitmap(toggleBitmaps[1], null, rectsClicks[1], null);

		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			screenHeight = h;
			screenWidth = w;

			makeRectangles();
			super.onSizeChanged(w, h, oldw, oldh);
		}

		/**
		 * Areas follow a 1024x768 design; index 2, the close area, is hit-tested but not drawn. At
		 * a 1280x960 view area 0 spans x 837.5 to 983.75 and y 337.5 to 431.25.
		 */
		private void makeRectangles() {

			float imageWidth = 1024;
			float imageHeight = 768;

			RectF rect = new RectF(
					((670 / imageWidth) * screenWidth),
					((270 / imageHeight) * screenHeight),
					((787 / imageWidth) * screenWidth),
					((345 / imageHeight) * screenHeight));
			rectsClicks[0] = rect;

			rect = new RectF(
					((670 / imageWidth) * screenWidth),
					((395 / imageHeight) * screenHeight),
					((787 / imageWidth) * screenWidth),
					((470 / imageHeight) * screenHeight));
			rectsClicks[1] = rect;

			rect = new RectF(
					((746 / imageWidth) * screenWidth),
					((141 / imageHeight) * screenHeight),
					((840 / imageWidth) * screenWidth),
					((254 / imageHeight) * screenHeight));
			rectsClicks[2] = rect;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {

			case MotionEvent.ACTION_UP:
				// Areas are tested in index order and the loop stops at the first hit, so one
				// release triggers at most one action.
				for (int i = 0; i < rectsClicks.length; i++) {
					if (rectsClicks[i].contains(x, y)) {
						onClick(i);
						break;
					}

				}
			}

			return true;
		}

		/**
		 * Each switch reads its current value with the same default of true, stores the opposite,
		 * and swaps in the image for the new value. Changes are queued on prefEditor and written
		 * by the commit at the end, after invalidate asks for a redraw; the close case also
		 * reaches that commit.
		 */
		private void onClick(int id) {
			SoundHelper.getInstance().playButtonClick();
			switch (id) {
			case 0:
				

				if (prefs.getBoolean("SOUNDSONOFF", true)) {
					toggleBitmaps[0] = noBitmaps[apppref.getInt("languagesel", 0)];
					prefEditor.putBoolean("SOUNDSONOFF", false);
				} else {
					toggleBitmaps[0] = yesBitmaps[apppref.getInt("languagesel", 0)];
					prefEditor.putBoolean("SOUNDSONOFF", true);
				}
				break;

			case 1:
				if (prefs.getBoolean("notificationenabled", true)) {
					toggleBitmaps[1] = noBitmaps[apppref.getInt("languagesel", 0)];
					cancelIfAnyAlarmStarted();
					prefEditor.putBoolean("notificationenabled", false);

				} else {
					// The old PendingIntent is cancelled before setAlarmManager asks for one, so
					// getService hands out a fresh instance rather than the cancelled one.
					cancelIfAnyAlarmStarted();
					startAlarmService();
					toggleBitmaps[1] = yesBitmaps[apppref.getInt("languagesel", 0)];
					prefEditor.putBoolean("notificationenabled", true);
				}

				break;

			case 2:

				finish();
				break;

			}

			invalidate();

			prefEditor.commit();
		}
	}

	@Override
	protected void onDestroy() {

		// Clearing the background drops the view's reference to the localized background drawable
		// before the activity goes away.
		view.setBackgroundResource(0);

		System.gc();

		// Pairs with the init call made in onCreate.
		SoundHelper.getInstance().releaseAll();

		super.onDestroy();
	}

	/**
	 * getService with the same component and request code 0 returns the PendingIntent that
	 * setAlarmManager registered, or creates one if none exists; cancel() then makes it unusable
	 * for sending.
	 */
	private void cancelIfAnyAlarmStarted() {

		Intent mIntent = new Intent(getApplicationContext(),
				MyAlarmService.class);
		PendingIntent pendingIntent = PendingIntent.getService(this, 0,
				mIntent, 0);
		pendingIntent.cancel();

	}

	/**
	 * The first alarm is at 10:55:00 local time today, or tomorrow when that moment has passed:
	 * opened at 14:00 it is set for 10:55 the next day, at 09:00 for 10:55 the same day.
	 * Milliseconds are carried over from the current time. Later alarms repeat by
	 * notificationinterval, one day unless another value is stored.
	 */
	private void startAlarmService() {
		long repeatinteval = prefs.getLong("notificationinterval",
				AlarmManager.INTERVAL_DAY);
		
		
		Date dat = new Date();
		Calendar cal_alarm = Calendar.getInstance();
		Calendar cal_now = Calendar.getInstance();

		cal_now.setTime(dat);
		cal_alarm.setTime(dat);// here set the time of alarm

		cal_now.setTime(dat);
		cal_alarm.setTime(dat);

		cal_alarm.set(Calendar.HOUR_OF_DAY, 10);
		cal_alarm.set(Calendar.MINUTE, 55);
		cal_alarm.set(Calendar.SECOND, 00);
		
		if (cal_alarm.before(cal_now)) {// if its in the past increment
			cal_alarm.add(Calendar.DATE, 1);
		}

		setAlarmManager(cal_alarm, repeatinteval);
	}

	private void setAlarmManager(Calendar c, long repeatinteval) {
		Intent mIntent = new Intent(getApplicationContext(),
				MyAlarmService.class);
		pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
				mIntent, 0);
		// RTC_WAKEUP measures the start in wall-clock time and wakes the device when the alarm is
		// due.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				c.getTimeInMillis(), repeatinteval, pendingIntent);

	}

}
