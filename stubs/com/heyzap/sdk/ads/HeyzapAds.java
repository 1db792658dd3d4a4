// Stand-in for the Heyzap ads SDK entry point and its rewarded-video result callback.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

	/** The stand-in needs no set-up. */
	public static void start(String publisherId, Activity activity) {
	}

	public interface OnIncentiveResultListener {
		void onComplete(String tag);

		void onIncomplete(String tag);
	}
}
