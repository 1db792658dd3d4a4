/*
 * Runs a single-player practice game of baccarat in one activity. Each round moves through a
 * betting window, a deal, a settlement and a result pop-up. After the intro images,
 * starttimecounter opens a 20-second window in which taps on the five bet boxes stake a
 * slider-chosen share of the stored balance. When the window ends, initdistribute picks six cards
 * and cardDeal animates them into the player and banker hands, adding third cards as the
 * RulesBaccarat calls decide. gameEnds then scores both hands, flies won and lost chips, records
 * wins, shows the pop-up and reopens the window. Hands, stakes, wins and the chip list mBetlist
 * are fields shared by these steps, and initAnimimages resets them at the end of each round.
 */
package com.zenlador.baccarat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.zenlador.baccarat.model.Bets;
import com.zenlador.baccarat.model.Cards;
import com.zenlador.baccarat.model.CustomUser;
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
import com.zenlador.baccarat.view.Practicemode;
import com.zenlador.baccarat.view.Scaleandtransition;
import com.zenlador.baccarat.view.TextBoxAril;
import com.zenlador.baccarat.view.TextBoxMarker;

import java.util.ArrayList;
import java.util.Random;

/**
 * ProfileImage.ImageLoaderGame is implemented so that a profile image load started by initImage
 * reports back through imageLoaded with the seat number it was given.
 */
public class PracticeMode extends BaseActivity implements View.OnClickListener, ProfileImage.ImageLoaderGame {

    /**
     * These are the view ids given to the children that Practicemode builds; this class fetches
     * them with findViewById. Several ids are also bases to which a small index is added:
     * ID_IMGPIC + 1 for the guest icon, Id_HiddenImage + deal index for a moving card, and
     * Id_Hiddentxt + chip count for a moving chip. The range just above each such base therefore
     * has to stay free of other ids.
     */
    public static final int ID_BANKERCARD1 = 500;
    public static final int ID_BANKERCARD2 = 501;
    public static final int ID_BANKERCARD3 = 502;
    public static final int PLAYERCAD1 = 601;
    public static final int PLAYERCAD2 = 602;
    public static final int PLAYERCAD3 = 603;
    public static final int ID_BANKERTOTAL = 803;
    public static final int ID_PLAYERTOTAL = 804;
    public static final int ID_TIETOTAL = 805;
    public static final int ID_BANKERBOX = 712;
    public static final int ID_PLAYERBOX = 713;
    public static final int ID_TIEBOX = 714;
    public static final int DUMMYCARD = 800;
    public static final int ID_CLEAR = 5;
    public static final int ID_BANKERBOXTXT = 14000;
    public static final int ID_PLAYERBOXTXT = 140001;
    public static final int ID_TIEBOXTXT = 14002;
    public static final int ID_PAIRPLAYERTXT = 14003;
    public static final int ID_PAIRBANKERTXT = 14004;
    public static final int ID_PRACTICEIMAGE = 14005;


    public static final int ID_TABLEIMG = 12000;
    public static final int ID_WINTOTAL = 2200;
    public static final int ID_ALLBETS = 2000;
    public static final int ID_ALLWINS = 2100;
    public static final int ID_PLAYERSCORE = 801;
    public static final int ID_SCOREBANKER = 802;
    public static final int ID_IMGPIC = 9000;
    public static final int ID_NAME = 11200;
    public static final int ID_BALANCE = 11000;
    public static final int ID_LEVEL = 11100;
    public static final int ID_BETNAME = 9200;
    public static final int ID_STORE = 2;
    public static final int ID_TV_WIN = 3;
    public static final int ID_TV_BALANCE = 4;
    public static final int ID_SURRENDER = 1;
    public static final int ID_TV_BET = 6;
    public static final int ID_PLAYERIMG = 90;
    public static final int ID_PAIRPLAYERTEXT = 5000;
    public static final int ID_PAIRBANKERTEXT = 5001;
    public static final int ID_PAIRPLAYER = 4000;
    public static final int ID_PAIRBANKER = 4001;
    public static final int ID_SEEKBET = 5002;
    public static final int ID_BETCONFIRM = 5003;
    public static final int Id_HiddenImage = 13000;
    public static final int ID_TIMER1 = 7000;
    public static final int ID_SEEKMIN = 8000;
    public static final int ID_SEEKMAX = 8001;
    public static final int Id_ANIMCOINBG = 808;
    public static final int ID_PROGRESSBAR = 900;
    public static final int ID_PROGRESSBAR_TEXT = 901;
    public static final int ID_SEEKBG = 9300;
    public static final int Id_Hiddentxt = 9500;
    enum moves {bets, cards, start, wait, win, otherimage, imagesrcvd, usergone, updateall, loose, createbot, removebot, clear;}
    /**
     * Holds the six cards drawn for the round by initdistribute, in deal order. Indexes 0 and 2 go
     * to the player and 1 and 3 to the banker; 4 is the player's third card and 5 the banker's.
     * The same index also picks the moving card view Id_HiddenImage + index.
     */
    ArrayList<Cards> mlist = new ArrayList<Cards>();
    int chipposition = -1;
    /**
     * The hands grow in the card animations' end handlers as each card lands. A score read from
     * them therefore counts only the cards whose flight has finished.
     */
    ArrayList<Cards> playercards = new ArrayList<Cards>();
    ArrayList<Cards> bankercards = new ArrayList<Cards>();
    private ImageView dummyCard;
    private ImageView deal;
    private ImageView surrnder;
    private ImageView characimg;
    private ImageView clear;
    private ImageView prfilepic;
    private TextBoxMarker total;
    private ImageView tableimg;
    private TextBoxMarker win;
    private TextBoxMarker bet;
    private ImageView card1banker;
    private ImageView card2banker;
    private ImageView card3banker;
    private ImageView card1player;
    private ImageView card2player;
    private ImageView card3player;
    private TextBoxAril bankerTotal;
    private TextBoxAril playerScoretxt;
    private TextBoxAril baknerScoretxt;
    private RelativeLayout bankerBox;
    private RelativeLayout playerBox;
    private RelativeLayout pairPlayer;
    private RelativeLayout pairBanker;
    private RelativeLayout tieBox;
    private TextBoxAril pairplayerTotal;
    private TextBoxAril pairBankertotal;
    private TextBoxAril playerTotal;
    private TextBoxAril tieTotal;
    /**
     * Holds the stake total for each box in the current round. placeBet adds to these totals, the
     * box labels show them while betting, and at the end the pop-up shows them beside the wins.
     */
    private long playerbet = 0;
    private long bankerbet = 0;
    private long tiebet = 0;
    private long pairplayerbet;
    private long pairbankerbet;
    private long gameendDelay = 9000;
    /**
     * Counts the chips placed this round. Each new chip takes the next value, which serves as both
     * its Bets chip count and its view offset from Id_Hiddentxt. initialzeVariables resets it to
     * 0.
     */
    private int chipcount;
    /**
     * Holds one entry per chip placed this round. The list is emptied when the next window opens
     * or when Clear is pressed during betting.
     */
    public ArrayList<Bets> mBetlist = new ArrayList<Bets>(100);
    // bet type: 1 player, 2 player pair, 3 tie, 4 banker pair, 5 banker
    int active = GameConstatnts.PLAYERBET;
    /**
     * Chip images, indexed by seat number modulo 5. The guest sits at seat 1, so its chips show
     * chips_2.
     */
    int[] chipsType = {R.drawable.chips_1, R.drawable.chips_2, R.drawable.chips_3, R.drawable.chips_4, R.drawable.chips_5};
    private SharedPreferences apppref;
    private SharedPreferences.Editor prefEditor;
    private int casinonumber;
    private int tableNumber;
    /**
     * The wake lock keeps the screen on, at worst dimmed, while this activity is in front.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Table backgrounds, indexed by (casinonumber + tableNumber) % 3. The blink version shows
     * while bets are open. For example, casino 1 with table 4 gives index 2.
     */
    private int[] tablesblink = {R.drawable.b_board_blink, R.drawable.b_board_2_blink, R.drawable.b_board_3_blink};
    private int[] tables = {R.drawable.b_board_1, R.drawable.b_board_2, R.drawable.b_board_3};
    /**
     * Label images for the five boxes. Each row is a language, picked by the "languagesel"
     * preference, and each column is a table style from (casinonumber + tableNumber) % 3. The
     * blink sets are swapped in for a winning box, and each of their rows repeats one image across
     * all three columns.
     */
    private int[][] playertxtblink = {
            {R.drawable.table_2_player_blink, R.drawable.table_2_player_blink, R.drawable.table_2_player_blink},
            {R.drawable.b_table_player_blink_chinease, R.drawable.b_table_player_blink_chinease, R.drawable.b_table_player_blink_chinease},
            {R.drawable.b_table_player_blink_spanish, R.drawable.b_table_player_blink_spanish, R.drawable.b_table_player_blink_spanish},
            {R.drawable.b_table_player_blink_russian, R.drawable.b_table_player_blink_russian, R.drawable.b_table_player_blink_russian},
            {R.drawable.b_table_player_blink_japnease, R.drawable.b_table_player_blink_japnease, R.drawable.b_table_player_blink_japnease},
            {R.drawable.b_table_player_blink_french, R.drawable.b_table_player_blink_french, R.drawable.b_table_player_blink_french}
    };
    /**
     * setBetBar sets these plain labels each time the bet window opens or closes, replacing any
     * blink image left by the last win.
     */
    private int[][] playertxt = {
            {R.drawable.b_player, R.drawable.table_2_player, R.drawable.b_table_3_player},
            {R.drawable.b_table_1_player_chinease, R.drawable.b_board_2_player_chinease, R.drawable.b_board_3_player_chinease},
            {R.drawable.b_table_1_player_spanise, R.drawable.b_board_2_player_spanish, R.drawable.b_board_3_player_spanish},
            {R.drawable.b_table_1_player_russian, R.drawable.b_board_2_player_russian, R.drawable.b_board_3_player_russian},
            {R.drawable.b_table_1_player_japnease, R.drawable.b_board_2_player_japnease, R.drawable.b_board_3_player_japnease},
            {R.drawable.b_table_1_player_french, R.drawable.b_board_2_player_french, R.drawable.b_board_3_player_french},
    };
    private int[][] bankertxtblink = {
            {R.drawable.table_2_banker_blink, R.drawable.table_2_banker_blink, R.drawable.table_2_banker_blink},
            {R.drawable.b_table_banker_blink_chinease, R.drawable.b_table_banker_blink_chinease, R.drawable.b_table_banker_blink_chinease},
            {R.drawable.b_table_banker_blink_spanish, R.drawable.b_table_banker_blink_spanish, R.drawable.b_table_banker_blink_spanish},
            {R.drawable.b_table_banker_blink_russian, R.drawable.b_table_banker_blink_russian, R.drawable.b_table_banker_blink_russian},
            {R.drawable.b_table_banker_blink_japnease, R.drawable.b_table_banker_blink_japnease, R.drawable.b_table_banker_blink_japnease},
            {R.drawable.b_table_banker_blink_french, R.drawable.b_table_banker_blink_french, R.drawable.b_table_banker_blink_french},
    };

    private int[][] bankertxt = {
            {R.drawable.b_banker, R.drawable.table_2_banker, R.drawable.b_table_3_banker},
            {R.drawable.b_table_1_banker_chinease, R.drawable.b_board_2_banker_chinease, R.drawable.b_board_3_banker_chinease},
            {R.drawable.b_table_1_banker_spanish, R.drawable.b_board_2_banker_spanish, R.drawable.b_board_3_banker_spanish},
            {R.drawable.b_table_1_banker_russian, R.drawable.b_board_2_banker_russian, R.drawable.b_board_3_banker_russian},
            {R.drawable.b_table_1_banker_japnease, R.drawable.b_board_2_banker_japnease, R.drawable.b_board_3_banker_japnease},
            {R.drawable.b_table_1_banker_french, R.drawable.b_board_2_banker_french, R.drawable.b_board_3_banker_french},
    };
    private int[][] tietxtblink = {
            {R.drawable.table_2_tie_blink, R.drawable.table_2_tie_blink, R.drawable.table_2_tie_blink},
            {R.drawable.b_table_tie_blink_chinease, R.drawable.b_table_tie_blink_chinease, R.drawable.b_table_tie_blink_chinease},
            {R.drawable.b_table_tie_blink_spenish, R.drawable.b_table_tie_blink_spenish, R.drawable.b_table_tie_blink_spenish},
            {R.drawable.b_table_tie_blink_russian, R.drawable.b_table_tie_blink_russian, R.drawable.b_table_tie_blink_russian},
            {R.drawable.b_table_tie_blink_japnease, R.drawable.b_table_tie_blink_japnease, R.drawable.b_table_tie_blink_japnease},
            {R.drawable.b_table_tie_blink_french, R.drawable.b_table_tie_blink_french, R.drawable.b_table_tie_blink_french},
    };

    private int[][] tietxt = {
            {R.drawable.b_tie, R.drawable.table_2_tie, R.drawable.b_table_3_tie},
            {R.drawable.b_table_1_tie_chinease, R.drawable.b_board_2_tie_chinease, R.drawable.b_board_3_tie_chinease},
            {R.drawable.b_table_1_tie_spanish, R.drawable.b_board_2_tie_spanish, R.drawable.b_board_3_tie_spanish},
            {R.drawable.b_table_1_tie_russian, R.drawable.b_board_2_tie_russian, R.drawable.b_board_3_tie_russian},
            {R.drawable.b_table_1_tie_japnease, R.drawable.b_board_2_tie_japnease, R.drawable.b_board_3_tie_japnease},
            {R.drawable.b_table_1_tie_french, R.drawable.b_board_2_tie_french, R.drawable.b_board_3_tie_french},

    };

    private int[][] pairplayertxtblink = {
            {R.drawable.table_2_ppair_blink, R.drawable.table_2_ppair_blink, R.drawable.table_2_ppair_blink},
            {R.drawable.b_table_ppair_blink_chinease, R.drawable.b_table_ppair_blink_chinease, R.drawable.b_table_ppair_blink_chinease},
            {R.drawable.b_table_ppair_blink_spenish, R.drawable.b_table_ppair_blink_spenish, R.drawable.b_table_ppair_blink_spenish},
            {R.drawable.b_table_ppair_blink_russian, R.drawable.b_table_ppair_blink_russian, R.drawable.b_table_ppair_blink_russian},
            {R.drawable.b_table_ppair_blink_japnease, R.drawable.b_table_ppair_blink_japnease, R.drawable.b_table_ppair_blink_japnease},
            {R.drawable.b_table_ppair_blink_french, R.drawable.b_table_ppair_blink_french, R.drawable.b_table_ppair_blink_french},
    };

    private int[][] pairplayertxt = {
            {R.drawable.b_ppair, R.drawable.table_2_ppair, R.drawable.b_table_3_ppair},
            {R.drawable.b_table_1_ppair_chinease, R.drawable.b_board_2_ppair_chinease, R.drawable.b_board_3_ppair_chinease},
            {R.drawable.b_table_1_ppair_spanish, R.drawable.b_board_2_ppair_spanish, R.drawable.b_board_3_ppair_spanish},
            {R.drawable.b_table_1_ppair_russian, R.drawable.b_board_2_ppair_russian, R.drawable.b_board_3_ppair_russian},
            {R.drawable.b_table_1_ppair_japenes, R.drawable.b_board_2_ppair_japnease, R.drawable.b_board_3_ppair_japnease},
            {R.drawable.b_table_1_ppair_french, R.drawable.b_board_2_ppair_french, R.drawable.b_board_3_ppair_french},

    };

    private int[][] pairbankertxtblink = {
            {R.drawable.table_2_bpair_blink, R.drawable.table_2_bpair_blink, R.drawable.table_2_bpair_blink},
            {R.drawable.b_table_1_bpair_chinease, R.drawable.b_table_1_bpair_chinease, R.drawable.b_table_1_bpair_chinease},
            {R.drawable.b_table_1_bpair_spanish, R.drawable.b_table_1_bpair_spanish, R.drawable.b_table_1_bpair_spanish},
            {R.drawable.b_table_1_bpair_russian, R.drawable.b_table_1_bpair_russian, R.drawable.b_table_1_bpair_russian},
            {R.drawable.b_table_1_bpair_japnease, R.drawable.b_table_1_bpair_japnease, R.drawable.b_table_1_bpair_japnease},
            {R.drawable.b_table_1_bpair_french, R.drawable.b_table_1_bpair_french, R.drawable.b_table_1_bpair_french},
    };

    private int[][] pairbankertxt = {
            {R.drawable.b_bpair, R.drawable.table_2_bpair, R.drawable.b_table_3_bpair},
            {R.drawable.b_table_1_bpair_chinease, R.drawable.b_board_2_bpair_chinease, R.drawable.b_board_3_bpair_chinease},
            {R.drawable.b_table_1_bpair_spanish, R.drawable.b_board_2_bpair_spanish, R.drawable.b_board_3_bpair_spanish},
            {R.drawable.b_table_1_bpair_russian, R.drawable.b_board_2_bpair_russian, R.drawable.b_board_3_bpair_russian},
            {R.drawable.b_table_1_bpair_japnease, R.drawable.b_board_2_bpair_japnease, R.drawable.b_board_3_bpair_japnease},
            {R.drawable.b_table_1_bpair_french, R.drawable.b_board_2_bpair_french, R.drawable.b_board_3_bpair_french},
    };

    /**
     * Radii passed to GlowingText by Glow, together with blue, for the balance label.
     */
    float startGlowRadius = 25;
    float minGlowRadius = 3;
    float maxGlowRadius = 15;
    GlowingText glowText;
    ArrayList<CustomUser> botUser = new ArrayList<CustomUser>();
    /**
     * The 1500 ms step of cardDeal sets this flag when the player takes a third card. The 2000 ms
     * step reads it for the banker rule, and gameend clears it before settling.
     */
    boolean playerthird = false;
    Random rndm = new Random();
    /**
     * Card back images. cardID picks one at random (nextInt(7) covers indexes 0 to 6) once per
     * activity, and every flying card shows it.
     */
    private int[] deck = {R.drawable.deck1, R.drawable.deck2, R.drawable.deck3, R.drawable.deck4, R.drawable.deck1, R.drawable.deck3, R.drawable.deck4};
    private int cardID = deck[rndm.nextInt(7)];
    /**
     * True only while the countdown runs. betConfirm and Clear act only when it is set.
     */
    private boolean gameplay = false;
    private CountDownTimer timercount;
    private TextBoxMarker TIMERTEXT;
    private SeekBar seekbet;
    private ImageView coinwinanimBG;
    ProgressBar progressbar;
    /**
     * The first back press arms this flag and a delayed task disarms it 3 seconds later. A second
     * press while it is armed leaves the activity.
     */
    private boolean exitEnabled;
    private Practicemode mainLayout;
    /**
     * Amounts won on each box this round. gameEnds computes them, showAnimation displays them and
     * sums them for the share score, and initAnimimages zeroes them.
     */
    private long playerwin = 0;
    private long bankerwin = 0;
    private long Tiewin = 0;
    private int winner = 0;
    private long ppairwin;
    private long pbankerwin;
    private TextBoxAril seekmin;
    private TextBoxAril seekmax;
    /**
     * Chip values looked up by ChipsValue for this casino and table.
     */
    private long[] chips;
    TextBoxMarker progresstext;
    private ImageView practicebg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casino and table numbers read here pick the chip values and, through (casinonumber +
        // tableNumber) % 3, the table and label images.
        apppref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        prefEditor = apppref.edit();
        casinonumber = apppref.getInt("CASINONUMBER", 0);
        tableNumber = apppref.getInt("TABLENUMBER", 0);
        mainLayout = new Practicemode(this);
        setContentView(mainLayout);

        chips = ChipsValue.getchipsValues(casinonumber, tableNumber);
        SoundHelper.getInstance().init(this);
        SoundHelper.getInstance().loadHomeSound();

        // Posting runs the lookup once the layout is attached, calling initViews first because
        // findViews fetches children by id and uses them at once.
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
                findViews();
            }
        });
        // The lock is not reference counted. onCreate and onResume both acquire it, so without
        // that setting a single release in onPause would not end it.
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
        overridePendingTransition(R.anim.slideinrightin, R.anim.slideleftout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause lets the screen dim and turn off while the activity is hidden;
        // onResume acquires the lock again.
        mWakeLock.release();
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
    }

    /**
     * Binds the fields to views, wires the stake slider, draws the guest seat and an empty table,
     * and runs the intro. practice_1 shows at once and practice_2 after 9 seconds. After 18
     * seconds the intro hides and the first betting window opens.
     */
    private void findViews()
   {
        tableimg = (ImageView) mainLayout.findViewById(ID_TABLEIMG);
        dummyCard = (ImageView) mainLayout.findViewById(DUMMYCARD);
        clear = (ImageView) mainLayout.findViewById(ID_CLEAR);
        bankerBox = (RelativeLayout) mainLayout.findViewById(ID_BANKERBOX);
        playerBox = (RelativeLayout) mainLayout.findViewById(ID_PLAYERBOX);
        tieBox = (RelativeLayout) mainLayout.findViewById(ID_TIEBOX);
        pairPlayer = (RelativeLayout) mainLayout.findViewById(ID_PAIRPLAYER);
        pairBanker = (RelativeLayout) mainLayout.findViewById(ID_PAIRBANKER);
        // The score labels and practicebg are fetched through the activity rather than mainLayout;
        // mainLayout is the content view, so both lookups reach the same children.
        baknerScoretxt = (TextBoxAril) findViewById(ID_SCOREBANKER);
        playerScoretxt = (TextBoxAril) findViewById(ID_PLAYERSCORE);
        bet = (TextBoxMarker) mainLayout.findViewById(ID_TV_BET);
        win = (TextBoxMarker) mainLayout.findViewById(ID_TV_WIN);
        total = (TextBoxMarker) mainLayout.findViewById(ID_TV_BALANCE);
        characimg = (ImageView) mainLayout.findViewById(ID_PLAYERIMG);
        prfilepic = (ImageView) mainLayout.findViewById(ID_IMGPIC);
        card1banker = (ImageView) mainLayout.findViewById(ID_BANKERCARD1);
        card2banker = (ImageView) mainLayout.findViewById(ID_BANKERCARD2);
        card3banker = (ImageView) mainLayout.findViewById(ID_BANKERCARD3);
        card1player = (ImageView) mainLayout.findViewById(PLAYERCAD1);
        card2player = (ImageView) mainLayout.findViewById(PLAYERCAD2);
        card3player = (ImageView) mainLayout.findViewById(PLAYERCAD3);
        bankerTotal = (TextBoxAril) mainLayout.findViewById(ID_BANKERTOTAL);
        playerTotal = (TextBoxAril) mainLayout.findViewById(ID_PLAYERTOTAL);
        tieTotal = (TextBoxAril) mainLayout.findViewById(ID_TIETOTAL);
        pairplayerTotal = (TextBoxAril) mainLayout.findViewById(ID_PAIRPLAYERTEXT);
        pairBankertotal = (TextBoxAril) mainLayout.findViewById(ID_PAIRBANKERTEXT);
        coinwinanimBG = (ImageView) mainLayout.findViewById(Id_ANIMCOINBG);
        progresstext = (TextBoxMarker) mainLayout.findViewById(ID_PROGRESSBAR_TEXT);
        progressbar = (ProgressBar) mainLayout.findViewById(ID_PROGRESSBAR);
        seekbet = (SeekBar) mainLayout.findViewById(ID_SEEKBET);
        seekmin = (TextBoxAril) mainLayout.findViewById(ID_SEEKMIN);
        seekmax = (TextBoxAril) mainLayout.findViewById(ID_SEEKMAX);
        practicebg = (ImageView) findViewById(ID_PRACTICEIMAGE);
        // The slider's range labels run from 0 to the stored balance, and the upper label is
        // refreshed on every slider move and every placed bet.
        seekmin.setText("0");
        seekmax.setText("" + getBalance());
        seekbet.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seek) {
            }

            // Shows the stake a tap would place: balance * per / 100 with integer division, so a
            // balance of 1000 at 37% shows 370. When getSeekbarvalue is false, at 100% or on a
            // zero balance, the label keeps its previous value.
            public void onProgressChanged(SeekBar seekBar, int per, boolean fromUser) {
                seekmax.setText("" + getBalance());
                if (getSeekbarvalue(per)) {
                    long tempb = ((getBalance() * per) / 100);
                    TextBoxMarker betTv = (TextBoxMarker) findViewById(ID_BETCONFIRM);
                    betTv.setText("" + tempb);
                }
            }
        });
        TIMERTEXT = (TextBoxMarker) mainLayout.findViewById(ID_TIMER1);
        TIMERTEXT.setVisibility(View.VISIBLE);
        // Seat 1 is the only seat this class fills; its icon id is ID_IMGPIC + 1.
        getcurrentplayerIcon(1).setImageResource(R.drawable.baccarat_m_t1_guest);
        initAnimimages();
        setBetBar(true);
        practicebg.setImageResource(R.drawable.practice_1);
        practicebg.setVisibility(View.VISIBLE);
        // The second intro image appears at 9 seconds; setBetBar runs again so the table and bet
        // controls are drawn open behind it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                practicebg.setImageResource(R.drawable.practice_2);
                setBetBar(true);

            }
        }, 9000);
        // At 18 seconds the intro is removed and the first 20-second betting window starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                practicebg.setVisibility(View.GONE);
                starttimecounter();
            }
        }, 18000);
    }

    /**
     * Returns true when the slider's share of the balance is strictly below the balance. For that
     * reason it is false at 100% for any positive balance, and false at every position when the
     * balance is 0.
     */
    private boolean getSeekbarvalue(int percentage) {
        long tempb = ((getBalance() * percentage) / 100);
        return tempb < getBalance();
    }

    /**
     * Reads the balance stored under "balance" in the "pref" preferences, with 0 when the key is
     * absent. Every stake and label takes the balance from here at the moment it is used.
     */
    private long getBalance() {
        return apppref.getLong("balance", 0);
    }

    /**
     * Resets the table for a new round. It hides the six dealt cards, blanks totals and scores,
     * zeroes stakes and wins, refreshes the seat panel, and hides the chip views. The five boxes
     * are made visible again because animateLosseChips hides a box once its lost chips have flown.
     */
    private void initAnimimages() {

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
        seekmax.setText("" + getBalance());
        updateAll(1);
        for (View box : new View[] {playerBox, bankerBox, tieBox, pairPlayer, pairBanker}) {
            box.setVisibility(View.VISIBLE);
        }
        // Offsets 0 to 299 cover both the placed chips and the second chip a win adds at chip
        // count + 150, as long as no more than 149 chips are placed in one round.
        for (int i = 0; i < 300; i++) {
            mainLayout.findViewById(i + Id_Hiddentxt).setVisibility(View.GONE);
        }
    }

    /**
     * Adds the stake to the total and label of the box that active names. It then records the chip
     * as a Bets entry for seat 1 with the next chip count, and flies the chip from the seat
     * display to that box.
     */
    private void placeBet(View box, long bet) {
        switch (active) {
            case GameConstatnts.PLAYERBET:
                playerbet += bet;
                playerTotal.setText("" + playerbet);
                break;
            case GameConstatnts.PPAIRBET:
                pairplayerbet += bet;
                pairplayerTotal.setText("" + pairplayerbet);
                break;
            case GameConstatnts.TIEBET:
                tiebet += bet;
                tieTotal.setText("" + tiebet);
                break;
            case GameConstatnts.BPAIRBET:
                pairbankerbet += bet;
                pairBankertotal.setText("" + pairbankerbet);
                break;
            case GameConstatnts.BANKERBET:
                bankerbet += bet;
                bankerTotal.setText("" + bankerbet);
                break;
        }
        // The chip count is taken before the entry is built, so the Bets record and the flying
        // chip view share one offset; gameEnds later moves that same view.
        chipcount++;
        final int tempCount = chipcount;
        Bets mbet = new Bets();
        mbet.setChipcount(tempCount);
        mbet.setType(active);
        mbet.setId(1);
        mbet.setBets(bet);
        mBetlist.add(mbet);
        updateBets(1, active, tempCount, "" + bet);
        updateAll(1);
        seekmax.setText("" + getBalance());
    }

    /**
     * Returns the seat icon at ID_IMGPIC plus the seat number, so seat 1 gives 9001.
     */
    private ImageView getcurrentplayerIcon(int id) {
        return ((ImageView) findViewById(id + ID_IMGPIC));
    }

    /**
     * Returns the seat display at ID_PLAYERIMG plus the seat number, so seat 1 gives 91. Chips fly
     * from here when placed and back here when won.
     */
    private ImageView getcurrentplayerDiplay(int id) {
        return ((ImageView) findViewById(id + ID_PLAYERIMG));
    }

    /**
     * A box id and its label id share one case, so a tap on either sets active to that bet type
     * and then places a stake sized by the slider.
     */
    @Override
    public void onClick(View v) {
        SoundHelper.getInstance().playButtonClick();
        switch (v.getId()) {
            case ID_BANKERBOXTXT:
            case ID_BANKERBOX:
                active = GameConstatnts.BANKERBET;
                betConfirm(bankerBox);
                break;
            case ID_PAIRPLAYERTXT:
            case ID_PAIRPLAYER:
                active = GameConstatnts.PPAIRBET;
                betConfirm(pairPlayer);
                break;
            case ID_PAIRBANKERTXT:
            case ID_PAIRBANKER:
                active = GameConstatnts.BPAIRBET;
                betConfirm(pairBanker);
                break;
            case ID_PLAYERBOXTXT:
            case ID_PLAYERBOX:
                active = GameConstatnts.PLAYERBET;
                betConfirm(playerBox);
                break;
            case ID_TIEBOXTXT:
            case ID_TIEBOX:
                active = GameConstatnts.TIEBET;
                betConfirm(tieBox);
                break;
            // Clear acts only while bets are open. It drops every stake and chip entry and,
            // through initialzeVariables, hides the placed chips and restarts the chip count,
            // while the countdown keeps running.
            case ID_CLEAR:
                if (gameplay) {
                    bankerTotal.setText("");
                    playerTotal.setText("");
                    tieTotal.setText("");
                    pairBankertotal.setText("");
                    pairplayerTotal.setText("");
                    playerbet = 0;
                    bankerbet = 0;
                    tiebet = 0;
                    pairplayerbet = 0;
                    pairbankerbet = 0;
                    if (mBetlist.size() > 0) {
                        mBetlist.clear();
                    }
                    initialzeVariables();
                }
                break;
            case ID_TV_BALANCE:
                // A tap on the balance label opens BuyHelper.
                startActivity(new Intent(this, BuyHelper.class));
                break;
        }
    }

    /**
     * The stake is balance * slider percent / 100 with integer division. A balance of 250 at 3%
     * gives 7, while a balance of 20 at 4% gives 0, which is refused. A stake outside the betting
     * window is refused too, with the same toast.
     */
    private void betConfirm(View box) {

        long bet = ((getBalance() * seekbet.getProgress()) / 100);
        if (bet > 0 && gameplay) {
            placeBet(box, bet);
            seekmax.setText("" + getBalance());
            TextBoxMarker betTv = (TextBoxMarker) findViewById(ID_BETCONFIRM);
            // The label is recomputed from the preference after the bet, so it shows the same
            // amount unless the stored balance has changed.
            betTv.setText("" + ((getBalance() * seekbet.getProgress()) / 100));
        } else
            showToast("Move Slider to place Bet");


    }

    /**
     * Deals in timed steps. Cards 0 to 3 start at 0, 300, 600 and 900 ms, alternating player and
     * banker, and each joins its hand 400 ms later. At 1500 ms all four have landed and the
     * player's draw is decided. At 2000 ms, after any player third card has landed at 1900 ms, the
     * banker's draw is decided, and settlement follows 1000 ms after that.
     */
    private void cardDeal() {
        // Clear stays disabled from here until initialzeVariables runs at the end of the round.
        clear.setEnabled(false);
        // The hands are emptied at the start of the deal, not at the end of a round, so the
        // previous round's cards are still held until this point.
        playercards.clear();
        bankercards.clear();
        animateCardViews(dummyCard, card1player, 1, 0);
        animDelayCard(dummyCard, card1banker, 300, 2, 1);
        animDelayCard(dummyCard, card2player, 600, 1, 2);
        animDelayCard(dummyCard, card2banker, 900, 2, 3);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A third player card is considered only when CalculatePlayerDrawNext, applied to
                // each two-card score, returns something other than HIGHSTAND for both hands. A
                // DRAWNEXT result for the player then deals card 4.
                if (RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(playercards)) != RulesBaccarat.HIGHSTAND &&
                        RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(bankercards)) != RulesBaccarat.HIGHSTAND) {
                    if (RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(playercards)) == RulesBaccarat.DRAWNEXT) {
                        animDelayCard(dummyCard, card3player, 0, 1, 4);
                        // This label is set before card 4 lands, so it shows the two-card score
                        // until the card's end handler rewrites it.
                        playerScoretxt.setText(String.valueOf(Score.CalculateScoreHand(playercards)));
                        playerthird = true;
                    } else
                        playerthird = false;
                }
            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Because && binds tighter than ||, the banker rule runs whenever the player drew;
                // otherwise it runs only under the same no-HIGHSTAND test as the player step.
                // playercards.get(2) is read only when playerthird is set, by which time that card
                // has landed.
                if (playerthird || RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(playercards)) != RulesBaccarat.HIGHSTAND &&
                        RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(bankercards)) != RulesBaccarat.HIGHSTAND) {
                    if (RulesBaccarat.CalculateBankerDrawNext(Score.CalculateScoreHand(bankercards), playerthird, playerthird ? playercards.get(2).val : 0) ==
                            RulesBaccarat.DRAWNEXT) {
                        animDelayCard(dummyCard, card3banker, 0, 2, 5);
                        baknerScoretxt.setText(String.valueOf(Score.CalculateScoreHand(bankercards)));
                        // Every branch settles 1000 ms after this step. A banker third card
                        // started here lands 400 ms later, before gameEnds reads the hand.
                        gameend(1000);
                    } else
                        gameend(1000);
                } else
                    gameend(1000);
            }
        }, 2000);

    }

    /**
     * Clears playerthird before settling, so the next deal starts with no player third card
     * recorded.
     */
    private void gameend(long delay) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                playerthird = false;
                gameEnds();


            }
        }, delay);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acquires the lock again after onPause released it.
        mWakeLock.acquire();
        // After layout, the progress views are fetched again and redrawn from preferences, and the
        // balance glow restarts.
        mainLayout.post(new Runnable() {
            public void run() {
                progresstext = (TextBoxMarker) mainLayout.findViewById(ID_PROGRESSBAR_TEXT);
                progressbar = (ProgressBar) mainLayout.findViewById(ID_PROGRESSBAR);
                getprogress();
                Glow(total);
            }
        });
    }

    /**
     * Shows the stored "currentlevel" and "levelprogress" values in the level label and progress
     * bar.
     */
    private void getprogress() {
        int level = apppref.getInt("currentlevel", 0);
        progresstext.setText("" + level);
        int progress = apppref.getInt("levelprogress", 0);
        progressbar.setProgress(progress);

    }

    /**
     * Settles the round. winner 0 lights the banker box, 1 the player box and 2 the tie box.
     * Each bet entry handled here is marked type -1 so no later loop in this method animates its
     * chip again. Banker and player record a win equal to the stake. Tie records 8 times the
     * stake, so a 100 tie bet shows 800. Each pair records 11 times the stake, so 50 gives 550.
     */
    private void gameEnds() {
        // The progress bar is recomputed from the stored total of bets, while the level label
        // keeps the stored level.
        winner = Score.CalculateWinning(Score.CalculateScoreHand(playercards), Score.CalculateScoreHand(bankercards));
        int level = apppref.getInt("currentlevel", 0);
        int newprogress = calculateProgress();
        progresstext.setText("" + (level));
        progressbar.setProgress(newprogress);
        if (winner == RulesBaccarat.BANKERWIN)
        {
            // The winning box's label switches to its blink image for the current language and
            // table style; setBetBar restores the plain image when the next window opens.
            findViewById(ID_BANKERBOXTXT)
                    .setBackgroundResource(bankertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            bankerTotal.setText("WIN");
            if (bankerbet > 0) {
                bankerwin = bankerbet;
            }
            // Each winning banker chip is paid out through animateBet, which flies chips from the
            // box and from the deck to the seat.
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.BANKERBET) {
                    animateBet(getcurrentbox(GameConstatnts.BANKERBET), mBetlist.get(i).getId(), 5, "" + mBetlist.get(i).getBets(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }
        }
        else
        {
            bankerTotal.setText("LOSE");
            Log.d("size", "" + mBetlist.size());
            // Each lost chip flies from the box to the deck, and the box itself is hidden when
            // that flight ends.
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.BANKERBET) {
                    Log.d("type", "" + mBetlist.get(i).getType());
                    LooseotherChip(getcurrentbox(GameConstatnts.BANKERBET), mBetlist.get(i).getId(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }

        }
        if (winner == RulesBaccarat.PLAYERWIN) {
            findViewById(ID_PLAYERBOXTXT)
                    .setBackgroundResource(playertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            playerTotal.setText("WIN");
            if (playerbet > 0) {
                playerwin = playerbet;
            }
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.PLAYERBET) {
                    animateBet(getcurrentbox(GameConstatnts.PLAYERBET), mBetlist.get(i).getId(), 5, "" + mBetlist.get(i).getBets(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }
        } else {
            playerTotal.setText("LOSE");
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.PLAYERBET) {
                    LooseotherChip(getcurrentbox(GameConstatnts.PLAYERBET), mBetlist.get(i).getId(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }

        }
        // The three outcome checks are independent. On a tie, the banker and player blocks above
        // have already run their lose branches, so those stakes are lost.
        if (winner == RulesBaccarat.TIE) {
            findViewById(ID_TIEBOXTXT)
                    .setBackgroundResource(tietxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            tieTotal.setText("WIN");
            if (tiebet > 0) {
                Tiewin = tiebet * 8;
            }
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.TIEBET) {
                    animateBet(getcurrentbox(GameConstatnts.TIEBET), mBetlist.get(i).getId(), 5, "" + mBetlist.get(i).getBets(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }
        } else {
            tieTotal.setText("LOSE");
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.TIEBET) {
                    LooseotherChip(getcurrentbox(GameConstatnts.TIEBET), mBetlist.get(i).getId(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }
        }
        // The pair boxes are settled from each hand's own CalculatePairWin result, whatever the
        // value of winner.
        if (Score.CalculatePairWin(playercards)) {
            pairplayerTotal.setText("WIN");
            findViewById(ID_PAIRPLAYERTXT)
                    .setBackgroundResource(pairplayertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            if (pairplayerbet > 0) {
                ppairwin = pairplayerbet * 11;
                for (int i = 0; i < mBetlist.size(); i++) {
                    if (mBetlist.get(i).getType() == GameConstatnts.PPAIRBET) {
                        animateBet(getcurrentbox(GameConstatnts.PPAIRBET), mBetlist.get(i).getId(), 5, "" + mBetlist.get(i).getBets(), mBetlist.get(i).getChipcount());
                        mBetlist.get(i).setType(-1);
                    }
                }
            }
        } else {
            pairplayerTotal.setText("LOSE");
            if (pairplayerbet > 0)
                for (int i = 0; i < mBetlist.size(); i++) {
                    if (mBetlist.get(i).getType() == GameConstatnts.PPAIRBET) {
                        LooseotherChip(getcurrentbox(GameConstatnts.PPAIRBET), mBetlist.get(i).getId(), mBetlist.get(i).getChipcount());
                        mBetlist.get(i).setType(-1);
                    }
                }
        }
        if (Score.CalculatePairWin(bankercards)) {
            pairBankertotal.setText("WIN");
            findViewById(ID_PAIRBANKERTXT)
                    .setBackgroundResource(pairbankertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            if (pairbankerbet > 0) {
                pbankerwin = pairbankerbet * 11;
            }
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.BPAIRBET) {
                    animateBet(getcurrentbox(GameConstatnts.BPAIRBET), mBetlist.get(i).getId(), 5, "" + mBetlist.get(i).getBets(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }
        } else {
            pairBankertotal.setText("LOSE");
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.BPAIRBET) {
                    LooseotherChip(getcurrentbox(GameConstatnts.BPAIRBET), mBetlist.get(i).getId(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }
            }
        }

        // The pop-up opens 5500 ms after settlement, leaving time for the chip flights. At 9500 ms
        // the table resets and a new window opens, while the pop-up stays until 7500 ms after it
        // opened.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
                 showAnimation();
            }
        }, 5500);

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                initialzeVariables();
                starttimecounter();
                // The list is cleared after the new window opens, but all three calls run in one
                // task, so no tap can place a bet between them.
                mBetlist.clear();
            }
        }, 9500);
    }

    /**
     * Flies a lost chip from its box to the deck. playerno picks the chip image and count picks
     * the chip view.
     */
    private void LooseotherChip(View startView, int playerno, int count) {
        animateLosseChips(startView, dummyCard, playerno, count);
    }

    /**
     * Returns the percentage of the level target reached: 100 * stored "yourbet" / LEVEL[level],
     * computed as a long and cut to int. For example, 1500 against a target of 4000 gives 37.
     */
    private int calculateProgress() {
        int level = apppref.getInt("currentlevel", 0);
        long totalBets = apppref.getLong("yourbet", 0);
        return (int) (100 * totalBets / GameConstatnts.LEVEL[level]);
    }

    /**
     * Ends a round's state by enabling Clear again, resetting the board through initAnimimages,
     * and zeroing the chip count and winner.
     */
    private void initialzeVariables() {

        clear.setEnabled(true);
        initAnimimages();
        chipcount = 0;
        winner = 0;
    }


    /**
     * Starts animateCardViews after the given delay, which cardDeal uses to stagger the cards.
     */
    private void animDelayCard(final ImageView start, final ImageView end, long delay, final int player, final int count) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                animateCardViews(start, end, player, count);
            }
        }, delay);
    }

    /**
     * Places the hidden card view for this deal index over the start view, sized like it and
     * showing the card back, then moves it to the target slot in 400 ms. On landing, the hidden
     * view goes and the slot shows the face of mlist[count]. The card then joins the player hand
     * for player 1, or the banker hand otherwise, and that hand's score label is updated.
     */
    private void animateCardViews(ImageView start, final ImageView endView, final int player, final int count) {
        final int locstart[] = new int[2];
        final int locend[] = new int[2];
        start.getLocationOnScreen(locstart);
        endView.getLocationOnScreen(locend);
        final ImageView hiddenIMAGE = (ImageView) mainLayout.findViewById(count + Id_HiddenImage);
        final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hiddenIMAGE.getLayoutParams();
        lp.x = locstart[0];
        lp.y = locstart[1];
        lp.width = start.getWidth();
        lp.height = start.getHeight();
        hiddenIMAGE.setLayoutParams(lp);
        hiddenIMAGE.setVisibility(View.VISIBLE);
        hiddenIMAGE.setBackgroundResource(cardID);
        ScaleandtransitionCards trans = new ScaleandtransitionCards(400, locstart[0], locstart[1], locend[0], locend[1]);
        trans.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                hiddenIMAGE.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenIMAGE.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);
                endView.setBackgroundResource(mlist.get(count).image);
                if (player == 1) {
                    playercards.add(mlist.get(count));
                    playerScoretxt.setText(String.valueOf(Score.CalculateScoreHand(playercards)));
                } else {
                    bankercards.add(mlist.get(count));
                    baknerScoretxt.setText(String.valueOf(Score.CalculateScoreHand(bankercards)));
                }
            }
        });
        hiddenIMAGE.startAnimation(trans);

    }

    /**
     * Shows the result pop-up. Its background opens at once, and each bet-type image is picked lit
     * or dim by whether that win is non-zero. Stakes and wins appear 1500 ms later. At 7500 ms the
     * pop-up closes, and only when the tie won does it save the share score and open
     * ShareScoreScreen.
     */
    private void showAnimation() {
        // The round's wins are reset before the board closes: the share score is taken now.
        final long tiewin = Tiewin, sharescore = Tiewin + playerwin + bankerwin + ppairwin + pbankerwin;

        coinwinanimBG.setBackgroundResource(R.drawable.baccarat_result_pop_up);
        final ImageView ipl = ((ImageView) findViewById(ID_BETNAME + 1));
        final ImageView ibanker = ((ImageView) findViewById(ID_BETNAME + 2));
        final ImageView itie = ((ImageView) findViewById(ID_BETNAME + 3));
        final ImageView ippair = ((ImageView) findViewById(ID_BETNAME + 4));
        final ImageView ibpair = ((ImageView) findViewById(ID_BETNAME + 5));
        final TextBoxMarker bpl = ((TextBoxMarker) findViewById(ID_ALLBETS + 1));
        final TextBoxMarker bbanker = ((TextBoxMarker) findViewById(ID_ALLBETS + 2));
        final TextBoxMarker btie = ((TextBoxMarker) findViewById(ID_ALLBETS + 3));
        final TextBoxMarker bppair = ((TextBoxMarker) findViewById(ID_ALLBETS + 4));
        final TextBoxMarker bbpair = ((TextBoxMarker) findViewById(ID_ALLBETS + 5));
        final TextBoxMarker wpl = ((TextBoxMarker) findViewById(ID_ALLWINS + 1));
        final TextBoxMarker wbanker = ((TextBoxMarker) findViewById(ID_ALLWINS + 2));
        final TextBoxMarker wtie = ((TextBoxMarker) findViewById(ID_ALLWINS + 3));
        final TextBoxMarker wppair = ((TextBoxMarker) findViewById(ID_ALLWINS + 4));
        final TextBoxMarker wbpair = ((TextBoxMarker) findViewById(ID_ALLWINS + 5));
        ipl.setImageResource(playerwin == 0 ? R.drawable.b_result_pop_up_player1 : R.drawable.b_result_pop_up_player2);
        ibanker.setImageResource(bankerwin == 0 ? R.drawable.b_result_pop_up_banker1 : R.drawable.b_result_pop_up_banker2);
        itie.setImageResource(Tiewin == 0 ? R.drawable.b_result_pop_up_tie1 : R.drawable.b_result_pop_up_tie2);
        ippair.setImageResource(ppairwin == 0 ? R.drawable.b_result_pop_up_p_pair1 : R.drawable.b_result_pop_up_p_pair2);
        ibpair.setImageResource(pbankerwin == 0 ? R.drawable.b_result_pop_up_b_pair1 : R.drawable.b_result_pop_up_b_pair2);
        showOpenAnimation(coinwinanimBG);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showOpenAnimation(ipl);
                showOpenAnimation(ibanker);
                showOpenAnimation(itie);
                showOpenAnimation(ippair);
                showOpenAnimation(ibpair);
                // Offsets 0 to 5 are shown, one more than the five rows named above.
                for (int i = 0; i < 6; i++) {
                    findViewById(i + ID_ALLBETS).setVisibility(View.VISIBLE);
                    findViewById(i + ID_ALLWINS).setVisibility(View.VISIBLE);
                    findViewById(i + ID_BETNAME).setVisibility(View.VISIBLE);
                }
                // These rows read the live fields, which still hold the round's values at 1500 ms,
                // since the reset comes 4000 ms after the pop-up opens.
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

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCloseAnimation(coinwinanimBG);
                for (int i = 0; i < 6; i++) {
                    findViewById(i + ID_ALLBETS).setVisibility(View.GONE);
                    findViewById(i + ID_ALLWINS).setVisibility(View.GONE);
                    findViewById(i + ID_BETNAME).setVisibility(View.GONE);
                }
                // Uses the captured values. On a tie with 100 on tie and 50 on a winning player
                // pair, banker and player win 0, so 800 + 550 = 1350 is stored.
                if (tiewin > 0) {
                    prefEditor.putLong("sharescore", sharescore);
                    prefEditor.commit();
                    startActivity(new Intent(PracticeMode.this, ShareScoreScreen.class));
                }
            }

        }, 7500);
    }

    /**
     * Starts a blue glow on the given label, pulsing between the min and max radii from the start
     * radius.
     */
    private void Glow(TextBoxMarker textView) {
        glowText = new GlowingText(activity, getBaseContext(), textView, minGlowRadius, maxGlowRadius, startGlowRadius, Color.BLUE, 1);
    }

    /**
     * Flies the chip view at Id_Hiddentxt + count from start to endView in 500 ms, showing the
     * seat's chip image. When visbiltiy is true the chip stays at the end; otherwise it is hidden
     * on landing.
     */
    private void animateBetChips(View start, final View endView, final int player, final int count, final boolean visbiltiy, final String bet) {
        final int locstart[] = new int[2];
        final int locend[] = new int[2];
        start.getLocationOnScreen(locstart);
        endView.getLocationOnScreen(locend);
        final TextBoxMarker hiddentxt = (TextBoxMarker) mainLayout.findViewById(count + Id_Hiddentxt);
        final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hiddentxt.getLayoutParams();
        lp.x = locstart[0];
        lp.y = locstart[1];
        hiddentxt.setLayoutParams(lp);
        hiddentxt.setVisibility(View.VISIBLE);
        hiddentxt.setBackgroundResource(chipsType[player % 5]);
        Scaleandtransition trans = new Scaleandtransition(500, locstart[0], locstart[1], locend[0], locend[1]);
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
                if (visbiltiy) {
                    int locend[] = new int[2];
                    endView.getLocationOnScreen(locend);
                    // The end location is read again at landing and shifted by 0 to 49 pixels on
                    // each axis, so chips stacked on one box don't sit exactly on top of each
                    // other.
                    lp.x = locend[0] + rndm.nextInt(50);
                    lp.y = locend[1] + rndm.nextInt(50);
                    // lp is the object getLayoutParams returned earlier, so setting it again
                    // applies the shifted position.
                    hiddentxt.setLayoutParams(hiddentxt.getLayoutParams());
                    hiddentxt.setVisibility(View.VISIBLE);
                } else
                    hiddentxt.setVisibility(View.GONE);

            }
        });
        hiddentxt.startAnimation(trans);

    }

    /**
     * Flies a lost chip from its box to the deck in 500 ms, then hides both the chip and the box
     * it left.
     */
    private void animateLosseChips(final View start, View endView, final int playerno, final int count) {
        final int locstart[] = new int[2];
        final int locend[] = new int[2];
        start.getLocationOnScreen(locstart);
        endView.getLocationOnScreen(locend);
        final TextBoxMarker hiddentxt = (TextBoxMarker) mainLayout.findViewById(count + Id_Hiddentxt);
        final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hiddentxt.getLayoutParams();
        lp.x = locstart[0];
        lp.y = locstart[1];
        hiddentxt.setLayoutParams(lp);
        hiddentxt.setVisibility(View.VISIBLE);
        hiddentxt.setBackgroundResource(chipsType[playerno % 5]);
        Scaleandtransition trans = new Scaleandtransition(500, locstart[0], locstart[1], locend[0], locend[1]);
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
                // The hidden box stays gone until initAnimimages shows all five boxes again at the
                // end of the round.
                start.setVisibility(View.GONE);
            }
        });
        hiddentxt.startAnimation(trans);
    }

    /**
     * The activity exits only on a second back press within 3 seconds of the first.
     */
    @Override
    public void onBackPressed() {
        if (exitEnabled) {
            if (timercount != null) {
                // Only the countdown is cancelled. A pending delayed restart still fires, but
                // starttimecounter returns early once the activity is finishing.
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
     * Flies a newly placed chip from the seat's display to the box for betType, and leaves it
     * there.
     */
    private void updateBets(int otherplayer, int betType, int chipcountt, String betamount) {

        View boxView = getcurrentbox(betType);
        animateBetChips(getcurrentplayerDiplay(otherplayer), boxView, otherplayer, chipcountt, true, betamount);

    }

    /**
     * Maps a GameConstatnts bet type to its box view. Any other value, such as the -1 given to
     * settled entries, returns null.
     */
    private View getcurrentbox(int betno) {
        View boxView = null;
        switch (betno) {
            case GameConstatnts.PLAYERBET:
                boxView = playerBox;
                break;
            case GameConstatnts.BANKERBET:
                boxView = bankerBox;
                break;
            case GameConstatnts.TIEBET:
                boxView = tieBox;
                break;
            case GameConstatnts.PPAIRBET:
                boxView = pairPlayer;
                break;
            case GameConstatnts.BPAIRBET:
                boxView = pairBanker;
                break;
        }
        return boxView;
    }

    /**
     * Draws one card from each of six blocks of seven positions in the ArrangeCards.initCards
     * list: 0 to 6, 7 to 13, and so on up to 35 to 41. The list must therefore hold at least 42
     * cards, and no position repeats. For example, random values 3, 0, 6, 2, 5, 1 pick positions
     * 3, 7, 20, 23, 33 and 36.
     */
    private void initdistribute() {
        ArrayList<Integer> mlistindex = new ArrayList<Integer>();
        mlistindex.add(rndm.nextInt(7));
        mlistindex.add(rndm.nextInt(7) + 7);
        mlistindex.add(rndm.nextInt(7) + 14);
        mlistindex.add(rndm.nextInt(7) + 21);
        mlistindex.add(rndm.nextInt(7) + 28);
        mlistindex.add(rndm.nextInt(7) + 35);
        mlist.clear();
        ArrayList<Cards> mlisttemp = ArrangeCards.initCards();
        for (int i = 0; i < 6; i++) {
            mlist.add(mlisttemp.get(mlistindex.get(i)));
        }
        // The deal is started on the UI thread because it starts view animations and Handlers.
        runOnUiThread(new Runnable() {
            public void run() {
                cardDeal();
            }
        });
    }

    /**
     * Opens a 20-second betting window that ticks each second. gameplay becomes true, the bet bar
     * opens and the label counts down. When the timer finishes, the bar closes, betting stops and
     * the deal starts.
     */
    void starttimecounter() {
        // Delayed tasks posted before a back-press exit still call this method, so a finishing
        // activity must not start another timer.
        if (isFinishing()) {
            return;
        }
        TIMERTEXT = (TextBoxMarker) mainLayout.findViewById(ID_TIMER1);
        TIMERTEXT.setVisibility(View.VISIBLE);
        setBetBar(true);
        gameplay = true;
        timercount = new CountDownTimer(20000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                TIMERTEXT.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                TIMERTEXT.setText("WAIT");
                setBetBar(false);
                gameplay = false;
                initdistribute();
            }
        };
        timercount.start();
    }

    /**
     * Pays out a winning chip. Right away, a second chip view at chipcount + 150 flies from the
     * deck to the seat and stays there. 600 ms later, the box's chip and that second view both fly
     * from the box to the seat, are hidden on landing, and the chip sound plays.
     */
    private void animateBet(final View start, final int otherplayerno, int gameconst, final String betamount, final int chipcount) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateBetChips(start, getcurrentplayerDiplay(otherplayerno), otherplayerno, chipcount, false, "");
                animateBetChips(start, getcurrentplayerDiplay(otherplayerno), otherplayerno, chipcount + 150, false, "");
                SoundHelper.getInstance().playchips();

            }
        }, 600);
        animateBetChips(dummyCard, getcurrentplayerDiplay(otherplayerno), otherplayerno, chipcount + 150, true, betamount);
    }

    /**
     * Sets the five box labels to their plain images for the current language and table style.
     * When visible is true it shows the blinking table and slides the slider controls and Clear
     * in; otherwise it shows the plain table and slides them out.
     */
    private void setBetBar(boolean visible) {

        findViewById(ID_PLAYERBOXTXT)
                .setBackgroundResource(playertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);

        findViewById(ID_BANKERBOXTXT)
                .setBackgroundResource(bankertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);

        findViewById(ID_TIEBOXTXT)
                .setBackgroundResource(tietxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);

        findViewById(ID_PAIRPLAYERTXT)
                .setBackgroundResource(pairplayertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);

        findViewById(ID_PAIRBANKERTXT)
                .setBackgroundResource(pairbankertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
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
     * Makes the view visible as soon as the open animation starts, so it can be seen while it
     * slides in.
     */
    private void showOpenAnimation(final View view) {
        Animation openAnim = AnimationUtils.loadAnimation(this, R.anim.game_open_translate);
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
     * Hides the view only when the close animation ends, so it stays visible while it slides out.
     */
    private void showCloseAnimation(final View view) {
        Animation closeAnim = AnimationUtils.loadAnimation(this, R.anim.game_close_translate);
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
     * Starts an asynchronous ProfileImage load; its result comes back through imageLoaded with the
     * same playerid.
     */
    private void initImage(String url, int playerid) {
        new ProfileImage(url, this, playerid).execute();
    }

    /**
     * Fills the seat panel for the given seat: balance from preferences, stored level, and the
     * fixed name "Guest".
     */
    private void updateAll(int id) {
        TextBoxMarker BAL = (TextBoxMarker) findViewById(id + ID_BALANCE);
        TextBoxMarker LEVEL = (TextBoxMarker) findViewById(id + ID_LEVEL);
        TextBoxMarker nametxt = (TextBoxMarker) findViewById(id + ID_NAME);
        BAL.setVisibility(View.VISIBLE);
        LEVEL.setVisibility(View.VISIBLE);
        nametxt.setVisibility(View.VISIBLE);
        BAL.setText("" + getBalance());
        LEVEL.setText("" + apppref.getInt("currentlevel", 0));
        nametxt.setText("Guest");
    }

    @Override
    public void imageLoaded(final Bitmap bmp, final int playeid) {
        runOnUiThread(new Runnable() {
            public void run() {
                ImageView imagetemp = getcurrentplayerIcon(playeid);
                imagetemp.setVisibility(View.VISIBLE);
                if (bmp != null)
                    imagetemp.setImageBitmap(bmp);
                else
                    imagetemp.setImageResource(R.drawable.baccarat_m_t1_guest);
            }
        });
    }
}
