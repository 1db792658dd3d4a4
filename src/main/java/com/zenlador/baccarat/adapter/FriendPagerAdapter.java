/*
 * Lists Facebook friend profiles in a view adapter. Each row shows the friend's first name and
 * picture, and tapping the picture opens RequestGiftActivity for that friend. Pictures load
 * through the lazylist ImageLoader created once per adapter.
 */
package com.zenlador.baccarat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;
import com.sromku.simple.fb.entities.Profile;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.popups.RequestGiftActivity;

import java.util.List;

public class FriendPagerAdapter extends BaseAdapter {
	
	Context mContext;
	private List<Profile> mlist;
	ImageLoader imgl;
	
	public FriendPagerAdapter(Context context,List<Profile> list) {
		
		mContext = context;
		mlist=list;
		imgl=new ImageLoader(context);
		
	}
	
	@Override
	public int getCount() {
		return mlist.size();
	}
	
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused as is; only when none is passed is h_room_friends inflated
		// without a parent.
		if (convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.h_room_friends, null);

		TextView name=(TextView)convertView.findViewById(R.id.textViewname);
		ImageView icon2 = (ImageView)convertView.findViewById(R.id.imageView_icon2);

		imgl.DisplayImage(mlist.get(position).getPicture(), icon2);
		name.setText(""+mlist.get(position).getFirstName());
		
		// The listener is set again on every bind, so a recycled row always acts for the friend
		// now shown at this position.
		icon2.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				RequestGift( mlist.get(position).getId(), mlist.get(position).getPicture() , mlist.get(position).getFirstName()) ;
			}
		});

		return convertView;
	}
	
	private void RequestGift(String id,String pic,String name){
		Intent inn=new Intent(mContext,RequestGiftActivity.class);
		// Prefixing with "" turns each value into a String, so a null field arrives as the text
		// "null" rather than a missing extra.
		inn.putExtra("IMAGE", ""+pic);
		inn.putExtra("ID", ""+id);
		inn.putExtra("NAME", ""+name);
		mContext.startActivity(inn);
	}
}
