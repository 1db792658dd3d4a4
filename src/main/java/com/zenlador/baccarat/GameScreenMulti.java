/*
 * Runs one player's seat at a multiplayer baccarat table that talks to a SmartFox room through
 * extension requests and responses. onCreate reads the casino and table from preferences and
 * builds the layout. A posted step then finds the views and, in initSmartFox, registers listeners
 * and sends "ready". Server commands reach dispatch: "start" opens a 15-second betting window,
 * during which bets are taken off the stored balance and announced with "sendbet", and "cards"
 * delivers six card indices that cardDeal animates and scores. gameEnds then settles the local
 * bets, reports every entry in mBetlist as "sendwin" or "lost", updates level progress and, after
 * timed delays, shows the result popup and resets the board. Bots announced by "createbot" are
 * simulated locally and place random bets partway through the countdown.
 */
package com.zenlador.baccarat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;
import com.zenlador.baccarat.model.Bets;
import com.zenlador.baccarat.model.Cards;
import com.zenlador.baccarat.model.CustomUser;
import com.zenlador.baccarat.model.SFSController;
import com.zenlador.baccarat.popups.LevelClearedActivity;
import com.zenlador.baccarat.popups.NoCoins;
import com.zenlador.baccarat.popups.ShareScoreScreen;
import com.zenlador.baccarat.rules.RulesBaccarat;
import com.zenlador.baccarat.rules.Score;
import com.zenlador.baccarat.util.ArrangeCards;
import com.zenlador.baccarat.util.ChipsValue;
import com.zenlador.baccarat.util.GameConstatnts;
import com.zenlador.baccarat.util.GlowingText;
import com.zenlador.baccarat.util.ProfileImage;
import com.zenlador.baccarat.util.ScaleandtransitionCards;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.view.Scaleandtransition;
import com.zenlador.baccarat.view.TabletypeMulti;
import com.zenlador.baccarat.view.TextBoxAril;
import com.zenlador.baccarat.view.TextBoxMarker;

import java.util.ArrayList;
import java.util.Random;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.JoinRoomRequest;

@SuppressWarnings("unchecked")
public class GameScreenMulti extends BaseActivity implements IEventListener, View.OnClickListener,
		ProfileImage.ImageLoaderGame {
	/**
	 * View ids that the TabletypeMulti layout must assign. ID_BETNAME, ID_ALLBETS and ID_ALLWINS
	 * are bases: showAnimation adds 0 to 5 to them to reach the result popup's images and texts.
	 */
	public static final int ID_TABLEIMG = 12000;
	public static final int ID_PLAYERBOXTXT = 140001;
	public static final int ID_BANKERBOXTXT = 14000;
	public static final int ID_TIEBOXTXT = 14002;
	public static final int ID_PAIRPLAYERTXT = 14003;
	public static final int ID_PAIRBANKERTXT = 14004;
	public static final int ID_BETNAME = 9200;
	public static final int ID_BETTOTAL = 2210;
	public static final int ID_WINTOTAL = 2200;
	public static final int ID_ALLBETS = 2000;
	public static final int ID_ALLWINS = 2100;

	public static final int ID_SEEKMIN = 8000;
	public static final int ID_SEEKMAX = 8001;
	public static final int ID_SEEKBET = 5002;
	public static final int ID_BETCONFIRM = 5003;
	/**
	 * Shared SmartFox client, assigned in initSmartFox only after the views exist. It stays null
	 * until then, which is why updateshow checks it.
	 */
	SmartFox sfsClient;
	/**
	 * The six cards of the current round, in deal order. Index 0 and 2 go to the player, 1 and 3
	 * to the banker, 4 is the player's third card and 5 the banker's. The same index doubles as
	 * the offset of the flying card view.
	 */
	ArrayList<Cards> mlist = new ArrayList<Cards>();
	int chipposition = -1;
	/**
	 * Hands grow only when a card's flight animation ends, so scores read from them count only the
	 * cards that have already landed.
	 */
	ArrayList<Cards> playercards = new ArrayList<Cards>();
	ArrayList<Cards> bankercards = new ArrayList<Cards>();
	/**
	 * Bet values of all categories
	 */
	private long playerbet = 0;
	private long bankerbet = 0;
	private long tiebet = 0;
	private long pairplayerbet;
	private long pairbankerbet;
	private long gameendDelay = 9000;
	/**
	 * Profit per category for the result popup, excluding the returned stake. A value of zero
	 * makes showAnimation pick the "lost" image variant for that category.
	 */
	private long playerwin = 0;
	private long bankerwin = 0;
	private long Tiewin = 0;
	private long ppairwin;
	private long pbankerwin;
	/**
	 * Every bet on the table this round, both this user's and the local bots', each with a unique
	 * chip id. gameEnds marks an entry settled by setting its type to -1, and the list is emptied
	 * 7.5 s after the round ends.
	 */
	public ArrayList<Bets> mBetlist = new ArrayList<Bets>(100);
	/* **
	 * 1-PLAYER,2-PAIR PLAYER,3-TIE, 4-PAIR BANKER,5-BANKER
	 */
	int active = GameConstatnts.PLAYERBET;// tracks which bet is currently active
	/**
	 * Combined with the player id as playerId*100 + chipcount to form the chip id. For example,
	 * player 3's fourth chip gets id 304. The count is reset to 0 by initialzeVariables.
	 */
	private int chipcount;// number of chips placed by this player in the round
	public static final int ID_SURRENDER = 1;
	public static final int ID_STORE = 2;
	public static final int ID_TV_WIN = 3;
	public static final int ID_TV_BALANCE = 4;
	public static final int ID_TV_BET = 6;
	public static final int ID_BANKERBOX = 712;
	public static final int ID_PLAYERBOX = 713;
	public static final int ID_TIEBOX = 714;
	public static final int ID_PAIRPLAYER = 4000;
	public static final int ID_PAIRBANKER = 4001;
	public static final int ID_PLAYERIMG = 90;
	/**
	 * Bases to which a player id is added to find that seat's picture (ID_IMGPIC) and frame
	 * (ID_PLAYERIMG). Lookups for seats the layout lacks return null.
	 */
	public static final int ID_IMGPIC = 9000;
	public static final int ID_TIMER1 = 7000;
	/**
	 * Base of the pool of flying chip views; a chip id is added to it. Id_HiddenImage is the base
	 * of the six flying card views, offset 0 to 5.
	 */
	public static final int Id_Hiddentxt = 9500;
	public static final int Id_HiddenImage = 13000;
	public static final int ID_SCOREBANKER = 802;
	public static final int ID_PLAYERSCORE = 801;
	public static final int ID_BANKERCARD1 = 500;
	public static final int ID_BANKERCARD2 = 501;
	public static final int ID_BANKERCARD3 = 502;
	public static final int PLAYERCAD1 = 601;
	public static final int PLAYERCAD2 = 602;
	public static final int PLAYERCAD3 = 603;
	public static final int ID_BANKERTOTAL = 803;
	public static final int ID_PLAYERTOTAL = 804;
	public static final int ID_TIETOTAL = 805;
	public static final int ID_PAIRPLAYERTEXT = 5000;
	public static final int ID_PAIRBANKERTEXT = 5001;
	public static final int DUMMYCARD = 800;
	public static final int Id_ANIMCOINBG = 808;
	public static final int ID_PROGRESSBAR = 900;
	public static final int ID_PROGRESSBAR_TEXT = 901;
	public static final int ID_SEEKBG = 9300;
	public static final int ID_CARDSLEFT = 15000;
	public static final int  ID_BALANCE	= 11000;
	public static final int  ID_NAME	= 11200;
	public static final int  ID_LEVEL	= 11100;
	public static final int ID_CLEAR = 5;
	/**
	 * Constant names must match the server's "cmd" strings exactly, because dispatch converts the
	 * command with valueOf. An unknown command therefore throws IllegalArgumentException.
	 */
	enum moves {
		bets, cards, start, wait, win,otherimage,imagesrcvd,usergone,updateall,loose,createbot,removebot,clear;
	}
	private TabletypeMulti mainLayout;
	private ProgressDialog progress;
	/**
	 * Slider from 0 to 100 giving the percentage of the current balance to stake on the next box
	 * tap.
	 */
	private SeekBar seekbet;
	private TextBoxAril seekmin;
	private TextBoxAril seekmax;
	private ImageView dummyCard;
	private TextBoxMarker bet, win, total,TIMERTEXT;
	private ImageView characimg, prfilepic;
	private int casinonumber;
	private int tableNumber;
	private ImageView card1banker, card2banker, card3banker;
	private ImageView card1player, card2player, card3player;
	private TextBoxAril baknerScoretxt;
	private TextBoxAril playerScoretxt;
	private TextBoxAril bankerTotal, playerTotal, tieTotal;
	private TextBoxAril pairBankertotal, pairplayerTotal;
	private RelativeLayout bankerBox, playerBox, tieBox, pairPlayer, pairBanker;
	private ImageView coinwinanimBG;
	private SharedPreferences apppref;
	private SharedPreferences.Editor prefEditor;
	private ImageView clear, deal, surrnder;
	private long[] chips;
	/**
	 * Chip images. Animations choose one by the player id modulo 5, so each seat keeps the same
	 * chip colour.
	 */
	int[] chipsType = { R.drawable.chips_1, R.drawable.chips_2,
			R.drawable.chips_3, R.drawable.chips_4, R.drawable.chips_5 };
	GlowingText glowText;
	float startGlowRadius = 25; // Algo will start at this radius
	float minGlowRadius = 3; // The minimum radius for the glow
	float maxGlowRadius = 15; // The maximum radius for the glow
	/**
	 * The 15-second betting countdown. It is cancelled on back-exit and in onDestroy so its
	 * callbacks do not run on a finished screen.
	 */
	private  CountDownTimer timercount;
	private  ImageView tableimg;
	/**
	 * Per-table limits from ChipsValue. checkBet compares the user's running total against the
	 * maximum and each single bet against the minimum.
	 */
	private long tablemin;
	private long tablemax;

	/**
	 * Table and bet box images, indexed by [language][table style]
	 */
	private int[] tablesblink = { R.drawable.b_board_blink,
			R.drawable.b_board_2_blink, R.drawable.b_board_3_blink };
	/**
	 * Board images are chosen by (casinonumber + tableNumber) % 3. For example, casino 1 with
	 * table 2 gives index 0. The blinking board marks the open betting window.
	 */
	private int[] tables = { R.drawable.b_board_1, R.drawable.b_board_2,
			R.drawable.b_board_3 };
	/**
	 * Rows are selected by the "languagesel" preference (six rows) and columns by the same style
	 * index as the board. The blink variants mark the winning boxes in gameEnds, and setBetBar
	 * restores the plain ones.
	 */
	private int[][] playertxtblink = {
			{ R.drawable.table_2_player_blink, R.drawable.table_2_player_blink,
					R.drawable.table_2_player_blink },
			{ R.drawable.b_table_player_blink_chinease,
					R.drawable.b_table_player_blink_chinease,
					R.drawable.b_table_player_blink_chinease },
			{ R.drawable.b_table_player_blink_spanish,
					R.drawable.b_table_player_blink_spanish,
					R.drawable.b_table_player_blink_spanish },
			{ R.drawable.b_table_player_blink_russian,
					R.drawable.b_table_player_blink_russian,
					R.drawable.b_table_player_blink_russian },
			{ R.drawable.b_table_player_blink_japnease,
					R.drawable.b_table_player_blink_japnease,
					R.drawable.b_table_player_blink_japnease },
			{ R.drawable.b_table_player_blink_french,
					R.drawable.b_table_player_blink_french,
					R.drawable.b_table_player_blink_french } };
	/**
	 * Plain label images for each box, applied by setBetBar at every reset and window change,
	 * which also clears any winning blink.
	 */
	private int[][] playertxt = {
			{ R.drawable.b_player, R.drawable.table_2_player,
					R.drawable.b_table_3_player },
			{ R.drawable.b_table_1_player_chinease,
					R.drawable.b_board_2_player_chinease,
					R.drawable.b_board_3_player_chinease },
			{ R.drawable.b_table_1_player_spanise,
					R.drawable.b_board_2_player_spanish,
					R.drawable.b_board_3_player_spanish },
			{ R.drawable.b_table_1_player_russian,
					R.drawable.b_board_2_player_russian,
					R.drawable.b_board_3_player_russian },
			{ R.drawable.b_table_1_player_japnease,
					R.drawable.b_board_2_player_japnease,
					R.drawable.b_board_3_player_japnease },
			{ R.drawable.b_table_1_player_french,
					R.drawable.b_board_2_player_french,
					R.drawable.b_board_3_player_french } };
	private int[][] bankertxtblink = {
			{ R.drawable.table_2_banker_blink, R.drawable.table_2_banker_blink,
					R.drawable.table_2_banker_blink },
			{ R.drawable.b_table_banker_blink_chinease,
					R.drawable.b_table_banker_blink_chinease,
					R.drawable.b_table_banker_blink_chinease },
			{ R.drawable.b_table_banker_blink_spanish,
					R.drawable.b_table_banker_blink_spanish,
					R.drawable.b_table_banker_blink_spanish },
			{ R.drawable.b_table_banker_blink_russian,
					R.drawable.b_table_banker_blink_russian,
					R.drawable.b_table_banker_blink_russian },
			{ R.drawable.b_table_banker_blink_japnease,
					R.drawable.b_table_banker_blink_japnease,
					R.drawable.b_table_banker_blink_japnease },
			{ R.drawable.b_table_banker_blink_french,
					R.drawable.b_table_banker_blink_french,
					R.drawable.b_table_banker_blink_french } };
	private int[][] bankertxt = {
			{ R.drawable.b_banker, R.drawable.table_2_banker,
					R.drawable.b_table_3_banker },
			{ R.drawable.b_table_1_banker_chinease,
					R.drawable.b_board_2_banker_chinease,
					R.drawable.b_board_3_banker_chinease },
			{ R.drawable.b_table_1_banker_spanish,
					R.drawable.b_board_2_banker_spanish,
					R.drawable.b_board_3_banker_spanish },
			{ R.drawable.b_table_1_banker_russian,
					R.drawable.b_board_2_banker_russian,
					R.drawable.b_board_3_banker_russian },
			{ R.drawable.b_table_1_banker_japnease,
					R.drawable.b_board_2_banker_japnease,
					R.drawable.b_board_3_banker_japnease },
			{ R.drawable.b_table_1_banker_french,
					R.drawable.b_board_2_banker_french,
					R.drawable.b_board_3_banker_french } };
	private int[][] tietxtblink = {
			{ R.drawable.table_2_tie_blink, R.drawable.table_2_tie_blink,
					R.drawable.table_2_tie_blink },
			{ R.drawable.b_table_tie_blink_chinease,
					R.drawable.b_table_tie_blink_chinease,
					R.drawable.b_table_tie_blink_chinease },
			{ R.drawable.b_table_tie_blink_spenish,
					R.drawable.b_table_tie_blink_spenish,
					R.drawable.b_table_tie_blink_spenish },
			{ R.drawable.b_table_tie_blink_russian,
					R.drawable.b_table_tie_blink_russian,
					R.drawable.b_table_tie_blink_russian },
			{ R.drawable.b_table_tie_blink_japnease,
					R.drawable.b_table_tie_blink_japnease,
					R.drawable.b_table_tie_blink_japnease },
			{ R.drawable.b_table_tie_blink_french,
					R.drawable.b_table_tie_blink_french,
					R.drawable.b_table_tie_blink_french } };
	private int[][] tietxt = {
			{ R.drawable.b_tie, R.drawable.table_2_tie,
					R.drawable.b_table_3_tie },
			{ R.drawable.b_table_1_tie_chinease,
					R.drawable.b_board_2_tie_chinease,
					R.drawable.b_board_3_tie_chinease },
			{ R.drawable.b_table_1_tie_spanish,
					R.drawable.b_board_2_tie_spanish,
					R.drawable.b_board_3_tie_spanish },
			{ R.drawable.b_table_1_tie_russian,
					R.drawable.b_board_2_tie_russian,
					R.drawable.b_board_3_tie_russian },
			{ R.drawable.b_table_1_tie_japnease,
					R.drawable.b_board_2_tie_japnease,
					R.drawable.b_board_3_tie_japnease },
			{ R.drawable.b_table_1_tie_french,
					R.drawable.b_board_2_tie_french,
					R.drawable.b_board_3_tie_french } };
	private int[][] pairplayertxtblink = {
			{ R.drawable.table_2_ppair_blink, R.drawable.table_2_ppair_blink,
					R.drawable.table_2_ppair_blink },
			{ R.drawable.b_table_ppair_blink_chinease,
					R.drawable.b_table_ppair_blink_chinease,
					R.drawable.b_table_ppair_blink_chinease },
			{ R.drawable.b_table_ppair_blink_spenish,
					R.drawable.b_table_ppair_blink_spenish,
					R.drawable.b_table_ppair_blink_spenish },
			{ R.drawable.b_table_ppair_blink_russian,
					R.drawable.b_table_ppair_blink_russian,
					R.drawable.b_table_ppair_blink_russian },
			{ R.drawable.b_table_ppair_blink_japnease,
					R.drawable.b_table_ppair_blink_japnease,
					R.drawable.b_table_ppair_blink_japnease },
			{ R.drawable.b_table_ppair_blink_french,
					R.drawable.b_table_ppair_blink_french,
					R.drawable.b_table_ppair_blink_french } };
	private int[][] pairplayertxt = {
			{ R.drawable.b_ppair, R.drawable.table_2_ppair,
					R.drawable.b_table_3_ppair },
			{ R.drawable.b_table_1_ppair_chinease,
					R.drawable.b_board_2_ppair_chinease,
					R.drawable.b_board_3_ppair_chinease },
			{ R.drawable.b_table_1_ppair_spanish,
					R.drawable.b_board_2_ppair_spanish,
					R.drawable.b_board_3_ppair_spanish },
			{ R.drawable.b_table_1_ppair_russian,
					R.drawable.b_board_2_ppair_russian,
					R.drawable.b_board_3_ppair_russian },
			{ R.drawable.b_table_1_ppair_japenes,
					R.drawable.b_board_2_ppair_japnease,
					R.drawable.b_board_3_ppair_japnease },
			{ R.drawable.b_table_1_ppair_french,
					R.drawable.b_board_2_ppair_french,
					R.drawable.b_board_3_ppair_french } };
	private int[][] pairbankertxtblink = {
			{ R.drawable.table_2_bpair_blink, R.drawable.table_2_bpair_blink,
					R.drawable.table_2_bpair_blink },
			{ R.drawable.b_table_1_bpair_chinease,
					R.drawable.b_table_1_bpair_chinease,
					R.drawable.b_table_1_bpair_chinease },
			{ R.drawable.b_table_1_bpair_spanish,
					R.drawable.b_table_1_bpair_spanish,
					R.drawable.b_table_1_bpair_spanish },
			{ R.drawable.b_table_1_bpair_russian,
					R.drawable.b_table_1_bpair_russian,
					R.drawable.b_table_1_bpair_russian },
			{ R.drawable.b_table_1_bpair_japnease,
					R.drawable.b_table_1_bpair_japnease,
					R.drawable.b_table_1_bpair_japnease },
			{ R.drawable.b_table_1_bpair_french,
					R.drawable.b_table_1_bpair_french,
					R.drawable.b_table_1_bpair_french } };
	private int[][] pairbankertxt = {
			{ R.drawable.b_bpair, R.drawable.table_2_bpair,
					R.drawable.b_table_3_bpair },
			{ R.drawable.b_table_1_bpair_chinease,
					R.drawable.b_board_2_bpair_chinease,
					R.drawable.b_board_3_bpair_chinease },
			{ R.drawable.b_table_1_bpair_spanish,
					R.drawable.b_board_2_bpair_spanish,
					R.drawable.b_board_3_bpair_spanish },
			{ R.drawable.b_table_1_bpair_russian,
					R.drawable.b_board_2_bpair_russian,
					R.drawable.b_board_3_bpair_russian },
			{ R.drawable.b_table_1_bpair_japnease,
					R.drawable.b_board_2_bpair_japnease,
					R.drawable.b_board_3_bpair_japnease },
			{ R.drawable.b_table_1_bpair_french,
					R.drawable.b_board_2_bpair_french,
					R.drawable.b_board_3_bpair_french } };

	/**
	 * Preferences are read before the layout is built, because the table limits and chip values
	 * depend on the stored casino and table numbers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "pref" store holds the balance, level, cumulative bets, language, profile data and
		// the selected table.
		apppref = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = apppref.edit();
		casinonumber = apppref.getInt("CASINONUMBER", 0);
		tableNumber = apppref.getInt("TABLENUMBER", 0);
		tablemin = ChipsValue.MinValue[casinonumber][tableNumber];
		tablemax = ChipsValue.MaxValue[casinonumber][tableNumber];
		mainLayout = new TabletypeMulti(this);
		setContentView(mainLayout);
		chips = ChipsValue.getchipsValues(casinonumber, tableNumber);
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		showProgressBar();
		// Deferred with post so that initViews runs before findViews looks the ids up.
		// initSmartFox comes last, because the dispatch handlers touch those views.
		mainLayout.post(new Runnable() {
			@Override
			public void run() {
				mainLayout.initViews();
				findViews();
				initSmartFox();
			}
		});
		// The wake lock is not reference counted, so one release frees it however many times
		// acquire ran in onCreate and onResume.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "");
		mWakeLock.setReferenceCounted(false);
		mWakeLock.acquire();

		/**
		 * Screen animation
		 */
		overridePendingTransition(R.anim.slideinrightin, R.anim.slideleftout);
	}
	private PowerManager.WakeLock mWakeLock;

	/**
	 * Releases the wake lock while the screen is hidden; onResume acquires it again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mWakeLock.release();
		overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
	}

	/**
	 * Spinner shown while the table loads. It is dismissed after a fixed 2 s whether or not
	 * loading has finished, and the field is nulled so the delayed dismissal runs only once.
	 */
	private void showProgressBar() {
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.show();
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
					progress = null;
				}
			}
		}, 2000);
	}

	/**
	 * Caches every view the round logic uses. It must run after mainLayout.initViews, because
	 * these ids only exist once the layout has created its children.
	 */
	private void findViews() {
		tableimg = ((ImageView) mainLayout.findViewById(ID_TABLEIMG));
		dummyCard = ((ImageView) mainLayout.findViewById(DUMMYCARD));
		clear = ((ImageView) mainLayout.findViewById(ID_CLEAR));

		bankerBox = ((RelativeLayout) mainLayout.findViewById(ID_BANKERBOX));
		playerBox = ((RelativeLayout) mainLayout.findViewById(ID_PLAYERBOX));
		tieBox = ((RelativeLayout) mainLayout.findViewById(ID_TIEBOX));
		pairPlayer = ((RelativeLayout) mainLayout.findViewById(ID_PAIRPLAYER));
		pairBanker = ((RelativeLayout) mainLayout.findViewById(ID_PAIRBANKER));
		baknerScoretxt = ((TextBoxAril) findViewById(ID_SCOREBANKER));
		playerScoretxt = ((TextBoxAril) findViewById(ID_PLAYERSCORE));
		bet = ((TextBoxMarker) mainLayout.findViewById(ID_TV_BET));
		win = ((TextBoxMarker) mainLayout.findViewById(ID_TV_WIN));
		total = ((TextBoxMarker) mainLayout.findViewById(ID_TV_BALANCE));
		characimg = ((ImageView) mainLayout.findViewById(ID_PLAYERIMG));
		prfilepic = ((ImageView) mainLayout.findViewById(ID_IMGPIC));

		card1banker = ((ImageView) mainLayout.findViewById(ID_BANKERCARD1));
		card2banker = ((ImageView) mainLayout.findViewById(ID_BANKERCARD2));
		card3banker = ((ImageView) mainLayout.findViewById(ID_BANKERCARD3));

		card1player = ((ImageView) mainLayout.findViewById(PLAYERCAD1));
		card2player = ((ImageView) mainLayout.findViewById(PLAYERCAD2));
		card3player = ((ImageView) mainLayout.findViewById(PLAYERCAD3));

		bankerTotal = ((TextBoxAril) mainLayout.findViewById(ID_BANKERTOTAL));
		playerTotal = ((TextBoxAril) mainLayout.findViewById(ID_PLAYERTOTAL));
		tieTotal = ((TextBoxAril) mainLayout.findViewById(ID_TIETOTAL));

		pairplayerTotal = ((TextBoxAril) mainLayout.findViewById(ID_PAIRPLAYERTEXT));
		pairBankertotal = ((TextBoxAril) mainLayout.findViewById(ID_PAIRBANKERTEXT));
		coinwinanimBG = ((ImageView) mainLayout.findViewById(Id_ANIMCOINBG));

		progresstext = ((TextBoxMarker) mainLayout.findViewById(ID_PROGRESSBAR_TEXT));
		progressbar = ((ProgressBar) mainLayout.findViewById(ID_PROGRESSBAR));
		seekbet = (SeekBar) mainLayout.findViewById(ID_SEEKBET);
		seekmin = (TextBoxAril) mainLayout.findViewById(ID_SEEKMIN);
		seekmax = (TextBoxAril) mainLayout.findViewById(ID_SEEKMAX);
		// The slider's end labels show the table minimum and the current balance; the balance
		// label is refreshed after each bet and reset.
		seekmin.setText("" + tablemin);
		seekmax.setText("" + getBalance());
		seekbet.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seek) {
			}

			// Shows the stake the current slider position would place, computed as
			// balance*per/100. For example, a balance of 5000 at 40 gives 2000. At 100 percent the
			// check fails and the label keeps its previous value.
			@Override
			public void onProgressChanged(SeekBar seekBar, int per,
					boolean fromUser) {
				seekmax.setText(""+getBalance());
				if (getSeekbarvalue(per)) {
					long tempb = (getBalance() * per) / 100;
					((TextBoxMarker) findViewById(ID_BETCONFIRM)).setText(""
							+ (tempb));
				}
			}
		});
		TIMERTEXT= ((TextBoxMarker) mainLayout.findViewById(ID_TIMER1));
		TIMERTEXT.setVisibility(View.VISIBLE);
		// Puts the board into its idle state until the server sends "start".
		initAnimimages();
	}

	/**
	 * True only when the stake for this percentage is strictly below the balance. That means any
	 * percentage under 100 with a positive balance; with a zero balance it is always false.
	 */
	private boolean getSeekbarvalue(int percentage) {
		long tempb = ((getBalance() * percentage) / 100);
		return (tempb < getBalance()) ? true : false;
	}

	/**
	 * The coin balance lives only in the "pref" store under "balance", defaulting to 0. Every
	 * deduction and refund goes through this stored value.
	 */
	private long getBalance() {
		return apppref.getLong("balance", 0);
	}

	/**
	 * Resets the board for a new round. It rewrites the balance unchanged through collectBet(0) to
	 * refresh the total label, hides all six card slots, blanks the box totals and scores, zeroes
	 * all bets and wins, re-shows the bet boxes and closes the betting bar.
	 */
	private void initAnimimages() {
		collectBet(0);
		TIMERTEXT.setText("WAIT");
		card1banker.setVisibility(View.INVISIBLE);
		card2banker.setVisibility(View.INVISIBLE);
		card3banker.setVisibility(View.INVISIBLE);
		card1player.setVisibility(View.INVISIBLE);
		card2player.setVisibility(View.INVISIBLE);
		card3player.setVisibility(View.INVISIBLE);

		bankerTotal.setText("");
		playerTotal.setText("");
		tieTotal.setText("");
		pairBankertotal.setText("");
		pairplayerTotal.setText("");
		playerScoretxt.setText("");
		baknerScoretxt.setText("");
		playerbet = 0;
		bankerbet = 0;
		tiebet = 0;
		pairplayerbet = 0;
		pairbankerbet = 0;
		playerwin = 0;
		bankerwin = 0;
		Tiewin = 0;
		ppairwin = 0;
		pbankerwin = 0;
		seekmax.setText(""+getBalance());
		for (View box : new View[] { playerBox, bankerBox, tieBox, pairPlayer, pairBanker }) {
			box.setVisibility(View.VISIBLE);
		}
		// Hides 1100 chip views starting at Id_Hiddentxt, which covers chip ids 0 to 1099. The
		// layout must provide every one of them, or findViewById returns null and this loop
		// throws.
		for (int i = 0; i < 1100; i++) {
			mainLayout.findViewById(i + Id_Hiddentxt)
					.setVisibility(View.GONE);
		}
		setBetBar(false);
	}

	/**
	 * Checks in this order: the table maximum against the user's five running totals plus the new
	 * bet, then the table minimum against the single bet, then the balance. For example, with a
	 * maximum of 10000 and 8000 already staked, a 3000 bet is refused because 11000 exceeds it. A
	 * balance failure returns false without a toast.
	 */
	private boolean checkBet(long currentbet) {
		long totalbet = playerbet + bankerbet + tiebet + pairbankerbet
				+ pairplayerbet;
		if (totalbet + currentbet > tablemax) {
			showToast("BET EXCEED TABLE LIMIT");
			return false;
		} else if (currentbet < tablemin) {
			showToast("BET BELOW TABLE LIMIT");
			return false;
		} else {
			if (canBet(currentbet)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Takes the stake from the stored balance first, then adds it to the category chosen by
	 * active. It then records a Bets entry, announces it with "sendbet" and animates the user's
	 * own chip locally through updateBets.
	 */
	private void placeBet(View box, long bet) {
		collectBet(bet);
		switch (active) {
		case GameConstatnts.PLAYERBET:
			playerbet =playerbet + bet;
			playerTotal.setText("" + playerbet);
			break;
		case GameConstatnts.PPAIRBET:
			pairplayerbet =pairplayerbet + bet;
			pairplayerTotal.setText("" + pairplayerbet);
			break;

		case GameConstatnts.TIEBET:
			tiebet =tiebet + bet;
			tieTotal.setText("" + tiebet);
			break;

		case GameConstatnts.BPAIRBET:
			pairbankerbet =pairbankerbet + bet;
			pairBankertotal.setText("" + pairbankerbet);
			break;
		case GameConstatnts.BANKERBET:
			bankerbet =bankerbet + bet;
			bankerTotal.setText("" + bankerbet);
			break;

		default:
			break;
		}
		chipcount++;
		// Chip ids stay unique per player as long as one player places fewer than 100 chips in a
		// round. The same id is sent to the server and later used to find the chip view.
		int tempCount = ((sfsClient.getMySelf().getPlayerId())*100) + chipcount;
		Bets mbet = new Bets();
		mbet.setChipcount(tempCount);
		mbet.setType(active);
		mbet.setId(sfsClient.getMySelf().getPlayerId());
		mbet.setBets(bet);
		mBetlist.add(mbet);

		ISFSObject sfso = new SFSObject();
		sfso.putInt("player", sfsClient.getMySelf().getPlayerId());
		sfso.putInt("bets", active);
		sfso.putInt("betcount", tempCount);
		// The amount is sent as a string; the receiving "win" handler reads it back with
		// getUtfString.
		sfso.putUtfString("betamount", "" + bet);
		sfsClient.send(new ExtensionRequest("sendbet", sfso, sfsClient
				.getLastJoinedRoom()));
		updateBets(sfsClient.getMySelf().getPlayerId(), active, tempCount, ""
				+ bet);
		seekmax.setText("" + getBalance());
	}

	/**
	 * Seat picture lookup by player id. It returns null when the layout has no view for that id.
	 */
	private ImageView getcurrentplayerIcon(int id) {
		return (ImageView) findViewById(id + ID_IMGPIC);
	}

	private ImageView getcurrentplayerDiplay(int id) {
		return (ImageView) findViewById(id + ID_PLAYERIMG);
	}

	/**
	 * Every click plays the button sound. Each bet box and its label share a case, so tapping
	 * either one sets the active category and then tries to place a bet.
	 */
	@Override
	public void onClick(View v) {
		SoundHelper.getInstance().playButtonClick();
		switch (v.getId()) {
		case ID_TV_BALANCE://buy coins
			Intent popup_buy = new Intent(this, BuyHelper.class);
			startActivity(popup_buy);
			break;
		
		case ID_CLEAR:
			// Clearing works only while the betting window is open. It refunds all five of the
			// user's totals and zeroes them, then withdraws each of the user's own chips from the
			// server.
			if(gameplay){
				addBalance(playerbet);
				addBalance(bankerbet);
				addBalance(tiebet);
				addBalance(pairplayerbet);
				addBalance(pairbankerbet);
				// Refreshes the balance label after the refunds; it does not change the stored
				// balance.
				collectBet(0L);
	
				bankerTotal.setText("");
				playerTotal.setText("");
				tieTotal.setText("");
				pairBankertotal.setText("");
				pairplayerTotal.setText("");
				playerbet =0L;
				bankerbet =0L;
				tiebet =0L;
				pairplayerbet =0L;
				pairbankerbet =0L;
				// Sends "clearchip" for each of this user's entries and removes it. Bot entries
				// stay in the list.
				if(mBetlist.size()>0){
					for (int i = 0; i < mBetlist.size(); i++) {
						ISFSObject sfso = new SFSObject();
						if (mBetlist.get(i).getId() == sfsClient.getMySelf().getPlayerId()) {
							sfso.putInt("player", sfsClient.getMySelf().getPlayerId());
							sfso.putInt("bettype", mBetlist.get(i).getType());
							sfso.putInt("betcount", mBetlist.get(i).getChipcount());
							sfsClient.send(new ExtensionRequest("clearchip", sfso,sfsClient.getLastJoinedRoom()));
							// The post-decrement keeps i on the element that shifted into the
							// removed slot, so consecutive own entries are not skipped.
							mBetlist.remove(i--);
						}
					}
				}
				// Broadcasts the refunded balance to the other seats.
				updateshow();
			}
			break;
		case ID_BANKERBOX:
		case ID_BANKERBOXTXT:
			active = GameConstatnts.BANKERBET;
			betConfirm(bankerBox);
			break;

		case ID_TIEBOX:
		case ID_TIEBOXTXT:
			active = GameConstatnts.TIEBET;
			betConfirm(tieBox);
			break;

		case ID_PLAYERBOX:
		case ID_PLAYERBOXTXT:
			active = GameConstatnts.PLAYERBET;
			betConfirm(playerBox);
			break;

		case ID_PAIRPLAYER:
		case ID_PAIRPLAYERTXT:

			active = GameConstatnts.PPAIRBET;
			betConfirm(pairPlayer);
			break;

		case ID_PAIRBANKER:
		case ID_PAIRBANKERTXT:
			active = GameConstatnts.BPAIRBET;
			betConfirm(pairBanker);
			break;

		default:

			break;
		}
	}

	/**
	 * The stake is the slider percentage of the balance, using integer division. For example,
	 * 12345*25/100 gives 3086.
	 */
	private void betConfirm(View box) {
		long bet = getBalance() * seekbet.getProgress() / 100;
		// A balance under 10 always opens the NoCoins popup instead of betting.
		if(getBalance()<10){
			Intent popup = new Intent(this, NoCoins.class);
			startActivity(popup);
		}else{
			// A zero stake, or a tap while the betting window is closed, both show the slider hint
			// instead of placing a bet.
			if (bet>0&&gameplay) {
				if (checkBet(bet)) {
					placeBet(box, bet);
					updateshow();
					seekmax.setText(""+getBalance());
					((TextBoxMarker) findViewById(ID_BETCONFIRM)).setText(""
							+ (getBalance() * seekbet.getProgress() / 100));
				}
			} else {
				showToast("Move Slider to place Bet");
			}
		}
	}

	/**
	 * Distributes the cards one by one
	 */
	private void cardDeal() {
		// Clearing is locked once dealing starts and is re-enabled by initialzeVariables.
		clear.setEnabled(false);
		playercards.clear();
		bankercards.clear();
		// Deals the first four cards at 0, 300, 600 and 900 ms, alternating player and banker.
		// Each flight lasts 400 ms and cards join a hand only when they land, so all four are
		// counted by 1300 ms, before the 1500 ms check.
		animateCardViews(dummyCard, card1player, 1, 0);
		animDelayCard(dummyCard, card1banker, 300, 2, 1);
		animDelayCard(dummyCard, card2player, 600, 1, 2);
		animDelayCard(dummyCard, card2banker, 900, 2, 3);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The third-card step runs only if neither two-card hand is HIGHSTAND. If the
				// player's rule says DRAWNEXT, card 4 starts flying immediately and playerthird is
				// set. If both hands stand, playerthird keeps the false value set by the previous
				// gameend.
				if (RulesBaccarat
						.CalculatePlayerDrawNext(Score
								.CalculateScoreHand(playercards)) != RulesBaccarat.HIGHSTAND
						&& RulesBaccarat
								.CalculatePlayerDrawNext(Score
										.CalculateScoreHand(bankercards)) != RulesBaccarat.HIGHSTAND) {
					if (RulesBaccarat.CalculatePlayerDrawNext(Score
							.CalculateScoreHand(playercards)) == RulesBaccarat.DRAWNEXT) {
						animDelayCard(dummyCard, card3player, 0, 1, 4);
						// This label still shows the two-card score, because card 4 joins the hand
						// 400 ms later; the animation end then updates it.
						playerScoretxt
								.setText(String
										.valueOf(Score
												.CalculateScoreHand(playercards)));
						playerthird=true;
					} else {
						playerthird=false;
					}
				}
			}
			
		}, 1500);
		
		// Runs at 2000 ms, after the player's third card (started at 1500 ms, 400 ms flight) has
		// landed, so playercards.get(2) exists when playerthird is true. Because && binds tighter
		// than ||, this branch runs when the player drew or neither hand is HIGHSTAND.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (playerthird || RulesBaccarat
						.CalculatePlayerDrawNext(Score
								.CalculateScoreHand(playercards)) != RulesBaccarat.HIGHSTAND
						&& RulesBaccarat
								.CalculatePlayerDrawNext(Score
										.CalculateScoreHand(bankercards)) != RulesBaccarat.HIGHSTAND) {
					// The banker's rule takes the banker score, whether the player drew, and the
					// value of the player's third card (0 if none). If it says DRAWNEXT, card 5
					// starts flying, and the one-second delay before gameEnds leaves time for its
					// 400 ms flight to finish.
					if (RulesBaccarat.CalculateBankerDrawNext(Score
							.CalculateScoreHand(bankercards), playerthird,
							playerthird ? playercards.get(2).val : 0) == RulesBaccarat.DRAWNEXT) {
						animDelayCard(dummyCard, card3banker, 0, 2, 5);
						baknerScoretxt
								.setText(String
										.valueOf(Score
												.CalculateScoreHand(bankercards)));
						gameend(1000);
					}else{
						gameend(1000);
						}
				} else {
					/**
					 * No third card is drawn, the round is over
					 * **/
					gameend(1000);
				}
			}
		}, 2000);

	}

	/**
	 * Runs the winning and losses calculation after the given delay
	 */
	private void gameend(long delay) {
		// playerthird is reset before settlement so the next round starts with it false.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				playerthird=false;
				 gameEnds();
				
			}
		}, delay);
		
	}
/**
 * Set in the 1500 ms deal step and read in the 2000 ms step of the same round.
 */
boolean playerthird=false;
	/**
	 * Re-acquires the wake lock and refreshes the level display. On first launch, onCreate's
	 * earlier post is queued before this one, so the progress views exist when they are looked up
	 * here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mWakeLock.acquire();
		mainLayout.post(new Runnable() {
			@Override
			public void run() {

				progresstext = ((TextBoxMarker) mainLayout
						.findViewById(ID_PROGRESSBAR_TEXT));
				progressbar = ((ProgressBar) mainLayout
						.findViewById(ID_PROGRESSBAR));
				getprogress();
				Glow(total);
			}
		});
	}

	/**
	 * Shows the stored level number and progress percentage without recalculating them.
	 */
	private void getprogress() {
		/*** sets the progress bar of level and exp **/
		int level = apppref.getInt("currentlevel", 0);
		progresstext.setText("" + level);
		int progress = apppref.getInt("levelprogress", 0);
		progressbar.setProgress(progress);

	}

	/**
	 * Settles the round. It picks the winner from both hand scores, adds the user's total stake to
	 * the cumulative "yourbet", and updates the level progress.
	 */
	private void gameEnds() {
		winner = Score.CalculateWinning(Score.CalculateScoreHand(playercards),Score.CalculateScoreHand(bankercards));
		long totalbet=bankerbet+playerbet+tiebet+pairbankerbet+pairplayerbet;
		prefEditor.putLong("yourbet",apppref.getLong("yourbet",0)+totalbet);
		prefEditor.commit();
		/**
		 * gets the progression details for level
		 */
		int level = apppref.getInt("currentlevel", 0);
		// Progress above 100 levels the player up: "yourbet" is zeroed, the level is incremented,
		// progress is recomputed (now 0) and the level-cleared popup opens. For example, 52000 bet
		// against a level target of 50000 gives 104, which triggers a level-up.
		int newprogress = calculateProgress();
		if (newprogress > 100) {
			prefEditor.putLong("yourbet",0);
			prefEditor.putInt("currentlevel", apppref.getInt("currentlevel", 0) + 1);
			prefEditor.commit();
			level = apppref.getInt("currentlevel", 0);
			newprogress = calculateProgress();
			Intent Level_clear = new Intent(this, LevelClearedActivity.class);
			startActivity(Level_clear);
		}
		prefEditor.putInt("currentlevel",level);
		prefEditor.putInt("levelprogress",newprogress);
		prefEditor.commit();
		/**
		 * sets the level info to display
		 */
		progresstext.setText("" + level);
		progressbar.setProgress(newprogress);
		// Banker and player pay even money: the stake is returned along with an equal win, so a
		// 1000 bet adds 2000. A tie sends both banker and player into their losing branches, and
		// their stakes, already deducted, are not returned.
		if (winner == RulesBaccarat.BANKERWIN) {
			findViewById(ID_BANKERBOXTXT)
					.setBackgroundResource(bankertxtblink[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
			bankerTotal.setText("WIN");
			if (bankerbet > 0) {
				bankerwin = bankerbet;
				addBalance(bankerwin+bankerbet);
			}
			// Reports each banker entry, whether the user's or a bot's, as "sendwin" with its
			// amount. Setting the type to -1 marks it settled so no later category loop can match
			// it.
			for (int i = 0; i < mBetlist.size(); i++) {
					if(mBetlist.get(i).getType() == GameConstatnts.BANKERBET){
						ISFSObject sfso = new SFSObject();
						sfso.putInt("player", mBetlist.get(i).getId());
						sfso.putInt("bets", GameConstatnts.BANKERBET);
						sfso.putUtfString("betamount", "" + mBetlist.get(i).getBets());
						sfso.putInt("betcount", mBetlist.get(i).getChipcount());
						sfsClient.send(new ExtensionRequest("sendwin", sfso,sfsClient.getLastJoinedRoom()));
						mBetlist.get(i).setType(-1);
					}
				}

		} else {
			bankerTotal.setText("LOSE");
			// Losing entries are reported as "lost" without an amount.
			for (int i = 0; i < mBetlist.size(); i++) {
				if(mBetlist.get(i).getType() == GameConstatnts.BANKERBET){
					ISFSObject sfso = new SFSObject();
					sfso.putInt("player", mBetlist.get(i).getId());
					sfso.putInt("bets", GameConstatnts.BANKERBET);
					sfso.putInt("betcount", mBetlist.get(i).getChipcount());
					sfsClient.send(new ExtensionRequest("lost", sfso,sfsClient.getLastJoinedRoom()));
					mBetlist.get(i).setType(-1);
				}
			}

		}
		if (winner == RulesBaccarat.PLAYERWIN) {
			findViewById(ID_PLAYERBOXTXT)
					.setBackgroundResource(playertxtblink[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
			playerTotal.setText("WIN");
			if (playerbet > 0) {
				addBalance(playerbet+playerbet);
				playerwin = playerbet;
			}
			for (int i = 0; i < mBetlist.size(); i++) {
				if(mBetlist.get(i).getType() == GameConstatnts.PLAYERBET){
					ISFSObject sfso = new SFSObject();
					sfso.putInt("player", mBetlist.get(i).getId());
					sfso.putInt("bets", GameConstatnts.PLAYERBET);
					sfso.putUtfString("betamount", "" + mBetlist.get(i).getBets());
					sfso.putInt("betcount", mBetlist.get(i).getChipcount());
					sfsClient.send(new ExtensionRequest("sendwin", sfso,sfsClient.getLastJoinedRoom()));
					mBetlist.get(i).setType(-1);
					}
				}
		} else {
			playerTotal.setText("LOSE");
			for (int i = 0; i < mBetlist.size(); i++) {
				if(mBetlist.get(i).getType() == GameConstatnts.PLAYERBET){
					ISFSObject sfso = new SFSObject();
					sfso.putInt("player", mBetlist.get(i).getId());
					sfso.putInt("bets", GameConstatnts.PLAYERBET);
					sfso.putInt("betcount", mBetlist.get(i).getChipcount());
					sfsClient.send(new ExtensionRequest("lost", sfso,sfsClient.getLastJoinedRoom()));
					mBetlist.get(i).setType(-1);
				}
			}

		}
		// A tie pays 8 times the stake as profit plus the stake back. For example, a 500 tie bet
		// gives Tiewin 4000 and adds 4500.
		if (winner == RulesBaccarat.TIE) {
			findViewById(ID_TIEBOXTXT)
					.setBackgroundResource(tietxtblink[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
			tieTotal.setText("WIN");
			if (tiebet > 0) {
				Tiewin = tiebet * 8;
				addBalance(tiebet+Tiewin);
			}
			for (int i = 0; i < mBetlist.size(); i++) {
				if(mBetlist.get(i).getType() == GameConstatnts.TIEBET){
				ISFSObject sfso = new SFSObject();
				sfso.putInt("player",mBetlist.get(i).getId());
				sfso.putInt("bets", GameConstatnts.TIEBET);
				sfso.putUtfString("betamount",""+mBetlist.get(i).getBets());
				sfso.putInt("betcount",mBetlist.get(i).getChipcount());
				sfsClient.send(new ExtensionRequest("sendwin", sfso,sfsClient.getLastJoinedRoom()));
				mBetlist.get(i).setType(-1);
				}
			}

		} else {
			tieTotal.setText("LOSE");
			for (int i = 0; i < mBetlist.size(); i++) {
				if (mBetlist.get(i).getType() == GameConstatnts.TIEBET) {
					ISFSObject sfso = new SFSObject();
					sfso.putInt("player", mBetlist.get(i).getId());
					sfso.putInt("bets", GameConstatnts.TIEBET);
					sfso.putInt("betcount", mBetlist.get(i).getChipcount());
					sfsClient.send(new ExtensionRequest("lost", sfso,sfsClient.getLastJoinedRoom()));
					mBetlist.get(i).setType(-1);
				}
			}

		}
		// Pair results are independent of the winner and come from each hand's own cards. A win
		// pays 11 times the stake plus the stake back. For example, 200 gives ppairwin 2200 and
		// adds 2400.
		if (Score.CalculatePairWin(playercards)) {
			pairplayerTotal.setText("WIN");
			findViewById(ID_PAIRPLAYERTXT)
					.setBackgroundResource(pairplayertxtblink[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
			if (pairplayerbet > 0) {
				addBalance(pairplayerbet+(pairplayerbet * 11));
				ppairwin = pairplayerbet * 11;
			}
			for (int i = 0; i < mBetlist.size(); i++) {
				if (mBetlist.get(i).getType() == GameConstatnts.PPAIRBET) {
					ISFSObject sfso = new SFSObject();
					sfso.putInt("player", mBetlist.get(i).getId());
					sfso.putInt("bets", GameConstatnts.PPAIRBET);
					sfso.putUtfString("betamount", "" + mBetlist.get(i).getBets());
					sfso.putInt("betcount", mBetlist.get(i).getChipcount());
					sfsClient.send(new ExtensionRequest("sendwin", sfso,sfsClient.getLastJoinedRoom()));
					mBetlist.get(i).setType(-1);
				}
			}

		} else {
			pairplayerTotal.setText("LOSE");
			for (int i = 0; i < mBetlist.size(); i++) {
				if (mBetlist.get(i).getType() == GameConstatnts.PPAIRBET) {
					ISFSObject sfso = new SFSObject();
					sfso.putInt("player", mBetlist.get(i).getId());
					sfso.putInt("bets", GameConstatnts.PPAIRBET);
					sfso.putInt("betcount", mBetlist.get(i).getChipcount());
					sfsClient.send(new ExtensionRequest("lost", sfso,sfsClient.getLastJoinedRoom()));
					mBetlist.get(i).setType(-1);
				}
			}
		}

		if (Score.CalculatePairWin(bankercards)) {
			pairBankertotal.setText("WIN");
			findViewById(ID_PAIRBANKERTXT)
					.setBackgroundResource(pairbankertxtblink[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
			if (pairbankerbet > 0) {
				addBalance(pairbankerbet+ (pairbankerbet * 11));
				pbankerwin = pairbankerbet * 11;
			}
			for (int i = 0; i < mBetlist.size(); i++) {
				if (mBetlist.get(i).getType() == GameConstatnts.BPAIRBET) {
					ISFSObject sfso = new SFSObject();
					sfso.putInt("player", mBetlist.get(i).getId());
					sfso.putInt("bets", GameConstatnts.BPAIRBET);
					sfso.putUtfString("betamount", "" + mBetlist.get(i).getBets());
					sfso.putInt("betcount", mBetlist.get(i).getChipcount());
					sfsClient.send(new ExtensionRequest("sendwin", sfso,sfsClient.getLastJoinedRoom()));
					mBetlist.get(i).setType(-1);
				}
			}

		} else {
			pairBankertotal.setText("LOSE");
			for (int i = 0; i < mBetlist.size(); i++) {
				if(mBetlist.get(i).getType() == GameConstatnts.BPAIRBET){
				ISFSObject sfso = new SFSObject();
				sfso.putInt("player", mBetlist.get(i).getId());
				sfso.putInt("bets", GameConstatnts.BPAIRBET);
				sfso.putInt("betcount", mBetlist.get(i).getChipcount());
				sfsClient.send(new ExtensionRequest("lost", sfso,sfsClient.getLastJoinedRoom()));
				mBetlist.get(i).setType(-1);
				}
			}
		}
		// Broadcasts the settled balance. The popup opens at 5.5 s; it fills its texts at 7.0 s,
		// before the 7.5 s reset zeroes the bets and wins it reads.
		updateshow();
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				showAnimation();

			}
		}, 5500);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initialzeVariables();
				roundstart=false;
				mBetlist.clear();
			}
		}, 7500);
	}
	
	/**
	 * Progress is 100*yourbet divided by this level's target, in long arithmetic and truncated to
	 * int. For example, 12000 of 40000 gives 30. GameConstatnts.LEVEL must have a nonzero entry
	 * for the stored level.
	 */
	private int calculateProgress() {
		int level = apppref.getInt("currentlevel", 0);
		long totalBets = apppref.getLong("yourbet",0);
		return (int) (100*totalBets/GameConstatnts.LEVEL[level]);
		
	}

	/**
	 * Resets all initial variables
	 */
	private void initialzeVariables() {
		// Re-enables clearing, resets the board and clears the per-round chip count and winner.
		// This runs both on "start" and 7.5 s after a round ends.
		clear.setEnabled(true);
		initAnimimages();
		chipcount = 0;
		winner = 0;
	}

	/**
	 * set delay between each card animation (card no 0-5)
	 * **/
	private void animDelayCard(final ImageView start,
			final ImageView end, long delay, final int player,final int count) {
		// Even a zero delay posts the work, so it runs after the current message finishes instead
		// of inline.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				animateCardViews(start, end, player, count);
			}
		}, delay);
	}

	/**
	 * Equality is allowed, so a bet may use the whole balance.
	 */
	private boolean canBet(long chipValue) {
		return (getBalance() - chipValue) >= 0;
	}

	/**
	 * Subtracts and commits straight away, so the stored balance is updated before the server
	 * hears of the bet. A negative amount adds to the balance, and 0 only refreshes the label.
	 */
	private void collectBet(long bet) {
		long balance = getBalance() - bet;
		prefEditor.putLong("balance", balance);
		prefEditor.commit();
		total.setText("" + (balance));
	}

	private void animateCardViews(final ImageView start,
			final ImageView endView, final int player, final int count) {

		int[] locstart = new int[2];
		int[] locend = new int[2];

		start.getLocationOnScreen(locstart);
		endView.getLocationOnScreen(locend);

		// Places the card flight view for this deal index at the deck card's screen position and
		// size, showing the back image chosen for this table.
		final ImageView hiddenIMAGE = (ImageView) mainLayout
				.findViewById(Id_HiddenImage + count);
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hiddenIMAGE
				.getLayoutParams();
		lp.x = locstart[0];
		lp.y = locstart[1];
		lp.width = start.getWidth();
		lp.height = start.getHeight();
		hiddenIMAGE.setLayoutParams(lp);
		hiddenIMAGE.setVisibility(View.VISIBLE);
		hiddenIMAGE.setBackgroundResource(cardID);
		ScaleandtransitionCards trans = new ScaleandtransitionCards(400,
				locstart[0], locstart[1], locend[0], locend[1]);
		/** set up animation listener **/
		trans.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				hiddenIMAGE.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// On landing, the flight view is hidden and the slot shows the real face from mlist.
			// The card joins the player hand when player is 1 and the banker hand otherwise, and
			// that hand's score is updated.
			@Override
			public void onAnimationEnd(Animation animation) {
				hiddenIMAGE.setVisibility(View.GONE);
				endView.setVisibility(View.VISIBLE);
				endView.setBackgroundResource(mlist.get(count).image);
				if (player == 1) {
					playercards.add(mlist.get(count));
					playerScoretxt
							.setText(String.valueOf(Score
									.CalculateScoreHand(playercards)));
				} else {
					bankercards.add(mlist.get(count));
					baknerScoretxt
							.setText(String.valueOf(Score
									.CalculateScoreHand(bankercards)));
				}
			}
		});
		hiddenIMAGE.startAnimation(trans);
	}

	private void showAnimation() {
		// The round's wins are reset before the board closes: the share score is taken now.
		final long tiewin = Tiewin, sharescore = Tiewin + playerwin + bankerwin + ppairwin + pbankerwin;
		// All five category images use variant 2 when that category has a positive win and variant
		// 1 otherwise.
		coinwinanimBG
				.setBackgroundResource(R.drawable.baccarat_result_pop_up);
		final ImageView ipl = (ImageView) findViewById(ID_BETNAME + 1);
		final ImageView ibanker = (ImageView) findViewById(ID_BETNAME + 2);
		final ImageView itie = (ImageView) findViewById(ID_BETNAME + 3);
		final ImageView ippair = (ImageView) findViewById(ID_BETNAME + 4);
		final ImageView ibpair = (ImageView) findViewById(ID_BETNAME + 5);

		final TextBoxMarker bpl = (TextBoxMarker) findViewById(ID_ALLBETS + 1);
		final TextBoxMarker bbanker = (TextBoxMarker) findViewById(ID_ALLBETS + 2);
		final TextBoxMarker btie = (TextBoxMarker) findViewById(ID_ALLBETS + 3);
		final TextBoxMarker bppair = (TextBoxMarker) findViewById(ID_ALLBETS + 4);
		final TextBoxMarker bbpair = (TextBoxMarker) findViewById(ID_ALLBETS + 5);

		final TextBoxMarker wpl = (TextBoxMarker) findViewById(ID_ALLWINS + 1);
		final TextBoxMarker wbanker = (TextBoxMarker) findViewById(ID_ALLWINS + 2);
		final TextBoxMarker wtie = (TextBoxMarker) findViewById(ID_ALLWINS + 3);
		final TextBoxMarker wppair = (TextBoxMarker) findViewById(ID_ALLWINS + 4);
		final TextBoxMarker wbpair = (TextBoxMarker) findViewById(ID_ALLWINS + 5);

		ipl.setImageResource(((playerwin == 0) ? R.drawable.b_result_pop_up_player1
				: R.drawable.b_result_pop_up_player2));
		ibanker.setImageResource(((bankerwin == 0) ? R.drawable.b_result_pop_up_banker1
				: R.drawable.b_result_pop_up_banker2));
		itie.setImageResource(((Tiewin == 0) ? R.drawable.b_result_pop_up_tie1
				: R.drawable.b_result_pop_up_tie2));
		ippair.setImageResource(((ppairwin == 0) ? R.drawable.b_result_pop_up_p_pair1
				: R.drawable.b_result_pop_up_p_pair2));
		ibpair.setImageResource(((pbankerwin == 0) ? R.drawable.b_result_pop_up_b_pair1
				: R.drawable.b_result_pop_up_b_pair2));

		showOpenAnimation(coinwinanimBG);
		// After 1.5 s, reveals offsets 0 to 5 of the three id groups and fills in the round's bets
		// and wins. This happens at 7.0 s after gameEnds, just before the 7.5 s reset.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showOpenAnimation(ipl);
				showOpenAnimation(ibanker);
				showOpenAnimation(itie);
				showOpenAnimation(ippair);
				showOpenAnimation(ibpair);

				for (int i = 0; i < 6; i++) {
					findViewById(i + ID_ALLBETS).setVisibility(View.VISIBLE);
					findViewById(i + ID_ALLWINS).setVisibility(View.VISIBLE);
					findViewById(i + ID_BETNAME).setVisibility(View.VISIBLE);

				}

				bpl.setText("" + playerbet);
				bbanker.setText("" + bankerbet);
				btie.setText("" + tiebet);
				bppair.setText("" + pairplayerbet);
				bbpair.setText("" + pairbankerbet);

				wpl.setText("" + playerwin);
				wbanker.setText("" + bankerwin);
				wtie.setText("" + Tiewin);
				wppair.setText("" + ppairwin);
				wbpair.setText("" + pbankerwin);

			}
		}, 1500);
		// At 7.5 s after opening, the popup closes. The share screen opens only when the tie paid,
		// using the values captured on entry because the round's fields have been zeroed by then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showCloseAnimation(coinwinanimBG);
				for (int i = 0; i < 6; i++) {
					findViewById(i + ID_ALLBETS).setVisibility(View.GONE);
					findViewById(i + ID_ALLWINS).setVisibility(View.GONE);
					findViewById(i + ID_BETNAME).setVisibility(View.GONE);
				}

				if (tiewin > 0) {
					/*** Save the score to share ****/
					prefEditor.putLong("sharescore", sharescore);
					prefEditor.commit();
					startActivity(new Intent(GameScreenMulti.this, ShareScoreScreen.class));
				}
			}
		}, 7500);
		

	}

	/**
	 * Starts the glow effect on the given text with the radius range and start radius from the
	 * fields above.
	 */
	private void Glow(TextBoxMarker textView) {
		glowText = new GlowingText(this.activity, getBaseContext(), textView,
				minGlowRadius, maxGlowRadius, startGlowRadius, Color.BLUE, 1);

	}

	/**
	 * * Animates bet chips
	 * 
	 **/
	private void animateBetChips(final View start, final View endView,
			final int player, final int count, final boolean visbiltiy,
			final String bet) {
		// Returns quietly if either end view or the chip view for this id is missing, for example
		// a seat the layout does not have.
		if (start == null || endView == null) {
			return;
		}
		int[] locstart = new int[2];
		int[] locend = new int[2];

		start.getLocationOnScreen(locstart);
		endView.getLocationOnScreen(locend);

		final TextBoxMarker hiddentxt = (TextBoxMarker) mainLayout
				.findViewById(Id_Hiddentxt + count);
		if (hiddentxt == null) {
			return;
		}
		final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hiddentxt
				.getLayoutParams();
		lp.x = locstart[0];
		lp.y = locstart[1];
		hiddentxt.setLayoutParams(lp);
		hiddentxt.setVisibility(View.VISIBLE);
		// The chip image follows the player id. For example, player 7 uses 7 % 5 = 2. Math.abs
		// keeps negative ids in range.
		hiddentxt.setBackgroundResource(chipsType[Math.abs(player % chipsType.length)]);
		Scaleandtransition trans = new Scaleandtransition(500, locstart[0],
				locstart[1], locend[0], locend[1]);

		/** set up animation listener **/
		trans.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				hiddentxt.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A kept chip comes to rest beside the target at a random offset of 20 to 69
				// pixels on each axis, so several chips in one box do not stack exactly. Otherwise
				// it disappears on landing.
				if (visbiltiy) {
					int[] locend = new int[2];
					endView.getLocationOnScreen(locend);
					lp.x = locend[0] + 20 + rndm.nextInt(50);
					lp.y = locend[1] + 20 + rndm.nextInt(50);
					// lp is the same object the view already holds, so re-applying it moves the
					// chip to the new position.
					hiddentxt.setLayoutParams(hiddentxt.getLayoutParams());
					hiddentxt.setVisibility(View.VISIBLE);
				} else {
					hiddentxt.setVisibility(View.GONE);
				}
			}
		});

		hiddentxt.startAnimation(trans);
	}

	private void showbetamount(String bet, int xoofset, int yoffset) {
		// Amounts shorter than two characters, such as "5", are never shown. A non-numeric string
		// makes parseLong throw.
		if (bet.length() > 1 && Long.parseLong(bet) > 0) {
			Toast t = Toast.makeText(this, "" + bet, 500);
			t.setGravity(Gravity.NO_GRAVITY, xoofset, yoffset);
			t.show();
		}
	}

	/**
	 * Same flight as animateBetChips, but on landing it hides both the chip and the start view.
	 * When the start is a bet box, the box stays hidden until initAnimimages shows it again at the
	 * next reset.
	 */
	private void animateLosseChips(final View start, final View endView,
			final int playerno, final int count) {
		if (start == null || endView == null) {
			return;
		}
		int[] locstart = new int[2];
		int[] locend = new int[2];

		start.getLocationOnScreen(locstart);
		endView.getLocationOnScreen(locend);

		final TextBoxMarker hiddentxt = (TextBoxMarker) mainLayout
				.findViewById(Id_Hiddentxt + count);
		if (hiddentxt == null) {
			return;
		}
		final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hiddentxt
				.getLayoutParams();
		lp.x = locstart[0];
		lp.y = locstart[1];
		hiddentxt.setLayoutParams(lp);
		hiddentxt.setVisibility(View.VISIBLE);
		hiddentxt.setBackgroundResource(chipsType[Math.abs(playerno % chipsType.length)]);
		Scaleandtransition trans = new Scaleandtransition(500, locstart[0],
				locstart[1], locend[0], locend[1]);

		/** set up animation listener **/
		trans.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				hiddentxt.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				hiddentxt.setVisibility(View.GONE);
				start.setVisibility(View.GONE);

			}
		});

		hiddentxt.startAnimation(trans);
	}

	/**
	 * True for 3 s after the first back press. It also stops updateshow from broadcasting during
	 * that window.
	 */
	private boolean exitEnabled;

	@Override
	public void onBackPressed() {
		// A second press within 3 s cancels the countdown and closes the screen.
		if (exitEnabled) {
			if(timercount!=null){
				timercount.cancel();
			}
			finish();
		} else {
			exitEnabled = true;
			showToast("Press back Again to exit");
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					exitEnabled = false;
				}
			}, 3000);
		}
	}

	@Override
	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Uses the already connected shared client, so it assumes the user has joined the table room.
	 * It listens for extension responses, connection loss and room exits, broadcasts this seat's
	 * state, sends "ready" with picture url, name and level, and loads the user's own picture.
	 */
	private void initSmartFox() {
		sfsClient = SFSController.getSFSClient();
		Log.v("playerid", "" + sfsClient.getMySelf().getPlayerId());
		sfsClient.addEventListener(SFSEvent.EXTENSION_RESPONSE, this);
		sfsClient.addEventListener(SFSEvent.CONNECTION_LOST, this);
		sfsClient.addEventListener(SFSEvent.USER_EXIT_ROOM, this);
		updateshow();
		ISFSObject sfso = new SFSObject();
		sfso.putInt("player", sfsClient.getMySelf().getPlayerId());
		sfso.putUtfString("imgurl", apppref.getString("IMGURL", ""));
		sfso.putUtfString("name", apppref.getString("USERNAME", ""));
		sfso.putUtfString("Level", "" + apppref.getInt("currentlevel", 0));
		sfsClient.send(new ExtensionRequest("ready", sfso, sfsClient
				.getLastJoinedRoom()));
		initImage(apppref.getString("IMGURL", ""), sfsClient.getMySelf()
				.getPlayerId());

	}

	
	/**
	 * Sends the user's current balance, level and name, all as strings, so other seats can update
	 * this seat's labels. It does nothing before the client is set or during the back-exit window.
	 */
	private void updateshow() {
		if (sfsClient != null&&!exitEnabled) {
			ISFSObject sfso = new SFSObject();
			sfso.putInt("player", sfsClient.getMySelf().getPlayerId());
			sfso.putUtfString("balance", "" + getBalance());
			sfso.putUtfString("level",
					"" + apppref.getInt("currentlevel", 0));
			sfso.putUtfString("name",
					   "" +apppref.getString("USERNAME", "Guest"));
			sfsClient.send(new ExtensionRequest("update", sfso, sfsClient
					.getLastJoinedRoom()));
		 }
	}

	/**
	 * Stops listening, rejoins the lobby if still connected and not already in it, then releases
	 * the wake lock and stops the countdown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sfsClient.removeEventListener(SFSEvent.EXTENSION_RESPONSE, this);
		sfsClient.removeEventListener(SFSEvent.CONNECTION_LOST, this);
		sfsClient.removeEventListener(SFSEvent.USER_EXIT_ROOM, this);
		Room lobby = sfsClient.getRoomByName("The Lobby");
		if (sfsClient.isConnected() && !sfsClient.getMySelf().isJoinedInRoom(lobby)) {
			// The third argument names the room to leave, here the last table joined.
			sfsClient.send(new JoinRoomRequest("The Lobby", "", sfsClient
					.getLastJoinedRoom().getId()));
		}
		mWakeLock.release();
		if (timercount != null) {
			timercount.cancel();
		}
	}

	/**
	 * Every UI change is posted with runOnUiThread so views are touched on the main thread.
	 * Connection loss finishes the screen, and extension responses are routed by their "cmd" name.
	 */
	@Override
	public void dispatch(BaseEvent event) throws SFSException {
		if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION_LOST)) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					showToast("connection lost");
					finish();
				}
			});
		} else if (event.getType().equalsIgnoreCase(SFSEvent.ROOM_JOIN)) {
			Room room = (Room) event.getArguments().get("room");
		} else if (event.getType().equalsIgnoreCase(SFSEvent.USER_EXIT_ROOM)) {

		}
		if (event.getType().equalsIgnoreCase(SFSEvent.EXTENSION_RESPONSE)) {
			String cmd = event.getArguments().get("cmd").toString();
			ISFSObject resObj = new SFSObject();
			resObj = (ISFSObject) event.getArguments().get("params");
			// A null "cmd" throws here, and an unknown one makes valueOf throw. Commands without a
			// case, such as "bets", do nothing.
			switch (moves.valueOf(cmd)) {
			case cards:
				initdistribute(resObj);
				break;
			case start:
				// Stores the server's round flag from the "gamestrated" key, then resets the board
				// and opens the 15-second betting window.
				roundstart = resObj.getBool("gamestrated");
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						updateshow();
						initialzeVariables();
						starttimecounter();

					}
				});

				break;
			case wait:
				final int playerid = resObj.getInt("player");
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						getcurrentplayerDiplay(playerid);
						// Only the seat told to wait closes its betting bar and shows the notice.
						if (sfsClient.getMySelf().getPlayerId() == playerid) {
							setBetBar(false);
							Toast.makeText(GameScreenMulti.this,
									" Wait for next round", 3000).show();
						}

					}
				});
				break;
			case win:
				final int otherplayerno = resObj.getInt("player");
				final int betno = resObj.getInt("bets");
				final String betamount = resObj.getUtfString("betamount");
				final int betcount = resObj.getInt("betcount");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Waits 1.2 s, then plays the payout animation at the box matching the bet
						// type; unknown types are ignored.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								updateshow();
								final View box;
								switch (betno) {
								case GameConstatnts.PLAYERBET:
									box = playerBox;
									animateBet(box, otherplayerno, GameConstatnts.PLAYERBET,betamount,betcount);
									break;
								case GameConstatnts.PPAIRBET:
									box = pairPlayer;
									animateBet(box, otherplayerno, GameConstatnts.PPAIRBET,betamount,betcount);
									break;
								case GameConstatnts.TIEBET:
									box = tieBox;
									animateBet(box, otherplayerno, GameConstatnts.TIEBET,betamount,betcount);
									break;
								case GameConstatnts.BPAIRBET:
									box = pairBanker;
									animateBet(box, otherplayerno, GameConstatnts.BPAIRBET,betamount,betcount);

									break;
								case GameConstatnts.BANKERBET:
									box = bankerBox;
									animateBet(box, otherplayerno, GameConstatnts.BANKERBET,betamount,betcount);
									break;
								default:

									break;
								}
							}
						}, 1200);
					}
				});
				break;
			case loose:
				final int losseplayerno = resObj.getInt("player");
				final int loosebetno = resObj.getInt("bets");
				final int loosebetcount = resObj.getInt("betcount");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
								// Broadcasts the balance at once, then 1.2 s later flies the lost
								// chip from its box to the deck and hides the box.
								updateshow();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								switch (loosebetno) {
								case GameConstatnts.PLAYERBET:
									LooseotherChip(playerBox, losseplayerno,loosebetcount);
									break;
								case GameConstatnts.PPAIRBET:
									LooseotherChip(pairPlayer, losseplayerno,loosebetcount);
									break;
								case GameConstatnts.TIEBET:
									LooseotherChip(tieBox, losseplayerno,loosebetcount);
									break;
								case GameConstatnts.BPAIRBET:
									LooseotherChip(pairBanker, losseplayerno,loosebetcount);
									break;
								case GameConstatnts.BANKERBET:
									LooseotherChip(bankerBox, losseplayerno,loosebetcount);
									break;
								default:
									break;
								}
							}
						},1200);
								}
				});
				break;
			case otherimage:
				final int otherplayer = resObj.getInt("player");
				final int betType = resObj.getInt("bets");
				final int betcount1 = resObj.getInt("betcount");
				final String betamount1 = resObj.getUtfString("betamount");
				// The user's own bets are skipped, since placeBet already animated them locally.
				if(otherplayer!=sfsClient.getMySelf().getPlayerId()){
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							updateBets(otherplayer, betType, betcount1,betamount1);

						}
					});
				}

				break;
			case imagesrcvd:
				final int playerid1 = resObj.getInt("player");
				String iimgurl = resObj.getUtfString("imgurl");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Shows the guest picture on that player's seat, if the layout has one.
						ImageView icon = getcurrentplayerIcon(playerid1);
						if (icon != null) {
							icon.setImageResource(R.drawable.baccarat_m_t1_guest);
						}
					}
				});
				break;
			case usergone:
				final	int playerid2 = resObj.getInt("player");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							usergone(playerid2);
						}
					});
				break;
			case updateall:
				final int plid=resObj.getInt("player");
				final String level = resObj.getUtfString("level");
				final String  balance = resObj.getUtfString("balance");
				final String name = resObj.getUtfString("name");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Labels are found by adding the player id to each base; seats the layout
						// lacks are ignored.
						TextBoxMarker BAL = (TextBoxMarker) findViewById(plid+ID_BALANCE);
						TextBoxMarker LEVEL = (TextBoxMarker) findViewById(plid+ID_LEVEL);
						TextBoxMarker nametxt = (TextBoxMarker) findViewById(plid+ID_NAME);
						if (BAL == null || LEVEL == null || nametxt == null) {
							return;
						}
						BAL.setVisibility(View.VISIBLE);
						LEVEL.setVisibility(View.VISIBLE);
						nametxt.setVisibility(View.VISIBLE);
						BAL.setText(""+balance);
						LEVEL.setText(""+level);
						nametxt.setText(""+name);
					}
				});
				break;
			case createbot:
				final int botID = resObj.getInt("player");
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						 createBot(botID);
						 
					}
				});
				
				break;
			case removebot:
				final int botID1 = resObj.getInt("player");
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						removeBot(botID1);
						
					}
				});
				
				break;
			case clear:
				final int clearplayerno = resObj.getInt("player");
				final int  clearbettype= resObj.getInt("bettype");
				final int clearbetposchips = resObj.getInt("betcount");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A cleared chip flies from its bet box back to the owner's picture, and
						// that box is hidden until the next reset.
						animateLosseChips(getcurrentbox(clearbettype),getcurrentplayerIcon(clearplayerno), clearplayerno,clearbetposchips);
						updateshow();
					}
				});
				break;
		}

	}
}
	/**
	 * Plays the blink frame animation on a seat frame for 4.5 s, then restores the plain frame.
	 * R.drawable.blink must be an AnimationDrawable, or the cast fails.
	 */
	private void binkplayerbg(int id) {
		final ImageView blink = getcurrentplayerDiplay(id);
		if (blink == null) {
			return;
		}
		blink.setImageResource(R.drawable.blink);
		AnimationDrawable frameAnimation = (AnimationDrawable) blink
				.getDrawable();
		frameAnimation.start();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				blink.setImageResource(R.drawable.baccarat_m_t1_dp_frame2);
			}
		}, 4500);
	}

	/**
	 * A lost chip flies from the box to the deck card and vanishes.
	 */
	private void LooseotherChip(View startView, int playerno, int count) {
		animateLosseChips(startView, dummyCard, playerno, count);
	}

	/**
	 * A chip flies from the bettor's seat frame to the box and stays there.
	 */
	private void updateBets(int otherplayer, int betType, int chipcountt,
			String betamount) {
		View boxView = getcurrentbox(betType);
		animateBetChips(getcurrentplayerDiplay(otherplayer), boxView,
				otherplayer, chipcountt, true,betamount);
	}

	/**
	 * Returns null for any type outside the five bet constants; the animation methods then return
	 * without doing anything.
	 */
	private View getcurrentbox(int betno) {
		final View box;
		switch (betno) {
		case GameConstatnts.PLAYERBET:
			box = playerBox;
			break;
		case GameConstatnts.PPAIRBET:
			box = pairPlayer;
			break;
		case GameConstatnts.TIEBET:
			box = tieBox;
			break;
		case GameConstatnts.BPAIRBET:
			box = pairBanker;
			break;
		case GameConstatnts.BANKERBET:
			box = bankerBox;
			break;
		default:
			box = null;
			break;
		}
		return box;
	}

	/**
	 * Each index picks a card from a fresh ArrangeCards deck. The payload must contain at least
	 * six indices, all in range, before mlist is touched, so a bad payload leaves the previous
	 * cards and no deal starts. Only the first six are used.
	 */
	private void initdistribute(ISFSObject cardobj) {
		ArrayList<Integer> mlistindex = (ArrayList<Integer>) cardobj
				.getIntArray("Cardsall");
		ArrayList<Cards> mlisttemp = ArrangeCards.initCards();
		if (mlistindex == null || mlistindex.size() < 6) {
			return;
		}
		for (int i = 0; i < 6; i++) {
			Integer index = mlistindex.get(i);
			if (index == null || index < 0 || index >= mlisttemp.size()) {
				return;
			}
		}
		mlist.clear();
		for (int i = 0; i < 6; i++) {
			mlist.add(mlisttemp.get(mlistindex.get(i)));
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cardDeal();
			}
		});
	}

	/**
	 * gameplay is true only while the countdown runs and gates both bets and clearing.
	 */
	private boolean roundstart, gameplay;
	TextBoxMarker progresstext;
	ProgressBar progressbar;
	private int winner = 0;
	Random rndm = new Random();
	/**
	 * Card-back images; some appear twice, so they are picked with uneven odds. cardID is chosen
	 * once per screen instance.
	 */
	private int[] deck = new int[] { R.drawable.deck1, R.drawable.deck2,
			R.drawable.deck3, R.drawable.deck4, R.drawable.deck1,
			R.drawable.deck3, R.drawable.deck4, };
	private int cardID = deck[rndm.nextInt(7)];
	/**
	 * Counts bot chips within a round to build bot chip ids; reset when the countdown starts.
	 */
	private int botchipcount=0;

	/**
	 * Opens the betting window: shows the timer, opens the bet bar, sets gameplay and resets the
	 * bot chip count. It also resets the stored CARDCOUNT to 52 whenever it is below 6.
	 */
	void starttimecounter() {
		TIMERTEXT= ((TextBoxMarker) mainLayout.findViewById(ID_TIMER1));
		TIMERTEXT.setVisibility(View.VISIBLE);
		setBetBar(true);
		gameplay = true;
		 botchipcount=0;
		if(apppref.getInt("CARDCOUNT",0)<6){
		prefEditor.putInt("CARDCOUNT",52);
		prefEditor.commit();
		}
		// Counts down from 15 s, updating the timer text each second. When the countdown closes,
		// the bar hides and bets are refused.
		timercount = new CountDownTimer(15000, 1000) {
			public void onTick(long millisUntilFinished) {
				TIMERTEXT.setText("" + millisUntilFinished / 1000);
				// At the tick showing 8, bots bet if any exist. The loop bound is drawn again on
				// every pass as 6 to 13, so at least 6 and at most 13 bets are placed, each by a
				// randomly chosen bot that may repeat.
				if(millisUntilFinished / 1000==8){
					if(botUser.size()>0){
						for (int i = 0; i < rndm.nextInt(8)+6; i++) {
							
							placeBotbet(rndm.nextInt(botUser.size()));
							
						}
					}
				}
		     }
			public void onFinish() {
				TIMERTEXT.setText("WAIT");
				setBetBar(false);
				gameplay = false;
			}
		};
		timercount.start();
	}

	/**
	 * Blinks the winner's frame and flies a payout chip from the deck to that frame, where it
	 * stays. 600 ms later two chips fly from the box to the frame and vanish. The second of these
	 * reuses the chipcount+50 view, so the payout chip is moved again and hidden.
	 */
	private void animateBet(final View start, final int otherplayerno,
			int gameconst,final String betamount,final int chipcount) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				animateBetChips(start,
						getcurrentplayerDiplay(otherplayerno),
						otherplayerno,chipcount,false,"");
				animateBetChips(start,
						getcurrentplayerDiplay(otherplayerno),
						otherplayerno,chipcount+50,false,"");

				SoundHelper.getInstance().playchips();
			}
		}, 600);
		
		binkplayerbg(otherplayerno);
		animateBetChips(dummyCard, getcurrentplayerDiplay(otherplayerno),
				otherplayerno,chipcount+50,true,betamount);
	}

	/**
	 * Always reapplies the plain label images for the current language and style, which removes
	 * any winning blink. It then opens or closes the slider, its labels, the confirm text and the
	 * clear button, and switches the board between its blinking and plain images.
	 */
	private void setBetBar(boolean visible) {

		findViewById(ID_PLAYERBOXTXT).setBackgroundResource(
				playertxt[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
		findViewById(ID_BANKERBOXTXT).setBackgroundResource(
				bankertxt[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
		findViewById(ID_TIEBOXTXT).setBackgroundResource(
				tietxt[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
		findViewById(ID_PAIRPLAYERTXT)
				.setBackgroundResource(
						pairplayertxt[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
		findViewById(ID_PAIRBANKERTXT)
				.setBackgroundResource(
						pairbankertxt[(apppref.getInt("languagesel", 0))][(casinonumber + tableNumber) % 3]);
		if (visible) {
			tableimg.setImageResource(tablesblink[(casinonumber + tableNumber) % 3]);
			showOpenAnimation(findViewById(ID_SEEKBG));
			showOpenAnimation(findViewById(ID_BETCONFIRM));
			showOpenAnimation(seekbet);
			showOpenAnimation(seekmin);
			showOpenAnimation(seekmax);
			showOpenAnimation(clear);
		} else {
			tableimg.setImageResource(tables[(casinonumber + tableNumber) % 3]);
			showCloseAnimation(findViewById(ID_SEEKBG));
			showCloseAnimation(findViewById(ID_BETCONFIRM));
			showCloseAnimation(seekbet);
			showCloseAnimation(seekmin);
			showCloseAnimation(seekmax);
			showCloseAnimation(clear);
		}

	}
	/**
	 * The view is made visible at the start of the animation, so it appears as it slides in, and
	 * again at the end.
	 */
	private void showOpenAnimation(final View view) {
		Animation openAnim = AnimationUtils.loadAnimation(this,R.anim.game_open_translate);
		Animation.AnimationListener animLsten = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}
		};
		openAnim.setAnimationListener(animLsten);
		view.startAnimation(openAnim);

	}

	/**
	 * The view stays visible while it slides out and is set to GONE only when the animation ends.
	 */
	private void showCloseAnimation(final View view) {
		Animation closeAnim = AnimationUtils.loadAnimation(this,R.anim.game_close_translate);
		Animation.AnimationListener animLsten = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		};
		closeAnim.setAnimationListener(animLsten);
		view.startAnimation(closeAnim);

	}


	
	/**
	 * Starts loading a picture for a seat; the loader reports back through imageLoaded with the
	 * same player id.
	 */
	private void initImage(String url,int playerid) {
  		ProfileImage imageloader =new ProfileImage(url,this,playerid);
  		imageloader.execute();
	}
	/**
	 * A null bitmap shows the guest picture. A missing seat view throws inside the try, and the
	 * exception is only printed.
	 */
	@Override
	public void imageLoaded(final Bitmap bmp,final int playeid) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			try {
				ImageView imagetemp = getcurrentplayerIcon(playeid);
				imagetemp.setVisibility(View.VISIBLE);
				if (bmp != null) {
					imagetemp.setImageBitmap(bmp);
				} else {
					imagetemp.setImageResource(R.drawable.baccarat_m_t1_guest);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		});
	}

	/**
	 * Bots simulated on this device. Each holds a balance that placeBotbet deducts from and that
	 * is refilled when it runs low.
	 */
	ArrayList<CustomUser> botUser = new ArrayList<CustomUser>();
	public static String UserNames[]= new String[]{ "Sophia","Marie","Elizabeth","Taylor","Lucie","Eva","Smith","Justin","Eddy","Max","Jack","Mathew","David","Johny","Clarke","Darien","Britney","Alex","Kate","Robinson","Justin","Baith","Steve","Jason","Randal","Mike","Thomas","Tom","Virginia","Nelson","Laura","Angela","Malcom","Ruben","Jackie","Brandon","Rey","Louis","Miranda","Kieth","Paul"};
	/**
	 * Hides a seat's picture and labels. It also serves removeBot, and it returns early if any
	 * label is missing.
	 */
	public void usergone(int playeid){
    	ImageView imagetemp = getcurrentplayerIcon(playeid);
		if (imagetemp != null) {
			imagetemp.setVisibility(View.GONE);
		}
		TextBoxMarker BAL = (TextBoxMarker) findViewById(playeid+ID_BALANCE);
		TextBoxMarker LEVEL = (TextBoxMarker) findViewById(playeid +ID_LEVEL);
		TextBoxMarker nametxt = (TextBoxMarker) findViewById(playeid +ID_NAME);
		if (BAL == null || LEVEL == null || nametxt == null) {
			return;
		}
		BAL.setVisibility(View.GONE);
		LEVEL.setVisibility(View.GONE);
		nametxt.setVisibility(View.GONE);
    }
	
	/**
	 * Bots get a name from the first 12 entries only, a level from 2 to 13 and a balance from
	 * 15000 to 49999. An empty picture url is requested, and the seat labels are filled straight
	 * away.
	 */
	private void createBot(int botID){
		CustomUser cuser = new CustomUser();
		cuser.setId(botID);
		cuser.setName(UserNames[rndm.nextInt(12)]);
		cuser.setLevel((rndm.nextInt(12)+2));
		cuser.setBalance(rndm.nextInt(35000)+15000);
		botUser.add(cuser);
		initImage("", botID);
		updateBotBalance(botID,cuser);
	}
	
	/**
	 * Removes only the first bot with this id, and hides the seat even if none matched.
	 */
	private void removeBot(int botID){
		for (int i = 0; i < botUser.size(); i++) {
			if(botUser.get(i).getId()==botID){
				botUser.remove(i);
				break;
			}
		}
		usergone(botID);
	}
	
	/**
	 * A bot balance below 100 is refilled to 240000 before it is displayed.
	 */
	private void updateBotBalance(int botID,CustomUser cuser) {
				TextBoxMarker BAL = (TextBoxMarker) findViewById(botID+ID_BALANCE);
				TextBoxMarker LEVEL = (TextBoxMarker) findViewById(botID+ID_LEVEL);
				TextBoxMarker nametxt = (TextBoxMarker) findViewById(botID+ID_NAME);
				if (BAL == null || LEVEL == null || nametxt == null) {
					return;
				}
				BAL.setVisibility(View.VISIBLE);
				LEVEL.setVisibility(View.VISIBLE);
				nametxt.setVisibility(View.VISIBLE);
				if(cuser.getBalance()<100){cuser.setBalance(240000);}
				BAL.setText(""+cuser.getBalance());
				LEVEL.setText(""+cuser.getLevel());
				nametxt.setText(""+cuser.getName());
	}
	
	/**
	 * A bot bets only while its balance is strictly above the table minimum. Otherwise the balance
	 * is refilled to 240000 without a bet or a label update.
	 */
	private void placeBotbet(int userno){
		if(botUser.get(userno).getBalance()-tablemin>0){
			SoundHelper.getInstance().playButtonClick();
			botchipcount++;
			// Bot chip ids are botId*50 + botchipcount. For example, bot 4's fifth chip gets 205.
			int tempcount=(botUser.get(userno).getId()*50)+botchipcount;
			// The stake is the table minimum plus 0 to 3999 and can exceed the bot's balance. For
			// example, 2000 minus a 3500 bet leaves -1500, which the display refill then raises to
			// 240000.
			long tempbet=tablemin+rndm.nextInt(4000);
			botUser.get(userno).setBalance(botUser.get(userno).getBalance()-tempbet);
			Bets mbet = new Bets();
			mbet.setChipcount(tempcount);
			mbet.setType(1 + rndm.nextInt(5));
			mbet.setBets(tempbet);
			mbet.setId(botUser.get(userno).getId());
			// Bot bets join mBetlist, so gameEnds reports them as won or lost along with the
			// user's.
			mBetlist.add(mbet);
			updateBotBalance(botUser.get(userno).getId(),botUser.get(userno));
			ISFSObject sfso = new SFSObject();
			sfso.putInt("player", mbet.getId());
			sfso.putInt("bets", mbet.getType());
			sfso.putInt("betcount",mbet.getChipcount());
			sfso.putUtfString("betamount", "" + mbet.getBets());
			sfsClient.send(new ExtensionRequest("sendbet", sfso,sfsClient.getLastJoinedRoom()));
		
		}else{
			botUser.get(userno).setBalance(240000);
		}
	}
}
