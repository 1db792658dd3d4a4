/*
 * Lays out a gift screen for a GiftScreen: a frame image, a three-column grid with ID_VIEWPAGER, a
 * list with ID_RECIEVEDlIST, and two tabs with ID_SEND and ID_RECIEVED. Positions come from a
 * 1024×768 design grid scaled by the size recorded in onSizeChanged, so initViews must follow
 * sizing. The tabs report clicks to the screen, and the grid and list cover overlapping areas of
 * the frame.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenlador.baccarat.R;
import com.zenlador.baccarat.popups.GiftScreen;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class GiftView extends RelativeLayout {
	private GiftScreen mContext;
	private int screenWidth;
	private int screenHeight;

	public GiftView(Context context) {
		super(context);
		// The cast requires a GiftScreen, which is also used as the listener for both tabs.
		mContext = (GiftScreen) context;
		
		this.setBackgroundResource(R.drawable.baccaratbg);
	}

	public void initViews() {

		TintableImageView img = new TintableImageView(mContext);
		img.setImageDrawable(getResources().getDrawable(R.drawable.b_gift_page_send_option));
		// The frame covers design x 70–958 and y 150–645, and every later child is placed within
		// it.
		img.setLayoutParams(getParamsRelative(888, 495, 70, 150));
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setId(GiftScreen.ID_FRAME);
		this.addView(img);
		
		GridView gif=new GridView(mContext);
		gif.setId(GiftScreen.ID_VIEWPAGER);
		gif.setHorizontalFadingEdgeEnabled(true);
		// The grid covers y 261–546, overlapping the list added next, which covers y 250–635.
		gif.setLayoutParams(getParamsRelative(760, 285, 135, 261));
		gif.setNumColumns(3);
		this.addView(gif);
		
		ListView lrt=new ListView(mContext);
		lrt.setId(GiftScreen.ID_RECIEVEDlIST);
		lrt.setLayoutParams(getParamsRelative(760, 385, 120, 250));
		this.addView(lrt);
		
		TintableImageView sendTab=new TintableImageView(mContext);
		// The send tab spans design x 81–515 and the received tab starts at 514, so the two sit
		// side by side across the frame's top at y 165–240.
		sendTab.setLayoutParams(getParamsRelative(434, 75, 81, 165));
		sendTab.setClickable(true);
		sendTab.setColorFilter(getColorStateList());
		sendTab.setOnClickListener(mContext);
		sendTab.setId(GiftScreen.ID_SEND);
		this.addView(sendTab);
		
		TintableImageView receivedTab = new TintableImageView(mContext);
		receivedTab.setLayoutParams(getParamsRelative(434, 75, 514, 165));
		receivedTab.setClickable(true);
		receivedTab.setColorFilter(getColorStateList());
		receivedTab.setOnClickListener(mContext);
		receivedTab.setId(GiftScreen.ID_RECIEVED);
		this.addView(receivedTab);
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

		// For example, a 600 px high view maps design height 495 to 600*495/768 = 386 px.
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

		// The parser is closed automatically; any listed failure prints a stack trace and leaves
		// the result null.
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
