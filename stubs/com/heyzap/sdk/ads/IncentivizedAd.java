// Stand-in for Heyzap's rewarded video: fetch makes one video available; display plays it (there is
// nothing to show) and reports it watched to the listener, on the calling thread.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class IncentivizedAd {

	private static HeyzapAds.OnIncentiveResultListener listener;
	private static boolean available;

	public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener resultListener) {
		listener = resultListener;
	}

	public static void fetch() {
		available = true;
	}

	public static boolean isAvailable() {
		return available;
	}

	public static void display(Activity activity) {
		available = false;
		listener.onComplete("default");
	}
}
