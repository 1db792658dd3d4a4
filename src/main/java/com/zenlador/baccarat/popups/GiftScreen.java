/*
 * A gift screen with two tabs sharing one frame: a grid of gifts to send and a list of app
 * requests received from friends. sendgift records which tab is showing, and the two tab buttons
 * swap the frame image and the view visibility. Received requests come from an asynchronous fetch
 * whose callback rebuilds the list adapter. Every completed delete triggers a refetch, so
 * accepting or removing a request refreshes the list. Accepting credits the gift amount at most
 * once per request id, guarded by a stored preference entry.
 */
package com.zenlador.baccarat.popups;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sromku.simple.fb.entities.AppRequest;
import com.sromku.simple.fb.listeners.OnAppRequestsListener;
import com.sromku.simple.fb.listeners.OnDeleteListener;
import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.adapter.GiftAdapter;
import com.zenlador.baccarat.adapter.RecievedListAdapter;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;
import com.zenlador.baccarat.view.GiftView;

import java.util.List;

public class GiftScreen extends BaseActivity implements View.OnClickListener,
				RecievedListAdapter.SendRequest{
	public static final int ID_RECIEVED = 10;
	public static final int ID_FRAME = 11;
	public static final int ID_VIEWPAGER = 12;
	public static final int ID_SEND = 13;
	public static final int ID_CLOSE = 18;
	public static final int ID_LEFT = 15;
	public static final int ID_RIGHT = 16;
	public static final int ID_RECIEVEDlIST = 17;
	private GridView giftGrid;
	private ListView recvdList;
	private GiftView mainLayout;
	private ImageView frame;
	private ImageView recieve;
	private ImageView send;
	private ImageView sendcollect;
	/**
	 * True while the send grid is shown; false while the received list is shown.
	 */
	boolean sendgift = true;
	int MAXITEMS=12;
	private long mLastClickTime;
	private ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout = new GiftView(this);
		setContentView(mainLayout);
		// initializing all the views in the main thread
		mainLayout.post(new Runnable() {
			
			@Override
			public void run() {
				// The views are created inside the post so they exist by the time init looks them
				// up by id.
				mainLayout.initViews();
				init();
			}
		});
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
	}
	@Override
	public void onStop(){
		super.onStop();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Utilities.unbindDrawables(mainLayout);
		System.gc();
		 SoundHelper.getInstance().releaseAll();
	}
	private void init() {

		frame = (ImageView) mainLayout.findViewById(ID_FRAME);
		send = (ImageView) mainLayout.findViewById(ID_SEND);
		recieve = (ImageView) mainLayout.findViewById(ID_RECIEVED);
		giftGrid = (GridView) mainLayout.findViewById(ID_VIEWPAGER);
		recvdList = (ListView) mainLayout.findViewById(ID_RECIEVEDlIST);
		giftGrid.setAdapter(new GiftAdapter(this));
		// The list starts hidden, but requests are still fetched so the data is ready when the
		// receive tab opens.
		recvdList.setVisibility(View.INVISIBLE);
		mSimpleFacebook.getAppRequests(onAppRequestsListener);
	}

	@Override
	public void onClick(View v) {
		SoundHelper.getInstance().playButtonClick();
		switch (v.getId()) {
		case ID_SEND:
			// Acts only when switching tabs; tapping the tab already showing does nothing.
			if (sendgift == false) {
				frame.setImageResource(R.drawable.b_gift_page_send_option);
				sendgift = true;
				MAXITEMS = 12;
				giftGrid.setVisibility(View.VISIBLE);
				recvdList.setVisibility(View.GONE);
			}
			break;
		case ID_RECIEVED:
			if (sendgift) {
				frame.setImageResource(R.drawable.b_gift_page_recieve_option);
				sendgift = false;
				giftGrid.setVisibility(View.GONE);
				recvdList.setVisibility(View.VISIBLE);
				// Opening the receive tab fetches requests again, each time.
				mSimpleFacebook.getAppRequests(onAppRequestsListener);
			}
			break;
		}
	}
	OnAppRequestsListener onAppRequestsListener = new OnAppRequestsListener() {

		@Override
		public void onComplete(List<AppRequest> response) {
			// This activity is passed twice, once as the context and once as the SendRequest
			// callback that receives accept and remove taps.
			recvdList.setAdapter(new RecievedListAdapter(GiftScreen.this,GiftScreen.this,response));
		}
    };
    @Override
	public void friendselected(String request,String gift) {
		// Shares mLastClickTime with removerequest, so a second tap within 1500 ms is dropped.
		if(SystemClock.elapsedRealtime() - mLastClickTime < 1500){
			 Log.v("event", "firend returned");
			 return;	
		 }
		 else
		 {
    	// The delete is requested before the duplicate check, so a request already credited is
    	// still removed.
    	mSimpleFacebook.deleteRequest(request, onDeleteListener);
    	Log.v("event", "gift added");
     	mLastClickTime = SystemClock.elapsedRealtime();	
    	// The stored key is "giftadded" plus the id, and its value is the id itself. Accepting
    	// request "123" a second time finds "123" and returns without crediting.
    	String value = apppref.getString("giftadded" + request, "");
    	if (value.equals("" + request)) {
    		return;
    	}else{
			prefEditor.putString("giftadded" + request, request);
			prefEditor.commit();
    	}
		// Credits only when gift is one or more digits. "500" adds 500, while "" or "5k" adds
		// nothing.
		if(gift.matches("\\d+")){
			addBalance(Long.parseLong(gift));	
		}
    	mSimpleFacebook.deleteRequest(request, onDeleteListener);
    	// A spinner that cannot be cancelled covers the screen; 1500 ms later it is dismissed and
    	// a toast confirms the gift.
    	progress = new ProgressDialog(GiftScreen.this);
		progress.setCancelable(false);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				showToast("Gift Collected");
				progress.dismiss();
			}
		}, 1500);
		progress.show();
		 }
	}
   /**
    * Each completed delete refetches the requests, so the list shows what remains on the server.
    */
   OnDeleteListener onDeleteListener = new OnDeleteListener() {
                @Override
                public void onComplete(Void response) {
                	mSimpleFacebook.getAppRequests(onAppRequestsListener);
                }
        };
	@Override
	public void removerequest(String request) {
			// Uses a 1000 ms window on the same timestamp, so a remove tapped within 1000 ms of an
			// accept is ignored too.
			if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
				 return;	
			 }
			mLastClickTime = SystemClock.elapsedRealtime();
	    	mSimpleFacebook.deleteRequest(request, onDeleteListener);
	}
	
}
