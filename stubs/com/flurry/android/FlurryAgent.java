package com.flurry.android;

import android.content.Context;

/** Stand-in for the Flurry analytics agent: it keeps only whether a session is open. */
public class FlurryAgent {

	private static boolean sessionOpen;

	public static void onStartSession(Context context, String apiKey) {
		sessionOpen = true;
	}

	public static void onEndSession(Context context) {
		sessionOpen = false;
	}
}
