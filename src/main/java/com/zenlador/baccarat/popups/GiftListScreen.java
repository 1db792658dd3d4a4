/*
 * Lets the player pick a Facebook friend to send a coin gift to, with the amount supplied by the
 * ValueGift extra. Once the custom layout is attached, its views are built and a friends request
 * is sent asking for id, name and a 200x200 square picture. The callback fills the list and hooks
 * row taps. A tap sends an app request carrying the amount and deducts that amount from the stored
 * balance.
 */
package com.zenlador.baccarat.popups;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.adapter.GiftListAdapter;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;
import com.zenlador.baccarat.view.GiftListView;

import java.util.List;

public class GiftListScreen extends BaseActivity implements View.OnClickListener,
		GiftListAdapter.SendRequest, AdapterView.OnItemClickListener {
	/**
	 * These ids are how init finds views built by GiftListView, so they must match the ids that
	 * view assigns.
	 */
	public static final int ID_LIST = 12;
	public static final int ID_SEND = 13;
	public static final int ID_CLOSE = 14;
	private long value;
	private ListView pager, mlistview;
	private GiftListView mainLayout;
	private ImageView send;
	private long mLastClickTime;
	/**
	 * on invite listener
	 */
	public OnInviteListener onInviteListener = new OnInviteListener() {

        @Override
        public void onException(Throwable throwable) {
        }

        @Override
        public void onFail(String reason) {
        }

        @Override
        public void onComplete(List<String> invitedFriends, String requestId) {
        }

        @Override
        public void onCancel() {
        }
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout = new GiftListView(this);
		setContentView(mainLayout);
		// getting the gift value
		value = getIntent().getLongExtra("ValueGift", 0);
		// initilaizing the views in the main thread
		mainLayout.post(new Runnable() {

			@Override
			public void run() {
				// initViews must run first, because init looks up the list and send button by id.
				mainLayout.initViews();
				init();
			}
		});
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Utilities.unbindDrawables(mainLayout);
		System.gc();
		 SoundHelper.getInstance().releaseAll();
	}
	OnFriendsListener onFriendsListener = new OnFriendsListener() {
        @Override
        public void onComplete(List<Profile> response) {
           // Each response installs a new adapter; row taps then go to onItemClick.
           mlistview.setAdapter(new GiftListAdapter(GiftListScreen.this,response));
           mlistview.setOnItemClickListener(GiftListScreen.this);
        }};
	private void init() {
		mlistview = (ListView) findViewById(ID_LIST);
		send = (ImageView) mainLayout.findViewById(ID_SEND);
		//getting list of friends
		PictureAttributes attributes = Attributes.createPictureAttributes();
        attributes.setType(PictureAttributes.PictureType.SQUARE);
        attributes.setHeight(200);
        attributes.setWidth(200);

        Profile.Properties properties = new Profile.Properties.Builder()
                .add("id")
                .add("name")
                .add("picture", attributes)
                .build();
        
		// The request is asynchronous, so the list stays empty until onFriendsListener fires.
		mSimpleFacebook.getFriends(properties,onFriendsListener);
	}

	@Override
	public void onClick(View v) {
		SoundHelper.getInstance().playButtonClick();
		switch (v.getId()) {
		case ID_CLOSE:
			finish();
			break;
		}
	}

	@Override
	public void friendselected(String request) {
		// Taps within 1500 ms of the last accepted one are ignored. mLastClickTime starts at 0, so
		// the first tap after boot time passes.
		if(SystemClock.elapsedRealtime() - mLastClickTime < 1500){
			 return;
		 }
		 mLastClickTime = SystemClock.elapsedRealtime();
		// An unset balance counts as 6000. With a gift of 5000 the send goes through and leaves
		// 1000; a gift of 7000 is rejected silently.
		if (apppref.getLong("balance", 6000) >= value) {
			mSimpleFacebook.invite(request, "Gift", onInviteListener,
					"" + value);
			// The deduction follows the invite call directly, since every onInviteListener
			// callback is empty.
			collectBet(value);
			showToast("Gift Sent");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long id) {
		// The row's tag holds the string passed on as the invite target.
		friendselected((String) v.getTag());
	}
	/**
	 * Reads the balance from apppref, writes it back through prefEditor, and commits
	 * synchronously.
	 */
	private void collectBet(long bet) {
		long bal = apppref.getLong("balance", 6000) - bet;
		prefEditor.putLong("balance", bal);
		prefEditor.commit();
	}
	

}
