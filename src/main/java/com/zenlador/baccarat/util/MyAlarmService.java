/*
 * Posts the reminder notification each time the service is started: onStartCommand builds it,
 * through a channel on API 26 and later, sets a tap on it to open Splash, shows it, then stops the
 * service for that start. Binding gives no interface, so the service only lives between a start
 * and its stopSelf.
 */
package com.zenlador.baccarat.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.zenlador.baccarat.R;
import com.zenlador.baccarat.Splash;

/**
 * Started by the reminder alarm (Splash, SettingScreen, BootReceiver): each start posts the
 * reminder notification, which opens Splash, and stops.
 */
public class MyAlarmService extends Service {

	private static final String CHANNEL_ID = "reminder";
	/**
	 * A fixed id, so a new reminder replaces one still shown instead of adding a second.
	 */
	private static final int NOTIFICATION_ID = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification must name an existing channel to be shown, so the channel is
		// created before the builder that uses its id.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, Splash.class), 0);
		builder.setSmallIcon(R.drawable.chips_1)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setContentText("Your chips are waiting")
				.setContentIntent(open)
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
		// stopSelf(startId) stops the service only if no later start has arrived; START_NOT_STICKY
		// keeps the system from restarting it after it is killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
