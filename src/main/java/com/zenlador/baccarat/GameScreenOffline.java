/*
 * Runs a single-player baccarat table on one Android screen, and keeps the chip balance, level and
 * level progress in the "pref" SharedPreferences. Each round opens with a 20-second betting window
 * from starttimecounter. During that window a tap on a box turns the seek bar's percentage of the
 * balance into a stake, which is taken from the balance at once and logged in mBetlist. When the
 * window ends, initdistribute picks six cards and cardDeal flies them out on timed Handler posts,
 * applying the third-card rules to the hands that the animation callbacks fill. gameEnds then pays
 * each box, updates level progress, shows the result popup and, 9.5 s later, resets the table and
 * reopens betting.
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
import com.zenlador.baccarat.popups.LevelClearedActivity;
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
import com.zenlador.baccarat.view.TabletypeOffline;
import com.zenlador.baccarat.view.TextBoxAril;
import com.zenlador.baccarat.view.TextBoxMarker;

import java.util.ArrayList;
import java.util.Random;

/**
 * Most fields hold per-round state: the five stakes and five wins, the dealt hands, the chip list
 * and the timer flags, which initAnimimages and initialzeVariables reset between rounds. View
 * fields stay null until findViews runs inside the first posted runnable.
 */
public class GameScreenOffline extends BaseActivity implements View.OnClickListener, ProfileImage.ImageLoaderGame {
    /**
     * View ids carried by the views TabletypeOffline builds and looked up with findViewById; an id
     * that does not match any view gives null. The card ids double as the target slots of the deal
     * in cardDeal.
     */
    public static final int DUMMYCARD = 800;
    public static final int PLAYERCAD1 = 601;
    public static final int PLAYERCAD2 = 602;
    public static final int PLAYERCAD3 = 603;
    public static final int ID_BANKERCARD1 = 500;
    public static final int ID_BANKERCARD2 = 501;
    public static final int ID_BANKERCARD3 = 502;
    public static final int ID_BANKERTOTAL = 803;
    public static final int ID_PLAYERTOTAL = 804;
    public static final int ID_TIETOTAL = 805;
    /**
     * Level number text and level progress bar, rebound in onResume and written by getprogress and
     * gameEnds.
     */
    TextBoxMarker progresstext;
    ProgressBar progressbar;
    public static final int ID_PAIRPLAYERTEXT = 5000;
    public static final int ID_PAIRBANKERTEXT = 5001;
    public static final int ID_SEEKBET = 5002;
    public static final int ID_BETCONFIRM = 5003;
    /**
     * Result popup background, shown and hidden by showAnimation.
     */
    public static final int Id_ANIMCOINBG = 808;
    /**
     * Base of a range of 300 chip views. A chip uses slot Id_Hiddentxt + count, and payouts also
     * use count + 150, so both slots fall inside the range that initAnimimages hides only while
     * count stays below 150.
     */
    public static final int Id_Hiddentxt = 9500;
    /**
     * Base id for the spare flying card images, one per deal index 0 to 5, used by
     * animateCardViews.
     */
    public static final int Id_HiddenImage = 13000;
    /**
     * Icon base id; getcurrentplayerIcon adds the player slot, which is 1 for the local player.
     */
    public static final int ID_IMGPIC = 9000;
    public static final int ID_SEEKMIN = 8000;
    public static final int ID_SEEKMAX = 8001;
    public static final int ID_SEEKBG = 9300;
    /**
     * ID_BALANCE, ID_NAME and ID_LEVEL are base ids that updateAll offsets by the player slot.
     */
    public static final int ID_BALANCE = 11000;
    public static final int ID_NAME = 11200;
    public static final int ID_LEVEL = 11100;
    /**
     * Display base id; chips fly to and from ID_PLAYERIMG + slot.
     */
    public static final int ID_PLAYERIMG = 90;
    public static final int ID_PROGRESSBAR = 900;
    public static final int ID_PROGRESSBAR_TEXT = 901;
    public static final int ID_TIMER1 = 7000;
    public static final int ID_SURRENDER = 1;
    public static final int ID_STORE = 2;
    public static final int ID_TV_BET = 6;
    public static final int ID_TV_BALANCE = 4;
    public static final int ID_TV_WIN = 3;
    public static final int ID_CLEAR = 5;
    public static final int ID_TABLEIMG = 12000;
    public static final int ID_BANKERBOXTXT = 14000;
    public static final int ID_PLAYERBOXTXT = 140001;
    public static final int ID_TIEBOXTXT = 14002;
    public static final int ID_PAIRPLAYERTXT = 14003;
    public static final int ID_BANKERBOX = 712;
    public static final int ID_PLAYERBOX = 713;
    public static final int ID_TIEBOX = 714;
    public static final int ID_PAIRPLAYER = 4000;
    public static final int ID_PAIRBANKER = 4001;
    public static final int ID_PAIRBANKERTXT = 14004;
    public static final int ID_PLAYERSCORE = 801;
    public static final int ID_SCOREBANKER = 802;
    public static final int ID_BETTOTAL = 2210;
    /**
     * ID_ALLBETS, ID_ALLWINS and ID_BETNAME are bases for the result popup rows. showAnimation
     * fills offsets 1 to 5 in the order player, banker, tie, player pair, banker pair, and toggles
     * the visibility of offsets 0 to 5.
     */
    public static final int ID_ALLWINS =2100 ;
    public static final int ID_BETNAME = 9200;
    public static final int ID_WINTOTAL = 2200;
    public static final int ID_ALLBETS = 2000;
    /**
     * The six cards drawn for the round, indexed by deal order: 0 and 2 go to the player, 1 and 3
     * to the banker, and 4 and 5 are the possible third cards.
     */
    ArrayList<Cards> mlist = new ArrayList<Cards>();
    int chipposition = -1;
    /**
     * A hand grows only when a card's flight animation ends, so the draw checks in cardDeal must
     * wait until those animations finish.
     */
    ArrayList<Cards> playercards = new ArrayList<Cards>();
    ArrayList<Cards> bankercards = new ArrayList<Cards>();
    private RelativeLayout bankerBox;
    private RelativeLayout playerBox;
    private ImageView characimg;
    private ImageView prfilepic;
    private ImageView card1banker;
    private ImageView card2banker;
    private ImageView card3banker;
    private ImageView card1player;
    private ImageView card2player;
    private ImageView card3player;
    private TextBoxAril baknerScoretxt;
    private TextBoxAril playerScoretxt;
    private TextBoxAril bankerTotal;
    private TextBoxAril playerTotal;
    private TextBoxAril tieTotal;
    private CountDownTimer timercount;
    private RelativeLayout tieBox;
    private ImageView clear;
    private ImageView coinwinanimBG;
    private ImageView deal;
    private TextBoxMarker total;
    private TextBoxMarker bet;
    private TextBoxMarker win;
    private TextBoxMarker TIMERTEXT;
    private TabletypeOffline mainLayout;
    private ImageView dummyCard;
    private RelativeLayout pairPlayer;
    private RelativeLayout pairBanker;
    private boolean roundstart;
    /**
     * Stakes per box for the current round; each one was already taken from the stored balance
     * when it was placed.
     */
    private long playerbet = 0;
    private long bankerbet = 0;
    private long tiebet = 0;
    private long pairbankerbet;
    private long pairplayerbet;
    private TextBoxAril pairplayerTotal;
    private TextBoxAril pairBankertotal;
    private long gameendDelay = 9000;
    /**
     * Net winnings per box, set in gameEnds and shown in the result popup: the stake for player
     * and banker, eight times the stake for tie, and eleven times for either pair.
     */
    private long playerwin = 0;
    private long bankerwin = 0;
    private long Tiewin = 0;
    private long ppairwin;
    private long pbankerwin;
    /**
     * The "pref" preferences hold balance, currentlevel, levelprogress, yourbet, languagesel,
     * CASINONUMBER, TABLENUMBER and sharescore; every write here goes through prefEditor followed
     * by commit.
     */
    private SharedPreferences apppref;
    private SharedPreferences.Editor prefEditor;
    private SeekBar seekbet;
    private TextBoxAril seekmin;
    private TextBoxAril seekmax;

    private PowerManager.WakeLock mWakeLock;
    private int casinonumber;
    private int tableNumber;
    private ImageView surrnder;
    private long[] chips;
    private ImageView tableimg;
    /**
     * Table limits from ChipsValue for the chosen casino and table; checkBet enforces them, and
     * the seek bar's left label shows tablemin.
     */
    private long tablemin;
    private long tablemax;

    /**
     * One Bets entry per chip placed this round. gameEnds sets each settled entry's type to -1 so
     * no later pass matches it again, and the list is cleared at reset or by Clear.
     */
    public ArrayList<Bets> mBetlist = new ArrayList<Bets>(100);

    /**
     * Bet type for the next chip. onClick sets it just before calling betConfirm, placeBet reads
     * it, and it starts on the player box.
     */
    int active = GameConstatnts.PLAYERBET;
    GlowingText glowText;
    /**
     * Chip images are picked by player slot modulo 5, so the local slot 1 gives chips_2.
     */
    int[] chipsType = {R.drawable.chips_1, R.drawable.chips_2, R.drawable.chips_3, R.drawable.chips_4, R.drawable.chips_5};
    /**
     * Chips placed this round, incremented before use so the first chip is 1. It also picks the
     * chip's view slot, and initialzeVariables resets it to 0.
     */
    private int chipcount;
    /**
     * True for 3 seconds after a first back press; a second press within that time exits.
     */
    private boolean exitEnabled;
    /**
     * Three board styles, chosen by (casinonumber + tableNumber) % 3; the blinking set shows while
     * betting is open.
     */
    private int[] tablesblink = {R.drawable.b_board_blink, R.drawable.b_board_2_blink, R.drawable.b_board_3_blink};
    private int[] tables = {R.drawable.b_board_1, R.drawable.b_board_2, R.drawable.b_board_3};
    /**
     * Label images. Rows follow the "languagesel" preference, so that value must be 0 to 5, and
     * columns follow the board style index. The blink tables mark a winning box in gameEnds.
     */
    private int[][] playertxtblink = {{R.drawable.table_2_player_blink, R.drawable.table_2_player_blink, R.drawable.table_2_player_blink},
            {R.drawable.b_table_player_blink_chinease, R.drawable.b_table_player_blink_chinease, R.drawable.b_table_player_blink_chinease},
            {R.drawable.b_table_player_blink_spanish, R.drawable.b_table_player_blink_spanish, R.drawable.b_table_player_blink_spanish},
            {R.drawable.b_table_player_blink_russian, R.drawable.b_table_player_blink_russian, R.drawable.b_table_player_blink_russian},
            {R.drawable.b_table_player_blink_japnease, R.drawable.b_table_player_blink_japnease, R.drawable.b_table_player_blink_japnease},
            {R.drawable.b_table_player_blink_french, R.drawable.b_table_player_blink_french, R.drawable.b_table_player_blink_french}
    };

    /**
     * Normal player labels, which setBetBar restores at the start and end of each betting window.
     */
    private int[][] playertxt = {
            {R.drawable.b_player, R.drawable.table_2_player, R.drawable.b_table_3_player},
            {R.drawable.b_table_1_player_chinease, R.drawable.b_board_2_player_chinease, R.drawable.b_board_3_player_chinease},
            {R.drawable.b_table_1_player_spanise, R.drawable.b_board_2_player_spanish, R.drawable.b_board_3_player_spanish},
            {R.drawable.b_table_1_player_russian, R.drawable.b_board_2_player_russian, R.drawable.b_board_3_player_russian},
            {R.drawable.b_table_1_player_japnease, R.drawable.b_board_2_player_japnease, R.drawable.b_board_3_player_japnease},
            {R.drawable.b_table_1_player_french, R.drawable.b_board_2_player_french, R.drawable.b_board_3_player_french}
    };

    /**
     * Winning banker label, indexed by language and board style like playertxtblink.
     */
    private int[][] bankertxtblink = {{R.drawable.table_2_banker_blink, R.drawable.table_2_banker_blink, R.drawable.table_2_banker_blink},
            {R.drawable.b_table_banker_blink_chinease, R.drawable.b_table_banker_blink_chinease, R.drawable.b_table_banker_blink_chinease},
            {R.drawable.b_table_banker_blink_spanish, R.drawable.b_table_banker_blink_spanish, R.drawable.b_table_banker_blink_spanish},
            {R.drawable.b_table_banker_blink_russian, R.drawable.b_table_banker_blink_russian, R.drawable.b_table_banker_blink_russian},
            {R.drawable.b_table_banker_blink_japnease, R.drawable.b_table_banker_blink_japnease, R.drawable.b_table_banker_blink_japnease},
            {R.drawable.b_table_banker_blink_french, R.drawable.b_table_banker_blink_french, R.drawable.b_table_banker_blink_french}

    };

    private int[][] bankertxt = {{R.drawable.b_banker, R.drawable.table_2_banker, R.drawable.b_table_3_banker},
            {R.drawable.b_table_1_banker_chinease, R.drawable.b_board_2_banker_chinease, R.drawable.b_board_3_banker_chinease},
            {R.drawable.b_table_1_banker_spanish, R.drawable.b_board_2_banker_spanish, R.drawable.b_board_3_banker_spanish},
            {R.drawable.b_table_1_banker_russian, R.drawable.b_board_2_banker_russian, R.drawable.b_board_3_banker_russian},
            {R.drawable.b_table_1_banker_japnease, R.drawable.b_board_2_banker_japnease, R.drawable.b_board_3_banker_japnease},
            {R.drawable.b_table_1_banker_french, R.drawable.b_board_2_banker_french, R.drawable.b_board_3_banker_french}
    };

    private int[][] tietxtblink = {{R.drawable.table_2_tie_blink, R.drawable.table_2_tie_blink, R.drawable.table_2_tie_blink},
            {R.drawable.b_table_tie_blink_chinease, R.drawable.b_table_tie_blink_chinease, R.drawable.b_table_tie_blink_chinease},
            {R.drawable.b_table_tie_blink_spenish, R.drawable.b_table_tie_blink_spenish, R.drawable.b_table_tie_blink_spenish},
            {R.drawable.b_table_tie_blink_russian, R.drawable.b_table_tie_blink_russian, R.drawable.b_table_tie_blink_russian},
            {R.drawable.b_table_tie_blink_japnease, R.drawable.b_table_tie_blink_japnease, R.drawable.b_table_tie_blink_japnease},
            {R.drawable.b_table_tie_blink_french, R.drawable.b_table_tie_blink_french, R.drawable.b_table_tie_blink_french}
    };

    private int[][] tietxt = {{R.drawable.b_tie, R.drawable.table_2_tie, R.drawable.b_table_3_tie},
            {R.drawable.b_table_1_tie_chinease, R.drawable.b_board_2_tie_chinease, R.drawable.b_board_3_tie_chinease},
            {R.drawable.b_table_1_tie_spanish, R.drawable.b_board_2_tie_spanish, R.drawable.b_board_3_tie_spanish},
            {R.drawable.b_table_1_tie_russian, R.drawable.b_board_2_tie_russian, R.drawable.b_board_3_tie_russian},
            {R.drawable.b_table_1_tie_japnease, R.drawable.b_board_2_tie_japnease, R.drawable.b_board_3_tie_japnease},
            {R.drawable.b_table_1_tie_french, R.drawable.b_board_2_tie_french, R.drawable.b_board_3_tie_french}
    };

    private int[][] pairplayertxtblink = {{R.drawable.table_2_ppair_blink, R.drawable.table_2_ppair_blink, R.drawable.table_2_ppair_blink},
            {R.drawable.b_table_ppair_blink_chinease, R.drawable.b_table_ppair_blink_chinease, R.drawable.b_table_ppair_blink_chinease},
            {R.drawable.b_table_ppair_blink_spenish, R.drawable.b_table_ppair_blink_spenish, R.drawable.b_table_ppair_blink_spenish},
            {R.drawable.b_table_ppair_blink_russian, R.drawable.b_table_ppair_blink_russian, R.drawable.b_table_ppair_blink_russian},
            {R.drawable.b_table_ppair_blink_japnease, R.drawable.b_table_ppair_blink_japnease, R.drawable.b_table_ppair_blink_japnease},
            {R.drawable.b_table_ppair_blink_french, R.drawable.b_table_ppair_blink_french, R.drawable.b_table_ppair_blink_french}
    };
    private int[][] pairplayertxt = {{R.drawable.b_ppair, R.drawable.table_2_ppair, R.drawable.b_table_3_ppair},
            {R.drawable.b_table_1_ppair_chinease, R.drawable.b_board_2_ppair_chinease, R.drawable.b_board_3_ppair_chinease},
            {R.drawable.b_table_1_ppair_spanish, R.drawable.b_board_2_ppair_spanish, R.drawable.b_board_3_ppair_spanish},
            {R.drawable.b_table_1_ppair_russian, R.drawable.b_board_2_ppair_russian, R.drawable.b_board_3_ppair_russian},
            {R.drawable.b_table_1_ppair_japenes, R.drawable.b_board_2_ppair_japnease, R.drawable.b_board_3_ppair_japnease},
            {R.drawable.b_table_1_ppair_french, R.drawable.b_board_2_ppair_french, R.drawable.b_board_3_ppair_french}
    };

    /**
     * Banker pair highlight, indexed [language][board style] like the other blink tables.
     */
    private int[][] pairbankertxtblink = {{R.drawable.table_2_bpair_blink, R.drawable.table_2_bpair_blink, R.drawable.table_2_bpair_blink},
            {R.drawable.b_table_1_bpair_chinease, R.drawable.b_table_1_bpair_chinease, R.drawable.b_table_1_bpair_chinease},
            {R.drawable.b_table_1_bpair_spanish, R.drawable.b_table_1_bpair_spanish, R.drawable.b_table_1_bpair_spanish},
            {R.drawable.b_table_1_bpair_russian, R.drawable.b_table_1_bpair_russian, R.drawable.b_table_1_bpair_russian},
            {R.drawable.b_table_1_bpair_japnease, R.drawable.b_table_1_bpair_japnease, R.drawable.b_table_1_bpair_japnease},
            {R.drawable.b_table_1_bpair_french, R.drawable.b_table_1_bpair_french, R.drawable.b_table_1_bpair_french}
    };

    private int[][] pairbankertxt = {{R.drawable.b_bpair, R.drawable.table_2_bpair, R.drawable.b_table_3_bpair},
            {R.drawable.b_table_1_bpair_chinease, R.drawable.b_board_2_bpair_chinease, R.drawable.b_board_3_bpair_chinease},
            {R.drawable.b_table_1_bpair_spanish, R.drawable.b_board_2_bpair_spanish, R.drawable.b_board_3_bpair_spanish},
            {R.drawable.b_table_1_bpair_russian, R.drawable.b_board_2_bpair_russian, R.drawable.b_board_3_bpair_russian},
            {R.drawable.b_table_1_bpair_japnease, R.drawable.b_board_2_bpair_japnease, R.drawable.b_board_3_bpair_japnease},
            {R.drawable.b_table_1_bpair_french, R.drawable.b_board_2_bpair_french, R.drawable.b_board_3_bpair_french}
    };

    /**
     * Glow radii that Glow passes to GlowingText for the balance text.
     */
    float startGlowRadius = 25;

    float minGlowRadius = 3;

    float maxGlowRadius = 15;

    /**
     * Shared random source for the card back, the card picks in initdistribute and the scatter of
     * landed chips.
     */
    Random rndm = new Random();
    /**
     * Seven entries, so nextInt(7) below can reach every index.
     */
    private int[] deck = {R.drawable.deck1, R.drawable.deck2, R.drawable.deck3, R.drawable.deck4, R.drawable.deck1,
            R.drawable.deck3, R.drawable.deck4};
    // card back picked at random once per screen
    private int cardID = deck[rndm.nextInt(7)];
    /**
     * True only while the betting window runs. Clear and betConfirm check it; starttimecounter
     * sets it and its onFinish clears it.
     */
    private boolean gameplay = false;
    /**
     * Result code from Score.CalculateWinning, compared with RulesBaccarat constants; reset to 0
     * between rounds.
     */
    private int winner = 0;
    private int botchipcount = 0;

    /**
     * Loads the table choice and its limits, builds the layout in code, starts sound and holds a
     * screen wake lock. Views are bound later, in a posted runnable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apppref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        prefEditor = apppref.edit();
        casinonumber = apppref.getInt("CASINONUMBER", 0);
        tableNumber = apppref.getInt("TABLENUMBER", 0);
        // Limits are indexed [casino][table]; stored numbers outside those arrays would throw
        // here.
        tablemin = ChipsValue.MinValue[casinonumber][tableNumber];
        tablemax = ChipsValue.MaxValue[casinonumber][tableNumber];
        mainLayout = new TabletypeOffline(this);
        setContentView(mainLayout);
        chips = ChipsValue.getchipsValues(casinonumber, tableNumber);
        SoundHelper.getInstance().init(this);
        SoundHelper.getInstance().loadHomeSound();

        // initViews creates the child views, and findViews binds them and starts the first betting
        // window, so the two must run in this order and only once the layout can run posted work.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                mainLayout.initViews();
                findViews();

            }
        });
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // The lock is not reference counted, so the acquires here and in onResume and the single
        // release in onPause stay balanced however many times acquire runs.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
        overridePendingTransition(R.anim.slideinrightin, R.anim.slideleftout);

    }

    /**
     * Frees the wake lock; onResume takes it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWakeLock.release();
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
    }

    /**
     * Binds every view field, wires the seek bar and starts round one. initAnimimages clears the
     * table, setBetBar(false) restores the labels, and starttimecounter then opens the bar and
     * starts the 20 s window.
     */
    private void findViews() {
        tableimg = (ImageView) mainLayout.findViewById(ID_TABLEIMG);
        dummyCard = (ImageView) mainLayout.findViewById(DUMMYCARD);
        clear = (ImageView) mainLayout.findViewById(ID_CLEAR);
        bankerBox = (RelativeLayout) mainLayout.findViewById(ID_BANKERBOX);
        playerBox = (RelativeLayout) mainLayout.findViewById(ID_PLAYERBOX);
        tieBox = (RelativeLayout) mainLayout.findViewById(ID_TIEBOX);
        pairPlayer = (RelativeLayout) mainLayout.findViewById(ID_PAIRPLAYER);
        pairBanker = (RelativeLayout) mainLayout.findViewById(ID_PAIRBANKER);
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
        // Seek bar range labels: the table minimum on the left and the current balance on the
        // right.
        seekmin.setText(tablemin + "");
        seekmax.setText(getBalance() + "");
        seekbet.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {


            }

            @Override
            public void onProgressChanged(SeekBar arg0, int per, boolean arg2) {

                // Progress is a percentage of the balance: a balance of 2000 at 25 shows 500 in
                // the confirm box. At 100 the stake equals the balance, getSeekbarvalue returns
                // false, and the box keeps its previous figure.
                seekmax.setText(getBalance() + "");
                if (getSeekbarvalue(per)) {
                    long tempb = (getBalance() * per) / 100;
                    ((TextBoxMarker) findViewById(ID_BETCONFIRM)).setText(tempb + "");

                }

            }
        });

        TIMERTEXT = (TextBoxMarker) mainLayout.findViewById(ID_TIMER1);
        TIMERTEXT.setVisibility(View.VISIBLE);
        // Slot 1 is the only player slot this screen fills, and it shows the guest image.
        getcurrentplayerIcon(1).setImageResource(R.drawable.baccarat_m_t1_guest);
        initAnimimages();
        setBetBar(false);
        starttimecounter();


    }


    /**
     * True only when the percentage stake is strictly below the balance; with a zero balance it is
     * always false.
     */
    private boolean getSeekbarvalue(int percentage) {
        long tempb = (getBalance() * percentage) / 100;
        if (tempb < getBalance()) {
            return true;
        }


        return false;
    }

    /**
     * Reads the stored balance on every call, or 0 if none was saved, so each caller sees the
     * latest committed value.
     */
    private long getBalance() {
        return apppref.getLong("balance", 0);
    }

    /**
     * Clears the table for a new round: hides the dealt cards, blanks totals and scores, zeroes
     * stakes and wins, refreshes the balance labels and hides every chip view.
     */
    private void initAnimimages() {
        // collectBet(0) writes the balance back unchanged but refreshes the balance text.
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
        seekmax.setText(getBalance() + "");
        updateAll(1);
        // Losing-chip animations hide their box, so the five boxes are shown again here.
        for (View box : new View[] {playerBox, bankerBox, tieBox, pairPlayer, pairBanker}) {
            box.setVisibility(View.VISIBLE);
        }
        // Covers slots Id_Hiddentxt to Id_Hiddentxt + 299, which hold chip slots count and count +
        // 150.
        for (int i = 0; i < 300; i++) {
            mainLayout.findViewById(i + Id_Hiddentxt).setVisibility(View.GONE);
        }

    }

    private boolean checkBet(long currentbet) {

        // The limit covers all five boxes together plus the new chip. Going over, or a chip under
        // the table minimum, shows a toast and returns false without checking the balance.
        long totalbet = playerbet + bankerbet + tiebet + pairbankerbet + pairplayerbet+currentbet;

        // Example: with a table max of 1000 and 900 already staked, a 200 chip is rejected because
        // 1100 is over 1000.
        if (totalbet > (tablemax)) {
            showToast("BET EXCEED TABLE LIMIT");

        } else if (currentbet < tablemin) {
            showToast("BET BELOW TABLE LIMIT");
        } else if (canBet(currentbet)) {
            return true;
        }
        return false;

    }

    /**
     * Takes the stake from the balance first, adds it to the box named by active, logs a Bets
     * entry, and flies a chip from slot 1's display to that box.
     */
    private void placeBet(View box, long bet) {
        collectBet(bet);
        switch (active) {
            case GameConstatnts.PLAYERBET:
                playerbet += bet;
                playerTotal.setText(playerbet + "");

                break;
            case GameConstatnts.PPAIRBET:
                pairplayerbet += bet;
                pairplayerTotal.setText(pairplayerbet + "");

                break;
            case GameConstatnts.TIEBET:
                tiebet += bet;
                tieTotal.setText(tiebet + "");
                break;
            case GameConstatnts.BPAIRBET:
                pairbankerbet += bet;
                pairBankertotal.setText(pairbankerbet + "");
                break;
            case GameConstatnts.BANKERBET:
                bankerbet += bet;
                bankerTotal.setText(bankerbet + "");

                break;

        }
        chipcount++;
        // The same count goes to the entry and to the animation, so the chip's view slot matches
        // the one used later to settle it.
        int tempCount = chipcount;
        Bets mbet = new Bets();
        mbet.setChipcount(tempCount);
        mbet.setType(active);
        // Id 1 is the local player's slot; settling animates the chip back to that slot's display.
        mbet.setId(1);
        mbet.setBets(bet);
        mBetlist.add(mbet);
        updateBets(1, active, tempCount, bet + "");
        updateAll(1);
        seekmax.setText(getBalance() + "");


    }

    private ImageView getcurrentplayerIcon(int id) {
        return (ImageView) findViewById(id + ID_IMGPIC);
    }

    private ImageView getcurrentplayerDiplay(int id) {
        return (ImageView) findViewById(id + ID_PLAYERIMG);
    }

    /**
     * Dispatches taps: the balance text opens BuyHelper, Clear refunds the round, and each box or
     * its label sets active and tries a bet.
     */
    @Override
    public void onClick(View v) {
        SoundHelper.getInstance().playButtonClick();
        switch (v.getId()) {

            case ID_TV_BALANCE:
                startActivity(new Intent(this, BuyHelper.class));
                break;

            case ID_CLEAR:
                // Refunds only while betting is open; once the deal has started, the stakes stay
                // on the table.
                if (gameplay) {
                    // Each stake goes back to the balance, then the totals and the list are
                    // cleared and initialzeVariables redraws the empty table. The countdown keeps
                    // running, and its next tick replaces the WAIT text.
                    addBalance(playerbet);
                    addBalance(bankerbet);
                    addBalance(tiebet);
                    addBalance(pairplayerbet);
                    addBalance(pairbankerbet);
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


            // A box and its label map to the same bet type, so a tap on either places the bet.
            case ID_BANKERBOXTXT:
            case ID_BANKERBOX:
                active = GameConstatnts.BANKERBET;
                betConfirm(bankerBox);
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


        }
    }

    /**
     * The stake is recomputed at tap time from the seek bar: a balance of 1000 at progress 10
     * gives 100. A zero stake and a closed betting window both show the same toast.
     */
    private void betConfirm(View box) {
        long bet = (getBalance() * seekbet.getProgress()) / 100;
        if (bet > 0 && gameplay) {

            if (checkBet(bet)) {
                placeBet(box, bet);
                seekmax.setText(getBalance() + "");
                ((TextBoxMarker) findViewById(ID_BETCONFIRM)).setText((getBalance() * seekbet.getProgress()) / 100 + "");

            }
        } else {
            showToast("Place Your Bet First");
        }
    }

    /**
     * Deals two cards to each side, alternating and starting with the player, 300 ms apart, then
     * applies the draw rules in two timed steps. Each flight lasts 400 ms, so the fourth card
     * lands at about 1300 ms, before the 1500 ms player check.
     */
    private void cardDeal() {
        // Clear stays off through the deal; initialzeVariables turns it back on at reset.
        clear.setEnabled(false);
        playercards.clear();
        bankercards.clear();
        animateCardViews(dummyCard, card1player, 1, 0);
        animDelayCard(dummyCard, card1banker, 300, 2, 1);
        animDelayCard(dummyCard, card2player, 600, 1, 2);
        animDelayCard(dummyCard, card2banker, 900, 2, 3);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A third card is considered only when neither two-card total gives HIGHSTAND from
                // CalculatePlayerDrawNext; otherwise playerthird keeps its prior value, which is
                // false after gameend.
                if (RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(playercards)) != RulesBaccarat.HIGHSTAND && RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(bankercards)) != RulesBaccarat.HIGHSTAND) {
                    if (RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(playercards)) == RulesBaccarat.DRAWNEXT) {
                        // Deal index 4 is the player's third card, and its flight starts at once.
                        animDelayCard(dummyCard, card3player, 0, 1, 4);
                        // The text shows the two-card total until the third card lands and the
                        // animation callback rewrites it.
                        playerScoretxt.setText(String.valueOf(Score.CalculateScoreHand(playercards)));
                        playerthird = true;


                    } else {
                        playerthird = false;
                    }
                }

            }
        }, 1500);
        // The banker step runs at 2000 ms. By then the player's third card, started at 1500 ms
        // with a 400 ms flight, has joined the hand, and playercards.get(2) must exist whenever
        // playerthird is true.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (playerthird || RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(playercards)) != RulesBaccarat.HIGHSTAND && RulesBaccarat.CalculatePlayerDrawNext(Score.CalculateScoreHand(bankercards)) != RulesBaccarat.HIGHSTAND) {
                    // The banker draws by its own total and the player's third card value, with 0
                    // passed when the player stood.
                    if (RulesBaccarat.CalculateBankerDrawNext(Score.CalculateScoreHand(bankercards), playerthird, playerthird ? playercards.get(2).val : 0) == RulesBaccarat.DRAWNEXT) {
                        animDelayCard(dummyCard, card3banker, 0, 2, 5);
                        baknerScoretxt.setText(String.valueOf(Score.CalculateScoreHand(bankercards)));
                        // Settling waits 1000 ms so the banker's third card, deal index 5, lands
                        // before the scores are read.
                        gameend(1000);
                    } else {
                        gameend(1000);
                    }
                } else {
                    // No draw step applies, so the round settles 1000 ms later on the two-card
                    // hands.
                    gameend(1000);
                }

            }
        }, 2000);

    }

    /**
     * Clears playerthird before settling so the next round starts with the player not yet drawn.
     */
    private void gameend(long delay) {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                playerthird = false;
                gameEnds();
            }
        }, delay);
    }

    /**
     * Retakes the wake lock. Once the layout runs the posted task, it rebinds the progress views,
     * shows the stored level and progress, and starts the balance glow. Because it is posted on
     * the same view after the onCreate task, it runs after findViews on first start.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWakeLock.acquire();
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                progresstext = (TextBoxMarker) mainLayout.findViewById(ID_PROGRESSBAR_TEXT);
                progressbar = (ProgressBar) mainLayout.findViewById(ID_PROGRESSBAR);
                getprogress();
                Glow(total);
            }
        });


    }

    /**
     * Shows the saved level and progress, both 0 when never set.
     */
    private void getprogress() {
        int level = apppref.getInt("currentlevel", 0);
        progresstext.setText(level + "");
        int progress = apppref.getInt("levelprogress", 0);
        progressbar.setProgress(progress);

    }


    /**
     * Settles the round: scores the hands, adds the total stake to level progress, pays each box
     * and moves the chips. It then schedules the result popup at 5500 ms and the reset with a new
     * betting window at 9500 ms.
     */
    private void gameEnds() {

        winner = Score.CalculateWinning(Score.CalculateScoreHand(playercards), Score.CalculateScoreHand(bankercards));
        // Every stake counts toward progress, whether it won or lost.
        long totalbet = bankerbet + playerbet + tiebet + pairbankerbet + pairplayerbet;
        prefEditor.putLong("yourbet", apppref.getLong("yourbet", 0) + totalbet);
        prefEditor.commit();
        int level = apppref.getInt("currentlevel", 0);
        int newprogress = calculateProgress();
        // Level up example: with LEVEL at 5000 and a running stake total of 5100, progress is 102.
        // yourbet then drops to 0, the level rises by one and progress recomputes to 0; the stake
        // past the threshold is not carried over.
        if (newprogress > 100) {

            //calculate level - start
            prefEditor.putLong("yourbet", 0);
            prefEditor.putInt("currentlevel", apppref.getInt("currentlevel", 0) + 1);
            prefEditor.commit();
            level = apppref.getInt("currentlevel", 0);
            newprogress = calculateProgress();
            startActivity(new Intent(this, LevelClearedActivity.class));
        }
        // The level is written back unchanged unless the branch above raised it.
        prefEditor.putInt("currentlevel", level);
        prefEditor.putInt("levelprogress", newprogress);
        prefEditor.commit();
        progresstext.setText(level + "");
        progressbar.setProgress(newprogress);
        //level calculation - end


        if (winner == RulesBaccarat.BANKERWIN) {
            // The winning label is swapped for its blink image, indexed by language and board
            // style; setBetBar later restores it.
            findViewById(ID_BANKERBOXTXT).setBackgroundResource(bankertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            bankerTotal.setText("WIN");
            if (bankerbet > 0) {
                bankerwin = bankerbet;
                // The stake was taken when placed, so twice the stake is added back: a 100 bet
                // returns 200, a net win of 100.
                addBalance(bankerbet * 2);
            }

            // Winning chips fly back to the player, and type -1 marks each entry as settled.
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.BANKERBET) {
                    animateBet(getcurrentbox(GameConstatnts.BANKERBET), mBetlist.get(i).getId(), 5, mBetlist.get(i).getBets() + "", mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }

            }
        } else {
            // Any result other than a banker win, a tie included, loses the banker stake; its
            // chips fly to the deck card and its box is hidden.
            bankerTotal.setText("LOSE");
            Log.d("size", mBetlist.size() + "");
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.BANKERBET) {
                    Log.d("type", mBetlist.get(i).getType() + "");
                    LooseotherChip(getcurrentbox(GameConstatnts.BANKERBET), mBetlist.get(i).getId(), mBetlist.get(i).getChipcount());
                    mBetlist.get(i).setType(-1);
                }

            }

        }

        if (winner == RulesBaccarat.PLAYERWIN) {
            findViewById(ID_PLAYERBOXTXT).setBackgroundResource(playertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            playerTotal.setText("WIN");
            if (playerbet > 0) {
                addBalance(playerbet * 2);
                playerwin = playerbet;

            }

            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.PLAYERBET) {
                    animateBet(getcurrentbox(GameConstatnts.PLAYERBET), mBetlist.get(i).getId(), 5, mBetlist.get(i).getBets() + "", mBetlist.get(i).getChipcount());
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
        if (winner == RulesBaccarat.TIE) {
            findViewById(ID_TIEBOXTXT).setBackgroundResource(tietxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            tieTotal.setText("WIN");
            if (tiebet > 0) {
                // A tie pays nine times the stake back: a 50 bet returns 450, a net win of 400
                // held in Tiewin.
                Tiewin = tiebet * 8;
                addBalance(tiebet * 9);
            }
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.TIEBET) {
                    animateBet(getcurrentbox(GameConstatnts.TIEBET), mBetlist.get(i).getId(), 5, mBetlist.get(i).getBets() + "", mBetlist.get(i).getChipcount());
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
        // The player pair is judged on the player's hand by Score.CalculatePairWin, whoever won
        // the round.
        if (Score.CalculatePairWin(playercards)) {
            findViewById(ID_PAIRPLAYERTXT).setBackgroundResource(pairplayertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            pairplayerTotal.setText("WIN");
            if (pairplayerbet > 0) {
                // Pays twelve times back, eleven net: a 20 bet returns 240, and ppairwin shows
                // 220.
                addBalance(pairplayerbet * 12);
                ppairwin = pairplayerbet * 11;
                for (int i = 0; i < mBetlist.size(); i++) {
                    if (mBetlist.get(i).getType() == GameConstatnts.PPAIRBET) {
                        animateBet(getcurrentbox(GameConstatnts.PPAIRBET), mBetlist.get(i).getId(), 5, mBetlist.get(i).getBets() + "", mBetlist.get(i).getChipcount());
                        mBetlist.get(i).setType(-1);
                    }

                }
            }
        } else {
            pairplayerTotal.setText("LOSE");
            if (pairplayerbet > 0) {
                for (int i = 0; i < mBetlist.size(); i++) {
                    if (mBetlist.get(i).getType() == GameConstatnts.PPAIRBET) {
                        LooseotherChip(getcurrentbox(GameConstatnts.PPAIRBET), mBetlist.get(i).getId(), mBetlist.get(i).getChipcount());
                        mBetlist.get(i).setType(-1);
                    }

                }
            }

        }
        // The banker pair pays the same as the player pair but is judged on the banker's hand.
        if (Score.CalculatePairWin(bankercards)) {
            pairBankertotal.setText("WIN");
            findViewById(ID_PAIRBANKERTXT).setBackgroundResource(pairbankertxtblink[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
            if (pairbankerbet > 0) {
                addBalance(pairbankerbet * 12);
                pbankerwin = pairbankerbet * 11;

            }
            for (int i = 0; i < mBetlist.size(); i++) {
                if (mBetlist.get(i).getType() == GameConstatnts.BPAIRBET) {
                    animateBet(getcurrentbox(GameConstatnts.BPAIRBET), mBetlist.get(i).getId(), 5, mBetlist.get(i).getBets() + "", mBetlist.get(i).getChipcount());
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



        // The popup opens 5500 ms after settling, which leaves time for the chip animations.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showAnimation();
            }
        }, 5500);
        // At 9500 ms the table resets and the next 20 s window starts. The popup closes at 5500 +
        // 7500 = 13000 ms, after this reset.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                initialzeVariables();
                roundstart = false;
                starttimecounter();
                mBetlist.clear();
            }
        }, 9500);

    }


    /**
     * Sends a losing chip from its box to the deck card.
     */
    private void LooseotherChip(View startView, int playerno, int count) {
        animateLosseChips(startView, dummyCard, playerno, count);
    }

    /**
     * Percent of the level's threshold staked so far, by integer division: yourbet 2600 with
     * LEVEL[level] 5000 gives 52. The stored level must be a valid index into
     * GameConstatnts.LEVEL.
     */
    private int calculateProgress() {


        int level = apppref.getInt("currentlevel", 0);
        long totalBets = apppref.getLong("yourbet", 0);
        return (int) (100 * totalBets / GameConstatnts.LEVEL[level]);
    }

    /**
     * Round reset used after settling and by Clear: re-enables Clear, redraws an empty table and
     * restarts chip numbering.
     */
    private void initialzeVariables() {
        clear.setEnabled(true);
        initAnimimages();
        chipcount = 0;
        winner = 0;
    }

    /**
     * Starts a card flight after delay milliseconds; the delays passed in cardDeal set the deal
     * order.
     */
    private void animDelayCard(final ImageView start, final ImageView end, long delay, final int player, final int count) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                animateCardViews(start, end, player, count);
            }
        }, delay);
    }

    /**
     * A stake equal to the whole balance is allowed; only a stake that would leave the balance
     * below zero is refused.
     */
    private boolean canBet(long chipValue) {
        return (getBalance() - chipValue >= 0) ? true : false;

    }


    /**
     * Subtracts bet from the stored balance, commits it and shows the new figure; a bet of 0 only
     * refreshes the text.
     */
    private void collectBet(long bet) {

        long balance = getBalance() - bet;
        prefEditor.putLong("balance", balance);
        prefEditor.commit();
        total.setText(balance + "");
    }

    /**
     * Flies a card back from the deck card to a slot over 400 ms, using the spare image for this
     * deal index. At the end the slot shows the face of mlist[count], the card joins the named
     * hand (1 for player, otherwise banker) and that hand's score text is updated.
     */
    private void animateCardViews(ImageView start, final ImageView endView, final int player, final int count) {
        int locstart[] = new int[2];
        int locend[] = new int[2];
        start.getLocationOnScreen(locstart);
        endView.getLocationOnScreen(locend);

        final ImageView hiddenIMAGE = (ImageView) mainLayout.findViewById(count + Id_HiddenImage);

        // The spare image is positioned by AbsoluteLayout params, so its parent must be an
        // AbsoluteLayout; it takes the deck card's screen position and size.
        AbsoluteLayout.LayoutParams lp = (android.widget.AbsoluteLayout.LayoutParams) hiddenIMAGE.getLayoutParams();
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
            public void onAnimationStart(Animation arg0) {
                hiddenIMAGE.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                hiddenIMAGE.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);
                // The card enters its hand only here, so a score read before the flight ends sees
                // the shorter hand.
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
     * Shows the result popup: the background first, then after 1500 ms the per-box images, stakes
     * and wins; after 7500 ms it closes and may open the share screen.
     */
    private void showAnimation() {
        // The round's wins are reset before the board closes: the share score is taken now.
        final long tiewin = Tiewin, sharescore = Tiewin + playerwin + bankerwin + ppairwin + pbankerwin;
        coinwinanimBG.setBackgroundResource(R.drawable.baccarat_result_pop_up);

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


        // Each row image has a plain and a win variant, chosen by whether that box's net win is 0.
        ipl.setImageResource(playerwin == 0 ? R.drawable.b_result_pop_up_player1 : R.drawable.b_result_pop_up_player2);
        ibanker.setImageResource(bankerwin == 0 ? R.drawable.b_result_pop_up_banker1 : R.drawable.b_result_pop_up_banker2);
        itie.setImageResource(Tiewin == 0 ? R.drawable.b_result_pop_up_tie1 : R.drawable.b_result_pop_up_tie2);
        ippair.setImageResource(ppairwin == 0 ? R.drawable.b_result_pop_up_p_pair1 : R.drawable.b_result_pop_up_p_pair2);
        ibpair.setImageResource(pbankerwin == 0 ? R.drawable.b_result_pop_up_b_pair1 : R.drawable.b_result_pop_up_b_pair2);
        showOpenAnimation(coinwinanimBG);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showOpenAnimation(ipl);
                showOpenAnimation(ibanker);
                showOpenAnimation(itie);
                showOpenAnimation(ippair);
                showOpenAnimation(ibpair);


                // Offsets 0 to 5 are toggled, one more than the five rows filled below.
                for (int i = 0; i < 6; i++) {
                    findViewById(ID_ALLBETS + i).setVisibility(View.VISIBLE);
                    findViewById(ID_ALLWINS + i).setVisibility(View.VISIBLE);
                    findViewById(ID_BETNAME + i).setVisibility(View.VISIBLE);
                }

                // These read the live fields 7000 ms after settling, before the 9500 ms reset, so
                // they still hold this round's figures.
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
            public void run() {

                showCloseAnimation(coinwinanimBG);
                for (int i = 0; i < 6; i++) {
                    findViewById(ID_ALLBETS + i).setVisibility(View.GONE);
                    findViewById(ID_ALLWINS + i).setVisibility(View.GONE);
                    findViewById(ID_BETNAME + i).setVisibility(View.GONE);
                }
                // The share screen opens only after a winning tie, with the round's total net win
                // saved as sharescore.
                if (tiewin > 0) {
                    prefEditor.putLong("sharescore", sharescore);
                    prefEditor.commit();
                    startActivity(new Intent(GameScreenOffline.this, ShareScoreScreen.class));
                }
            }
        }, 7500);
    }


    /**
     * Starts a blue glow on the given text using the radius fields.
     */
    private void Glow(final TextBoxMarker textView) {

        glowText = new GlowingText(activity, getBaseContext(), textView, minGlowRadius, maxGlowRadius, startGlowRadius, Color.BLUE, 1);


    }

    /**
     * Flies a chip from start to endView over 500 ms in view slot Id_Hiddentxt + count, with the
     * image chosen by player slot. With visbiltiy true the chip stays on endView, shifted by a
     * random 0 to 49 pixels each way; otherwise it disappears on landing.
     */
    private void animateBetChips(View start, final View endView, int player, int count, final boolean visbiltiy, String bet) {
        int locstart[] = new int[2];
        int locend[] = new int[2];
        start.getLocationOnScreen(locstart);
        endView.getLocationOnScreen(locend);
        final TextBoxMarker hiddentxt = (TextBoxMarker) mainLayout.findViewById(count + Id_Hiddentxt);

        final AbsoluteLayout.LayoutParams lp = (android.widget.AbsoluteLayout.LayoutParams) hiddentxt.getLayoutParams();
        lp.x = locstart[0];
        lp.y = locstart[1];
        hiddentxt.setLayoutParams(lp);
        hiddentxt.setVisibility(View.VISIBLE);
        hiddentxt.setBackgroundResource(chipsType[player % 5]);
        Scaleandtransition trans = new Scaleandtransition(500, locstart[0], locstart[1], locend[0], locend[1]);
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                hiddentxt.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (visbiltiy) {
                    int locend[] = new int[2];
                    endView.getLocationOnScreen(locend);
                    // lp is the view's own params object, so setting the params again applies the
                    // new x and y.
                    lp.x = locend[0] + rndm.nextInt(50);
                    lp.y = locend[1] + rndm.nextInt(50);
                    hiddentxt.setLayoutParams(hiddentxt.getLayoutParams());
                    hiddentxt.setVisibility(View.VISIBLE);
                } else {
                    hiddentxt.setVisibility(View.GONE);
                }


            }
        });
        hiddentxt.startAnimation(trans);

    }

    /**
     * Flies a chip from a losing box to endView; at the end it hides both the chip and the box,
     * which initAnimimages shows again.
     */
    private void animateLosseChips(final View start, View endView, int playerno, final int count) {
        int locstart[] = new int[2];
        int locend[] = new int[2];
        start.getLocationOnScreen(locstart);
        endView.getLocationOnScreen(locend);
        final TextBoxMarker hiddentxt = (TextBoxMarker) mainLayout.findViewById(count + Id_Hiddentxt);
        final AbsoluteLayout.LayoutParams lp = (android.widget.AbsoluteLayout.LayoutParams) hiddentxt.getLayoutParams();
        lp.x = locstart[0];
        lp.y = locstart[1];
        hiddentxt.setLayoutParams(lp);
        hiddentxt.setVisibility(View.VISIBLE);
        hiddentxt.setBackgroundResource(chipsType[playerno % 5]);
        Scaleandtransition trans = new Scaleandtransition(500, locstart[0], locstart[1], locend[0], locend[1]);
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                hiddentxt.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                hiddentxt.setVisibility(View.GONE);
                start.setVisibility(View.GONE);

            }
        });
        hiddentxt.startAnimation(trans);

    }

    /**
     * Exiting takes two presses within 3000 ms. The countdown is cancelled first so its onFinish
     * cannot deal cards after the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (exitEnabled) {
            if (timercount != null) {
                timercount.cancel();
            }
            finish();
        } else {
            exitEnabled = true;
            showToast("Press back Again to exit");
            new Handler().postDelayed(new Runnable() {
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
     * Animates a newly placed chip from the player's display to the box for betType and leaves it
     * there.
     */
    private void updateBets(int otherplayer, int betType, int chipcountt, String betamount) {

        View boxView = getcurrentbox(betType);


        animateBetChips(getcurrentplayerDiplay(otherplayer), boxView, otherplayer, chipcountt, true, betamount);
    }

    /**
     * Maps a bet type to its box view; an unknown type yields null.
     */
    private View getcurrentbox(int betno) {
        View boxView = null;
        switch (betno) {
            case GameConstatnts.BANKERBET:
                boxView = bankerBox;
                break;
            case GameConstatnts.PLAYERBET:
                boxView = playerBox;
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
     * Picks one card from each of six 7-wide bands of a fresh ArrangeCards.initCards() list,
     * indexes 0-6 through 35-41. No card can repeat within a round, and the list needs at least 42
     * entries. Band order is deal order.
     */
    private void initdistribute() {
        ArrayList<Integer> mlistindex = new ArrayList<>();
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

        // The deal runs on the UI thread, since it starts animations and creates Handlers for its
        // timed steps.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                cardDeal();
            }
        });

    }

    /**
     * Opens a 20 s betting window that ticks every second; when it ends, betting closes and the
     * cards are drawn. It does nothing once the activity is finishing.
     */
    void starttimecounter() {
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

                // Shows whole seconds left, truncated: 19999 ms shows 19.
                TIMERTEXT.setText(millisUntilFinished / 1000 + "");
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
     * Set by the 1500 ms draw step and read by the 2000 ms banker step; gameend clears it.
     */
    boolean playerthird = false;

    /**
     * Returns a winning chip to the player. A chip carrying the stake flies from the deck card to
     * the player's display in slot count + 150 and stays there; 600 ms later two chips fly from
     * the box to the display in slots count and count + 150 and disappear, with a chip sound.
     */
    private void animateBet(final View start, final int otherplayerno, final int gameconst, final String betamount, final int chipcount) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                animateBetChips(start, getcurrentplayerDiplay(otherplayerno), otherplayerno, chipcount, false, "");
                animateBetChips(start, getcurrentplayerDiplay(otherplayerno), otherplayerno, chipcount + 150, false, "");
                SoundHelper.getInstance().playchips();
            }
        }, 600);
        animateBetChips(dummyCard, getcurrentplayerDiplay(otherplayerno), otherplayerno, chipcount + 150, true, betamount);
    }

    /**
     * Restores all five normal labels, which clears any win highlight. With visible true it then
     * sets the blinking board and slides the betting controls in; with false it sets the plain
     * board and slides them out.
     */
    private void setBetBar(boolean visible) {
        findViewById(ID_PLAYERBOXTXT).setBackgroundResource(playertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
        findViewById(ID_BANKERBOXTXT).setBackgroundResource(bankertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
        findViewById(ID_TIEBOXTXT).setBackgroundResource(tietxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
        findViewById(ID_PAIRPLAYERTXT).setBackgroundResource(pairplayertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
        findViewById(ID_PAIRBANKERTXT).setBackgroundResource(pairbankertxt[apppref.getInt("languagesel", 0)][(casinonumber + tableNumber) % 3]);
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
     * Slides a view in with game_open_translate and makes it visible from the start.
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
     * Slides a view out and sets it GONE only when the animation ends, so it stays visible during
     * the slide.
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
     * Starts a ProfileImage load for url; the result comes back through imageLoaded with the same
     * player id.
     */
    private void initImage(String url, int playerid) {
        new ProfileImage(url, this, playerid).execute();

    }

    /**
     * Shows the loaded picture on the icon for playeid, posted to the UI thread, and falls back to
     * the guest image when bmp is null.
     */
    @Override
    public void imageLoaded(final Bitmap bmp, final int playeid) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ImageView imagetemp = getcurrentplayerIcon(playeid);
                imagetemp.setVisibility(View.VISIBLE);
                if (bmp != null) {
                    imagetemp.setImageBitmap(bmp);
                } else {
                    imagetemp.setImageResource(R.drawable.baccarat_m_t1_guest);
                }
            }
        });

    }

    /**
     * Refreshes balance, level and name for player slot id from the preferences; the name is fixed
     * to Guest.
     */
    private void updateAll(int id) {


        TextBoxMarker BAL = (TextBoxMarker) findViewById(ID_BALANCE + id);
        TextBoxMarker LEVEL = (TextBoxMarker) findViewById(ID_LEVEL + id);
        TextBoxMarker nametxt = (TextBoxMarker) findViewById(ID_NAME + id);

        BAL.setVisibility(View.VISIBLE);
        LEVEL.setVisibility(View.VISIBLE);
        nametxt.setVisibility(View.VISIBLE);
        BAL.setText(getBalance() + "");
        LEVEL.setText(apppref.getInt("currentlevel", 0) + "");
        nametxt.setText("Guest");
    }

    enum moves {
        bets, cards, start, wait, win, otherimage, imagesrcvd, usergone, updateall, loose, createbot, removebot, clear;
    }

    ArrayList<CustomUser> botUser = new ArrayList<CustomUser>();
}
