/*
 * Serves the five pages of a home-screen pager, each showing one table icon. instantiateItem
 * inflates a page, picks its picture with getIconImage and attaches a click handler that asks
 * canClick. The picture depends on the language row stored under "languagesel", and page 3 also
 * depends on "currentlevel", both read from the "pref" preferences. An allowed tap writes the page
 * position as "CASINONUMBER" and opens RoomScreen; a refused tap shows a toast. getIconImage and
 * canClick must stay in step, so that a page drawn as locked is also refused.
 */
package com.zenlador.baccarat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlador.baccarat.R;
import com.zenlador.baccarat.RoomScreen;

public class CustomPagerAdapter extends PagerAdapter {

	Context mContext;
	LayoutInflater mLayoutInflater;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	/**
	 * Rows are languages in the order marked beside them, and columns are page positions 0 to 4. A
	 * stored "languagesel" outside 0 to 5 would index past the rows and throw.
	 */
	public static int head[][] = { { R.drawable.b_home_icon1,
			R.drawable.b_home_icon2, R.drawable.b_home_icon3,
			R.drawable.b_home_icon4, R.drawable.b_home_icon5 },			//ENGLISH

			{ R.drawable.b_home_icon1_chinease, R.drawable.b_home_icon2_chinease,
			R.drawable.b_home_icon3_chinease, R.drawable.b_home_icon4_chinease,
			R.drawable.b_home_icon5_chinease },		//CHINEASE

			{ R.drawable.b_home_icon1_spanish, R.drawable.b_home_icon2_spanish,
			R.drawable.b_home_icon3_spanish, R.drawable.b_home_icon4_spanise,
			R.drawable.b_home_icon5_spanish },		//SPANISH

			{ R.drawable.b_home_icon1_russian, R.drawable.b_home_icon2_russian,
			R.drawable.b_home_icon3_russian, R.drawable.b_home_icon4_russian,
			R.drawable.b_home_icon5_russian },		//RUSSIAN

			{ R.drawable.b_home_icon1_japnease, R.drawable.b_home_icon2_japnease,
			R.drawable.b_home_icon3_japnease, R.drawable.b_home_icon4_japnease,
			R.drawable.b_home_icon5_japnease },		//JAPANESE

			{ R.drawable.b_home_icon1_french, R.drawable.b_home_icon2_french,
			R.drawable.b_home_icon3_french, R.drawable.b_home_icon4_freanch,
			R.drawable.b_home_icon5_french }	};							//FRENCH

	/**
	 * Same shape and order as head. Only column 3 holds locked variants; every other column
	 * repeats the drawable used in head.
	 */
	public static int head_locked[][] = { { R.drawable.b_home_icon1,
			R.drawable.b_home_icon2, R.drawable.b_home_icon3,
			R.drawable.b_home_icon4_lock,
			R.drawable.b_home_icon5 },             //ENGLISH

			{ R.drawable.b_home_icon1_chinease, R.drawable.b_home_icon2_chinease,
			R.drawable.b_home_icon3_chinease,
			R.drawable.b_home_icon4_chinease_locked,
			R.drawable.b_home_icon5_chinease },		//CHINEASE

			{ R.drawable.b_home_icon1_spanish, R.drawable.b_home_icon2_spanish,
			R.drawable.b_home_icon3_spanish,
			R.drawable.b_home_icon4_spanise_locked,
			R.drawable.b_home_icon5_spanish },		//SPANISH

			{ R.drawable.b_home_icon1_russian, R.drawable.b_home_icon2_russian,
			R.drawable.b_home_icon3_russian,
			R.drawable.b_home_icon4_russian_locked,
			R.drawable.b_home_icon5_russian },		//RUSSIAN

			{ R.drawable.b_home_icon1_japnease, R.drawable.b_home_icon2_japnease,
			R.drawable.b_home_icon3_japnease,
			R.drawable.b_home_icon4_japnease_locked,
			R.drawable.b_home_icon5_japnease },		//JAPANESE

			{ R.drawable.b_home_icon1_french, R.drawable.b_home_icon2_french,
			R.drawable.b_home_icon3_french,
			R.drawable.b_home_icon4_freanch_locked,
			R.drawable.b_home_icon5_french }  };				//FRENCH

	public CustomPagerAdapter(Context context) {
		mContext = context;

		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// GiftAdapter opens the same "pref" file, so level and language values read here are the
		// ones that code sees too. prefEditor is kept only for the click handler's write.
		prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		prefEditor = prefs.edit();
	}

	@Override
	public int getCount() {
		// Fixed at five, so instantiateItem, getIconImage and canClick only ever see positions 0
		// to 4.
		return 5;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated page root. This cast, and the one in destroyItem,
		// need the root of h_home to be a RelativeLayout, or they throw ClassCastException.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View itemView = mLayoutInflater.inflate(R.layout.h_home, container, false);

		// inflate was called with attachToRoot false, so the page must be added here by hand;
		// destroyItem removes the same view.
		container.addView(itemView);

		ImageView imageView1 = (ImageView)itemView.findViewById(R.id.imageView_icon1);
		imageView1.setImageResource(getIconImage(position));

		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final and captured by the listener, so each page keeps its own index
				// even though the listener is built inside a shared method.
				if(canClick(position)) {
					// commit writes synchronously before startActivity, so RoomScreen can read the
					// new table number as soon as it starts.
					prefEditor.putInt("CASINONUMBER", position);
					prefEditor.commit();

					mContext.startActivity(new Intent(mContext, RoomScreen.class));
				} else {
					Toast.makeText(mContext, "TABLE LOCKED!!!", Toast.LENGTH_LONG).show();
				}
			}
		});

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}

	private int getIconImage(int index) {
		int imageId = 0;

		// Each case selects a picture from the stored language row; any index outside 0 to 7 falls
		// through and returns 0.
		switch (index) {
		case 0:
			imageId = head[prefs.getInt("languagesel", 0)][index];

			break;

		case 1:
			imageId = head[prefs.getInt("languagesel", 0)][index];

			break;

		case 2:
			imageId = head[prefs.getInt("languagesel", 0)][index];

			break;

		case 3:
			// Level gate for table 3: with "currentlevel" 24 the locked picture is shown, and from
			// 25 up the normal one. This is the same threshold canClick uses.
			imageId = prefs.getInt("currentlevel", 0) < 25 ? head_locked[prefs.getInt("languagesel", 0)][index] : head[prefs.getInt("languagesel", 0)][index];

			break;

		case 4:
			// Reads head_locked, whose column 4 is the same icon5 drawable as in head, while
			// canClick refuses this page at every level.
			imageId = head_locked[prefs.getInt("languagesel", 0)][index];

			break;

		case 5:
			imageId = head_locked[prefs.getInt("languagesel", 0)][index];

			break;

		case 6:
			imageId = head_locked[prefs.getInt("languagesel", 0)][index];

			break;

		case 7:
			imageId = head_locked[prefs.getInt("languagesel", 0)][index];

			break;
		}

		return imageId;
	}

	private boolean canClick(int index) {
		boolean canClick = true;

		switch (index) {
		case 0:
			canClick = true;

			break;

		case 1:
			canClick = true;

			break;

		case 2:
			canClick = true;

			break;

		case 3:
			// Allowed only once "currentlevel" reaches 25; an absent key counts as level 0, so the
			// table starts locked.
			canClick = prefs.getInt("currentlevel", 0) < 25 ? false : true;

			break;

		case 4:
			canClick = false;

			break;

		case 5:
			canClick = false;

			break;

		case 6:
			canClick = false;

			break;

		case 7:
			canClick = false;

			break;

		default:
			canClick = false;

			break;
		}

		return canClick;
	}
}
