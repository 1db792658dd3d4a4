package com.zenlador.baccarat.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

/**
 * Schedules the reminder alarm when this broadcast arrives, but only while notifications are
 * enabled.
 */
public class BootReceiver extends BroadcastReceiver {

	// get alarm amanger
	AlarmManager mAlarmManager;
	PendingIntent pendingIntent;
	private Context mContext;
	private SharedPreferences prefs;
	@Override
	public void onReceive(Context context, Intent intent) {
		// reschedule the alarm for 7:45 pm if notifications are enabled
		mContext = context;
		prefs = mContext.getSharedPreferences(Constants.PREFERENCE_NAME,
				Context.MODE_PRIVATE);

		// The default is true, so a missing preference still schedules the alarm.
		if (prefs.getBoolean(Constants.IS_NOTIFICATIONS_ENABLED, true) == true) {

			mAlarmManager = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);

			cancelIfAnyAlarmStarted();
			startAlarmService();
		}
	}
	
	private void cancelIfAnyAlarmStarted() {
		Intent mIntent = new Intent(mContext, MyAlarmService.class);
		// Request code 0 and the same intent as setAlarmManager make this the PendingIntent the
		// alarm uses.
		PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, mIntent, 0);
		pendingIntent.cancel();
	}

	// starts the repeating alarm
	private void startAlarmService() {
		// get time interval, two days by default
		long interval = prefs.getLong(Constants.NOTIFICATION_INTERVAL,
				2 * AlarmManager.INTERVAL_DAY);


		// One Date feeds both calendars, so before() compares two readings of the same instant.
		Date dat = new Date();

		// get calender
		Calendar cal_alarm = Calendar.getInstance();
		Calendar cal_now = Calendar.getInstance();

		cal_now.setTime(dat);
		cal_alarm.setTime(dat);

		cal_now.setTime(dat);
		cal_alarm.setTime(dat);

		// set the call alarm for 7 pm
		cal_alarm.set(Calendar.HOUR_OF_DAY, 19);

		// set the calendar minutes and seconds
		cal_alarm.set(Calendar.MINUTE, 45);
		// The target is 19:45:00 local time. If that has passed, it moves one day ahead, so the
		// first fire is never in the past. For example, at 20:00 the first alarm is 19:45
		// tomorrow.
		cal_alarm.set(Calendar.SECOND, 0);

		// if that time has already passed today
		if (cal_alarm.before(cal_now))
			// add one day
			cal_alarm.add(Calendar.DATE, 1);

		// The interval is in milliseconds. The default of 2 * INTERVAL_DAY is 172800000.
		setAlarmManager(cal_alarm, interval);
	}

	// sets the repeating alarm
	private void setAlarmManager(Calendar c, long interval) {
		// define the call intent
		Intent mIntent = new Intent(mContext, MyAlarmService.class);
		pendingIntent = PendingIntent.getService(mContext, 0, mIntent, 0);

		// repeat at the given interval
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				c.getTimeInMillis(), interval, pendingIntent);
	}
}
