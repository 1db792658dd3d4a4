package com.zenlador.baccarat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the launches in launch_count of the "pref" file and, every LAUNCHES_BETWEEN_PROMPTS
 * launches, asks the player to rate the game; yes opens its store page.
 */
public class AppRater {

	private static final long LAUNCHES_BETWEEN_PROMPTS = 10;

	public static void app_launched(final Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		prefs.edit().putLong("launch_count", launchCount).commit();
		if (launchCount % LAUNCHES_BETWEEN_PROMPTS != 0) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("Rate this game")
				.setMessage("If you enjoy playing, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}
}
