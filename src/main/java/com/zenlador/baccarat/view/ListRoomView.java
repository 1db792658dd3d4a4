/*
 * A RelativeLayout that records its size in onSizeChanged and scales 1024×768 design values to
 * pixels from it; it adds no children itself.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class ListRoomView extends RelativeLayout {
	private Context mContext;
	private int screenWidth;
	private int screenHeight;

	public ListRoomView(Context context) {
		super(context);
	}

	protected int getAdjustedValue(int value, boolean isWidth) {

		int Val, calc;
		if (isWidth) {
			calc = 1024;
			Val = screenWidth;
		} else {
			calc = 768;
			Val = screenHeight;
		}

		return Val * value / calc;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		screenHeight = h;
		screenWidth = w;
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
