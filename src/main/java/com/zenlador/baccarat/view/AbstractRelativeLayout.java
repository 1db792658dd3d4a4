/*
 * A RelativeLayout base that places children on a 1024×768 design grid. onSizeChanged records the
 * layout's pixel size, and getParamsRelative turns design sizes and left/top margins into pixel
 * LayoutParams.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class AbstractRelativeLayout extends RelativeLayout {
	private int screenWidth;
	private int screenHeight;

	private Context mContext;

	public AbstractRelativeLayout(Context context) {
		super(context);
		mContext = context;
	}

	public void initViews() {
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

		// For example, a 2048-wide layout maps design width 100 to 2048*100/1024 = 200 px. Before
		// the first size change the stored size is 0, so every result is 0.
		return Val * value / calc;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		screenHeight = h;
		screenWidth = w;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	protected LayoutParams getParamsRelative(int width, int height,
			int leftMargin, int topMargin) {
		LayoutParams params = new LayoutParams(getAdjustedValue(width, true),
				getAdjustedValue(height, false));
		params.setMargins(getAdjustedValue(leftMargin, true),
				getAdjustedValue(topMargin, false), 0, 0);
		return params;
	}

}
