/*
 * Shows the splash layout for 4 seconds, then opens LoginScreen and finishes. Every launch records
 * the current time under AD_LAST_APPEARANCE. Only the first launch also stores a starting balance
 * of 10000 and a one-day notification interval, and schedules a repeating alarm that starts
 * MyAlarmService.
 */
package com.zenlador.baccarat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zenlador.baccarat.util.Constants;
import com.zenlador.baccarat.util.MyAlarmService;

import java.util.Calendar;
import java.util.Date;

public class Splash extends BaseActivity{
	private AlarmManager mAlarmManager;
	private PendingIntent pendingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		new Handler().postDelayed(new Runnable() {
			public void run() {

				
				prefEditor.putLong("AD_LAST_APPEARANCE",System.currentTimeMillis());
				prefEditor.commit();

				if (apppref.getBoolean(Constants.FIRST_LOGIN, true)) {
					prefEditor.putBoolean(Constants.FIRST_LOGIN, false);
					prefEditor.putLong("balance", 10000);
					prefEditor.putLong("notificationinterval", AlarmManager.INTERVAL_DAY);
					prefEditor.commit();
					// Runs after commit so startAlarmService reads the stored 24 h value. The
					// 48 h default applies only if nothing was stored.
					startAlarmService();

					Log.v("bal splash",""+apppref.getLong("balance", 0));
					startActivity(new Intent(Splash.this, LoginScreen.class));
					finish();
				} 
				else {
					startActivity(new Intent(Splash.this, LoginScreen.class));
					finish();
				}

			}
		}, 4000);
	}

	private void startAlarmService() {

		// The interval is read from preferences; two days is used only when no value is stored.
		long interval=apppref.getLong("notificationinterval", 2 * AlarmManager.INTERVAL_DAY);

		Date dat = new Date();
		Calendar cal_alarm = Calendar.getInstance();
		Calendar cal_now = Calendar.getInstance();
		cal_now.setTime(dat);
		cal_alarm.setTime(dat);

		cal_now.setTime(dat);
		cal_alarm.setTime(dat);

		// Targets today at 20:45:00. If that time has already passed it moves to tomorrow; a
		// launch at 21:00 schedules the first alarm for 20:45 the next day.
		cal_alarm.set(Calendar.HOUR_OF_DAY, 20);
		cal_alarm.set(Calendar.MINUTE, 45);
		cal_alarm.set(Calendar.SECOND, 0);

		if (cal_alarm.before(cal_now)) {
			cal_alarm.add(Calendar.DATE, 1);
		}
		/* The alarm service is started from here */

		setAlarmManager(cal_alarm,interval);
	} 

	private void setAlarmManager(Calendar c,long interval) {
		Intent mIntent = new Intent(getApplicationContext(),
				MyAlarmService.class);
		// Request code 0 and no flags; the alarm starts MyAlarmService.
		pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
				mIntent, 0);

		// RTC_WAKEUP counts in wall-clock time and wakes the device when each alarm fires.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				interval, pendingIntent);
	}
}
