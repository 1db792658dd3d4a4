/*
 * Lists Facebook friends as rows for choosing who receives a gift. Each row shows a picture loaded
 * through ImageLoader, the full name and a send icon, with alternating backgrounds. Tapping the
 * send icon passes that friend's id to the hosting context through SendRequest.
 */
package com.zenlador.baccarat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;
import com.sromku.simple.fb.entities.Profile;
import com.zenlador.baccarat.R;

import java.util.List;

public class GiftListAdapter extends BaseAdapter{

	private Context ctx;
	List<Profile> friends;
	ImageLoader imgl;
	private SendRequest send;
	
	public interface SendRequest{
		public void friendselected(String id);
	}

	public GiftListAdapter(Context ctx,List<Profile>friends){
		this.ctx=ctx;
		this.friends=friends;
		imgl=new ImageLoader(ctx);
		// The constructor needs a context that implements SendRequest; any other context throws
		// ClassCastException here.
		send=(SendRequest)ctx;
	}

	@Override
	public int getCount() {
		return friends.size();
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
	public View getView(final int pos, View view, ViewGroup parent) {
		if(view==null){
			view=LayoutInflater.from(ctx).inflate(R.layout.giftlist,null);
		}

		LinearLayout bg=(LinearLayout) view.findViewById(R.id.bglist);
		ImageView img1=(ImageView) view.findViewById(R.id.imageView_icon1);
		TextView txt2=(TextView) view.findViewById(R.id.textView_name);
		ImageView img2=(ImageView) view.findViewById(R.id.imageView_icon3);
		
		// The background is set on every bind, in both branches, so a recycled row never keeps its
		// parity from an earlier position: odd rows get bg1, even rows bg2.
		if (pos%2==1) {
			bg.setBackgroundResource(R.drawable.b_frnd_list_bg1);
		}else {
			bg.setBackgroundResource(R.drawable.b_frnd_list_bg2);
			
		}

		imgl.DisplayImage(friends.get(pos).getPicture(), img1);
		txt2.setText(friends.get(pos).getName());
		img2.setImageResource(R.drawable.b_frnd_list_send);
		
		img2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				send.friendselected(friends.get(pos).getId());
			}
		});
		
		// Tags the row with the friend id so outside code can find the friend for a row view.
		view.setTag(friends.get(pos).getId());
		
		return view;
	}

}
