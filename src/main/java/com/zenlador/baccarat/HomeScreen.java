/*
 * Runs the home screen of the baccarat game. It shows a blocking "connecting" dialog, and once the
 * layout is laid out it wires up the views and connects a SmartFoxServer client, logging in with a
 * stored email or username when the connection succeeds. Each resume re-reads the balance and
 * level progress from preferences, rebuilds the page carousel, and restarts a one-second countdown
 * to the next daily bonus, whose end time is stored under "timetillend". The `progress` dialog
 * field is shared by the timeout, login, connectionLost and back handlers; each one dismisses it
 * and sets it to null. Clicks are routed by view id to other screens, or they step the carousel.
 */
package com.zenlador.baccarat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;
import com.smartfoxserver.v2.exceptions.SFSException;
import com.zenlador.baccarat.adapter.CustomPagerAdapter;
import com.zenlador.baccarat.model.SFSController;
import com.zenlador.baccarat.popups.BonusActivity;
import com.zenlador.baccarat.popups.FriendInviteScreen;
import com.zenlador.baccarat.popups.SettingScreen;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.util.Utilities;
import com.zenlador.baccarat.view.TextBoxMarker;
import com.zenlador.baccarat.view.ViewHomeScreen;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.requests.LoginRequest;

/**
 * Acts as the click listener for the ids below and as the SmartFox listener for the events
 * registered in initSmartFox.
 */
public class HomeScreen extends BaseActivity implements View.OnClickListener, IEventListener {

    /**
     * View ids that init and dailyBonus look up and onClick switches on. Each must equal the id
     * set on the matching view, and the ones used as case labels must stay distinct for the switch
     * to compile.
     */
    public static final int ID_BALANCE = 0;
    public static final int ID_COLLECT_BONUS = 6;
    public static final int ID_OPTIONS = 2;
    public static final int ID_SOUND = 3;
    public static final int ID_STORE = 1;
    public static final int ID_INVITE = 11;
    public static final int ID_LEADERBOARD = 12;
    public static final int ID_Rules = 15;
    public static final int ID_SETTING = 57;
    public static final int ID_VIEWPAGER = 60;

    public static final int ID_ICON1 = 50;
    public static final int ID_ICON2 = 51;
    public static final int ID_ICON3 = 52;
    public static final int ID_ICON4 = 53;
    public static final int ID_ICON5 = 54;
    public static final int ID_ICON6 = 55;
    public static final int ID_ICON7 = 56;

    public static final int ID_PROGRESSBAR = 16;
    public static final int ID_PROGRESSBAR_TEXT = 17;

    public static final int ID_LEFT = 100;
    public static final int ID_RIGHT = 101;

    public static int FIRST_PAGE = 0;
    public static final float BIG_SCALE = 1.0f;
    public static final float SMALL_SCALE = 0.7f;
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private ViewHomeScreen mainLayout;
    private ImageView store, right_arrow, left_arrow;
    /**
     * Set only by the sign-in callbacks. `leaderboard` records that a sign-in was started in order
     * to open the leaderboard, so that onSignInSucceeded can finish the request.
     */
    private boolean mSignedIn = false;
    private boolean leaderboard = false , achievement = false;
    private GamesClient mGamesClient;
    private ProgressBar progressbar;
    private TextBoxMarker progresstext, totaldollars;
    private ViewFlipper viewfl;
    private ViewPager carousel, pager;
    public static final int LOOPS = 1000;


    private static final String DEFAULT_SERVER_ADDRESS = "203.0.113.10";
    /**
     * Kept as a string. connect parses it with Integer.parseInt, which throws on non-numeric text,
     * and uses the one-argument connect when the string has no characters.
     */
    private static final String DEFAULT_SERVER_PORT = "9933";

    Random rnd = new Random();
    /**
     * Rebuilt by each timertaskBonus call and cancelled on pause, stop and each dailyBonus.
     * bonusHandler is created with the activity, so its posts run on the UI thread.
     */
    TimerTask mBonusTimerTask;
    Handler bonusHandler = new Handler();
    /**
     * Counts countdown ticks since the current task started; timertaskBonus resets it.
     */
    int count = 0;
    long tablevalueMIN;
    long talevalueMax;
    /**
     * One timer thread is shared by all bonus tasks. It is cancelled only in onDestroy, after
     * which it accepts no more tasks.
     */
    Timer bonusTimer = new Timer();

    SmartFox sfsClient;
    int bonusval;
    TextBoxMarker bonusText;
    /**
     * Null means the connecting dialog is gone or was never shown; every dismiss path relies on
     * that.
     */
    private ProgressDialog progress;

    Calendar c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppRater.app_launched(this);
        mainLayout = new ViewHomeScreen(this);
        setContentView(mainLayout);
        // Shown before anything else, so the user waits on the dialog until login or the timeout.
        showProgressBar();

        mGamesClient = getGamesClient();
        // Games popups are attached to the home layout.
        mGamesClient.setViewForPopups(mainLayout);

        // Deferred until the layout runs its queued work: initViews must create the views before
        // init finds them by id. The connection starts last, once the views exist.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                mainLayout.initViews();
                init();
                initSmartFox();
            }
        });

        // init must run with this context before the home sound is loaded.
        SoundHelper.getInstance().init(this);
        SoundHelper.getInstance().loadHomeSound();
    }

    private void showProgressBar() {
        progress = new ProgressDialog(this);
        // The user cannot cancel the dialog by touch; only the handlers that null `progress` close
        // it.
        progress.setCancelable(false);
        progress.setTitle("Connecting to server");
        progress.setMessage("Loading...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // Gives the connection 20 seconds. The login and connectionLost handlers and back dismiss
        // the dialog and set it to null first, so the null check stops this timeout from firing a
        // second dismiss or a stray toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(progress != null) {
                    progress.dismiss();
                    progress = null;

                    showToast("Check connect and try again");
                }
            }
        }, 20000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the same view as the onCreate runnable and queued after it, so the views exist
        // by the time this runs.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                init();
                getprogress();
                // for daily bonus
                dailyBonus();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The bonus countdown stops here and in onPause; onResume builds a new one from the stored
        // end time.
        FlurryAgent.onEndSession(this);


        if (mBonusTimerTask != null) {
            mBonusTimerTask.cancel();
        }
    }

    /**
     * Reads the level and its progress, both defaulting to 0. Any exception, such as a null view
     * when the views are not yet found, is caught and logged.
     */
    private void getprogress() {
        try {
            int level = apppref.getInt("currentlevel", 0);
            progresstext.setText("" + level);
            int progress=apppref.getInt("levelprogress",0);
            progressbar.setProgress(progress);
            Log.v("level resume", "" + level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online and not signed in, the flag is set before sign-in starts, so a successful
     * sign-in opens the leaderboard without a second tap. When offline, only a toast is shown.
     */
    private void onLeaderboardClicked() {
        if (Utilities.isOnline(this)) {
            if (mSignedIn) {
                showLeaderBoard();
            } else {
                achievement = false;
                leaderboard = true;
                beginUserInitiatedSignIn();
            }
        } else {
            Toast.makeText(this, "OOPS!!! Network not Available. ",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void onSignInFailed() {
        mSignedIn = false;
    }

    /**
     * A pending leaderboard request made in onLeaderboardClicked is completed here.
     */
    public void onSignInSucceeded() {
        mSignedIn = true;
        if (leaderboard)
            showLeaderBoard();
    }

    /**
     * The stored balance is submitted as the score. The leaderboard opens only when the submit
     * reports status 0, and the same leaderboard id is used for both calls.
     */
    private void showLeaderBoard() {
        long score = apppref.getLong("balance", 0);

        // Cleared before anything else, so later sign-ins do not reopen the leaderboard.
        leaderboard = false;


        if (mSignedIn) {
            mGamesClient.submitScoreImmediate(new OnScoreSubmittedListener() {
                @Override
                public void onScoreSubmitted(int statusCode, SubmitScoreResult result) {

                    if (statusCode == 0) {
                        startActivityForResult(mGamesClient.getLeaderboardIntent("CgkI5KyZwucSEAIQAg"), 0);
                    } else {
                        Toast.makeText(HomeScreen.this, "connection error", Toast.LENGTH_SHORT).show();
                    }

                }

            }, "CgkI5KyZwucSEAIQAg", score);

        } else {
            Toast.makeText(this, "connection error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The client comes from SFSController. Listeners are added before connect, so the connection
     * event cannot arrive unheard. dispatch acts only on connection, connectionLost and login.
     */
    void initSmartFox() {

        sfsClient = SFSController.getSFSClient();

        sfsClient.addEventListener("connection", this);
        sfsClient.addEventListener("connectionLost", this);
        sfsClient.addEventListener("login", this);
        sfsClient.addEventListener("loginError", this);
        sfsClient.addEventListener("roomJoin", this);
        sfsClient.addEventListener("userEnterRoom", this);
        sfsClient.addEventListener("userExitRoom", this);
        sfsClient.addEventListener("publicMessage", this);
        sfsClient.addEventListener("roomAdd", this);
        sfsClient.addEventListener("roomRemove", this);
        sfsClient.addEventListener("roomJoinError", this);


        // The "server_address" pref points the connection at the game server, e.g. 127.0.0.1.
        connect(apppref.getString("server_address", DEFAULT_SERVER_ADDRESS), DEFAULT_SERVER_PORT);

    }

    private void connect(String serverIP, String serverPort) {

        if (serverPort.length() > 0) {
            sfsClient.connect(serverIP, Integer.parseInt(serverPort));
        } else {
            sfsClient.connect(serverIP);
        }
    }


    @Override
    public void dispatch(final BaseEvent event) throws SFSException {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getType().equalsIgnoreCase("connection")) {
                    if (event.getArguments().get("success").equals(true)) {

                        if (apppref.getString("EMAIL", "").length() > 5) {
                            // Empty password; the request targets the "baccarat" zone.
                            sfsClient.send(new LoginRequest(apppref.getString("EMAIL", "guetst" + rndm.nextInt(10000)), "", "baccarat"));
                        } else if (apppref.getString("USERNAME", "").length() >= 3) {
                            sfsClient.send(new LoginRequest(apppref.getString("USERNAME", "guetst" + rndm.nextInt(10000)), "", "baccarat"));
                        }
                    }
                } else if (event.getType().equalsIgnoreCase("connectionLost")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.dismiss();
                                progress = null;
                            }

                            showToast("connection lost");
                            // The home screen closes after the dialog is cleared and the toast is
                            // shown.
                            finish();
                        }
                    });
                } else if (event.getType().equalsIgnoreCase("login")) {
                    // A successful login only clears the dialog; loginError is not handled in this
                    // branch chain.
                    if (progress != null) {
                        progress.dismiss();
                        progress = null;
                    }
                } else if (event.getType().equals("userEnterRoom")) {
                    User user = (User) event.getArguments().get("user");
                    Room room = (Room) event.getArguments().get("room");
                    boolean isGame = room.isGame();

                } else if (event.getType().equalsIgnoreCase("roomJoin")) {
                    Room room = (Room) event.getArguments().get("room");
                } else if (event.getType().equals("userExitRoom")) {
                    User user = (User) event.getArguments().get("user");
                    Room room = (Room) event.getArguments().get("room");
                }
            }
        });
    }

    private void disconnect() {
        // Calls disconnect only when the client is connected.
        if (sfsClient.isConnected()) {
            sfsClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.unbindDrawables(mainLayout);
        System.gc();
        SoundHelper.getInstance().releaseAll();
        // Ends the timer thread, so no bonus task can run after the activity is destroyed.
        bonusTimer.cancel();
        disconnect();
        // Removing the listeners stops the client from calling into this finished activity.
        sfsClient.removeAllEventListeners();
    }

    /**
     * Re-run on every resume. It refreshes the balance text, only when that view exists, and sets
     * a fresh adapter on the carousel.
     */
    private void init() {
        Log.v("bal home", "" + apppref.getLong("balance", 0));
        totaldollars = (TextBoxMarker) mainLayout.findViewById(ID_BALANCE);
        store = (ImageView) mainLayout.findViewById(ID_STORE);
        progresstext = (TextBoxMarker) mainLayout.findViewById(ID_PROGRESSBAR_TEXT);
        progressbar = (ProgressBar) mainLayout.findViewById(ID_PROGRESSBAR);
        pager = (ViewPager) mainLayout.findViewById(ID_VIEWPAGER);

        long totdoll = apppref.getLong("balance", 0);
        if (totaldollars != null) {
            totaldollars.setText("" + totdoll);
        }

        pager.setAdapter(new CustomPagerAdapter(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer division keeps half the screen width. For example, 1080 px gives 1080/4 = 270,
        // then 270*2 = 540. The margin of -540 pulls neighbouring pages into view beside the
        // current one.
        int margin = metrics.widthPixels / 4 * 2;
        pager.setPageMargin(-(margin));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On page 0 the left arrow is GONE, otherwise VISIBLE. The right arrow follows
                // the same rule at page 4, the last.
                if (position == 0) {
                    findViewById(ID_LEFT).setVisibility(View.GONE);
                } else {
                    findViewById(ID_LEFT).setVisibility(View.VISIBLE);
                }

                if (position == 4) {
                    findViewById(ID_RIGHT).setVisibility(View.GONE);
                } else {
                    findViewById(ID_RIGHT).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageScrolled fires only while scrolling, so the arrows' first state is set here. The
        // last index 4, used here, in the listener and in onClick, must match the adapter's page
        // count minus one.
        if (pager.getCurrentItem() == 0) {
            findViewById(ID_LEFT).setVisibility(View.GONE);
        } else {
            findViewById(ID_LEFT).setVisibility(View.VISIBLE);
        }

        if (pager.getCurrentItem() == 4) {
            findViewById(ID_RIGHT).setVisibility(View.GONE);
        } else {
            findViewById(ID_RIGHT).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The old task is cancelled first, so two tasks never tick the shared `count` at once.
     */
    private void dailyBonus() {
        if (mBonusTimerTask != null)
            mBonusTimerTask.cancel();

        bonusText = (TextBoxMarker) findViewById(ID_COLLECT_BONUS);
        // End time in epoch milliseconds. The default 0 gives a negative difference, which shows
        // BONUS immediately. For example, an end time 90 000 ms ahead starts a 90-second
        // countdown.
        long timeToComplete = apppref.getLong("timetillend", 00000);
        long timeNow = Calendar.getInstance().getTimeInMillis();
        long timeDiff = timeToComplete - timeNow;
        if (timeDiff > 0) {
            timertaskBonus(timeDiff);
        } else {
            bonusText.setText("BONUS");
        }
    }

    private void timertaskBonus(final long timeDiff) {
        // The countdown runs on tick count, not the clock. Each tick reduces timeDiff/1000 by one
        // more second.
        count = 0;
        // A cancelled TimerTask cannot be scheduled again, so a new one is built on each call. Its
        // work is posted to bonusHandler because the timer thread must not touch bonusText.
        mBonusTimerTask = new TimerTask() {
            @Override
            public void run() {

                bonusHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        // With timeDiff 90500: 90500/1000 = 90, so the first tick gives 89 and
                        // shows "0:01:29".
                        int totaltime = (int) (timeDiff / 1000) - (count);
                        if (totaltime > 0) {
                            bonusText.setText(getHours(totaltime) + 0 + ":" + getminutes(totaltime) + ":" + getSeconds(totaltime));
                        } else {
                            // At zero the task stops itself and clears the stored end time, so
                            // dailyBonus shows BONUS on later resumes.
                            mBonusTimerTask.cancel();
                            prefEditor.putLong("timetillend", 0);
                            prefEditor.commit();
                            bonusText.setText("BONUS");
                        }
                    }
                });

            }
        };
        // The first tick comes after one second, then one tick each second.
        bonusTimer.schedule(mBonusTimerTask, 1000, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // dailyBonus, called from onResume, recomputes the remaining time from the stored end
        // time, so pausing loses no time.
        if (mBonusTimerTask != null) {
            mBonusTimerTask.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every click, even for ids with no case.
        SoundHelper.getInstance().playButtonClick();
        switch (v.getId()) {
            case ID_STORE:
                startActivity(new Intent(this, BuyHelper.class));
                break;

            case ID_COLLECT_BONUS:
                // Opens only when the countdown has finished and the text reads exactly BONUS.
                if (bonusText.getText().toString().equals("BONUS"))
                    startActivity(new Intent(this, BonusActivity.class));
                break;

            case ID_LEADERBOARD:
                onLeaderboardClicked();
                break;

            case ID_Rules:
                startActivity(new Intent(this, TutorialScreen.class));
                break;

            case ID_INVITE:
                invite_Fb();
                break;

            case ID_SETTING:
                startActivity(new Intent(this, SettingScreen.class));
                break;

            case ID_LEFT:
                // Both arrow cases clamp to pages 0 through 4.
                if(pager.getCurrentItem() > 0)
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;

            case ID_RIGHT:
                if(pager.getCurrentItem() < 4)
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
        }
    }

    private void invite_Fb() {
        startActivity(new Intent(this, FriendInviteScreen.class));
    }

    /**
     * Whole hours, not wrapped at 24. For example, 3725 s gives 1.
     */
    private long getHours(int time) {
        return time / 3600;
    }

    private String getminutes(int time) {
        String fintime;
        // Minutes within the hour, zero-padded. For example, 3725 s: 3725/60 = 62, and 62 % 60 =
        // 2, giving "02".
        int min = time / 60 % 60;

        if (min < 10) {
            fintime = 0 + "" + min;
        } else {
            fintime = "" + min;
        }
        return fintime;
    }

    private String getSeconds(int time) {
        String finaltime;
        // Seconds within the minute, zero-padded. For example, 3725 % 60 = 5, giving "05".
        int sec = time % 60;
        if (sec < 10) {
            finaltime = 0 + "" + sec;
        } else {
            finaltime = "" + sec;
        }
        return finaltime;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Nulling the dialog here also makes the pending 20-second timeout do nothing.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }

        finish();
    }
}
