package com.zenlador.baccarat.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Makes a TextView glow: its shadow radius starts at startGlowRadius and then moves between
 * minGlowRadius and maxGlowRadius by speed every frame, on the main thread, until the activity
 * finishes. A start above the maximum first shrinks towards the minimum.
 */
public class GlowingText {

	private static final long FRAME_MS = 40;

	private final Activity activity;
	private final TextView view;
	private final float minGlowRadius;
	private final float maxGlowRadius;
	private final int color;
	private final int speed;
	private float currentGlowRadius;
	private boolean growing;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GlowingText(Activity activity, Context context, TextView view, float minGlowRadius,
			float maxGlowRadius, float startGlowRadius, int color, int speed) {
		this.activity = activity;
		this.view = view;
		this.minGlowRadius = minGlowRadius;
		this.maxGlowRadius = maxGlowRadius;
		this.color = color;
		this.speed = speed;
		this.currentGlowRadius = startGlowRadius;
		this.growing = startGlowRadius < maxGlowRadius;
		handler.post(glow);
	}

	private final Runnable glow = new Runnable() {
		@Override
		public void run() {
			if (activity.isFinishing()) {
				return;
			}
			view.setShadowLayer(currentGlowRadius, 0, 0, color);
			if (growing) {
				currentGlowRadius += speed;
				if (currentGlowRadius >= maxGlowRadius) {
					currentGlowRadius = maxGlowRadius;
					growing = false;
				}
			} else {
				currentGlowRadius -= speed;
				if (currentGlowRadius <= minGlowRadius) {
					currentGlowRadius = minGlowRadius;
					growing = true;
				}
			}
			handler.postDelayed(this, FRAME_MS);
		}
	};
}
