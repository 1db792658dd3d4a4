/*
 * Lists received app requests. Each row shows the sender's name and either a chip value or
 * "Requested Chips". Rows are told apart by the request data: the text "null" marks a chip
 * request, and any other value is a gift amount. Actions go back through the SendRequest callback
 * given to the constructor, either removing a request or selecting a gift with its value.
 */
package com.zenlador.baccarat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sromku.simple.fb.entities.AppRequest;
import com.zenlador.baccarat.R;

import java.util.List;

public class RecievedListAdapter extends BaseAdapter {

	private Context ctx;
	private List<AppRequest> requests;
	private SendRequest send;

	public interface SendRequest {
		public void friendselected(String requestid, String giftvalue);
		
		public void removerequest(String requestid);
	}

	public RecievedListAdapter(Context ctx,SendRequest send, List<AppRequest> requests) {
		this.ctx = ctx;
		this.requests = requests;
		this.send=send;
	}

	@Override
	public int getCount() {
		return requests.size();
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
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(R.layout.recivedlist, null);
		}

		RelativeLayout bg=(RelativeLayout) view.findViewById(R.id.bglist);
		TextView txt1 = (TextView) view.findViewById(R.id.textView_name);
		TextView txt2 = (TextView) view.findViewById(R.id.textView_chips);
		ImageView img2 = (ImageView) view.findViewById(R.id.imageView_icon3);

		// The check compares against the text "null", so a request whose data is that string
		// becomes a chip request. Its send icon is hidden and tapping the whole row asks to remove
		// it.
		if(requests.get(pos).getData().equals("null")){
			img2.setVisibility(View.GONE);
			txt2.setText("Requested Chips");
			bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					send.removerequest(requests.get(pos).getRequestId());
				}
			});
		}else{
			img2.setVisibility(View.VISIBLE);
			txt2.setText("$ "+requests.get(pos).getData());
			// Clears any row listener left on a recycled view by an earlier chip request, so gift
			// rows respond only through the icon.
			bg.setOnClickListener(null);
		}

		if (pos % 2 == 1) {
			bg.setBackgroundResource(R.drawable.b_frnd_list_bg1);
		} else {
			bg.setBackgroundResource(R.drawable.b_frnd_list_bg2);

		}
		
		txt1.setText(requests.get(pos).getFrom().getName());

		// Attached even when the icon is hidden; a GONE view gets no taps, so only gift rows can
		// trigger friendselected.
		img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				send.friendselected(requests.get(pos).getRequestId(),requests.get(pos).getData());
			}
		});

		// Tags the row with the request id so outside code can map a row back to its request.
		view.setTag(requests.get(pos).getRequestId());

		return view;
	}

}
