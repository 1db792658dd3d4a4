package com.zenlador.baccarat.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Draws the wrapped drawable moved by the animation's transformation at the current time. The
 * caller starts the animation and redraws to move it.
 */
public class AnimateDrawable extends Drawable {

	private final Drawable proxy;
	private final Animation animation;
	private final Transformation transformation = new Transformation();

	public AnimateDrawable(Drawable target, Animation animation) {
		this.proxy = target;
		this.animation = animation;
	}

	@Override
	public void draw(Canvas canvas) {
		int sc = canvas.save();
		animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
		canvas.concat(transformation.getMatrix());
		proxy.draw(canvas);
		canvas.restoreToCount(sc);
	}

	@Override
	public void setAlpha(int alpha) {
		proxy.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		proxy.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return proxy.getOpacity();
	}
}
