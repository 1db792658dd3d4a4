/*
 * Animates a view by scaling and moving it at the same time. On each frame the view is scaled
 * about its top-left corner from 0.3x toward 0.8x. It is also shifted by a growing share of the
 * gap between the given center and destination points.
 */
package com.zenlador.baccarat.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScaleandtransitionCards extends Animation {
    private final float mCenterX;
    private final float mCenterY;
    private Camera mCamera;

    private final int durationMillis;

    private final int Destination_location_x;
    private final int Destination_location_y;


    /**
     * The duration is passed straight to setDuration. Only the difference between the destination
     * and center coordinates matters, so both must be in the same coordinate space.
     */
    public ScaleandtransitionCards( int durationMillis,float centerX, float centerY, int Location_x, int Location_y) {

        this.durationMillis = durationMillis;
        this.mCenterX = centerX;
        this.mCenterY = centerY;
        Destination_location_x=Location_x;
        Destination_location_y=Location_y;

        setDuration(durationMillis); // total time of animation.

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        final Matrix matrix = t.getMatrix();
        // Initial and central position of the card.
        float fromX = mCenterX;
        float fromY = mCenterY;

        // The offset grows linearly with interpolated time. With center 100, destination 500 and
        // time 0.5, the offset is 400 * 0.5 = 200 px; at time 1 it reaches the full 400.
        fromX=(Destination_location_x-mCenterX)*interpolatedTime;
        fromY=(Destination_location_y-mCenterY)*interpolatedTime;
        // Scale grows from 0.3x at time 0 to 0.8x at time 1.
        matrix.setScale(interpolatedTime/2+0.30f, interpolatedTime/2+.30f);

        // The translation is applied after scaling, so the offset stays in unscaled pixels and is
        // not shrunk by the scale factor.
        matrix.postTranslate(fromX,fromY );

    }
}
