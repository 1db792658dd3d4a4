/*
 * Builds the home screen's child views and places each one in its own box, positioned by its
 * top-left corner. Sizes and offsets go through getParamsRelative, which scales each design value
 * with the inherited getAdjustedValue. Every clickable child sends its clicks to the hosting
 * HomeScreen activity and carries one of that activity's ID constants, so one listener can tell
 * the buttons apart. The arrows and most buttons are tinted by a ColorStateList loaded from the
 * color_selector resource.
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
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenlador.baccarat.HomeScreen;
import com.zenlador.baccarat.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ViewHomeScreen extends AbstractRelativeLayoutLarge {
	
	/**
	 * The hosting activity, which also serves as the click listener for every clickable child
	 * built in initViews.
	 */
	private HomeScreen mContext;
	
	private int screenWidth;
	private int screenHeight;
	
	public ViewHomeScreen(Context context) {
		super(context);
		
		// The context must be a HomeScreen, or the cast throws ClassCastException while the view
		// is being constructed.
		this.mContext = (HomeScreen) context;
		
		this.setBackgroundResource(R.drawable.baccaratbg);
	}
	
	@Override
	public void initViews() {
		
		
		
		// FIT_XY stretches the bar image to fill its scaled box exactly, so the image's aspect
		// ratio is not kept.
		TintableImageView bottombar = new TintableImageView(mContext);
		bottombar.setImageDrawable(getResources().getDrawable(R.drawable.b_home_but_bar));
		bottombar.setLayoutParams(getParamsRelative(2048, 190, 0, 1350));
		bottombar.setScaleType(ImageView.ScaleType.FIT_XY);
		bottombar.setClickable(true);
		// getColorStateList may return null if the selector fails to load, and each button makes
		// its own fresh call.
		bottombar.setColorFilter(getColorStateList());
		bottombar.setOnClickListener(mContext);
		addView(bottombar);
		
		// No adapter is attached here, so the pager shows no pages until one is set on it through
		// this ID.
		ViewPager icons = new ViewPager(mContext);
		icons.setId(HomeScreen.ID_VIEWPAGER);
		icons.setLayoutParams(getParamsRelative(2048, 800, 0, 366));
		addView(icons);
		
		
		TintableImageView leftarrow = new TintableImageView(mContext);
		leftarrow.setImageDrawable(getResources().getDrawable(R.drawable.b_home_r_arrow));
		leftarrow.setLayoutParams(getParamsRelative(100 , 100, 0, 296));
		leftarrow.setClickable(true);
		leftarrow.setColorFilter(getColorStateList());
		leftarrow.setOnClickListener(mContext);
		leftarrow.setId(HomeScreen.ID_LEFT);
		addView(leftarrow);
		
		TintableImageView rightArrow = new TintableImageView(mContext);
		rightArrow.setImageDrawable(getResources().getDrawable(R.drawable.b_home_l_arrow));
		rightArrow.setLayoutParams(getParamsRelative(100 , 100, 954, 296));
		rightArrow.setClickable(true);
		rightArrow.setColorFilter(getColorStateList());
		rightArrow.setOnClickListener(mContext);
		rightArrow.setId(HomeScreen.ID_RIGHT);
		addView(rightArrow);
		
		
		
		
		TintableImageView  btnBuyCoins = new TintableImageView(mContext);
		btnBuyCoins.setImageDrawable(getResources().getDrawable(R.drawable.b_home_store_but));
		btnBuyCoins.setLayoutParams(getParamsRelative(198, 141, 1056, 1374));
		btnBuyCoins.setClickable(true);
		btnBuyCoins.setColorFilter(getColorStateList());
		btnBuyCoins.setOnClickListener(mContext);
		btnBuyCoins.setId(HomeScreen.ID_STORE);
		addView(btnBuyCoins);
		
		TintableImageView rules = new TintableImageView(mContext);
		rules.setImageDrawable(getResources().getDrawable(R.drawable.b_home_rules_but));
		rules.setLayoutParams(getParamsRelative(198, 141, 1404, 1374));
		rules.setClickable(true);
		rules.setColorFilter(getColorStateList());
		rules.setOnClickListener(mContext);
		rules.setId(HomeScreen.ID_Rules);
		addView(rules);
		
		// The text starts empty and is right-aligned. The 30 px right padding is a raw pixel value
		// that does not go through getAdjustedValue, so it does not scale with the screen.
		TextBoxMarker tvBalance = new TextBoxMarker(mContext);
		tvBalance.setLayoutParams(getParamsRelative(400, 143, 1620, 0));
		tvBalance.setId(HomeScreen.ID_BALANCE);
		tvBalance.setText("");
		tvBalance.setTextSize(12);
		tvBalance.setBackgroundResource(R.drawable.baccarat_home_blance);
		tvBalance.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		tvBalance.setPadding(0, 0, 30, 0);
		tvBalance.setTextColor(Color.WHITE);
		addView(tvBalance);
		
		TintableImageView btnLeaderboard = new TintableImageView(mContext);
		btnLeaderboard.setImageDrawable(getResources().getDrawable(R.drawable.b_home_leaderboard_but));
		btnLeaderboard.setLayoutParams(getParamsRelative(198, 141, 42, 1374));
		btnLeaderboard.setClickable(true);
		btnLeaderboard.setColorFilter(getColorStateList());
		btnLeaderboard.setOnClickListener(mContext);
		btnLeaderboard.setId(HomeScreen.ID_LEADERBOARD);
		addView(btnLeaderboard);
		
		// Unlike the other buttons, this one gets no color filter, so it gives no tinted feedback
		// when pressed.
		TextBoxMarker btnCollectBonus = new TextBoxMarker(mContext);
		btnCollectBonus.setBackgroundResource(R.drawable.baccarat_home_bonus);
		btnCollectBonus.setLayoutParams(getParamsRelative(260, 120, 1740, 1374));
		btnCollectBonus.setClickable(true);
		btnCollectBonus.setGravity(Gravity.CENTER);
		btnCollectBonus.setOnClickListener(mContext);
		btnCollectBonus.setId(HomeScreen.ID_COLLECT_BONUS);
		addView(btnCollectBonus);
		
		TintableImageView invite = new TintableImageView(mContext);
		invite.setImageDrawable(getResources().getDrawable(R.drawable.b_home_invite_but));
		invite.setLayoutParams(getParamsRelative(198, 141, 387, 1377));
		invite.setClickable(true);
		invite.setColorFilter(getColorStateList());
		invite.setOnClickListener(mContext);
		invite.setId(HomeScreen.ID_INVITE);
		addView(invite);
		
		TintableImageView setting = new TintableImageView(mContext);
		setting.setImageDrawable(getResources().getDrawable(R.drawable.b_home_setting_but));
		setting.setLayoutParams(getParamsRelative(198, 141, 710, 1374));
		setting.setClickable(true);
		setting.setColorFilter(getColorStateList());
		setting.setOnClickListener(mContext);
		setting.setId(HomeScreen.ID_SETTING);
		addView(setting);
		
		//LEVEL BAR
		ProgressBar  levelBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		levelBar.setLayoutParams(getParamsRelative(460, 13, 90, 40));
		// RoundRectShape takes eight radii, an x and y pair for each corner: top-left, top-right,
		// bottom-right, bottom-left. All are 5 unscaled pixels.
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
		// With LEFT gravity and HORIZONTAL clipping, only a left-hand share of the fill is drawn,
		// in proportion to the drawable's level. ProgressBar derives that level from progress over
		// max, so 30 out of 100 shows the left 30% of the brown bar.
		ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		levelBar.setProgressDrawable(progress);
		levelBar.setId(HomeScreen.ID_PROGRESSBAR);
		addView(levelBar);
		// The background is drawn under the clipped fill and acts as the bar's track, so the part
		// not yet filled shows it.
		levelBar.setBackgroundResource(R.drawable.progresshorizontal);
		
		TextBoxMarker levelText = new TextBoxMarker(mContext);
		// The level badge covers the top-left corner at 100 by 100 design units. It overlaps the
		// start of the bar at left offset 90 and is drawn above it because it is added later.
		levelText.setLayoutParams(getParamsRelative(100, 100, 0, 0));
		levelText.setBackgroundResource(R.drawable.baccarat_table1_level);
		levelText.setTextSize(12);
		levelText.setTextColor(Color.BLUE);
		levelText.setGravity(Gravity.CENTER);
		levelText.setId(HomeScreen.ID_PROGRESSBAR_TEXT);
		addView(levelText);
	}
	
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		// Only the new size is recorded. Layout params already given to the children keep the
		// values computed when initViews ran.
		this.screenHeight = h;
		this.screenWidth = w;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	
	
	
	
	//SETS ALL CHILD VIEW PARAMS ////
	@Override
	protected RelativeLayout.LayoutParams getParamsRelative(int width, int height, int leftMargin, int topMargin) {
		
		// Width and left margin are scaled as horizontal values, and height and top margin as
		// vertical ones. Right and bottom margins are zero and no alignment rules are added, so
		// each child sits at its scaled top-left offset.
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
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
	        // The selector XML is parsed again on every call, and try-with-resources closes the
	        // parser. On a missing resource, bad XML or an I/O error, the stack trace is printed
	        // and null is returned.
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
