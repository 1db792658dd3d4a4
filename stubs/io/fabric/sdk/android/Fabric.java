package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for the Fabric SDK start-up: it keeps only whether it was started. */
public class Fabric {

	private static boolean started;

	public static void with(Context context, Object... kits) {
		started = true;
	}
}
