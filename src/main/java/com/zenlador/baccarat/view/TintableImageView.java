package com.zenlador.baccarat.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

/**
 * An ImageView tinted by its state: setColorFilter(ColorStateList) keeps the list, and each state
 * change (pressed against normal) applies the list's colour for the current state.
 */
public class TintableImageView extends ImageView {

	private ColorStateList tint;

	public TintableImageView(Context context) {
		super(context);
	}

	public void setColorFilter(ColorStateList tint) {
		this.tint = tint;
		updateTint();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		updateTint();
	}

	private void updateTint() {
		// The list is null while the super constructor runs, and when the selector failed to load.
		if (tint != null) {
			setColorFilter(tint.getColorForState(getDrawableState(), tint.getDefaultColor()));
		}
	}
}
