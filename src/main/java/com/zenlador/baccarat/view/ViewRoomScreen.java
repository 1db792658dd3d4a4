/*
 * Builds the room screen: a balance header with a level bar and badge, gift and rank buttons, a
 * request counter, a vertical room list and a horizontal friends strip. Each child is placed by
 * getParamsRelative, which scales coordinates from a 1024 by 768 design onto the view's current
 * size. That size is stored by onSizeChanged, so initViews must run after the view has been
 * measured. Before that, every scaled value is zero. Clicks go to the hosting RoomScreen activity,
 * which tells the children apart by their ID constants.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.devsmart.android.ui.HorizontalListView;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.RoomScreen;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/*
 * Room Screen View
 */

public class ViewRoomScreen extends RelativeLayout {
	
	/**
	 * The hosting activity, used as the click listener for the interactive children.
	 */
	private RoomScreen mContext;
	
	private int screenWidth;
	private int screenHeight;
	
	
	
	public ViewRoomScreen(Context context) {
		super(context);
		
		// A context that is not a RoomScreen makes this cast throw ClassCastException.
		this.mContext = (RoomScreen) context;
		
		this.setBackgroundResource(R.drawable.baccaratbg);
	}
	
	

	public void initViews()
	{
		TintableImageView toplist1 = new TintableImageView(mContext);
		toplist1.setImageDrawable(getResources().getDrawable(R.drawable.b_home_blance_bar));
		toplist1.setLayoutParams(getParamsRelative(1024, 108, 0, 0));
		toplist1.setScaleType(ImageView.ScaleType.FIT_XY);
		// setOnClickListener also makes the view clickable, so this header bar takes clicks even
		// though setClickable is never called on it.
		toplist1.setOnClickListener(mContext);
		addView(toplist1);
		
		// The bottom frame gets an ID but no listener, so it is purely decorative.
		TintableImageView bottombar = new TintableImageView(mContext);
		bottombar.setImageDrawable(getResources().getDrawable(R.drawable.b_frnd_online_frame_bg));
		bottombar.setLayoutParams(getParamsRelative(1024, 85, 0, 681));
		bottombar.setId(RoomScreen.ID_ROOMBOTTOMBAR);
		bottombar.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(bottombar);
		
		// This bar is tinted with the selector even though it is never made clickable.
		TintableImageView toplist = new TintableImageView(mContext);
		toplist.setImageDrawable(getResources().getDrawable(R.drawable.b_room_name_bar));
		toplist.setLayoutParams(getParamsRelative(950, 78, 39, 203));
		toplist.setScaleType(ImageView.ScaleType.FIT_XY);
		toplist.setColorFilter(getColorStateList());
		addView(toplist);
		
		TintableImageView rank = new TintableImageView(mContext);
		rank.setImageDrawable(getResources().getDrawable(R.drawable.b_home_send_gift));
		rank.setLayoutParams(getParamsRelative(72, 72, 700, 10));
		rank.setId(RoomScreen.ID_RANK);
		rank.setClickable(true);
		rank.setColorFilter(getColorStateList());
		rank.setOnClickListener(mContext);
		addView(rank);
		
		TextBoxMarker gift = new TextBoxMarker(mContext);
		gift.setBackgroundResource(R.drawable.b_no_gift);
		gift.setLayoutParams(getParamsRelative(72, 68, 882, 10));
		gift.setId(RoomScreen.ID_GIFT);
		gift.setClickable(true);
		gift.setOnClickListener(mContext);
		addView(gift);
		
		TextBoxMarker tvReuests = new TextBoxMarker(mContext);
		// This counter overlaps the gift icon's box. Because it is added later, its top-aligned
		// text is drawn over the icon.
		tvReuests.setLayoutParams(getParamsRelative(72, 50, 925, 40));
		tvReuests.setId(RoomScreen.ID_REQUEST);
		tvReuests.setText("");
		tvReuests.setTextSize(10);
		tvReuests.setGravity(Gravity.TOP);
		tvReuests.setTextColor(Color.WHITE);
		addView(tvReuests);
		
		// The list has no adapter here, so it stays empty until one is supplied through
		// ID_LISTROOM.
		ListView roomListView = new ListView(mContext);
		roomListView.setId(RoomScreen.ID_LISTROOM);
		roomListView.setLayoutParams(getParamsRelative(943, 429, 41, 290));
		addView(roomListView);
		
		TextBoxMarker tvBalance = new TextBoxMarker(mContext);
		tvBalance.setLayoutParams(getParamsRelative(270, 73, 300, 10));
		tvBalance.setId(RoomScreen.ID_BALANCE);
		tvBalance.setText("");
		tvBalance.setTextSize(12);
		tvBalance.setBackgroundResource(R.drawable.baccarat_home_blance);
		tvBalance.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		tvBalance.setPadding(0, 0, 30, 0);
		tvBalance.setTextColor(Color.WHITE);
		addView(tvBalance);
		
		//LEVEL BAR
		ProgressBar  levelBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
				// The fill is clipped from the left in proportion to progress over max. The track
				// background is set after the view is added.
				levelBar.setLayoutParams(getParamsRelative(230, 13, 50, 50));
				int r = 5;
				float[] rd = new float[8];
				rd[0] = r;
				rd[1] = r;
				rd[2] = r;
				rd[3] = r;
				rd[4] = r;
				rd[5] = r;
				rd[6] = r;
				rd[7] = r;
				RoundRectShape rr = new RoundRectShape(rd, null, null);
				ShapeDrawable pgDrawable = new ShapeDrawable(rr);
				pgDrawable.getPaint().setColor(Color.parseColor("#663300"));
				ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
				levelBar.setProgressDrawable(progress);
				levelBar.setId(RoomScreen.ID_PROGRESSBAR);
				addView(levelBar);
				levelBar.setBackgroundResource(R.drawable.progresshorizontal);
				
				TextBoxMarker levelText = new TextBoxMarker(mContext);
				levelText.setLayoutParams(getParamsRelative(53, 52, 10, 30));
				levelText.setBackgroundResource(R.drawable.baccarat_table1_level);
				levelText.setTextSize(12);
				levelText.setTextColor(Color.BLACK);
				levelText.setGravity(Gravity.CENTER);
				levelText.setId(RoomScreen.ID_PROGRESSBAR_TEXT);
				addView(levelText);
				
				// This horizontal list is registered under ID_VIEWPAGER rather than an ID of its
				// own.
				HorizontalListView friendsListView = new HorizontalListView(mContext);
				friendsListView.setId(RoomScreen.ID_VIEWPAGER);
				friendsListView.setLayoutParams(getParamsRelative(1000, 70 , 30, 692));
				addView(friendsListView);
	}
	
	/*
	 * Calculates the Adjusted Values 
	 */
	protected int getAdjustedValue(int value, boolean isWidth) {
		// Multiplying before dividing keeps precision, and integer division then truncates. For
		// example, on a 1280 by 720 view, a width of 943 gives 1280*943/1024 = 1178 and a height
		// of 429 gives 720*429/768 = 402. Both are 0 until onSizeChanged has run.
		return isWidth ? (screenWidth * value / 1024) : (screenHeight * value / 768);		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		// These fields feed getAdjustedValue. Children that were already created keep their old
		// params after a later size change.
		this.screenHeight = h;
		this.screenWidth = w;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	
	/**
	 * Width and left margin use the 1024 horizontal base, and height and top margin use the 768
	 * vertical base. Right and bottom margins stay zero, so children are placed only by their
	 * top-left offset.
	 */
	protected LayoutParams getParamsRelative(int width, int height, int leftMargin, int topMargin) {
		
		LayoutParams rlParams = new LayoutParams(
								getAdjustedValue(width, true),
								getAdjustedValue(height, false));
		
		rlParams.setMargins(getAdjustedValue(leftMargin, true),getAdjustedValue(topMargin, false), 0, 0); 
		
		return rlParams;
	}
	
	/*
	 * Color Slctor
	 */
protected ColorStateList getColorStateList()
	    {
	        // The selector XML is parsed fresh on each call and the parser is closed
	        // automatically. If loading or parsing fails, the error is printed and null is
	        // returned, which leaves the view untinted.
	        ColorStateList colorStateList = null;
	        try (XmlResourceParser parser = this.getResources().getXml(R.drawable.color_selector)) {
	            colorStateList = ColorStateList.createFromXml(this.getResources(), parser);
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
