/*
 * Supplies one image row for each of six language buttons, drawn from a fixed drawable array. The
 * order is the same as the language rows in CustomPagerAdapter.head.
 */
package com.zenlador.baccarat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlador.baccarat.R;

public class Languageadapter extends BaseAdapter {
	
	/**
	 * getCount is taken from this array's length, so adding an entry here adds a row.
	 */
	private int[] Languages ={
			R.drawable.b_login_page_english,
			R.drawable.b_login_page_chinease,
			R.drawable.b_login_page_spanise,
			R.drawable.b_login_page_russian,
			R.drawable.b_login_page_japenies,
			R.drawable.b_login_page_freanch
			};
	
	private Context ctx;

	public Languageadapter(Context ctx){
		this.ctx=ctx;
	}

	@Override
	public int getCount() {
		return Languages.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		if(view==null){
			view=LayoutInflater.from(ctx).inflate(R.layout.h_language,null);
		}
		
		ImageView img=(ImageView) view.findViewById(R.id.imageView_icon1);
		// Rows carry no click handling here; selection must be handled by the list that hosts this
		// adapter.
		img.setImageResource(Languages[pos]);

		return view;
	}
}
