/*
 * Lobby screen that lists the tables of the chosen casino group, shows the player's balance,
 * level, rank and friends, and joins a table when its row is tapped. onCreate posts one setup pass
 * that runs after the layout exists: views are built, then found by id in init, then this screen
 * registers with the shared SmartFox client and fills the room list, then friends and app requests
 * are requested unless the player is a guest. A tap reaches roomno through RoomListAdapter. roomno
 * checks the balance, shows a loading dialog and sends a join request. The server's answer comes
 * back through dispatch, which opens GameScreenMulti or shows the error. onResume repeats the
 * refresh, and onDestroy unregisters every event type added in initSmartFox.
 */
package com.zenlador.baccarat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.devsmart.android.ui.HorizontalListView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.games.GamesClient;
import com.smartfoxserver.v2.exceptions.SFSException;
import com.sromku.simple.fb.entities.AppRequest;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnAppRequestsListener;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.zenlador.baccarat.adapter.FriendPagerAdapter;
import com.zenlador.baccarat.adapter.RoomListAdapter;
import com.zenlador.baccarat.model.GameUsers;
import com.zenlador.baccarat.model.SFSController;
import com.zenlador.baccarat.popups.GiftScreen;
import com.zenlador.baccarat.util.ChipsValue;
import com.zenlador.baccarat.util.GameConstatnts;
import com.zenlador.baccarat.util.GlowingText;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;
import com.zenlador.baccarat.view.TextBoxMarker;
import com.zenlador.baccarat.view.TintableImageView;
import com.zenlador.baccarat.view.ViewRoomScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.requests.JoinRoomRequest;

public class RoomScreen extends BaseActivity implements IEventListener,View.OnClickListener,RoomListAdapter.RoomJoin {

	/**
	 * Numeric view ids that init, onClick and the friends listener pass to findViewById on the
	 * layout; each must equal the id set on the view it stands for.
	 */
	public static final int ID_RIGHT = 101;
	public static final int ID_LEFT = 100;
	public static final int ID_BALANCE = 0;
	public static final int ID_STORE = 1;
	public static final int ID_OPTIONS = 2;
	public static final int ID_SOUND=3;

	public static final int ID_Rules = 15;
	public static final int ID_PROGRESSBAR = 16;
	public static final int ID_PROGRESSBAR_TEXT = 17;
	public static final int ID_COLLECT_BONUS = 6;
	public static final int ID_INVITE = 11;
	public static final int ID_LEADERBOARD = 12;
	public static final int ID_ICON1 = 50;
	public static final int ID_ICON2 = 51;
	public static final int ID_ICON3 = 52;
	public static final int ID_ICON4 = 53;
	public static final int ID_ICON5 = 54;
	public static final int ID_ICON6 = 55;
	public static final int ID_ICON7 = 56;
	public static final int ID_VIEWPAGER = 200;
	public static final int ID_FRIENDLEFTARROW = 202;
	public static final int ID_FRIENDRIGHTARROW = 201;
	public static final int ID_LISTROOM = 60;
	public static final int ID_ROOMBOTTOMBAR = 300;
	public static final int ID_GIFT = 302;
	public static final int ID_RANK = 303;
	public static final int ID_REQUEST = 305;
	public static final int ID_SETTING = 57;
	
	private TintableImageView rank;
	private TextBoxMarker totaldollars;
	private ImageView store;
	private ProgressBar progressbar;
	private TextBoxMarker progresstext;
	
	int bonusval;
	GlowingText glowText;
	HorizontalListView pagerFriends;	
	private ViewPager carousel;
	private ViewFlipper viewfl;
	private ListView roomListView;
	private HorizontalListView friendsListView;
	private ImageView right_arrow;
	private ImageView left_arrow;
	private TextBoxMarker requests;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	Calendar c;

	private ViewRoomScreen mainLayout;	
	
	Random rnd=new Random();
	private ProgressDialog progress;
	
	/* google*/
	private boolean mSignedIn = false;
	
	private boolean leaderboard=false;
	private boolean achievement=false;
	private GamesClient mGamesClient;
	SmartFox sfsClient;
	
	private static final String DEFAULT_SERVER_ADDRESS = "203.0.113.10";
	private static final String DEFAULT_SERVER_PORT = "9933";
	
	/**
	 * Group names indexed by the stored CASINONUMBER, so that value must stay within 0..3; with
	 * nothing stored, index 0 is used.
	 */
	private String[] roomGroups={"macau","bahamas","lasvegas","stmartin"};
	
	long tablevalueMIN;
	long talevalueMax;
	private enum Status {
		DISCONNECTED, CONNECTED, CONNECTING, CONNECTION_ERROR, CONNECTION_LOST, LOGGED, IN_A_ROOM
	}
	
	/**
	 * Rooms of the current group in server order; updateRoomList clears and refills it on every
	 * call, and sortAdapter reads it to build the displayed order.
	 */
	private ArrayList<GameUsers> adapterUsers = new ArrayList<GameUsers>();

	/**
	 * elapsedRealtime of the last accepted table tap in ms; it starts at 0, so the first tap
	 * always passes the 1.5 s check in roomno.
	 */
	private long mLastClickTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		mainLayout = new ViewRoomScreen(this);
		setContentView(mainLayout);
		mGamesClient=getGamesClient();
		// Lets the games client draw its popups over this screen's root layout.
		mGamesClient.setViewForPopups(mainLayout);
		prefs=getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor=prefs.edit();
	
		// Standard Java networking property: with false, IPv4 addresses are preferred when a host
		// resolves to both families.
		System.setProperty("java.net.preferIPv6Addresses", "false");
	
		
		// Runs once the layout is attached. initViews must come first because init finds views by
		// id, and init must come before initSmartFox because the room list is written into the
		// list view that init looks up.
		mainLayout.post(new Runnable() {
			
			@Override
			public void run() {
				mainLayout.initViews();
				init();
				initSmartFox();
				friendsfinder();
			}
		});

		// The helper must be initialised with this context before the home sound is loaded.
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		overridePendingTransition(R.anim.slideinrightin, R.anim.slideleftout);
	}

	/**
	 * Does nothing for a guest. Otherwise it asks for each friend's id, first name and a 200x200
	 * square picture, and for pending app requests. The results arrive later in onFriendsListener
	 * and onAppRequestsListener.
	 */
	private void friendsfinder(){
		if(!apppref.getBoolean("guest", false))
		{
			PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
			pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);
			pictureAttributes.setHeight(200);
			pictureAttributes.setWidth(200);


			Profile.Properties properties = new Profile.Properties.Builder()
			.add("id")
			.add("first_name")
			.add("picture", pictureAttributes)
			.build();

			mSimpleFacebook.getFriends(properties,onFriendsListener);
			mSimpleFacebook.getAppRequests(onAppRequestsListener);
		}
	}

	/* register for server events and list the rooms */
	void initSmartFox()
	{
		// The client comes from SFSController and outlives this screen; this method only adds
		// listeners to it and reads its cached room list.
		sfsClient = SFSController.getSFSClient();

		// Add event listeners
		sfsClient.addEventListener("connection", this);
		sfsClient.addEventListener("connectionLost", this);
		sfsClient.addEventListener("login",this);
		sfsClient.addEventListener("loginError", this);
		sfsClient.addEventListener("roomJoin", this);
		sfsClient.addEventListener("userEnterRoom", this);
		sfsClient.addEventListener("userExitRoom", this);
		sfsClient.addEventListener("publicMessage", this);
		sfsClient.addEventListener("roomAdd", this);
		sfsClient.addEventListener("roomRemove", this); 
		sfsClient.addEventListener("roomJoinError", this); 

		// Builds the list from rooms the client already knows about; no request to the server is
		// sent here.
		updateRoomList();
	}

	@Override
	public void dispatch(BaseEvent event) throws SFSException {
		runOnUiThread(new Runnable() {
			public void run() {
				
				// Losing the connection closes the lobby with a toast.
				if(event.getType().equalsIgnoreCase("connectionLost")){
					runOnUiThread(new Runnable() {
						
						@SuppressWarnings("unchecked")
						public void run() {
							showToast("connection lost");
							finish();
						}
					});
					
				}
				else if(event.getType().equalsIgnoreCase("login")){

				}
				else if(event.getType().equals("userEnterRoom"))
				{
					User user=(User) event.getArguments().get("user");
					Room room=(Room) event.getArguments().get("room");
					if (room.isGame()) 
					{
					}
				}

				else if(event.getType().equalsIgnoreCase("roomJoin")){
					Room room = (Room)event.getArguments().get("room");
					// Only a game room closes the loading dialog and opens the table screen;
					// roomno already stored TABLENUMBER before sending the join.
					if (room.isGame()) 
					{
						if(progress!=null){
							progress.dismiss();
							progress = null;
						}
						startActivity(new Intent(RoomScreen.this,GameScreenMulti.class));
					}
				}
				else if(event.getType().equals("roomJoinError")){
					// A refused join, a full table for one, closes the loading dialog and says why.
					if(progress!=null){
						progress.dismiss();
						progress = null;
					}
					// String concatenation turns a missing message into the text "null" rather
					// than throwing.
					showToast(""+event.getArguments().get("errorMessage"));
				}
				else if(event.getType().equals("userExitRoom"))
				{
					User user=(User) event.getArguments().get("user");
					Room room=(Room) event.getArguments().get("room");
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!Utilities.isOnline(this)) {
			finish();
			showToast("No Internet");	
		}
		mainLayout.post(new Runnable() {
			
			@Override
			public void run() {
				
				friendsfinder();
				showBalance();
				getprogress();
				friendsfinder();
				initSmartFox();
			}
		});
		
	
	}

	/**
	 * A non-null progress field means the dialog is showing. It is cleared on roomJoin, on
	 * roomJoinError, on any click and on back.
	 */
	private void showProgressBar()
	{
		progress = new ProgressDialog(this);
		progress.setMessage("Loading Game ...");
		progress.setCancelable(true);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}


	/**
	 * Shows the stored level as text and levelprogress as the bar value, both 0 when absent; any
	 * exception, such as a view that was not found, is only logged.
	 */
	private void getprogress(){
		try {
			int level=prefs.getInt("currentlevel", 0);
			progresstext.setText(""+level);
			int progress=prefs.getInt("levelprogress", 0);
			progressbar.setProgress(progress);
			Log.v("level resume", ""+level);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Skips the update when the balance view was not found in the layout.
	 */
	private void showBalance()
	{
		if(totaldollars!=null)
		{
			long totdoll=prefs.getLong("balance", 0);
			totaldollars.setText(""+totdoll);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases drawables held by the view tree before the sound resources are freed.
		Utilities.unbindDrawables(mainLayout);
		System.gc();
		SoundHelper.getInstance().releaseAll();
		// The client outlives this screen: a closed lobby handles none of its events.
		for (String type : new String[] { "connection", "connectionLost", "login", "loginError", "roomJoin",
				"userEnterRoom", "userExitRoom", "publicMessage", "roomAdd", "roomRemove", "roomJoinError" }) {
			SFSController.getSFSClient().removeEventListener(type, this);
		}
	}

	private void init()
	{
		
		requests=(TextBoxMarker) mainLayout.findViewById(ID_REQUEST);
		rank=(TintableImageView) mainLayout.findViewById(ID_RANK);
		totaldollars=(TextBoxMarker) mainLayout.findViewById(ID_BALANCE);
		store=(ImageView) mainLayout.findViewById(ID_STORE);
		progresstext = (TextBoxMarker) mainLayout.findViewById(ID_PROGRESSBAR_TEXT);
		progressbar = (ProgressBar) mainLayout.findViewById(ID_PROGRESSBAR);
		friendsListView=(HorizontalListView) mainLayout.findViewById(ID_VIEWPAGER);
		roomListView=(ListView) mainLayout.findViewById(ID_LISTROOM);

		if(totaldollars!=null)
		{
			long totdoll=prefs.getLong("balance", 0);
			totaldollars.setText(""+totdoll);
		}	
		// An image is chosen from the stored level by showRank.
		rank.setImageResource(showRank());		
		// The glow radii come from fields declared further down; field initialisers run at
		// construction, before onCreate, so they already hold 3, 15 and 25 here.
		glowText=new GlowingText(activity,getBaseContext(),totaldollars,minGlowRadius,maxGlowRadius,startGlowRadius,Color.BLUE,1);	
	}

	/**
	 * Rebuilds adapterUsers from the rooms of the selected group, storing each room's current and
	 * maximum user counts as strings, then hands them to sortAdapter for display.
	 */
	void updateRoomList() {
		adapterUsers.clear();

			// Grab rooms in this group
			List<Room> gameList = sfsClient.getRoomListFromGroup(roomGroups[apppref.getInt("CASINONUMBER", 0)]);
			ListIterator<Room> gameRoomIterator = gameList.listIterator();  	
			while (gameRoomIterator.hasNext()) {
				Room room = gameRoomIterator.next();
				GameUsers gm = new GameUsers();
				gm.setName(room.getName());
				gm.setActiveu(String.valueOf(room.getUserCount()));
				gm.setTotalu(String.valueOf(room.getMaxUsers()));
				adapterUsers.add(gm);
			}

		sortAdapter();
	}

	/**
	 * Orders rooms by the fixed name row RoomListAdapter.roomList[casino]. For each index i it
	 * appends the first room whose name equals row[i]. Example: server order [B, A] with row [A,
	 * B] gives [A, B]. Names with no match are dropped, and the row must hold at least as many
	 * names as there are rooms. The adapter is reset on every pass, so the last pass shows the
	 * complete list.
	 */
	private void sortAdapter() {

		ArrayList<GameUsers> adapterfinalList = new ArrayList<>();
		for (int i = 0; i < adapterUsers.size(); i++) {
			for (int j = 0; j < adapterUsers.size(); j++)
			{
				if(RoomListAdapter.roomList[apppref.getInt("CASINONUMBER", 0)][i].equals(adapterUsers.get(j).getName()))
				{
					adapterfinalList.add(adapterUsers.get(j));
					break;
				}
			}	
			roomListView.setAdapter(new RoomListAdapter(this, adapterfinalList,apppref.getInt("CASINONUMBER", 0)));
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
	} 

	/**
	 * With at least one friend it fills the horizontal friends list and sets the friends frame.
	 * Otherwise it sets the no-friends frame. Exceptions and failures are only logged.
	 */
	OnFriendsListener onFriendsListener = new OnFriendsListener() {

		@Override
		public void onComplete(List<Profile> friends) {
			if (friends.size() > 0) {
				friendsListView.setAdapter(new FriendPagerAdapter(RoomScreen.this, friends));
				((ImageView)findViewById(ID_ROOMBOTTOMBAR)).setImageResource(R.drawable.b_frnd_online_frame_bg);
			} else {
				((ImageView)findViewById(ID_ROOMBOTTOMBAR)).setImageResource(R.drawable.b_frnd_online_frame_bg_no_frnds);
			}
		}

		@Override
		public void onException(Throwable throwable) {
			Log.v("except", ""+throwable.getMessage());
		}

		@Override
		public void onFail(String reason) {
			Log.v("fail", ""+reason);
		}
	};
	
	 OnAppRequestsListener onAppRequestsListener = new OnAppRequestsListener() {
	        @Override
	        public void onComplete(List<AppRequest> appRequests) {
	            
	            // Shows the number of pending app requests, 0 when the list is empty.
	            if (appRequests.size() > 0) {
	                // set the number of requests
	            	requests.setText(""+appRequests.size());
	            } else {
	            	requests.setText("0");
	            }
	        }
	    };

	
	    /**
	     * Glow radii passed to GlowingText in init.
	     */
	    float startGlowRadius = 25.0f;
	    float minGlowRadius = 3.0f;
	    float maxGlowRadius = 15.0f;
	@Override
	public void onClick(View v) {
		
		SoundHelper.getInstance().playButtonClick();
		if(progress!=null){
			progress.dismiss();
			progress = null;
		}
		switch (v.getId()) {
		case ID_GIFT:

			if(mSimpleFacebook.isLogin())
				startActivity(new Intent(RoomScreen.this,GiftScreen.class));
			else
				showToast("Login To use this feature");

			break;	
		}
	}               

	@Override
	public void roomno(String roomName,int pos) {
	
		if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1500){
		    // ignore taps within 1.5 s of the previous one
		}
		else
		{
		    // Set before the balance check, so a tap refused for low balance also starts a new 1.5
		    // s window.
		    mLastClickTime = SystemClock.elapsedRealtime();

		if(apppref.getLong("balance",0)>ChipsValue.MinValue[apppref.getInt("CASINONUMBER", 0)][pos])
		{
			showProgressBar();
			prefEditor.putInt("TABLENUMBER", pos);
			prefEditor.commit();
			sfsClient.send(new JoinRoomRequest(roomName));
		}
		else
		{
			showToast("Minimum Balance needed "+ChipsValue.MinValue[apppref.getInt("CASINONUMBER", 0)][pos]);
		}
		}
	}
	
	
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(progress!=null){
			progress.dismiss();
			progress=null;
		}
		finish();
	}
	
	/**
	 * Maps the stored level to a rank drawable. Levels up to 3 give index 0, then steps of 3 reach
	 * index 3 at level 12, then steps of 4 reach index 20 at level 80. Example: level 14 lies in
	 * 13..16, which gives Rank_Name[4]. A level above 80 returns 0.
	 */
	public int showRank() {
		int rankImage=0;
		int currentLevel=apppref.getInt("currentlevel", 0);
		if(currentLevel<=3)
		{
			rankImage=GameConstatnts.Rank_Name[0];
		}
		else if(currentLevel<=6)
		{
			rankImage=GameConstatnts.Rank_Name[1];
		}
		else if(currentLevel<=9)
		{
			rankImage=GameConstatnts.Rank_Name[2];
		}
		else if(currentLevel<=12)
		{
			rankImage=GameConstatnts.Rank_Name[3];
		}
		else if(currentLevel<=16)
		{
			rankImage=GameConstatnts.Rank_Name[4];
		}
		else if(currentLevel<=20)
		{
			rankImage=GameConstatnts.Rank_Name[5];
		}
		else if(currentLevel<=24)
		{
			rankImage=GameConstatnts.Rank_Name[6];
		}
		else if(currentLevel<=28)
		{
			rankImage=GameConstatnts.Rank_Name[7];
		}
		else if(currentLevel<=32)
		{
			rankImage=GameConstatnts.Rank_Name[8];
		}
		else if(currentLevel<=36)
		{
			rankImage=GameConstatnts.Rank_Name[9];
		}
		else if(currentLevel<=40)
		{
			rankImage=GameConstatnts.Rank_Name[10];
		}
		else if(currentLevel<=44)
		{
			rankImage=GameConstatnts.Rank_Name[11];
		}
		else if(currentLevel<=48)
		{
			rankImage=GameConstatnts.Rank_Name[12];
		}
		else if(currentLevel<=52)
		{
			rankImage=GameConstatnts.Rank_Name[13];
		}
		else if(currentLevel<=56)
		{
			rankImage=GameConstatnts.Rank_Name[14];
		}
		else if(currentLevel<=60)
		{
			rankImage=GameConstatnts.Rank_Name[15];
		}
		else if(currentLevel<=64)
		{
			rankImage=GameConstatnts.Rank_Name[16];
		}
		else if(currentLevel<=68)
		{
			rankImage=GameConstatnts.Rank_Name[17];
		}
		else if(currentLevel<=72)
		{
			rankImage=GameConstatnts.Rank_Name[18];
		}
		else if(currentLevel<=76)
		{
			rankImage=GameConstatnts.Rank_Name[19];
		}
		else if(currentLevel<=80)
		{
			rankImage=GameConstatnts.Rank_Name[20];
		}
		
		

		return rankImage;
	}
}
