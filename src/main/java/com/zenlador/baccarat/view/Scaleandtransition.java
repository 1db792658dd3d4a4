/*
 * Android view animation that rebuilds the transformation matrix on every frame from the
 * interpolated time alone. It scales about the view's top-left corner and then offsets the view
 * toward the destination.
 */
package com.zenlador.baccarat.view;

import android.graphics.Camera;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation whose translation grows linearly from 0 up to the distance between the given centre
 * and the destination, while the view's scale grows from 0 to 1.
 */
public class Scaleandtransition extends Animation{

	private final int durationMillis;
	private final float mCenterX;
	private final float mCenterY;
	private final int Destination_location_x,Destination_location_y;
	private Camera mCamera;
	
	
	public Scaleandtransition(int durationMillis, float centerX, float centerY,
			int Location_x, int Location_y) {
		this.durationMillis = durationMillis;
		this.mCenterX = centerX;
		this.mCenterY = centerY;
		this.Destination_location_x = Location_x;
		this.Destination_location_y = Location_y;

		
		// setDuration is what makes the length take effect; the stored field alone does not.
		setDuration(durationMillis);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float location_x = (Destination_location_x - mCenterX) * interpolatedTime;
		float location_y = (Destination_location_y - mCenterY) * interpolatedTime;

		t.getMatrix().setScale(interpolatedTime, interpolatedTime);
		
		t.getMatrix().postTranslate(location_x,  location_y);
		
	}

}
