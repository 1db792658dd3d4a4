/*
 * Builds the login screen as a fixed background with four image buttons in one column and a
 * language spinner below them, each tagged with an id constant from LoginScreen. The hosting
 * LoginScreen activity is the click listener for the buttons, so it tells them apart by view id.
 * The children exist only once initViews has been called after construction.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zenlador.baccarat.LoginScreen;
import com.zenlador.baccarat.R;

public class LoginView extends AbstractRelativeLayoutLarge{

	private LoginScreen mContext;
	private SharedPreferences prefs;
	private int casinono;
	
	public LoginView(Context context) {
		super(context);
		// The cast throws ClassCastException unless this view is created from a LoginScreen. That
		// activity is also passed as the OnClickListener below.
		this.mContext = (LoginScreen) context;
		prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		this.setBackgroundResource(R.drawable.home_bg);
	}
	@Override
	public void initViews(){
		
		// Superclass setup runs first, so the buttons added next are drawn above anything it adds.
		super.initViews();
		initBottomBar();
	}
	private void initBottomBar() {
		
		// FB
		ImageView loginfb = new ImageView(mContext);
		// Arguments are width, height, left and top, as the parameter names in Practicemode's
		// helpers show. All four buttons are 912 by 174 at left 954, with tops 436, 666, 900 and
		// 1140, so the gaps between them are 56, 60 and 66.
		loginfb.setLayoutParams(getParamsRelative(912, 174, 954, 436));
		loginfb.setImageResource(R.drawable.b_login_page_fb);
		loginfb.setClickable(true);
		loginfb.setOnClickListener(mContext);
		loginfb.setId(LoginScreen.ID_LOGINWITHFB);
		this.addView(loginfb);
		
		
		
		// GUEST
		ImageView loginguest = new ImageView(mContext);
		loginguest.setLayoutParams(getParamsRelative(912, 174, 954, 666));
		loginguest.setImageResource(R.drawable.b_login_page_as_guest);
		loginguest.setOnClickListener(mContext);
		loginguest.setId(LoginScreen.ID_LOGINASGUEST);
		this.addView(loginguest);
		

		// OFFLINE
		ImageView loginoffline = new ImageView(mContext);
		loginoffline.setLayoutParams(getParamsRelative(912, 174, 954, 900));
		loginoffline.setImageResource(R.drawable.b_login_page_offline);
		loginoffline.setOnClickListener(mContext);
		loginoffline.setId(LoginScreen.ID_LOGINOFFLINE);
		this.addView(loginoffline);
		//practice
		ImageView practice = new ImageView(mContext);
		practice.setLayoutParams(getParamsRelative(912, 174, 954, 1140));
		practice.setImageResource(R.drawable.practisemode_but);
		practice.setOnClickListener(mContext);
		practice.setId(LoginScreen.ID_PRACTICE);
		this.addView(practice);
		
		
		
		// Language Button
	
		
		Spinner language = new Spinner(mContext);
		// Sits below the last button, which ends at 1140 + 174 = 1314.
		language.setLayoutParams(getParamsRelative(430, 104, 654, 1340));
		language.setBackgroundResource(R.drawable.b_login_page_language_but);
		language.setId(LoginScreen.ID_LANGUAGE);
		this.addView(language);	
		
		
	}

}
