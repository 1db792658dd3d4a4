/*
 * Lays out a list screen for a GiftListScreen: a header image, a list with ID_LIST below it, a
 * clickable image inside the header band, and a close button with ID_CLOSE. Children are placed on
 * a 1024×768 design grid scaled to this view's size, and both clickable images report clicks to
 * the screen. initViews needs the size from onSizeChanged first, or every child gets zero size.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenlador.baccarat.R;
import com.zenlador.baccarat.popups.GiftListScreen;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class GiftListView extends RelativeLayout {
	private GiftListScreen mContext;
	private int screenWidth;
	private int screenHeight;

	public GiftListView(Context context) {
		super(context);
		// The cast requires the context to be a GiftListScreen, which also serves as the click
		// listener.
		mContext = (GiftListScreen) context;
		
		this.setBackgroundResource(R.drawable.baccaratbg);
	}

	public void initViews() {

		TintableImageView img = new TintableImageView(mContext);
		img.setImageDrawable(getResources().getDrawable(R.drawable.b_frnd_list_header));
		img.setLayoutParams(getParamsRelative(783, 82, 120, 128));
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(img);
		
		// The header runs from design y 128 to 210, so this list starts directly beneath it.
		ListView lrt=new ListView(mContext);
		lrt.setId(GiftListScreen.ID_LIST);
		lrt.setLayoutParams(getParamsRelative(760, 285, 135, 210));
		this.addView(lrt);
		
		TintableImageView tv=new TintableImageView(mContext);
		// Lies inside the header band, at design x 735–873 and y 140–194. No image or id is set on
		// it here.
		tv.setLayoutParams(getParamsRelative(138, 54, 735, 140));
		tv.setClickable(true);
		tv.setColorFilter(getColorStateList());
		tv.setOnClickListener(mContext);
		this.addView(tv);
		
		TintableImageView img2 = new TintableImageView(mContext);
		// Shares the header's top edge at y 128 and overlaps its right end; the header spans
		// design x 120–903.
		img2.setLayoutParams(getParamsRelative(50, 50, 880, 128));
		img2.setClickable(true);
		img2.setColorFilter(getColorStateList());
		img2.setOnClickListener(mContext);
		img2.setId(GiftListScreen.ID_CLOSE);
		this.addView(img2);
		
		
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

		// For example, a 1280-wide view maps design width 783 to 1280*783/1024 = 978 px,
		// truncated.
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

		// The parser is closed automatically; on failure the stack trace is printed and null is
		// returned.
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
