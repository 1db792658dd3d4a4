/*
 * Builds a bonus screen for a BonusActivity: a background, a reel frame, a wheel, a clickable spin
 * button and an overlay line. Each child is positioned on a 1024×768 design grid scaled to this
 * view's size. The wheel and spin button carry the activity's IDs, and the spin button reports
 * clicks to the activity. initViews must run after the view has been sized; otherwise
 * getParamsRelative yields zero sizes and margins.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kankan.wheel.WheelView;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.popups.BonusActivity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class BonusView extends RelativeLayout {
	private BonusActivity mContext;
	private int screenWidth;
	private int screenHeight;

	public BonusView(Context context) {
		super(context);
		// Any context other than a BonusActivity makes this cast throw ClassCastException.
		mContext = (BonusActivity) context;
		
		this.setBackgroundResource(R.drawable.b_bonus_reel_bg);
	}

	public void initViews() {

		TintableImageView img = new TintableImageView(mContext);
		img.setImageDrawable(getResources().getDrawable(R.drawable.b_bonus_reel));
		img.setLayoutParams(getParamsRelative(430, 270, 300, 280));
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setId(11);
		this.addView(img);
		
		// The wheel sits inside the reel frame: design x 400–637 and y 305–528, within the frame's
		// x 300–730 and y 280–550.
		WheelView wh = new WheelView(mContext);
		wh.setLayoutParams(getParamsRelative(237, 223, 400, 305));
		wh.setId(BonusActivity.ID_WHEEL);
		this.addView(wh);
		
		TintableImageView spin=new TintableImageView(mContext);
		spin.setImageDrawable(getResources().getDrawable(R.drawable.b_bonus_spin));
		spin.setLayoutParams(getParamsRelative(172,70,430, 570));
		spin.setClickable(true);
		// The pressed-state tint comes from the color_selector resource, which is parsed afresh
		// for each button.
		spin.setColorFilter(getColorStateList());
		spin.setOnClickListener(mContext);
		spin.setId(BonusActivity.ID_SPIN);
		this.addView(spin);
		
		// Added last, so it draws above the wheel and the frame. It spans design x 306–723 at y
		// 400, across the middle of the wheel.
		TintableImageView ln = new TintableImageView(mContext);
		ln.setImageDrawable(getResources().getDrawable(R.drawable.b_bonus_reel_sigh));
		ln.setLayoutParams(getParamsRelative(417, 33, 306, 400));
		this.addView(ln);
		
		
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

		// For example, at 768 px high a design height of 223 stays 223 px; at 1536 px high it
		// becomes 446 px.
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
	
	
	
	protected ColorStateList getColorStateList() {
		ColorStateList colorStateList = null;

		// try-with-resources closes the parser. On any of the caught failures the stack trace is
		// printed and null is returned.
		try (XmlResourceParser parser = getResources().getXml(R.drawable.color_selector)) {
			colorStateList = ColorStateList.createFromXml(getResources(), parser);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return colorStateList;
	}

	
}
