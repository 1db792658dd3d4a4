/*
 * Pages through the tutorial images. The page count is the length of head, and each page inflates
 * the h_language layout into the pager and sets its icon to the drawable at that page's index.
 */
package com.zenlador.baccarat.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlador.baccarat.R;

public class TutorialPagerAdapter extends PagerAdapter {

	Context mContext;
	LayoutInflater mLayoutInflater;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	public TutorialPagerAdapter(Context context) {
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		this.prefEditor = prefs.edit();
	}

	@Override
	public int getCount() {
		return head.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object is the page root returned by instantiateItem, so the h_language root must be
		// a RelativeLayout or this cast fails.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = mLayoutInflater.inflate(R.layout.h_language, container, false);
		// The page adds itself to the container; destroyItem removes the same view when the pager
		// drops it.
		container.addView(itemView);

		ImageView imageView1 = (ImageView) itemView.findViewById(R.id.imageView_icon1);

		imageView1.setImageResource(getIconImage(position));

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}

	private int getIconImage(int position) {
		return head[position];
	}

	/**
	 * Six pages in display order; adding a drawable here adds a page.
	 */
	public static int[] head = { 
			R.drawable.b_tutorial_login, 
			R.drawable.b_tutorial_home, 
			R.drawable.b_tutorial_join,
			R.drawable.b_tutorial_game, 
			R.drawable.b_tutorial_gift, 
			R.drawable.bac_change_rank 
	};

	private boolean canClick(int position) {
		return true;
	}
}
