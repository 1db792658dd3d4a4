/*
 * Base screen for the game that sets up shared services when it is created. It opens the "pref"
 * preferences with one editor, starts the ad SDK, registers a rewarded-video listener and
 * configures Facebook with a fixed permission set. Subclasses read and write the chip balance
 * under the long key "balance": a finished rewarded video adds 500, and a completed friend invite
 * adds 1000 per invited friend. The Facebook instance is fetched in onResume and later receives
 * activity results, and an analytics session runs from onStart to onStop.
 */
package com.zenlador.baccarat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.SessionDefaultAudience;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.zenlador.baccarat.util.Utilities;

import java.util.List;
import java.util.Random;

public class BaseActivity extends BaseGameActivity {

    /**
     * True after onSignInSucceeded runs, and false again once onSignInFailed runs.
     */
    protected boolean mSignedIn = false;

    /**
     * Last toast shown by showToast, kept so the next call can cancel it before showing its own.
     */
    public Toast mToast;
    public SharedPreferences apppref;
    /**
     * One editor for the activity's whole lifetime; changes made through it reach storage only on
     * commit().
     */
    public SharedPreferences.Editor prefEditor;
    protected GamesClient mGamesClient;
    Activity activity = this;
    Random rndm = new Random();

    /**
     * Permissions requested from Facebook at login, passed into the configuration built in
     * onCreate.
     */
    Permission[] permissions = new Permission[]{
            Permission.USER_PHOTOS,
            Permission.EMAIL,
            Permission.PUBLISH_ACTION,
            Permission.USER_FRIENDS
    };

    /**
     * Null until the first onResume, and onActivityResult dereferences it, so it relies on
     * onResume having run first.
     */
    public SimpleFacebook mSimpleFacebook;
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apppref = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = apppref.edit();
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", activity);

        // Registered before any video is fetched, so that finished and skipped videos reach
        // incentiveResultListener.
        IncentivizedAd.setOnIncentiveResultListener(incentiveResultListener);

        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder().
                setAppId("YOUR_FACEBOOK_APP_ID")
                .setNamespace("sunbeachbaccarat")
                .setPermissions(permissions)
                .setDefaultAudience(SessionDefaultAudience.EVERYONE)
                .build();

        SimpleFacebook.setConfiguration(configuration);
    }

    /**
     * Cancels the previous toast, so rapid calls replace the message instead of queuing long
     * toasts one after another.
     */
    protected void showToast(String message) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        mToast.show();

    }

    @Override public void onSignInFailed() { mSignedIn = false; }

    @Override public void onSignInSucceeded() {
        mSignedIn = true;
        setState();
    }

    /**
     * Caches the games client only after sign-in succeeds, so mGamesClient stays null until then.
     */
    private void setState() { mGamesClient = getGamesClient(); }

    /**
     * Handles rewarded-video outcomes; both paths fetch the next video, so one can be ready for
     * playZeroVideos.
     */
    private HeyzapAds.OnIncentiveResultListener incentiveResultListener = new HeyzapAds.OnIncentiveResultListener() {
        @Override
        public void onComplete(String s) {
            // Reward of 500 chips: a stored balance of 1200 becomes 1700, and with no stored
            // balance the sum starts from 0.
            long bl = apppref.getLong("balance", 0);
            bl = bl + 500;
            prefEditor.putLong("balance", bl);
            prefEditor.commit();
            fetchIncentiVideos();
        }

        @Override
        public void onIncomplete(String s) {
            fetchIncentiVideos();
        }
    };

    public void fetchIncentiVideos() {
        IncentivizedAd.fetch();
    }

    /**
     * Shows a rewarded video only when the device is online and a video has been fetched;
     * otherwise the call does nothing.
     */
    public void playZeroVideos() {
        if (Utilities.isOnline(this)) {
            if (IncentivizedAd.isAvailable()) {
                IncentivizedAd.display(this);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // add Flurry code
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Facebook sees the result first so that its login or dialog flow can finish, and the base
        // class then handles the same result.
        mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public OnLoginListener onLoginListener = new OnLoginListener() {

        @Override
        public void onFail(String reason) {

        }

        @Override
        public void onException(Throwable throwable) {

        }

        @Override
        public void onThinking() {

        }

        @Override
        public void onLogin() {

        }

        @Override
        public void onNotAcceptingPermissions(Permission.Type type) {

        }
    };


    /** The screens that publish are popups: each closes once its post is published. */
    public OnPublishListener onPublishListener = new OnPublishListener() {

        @Override
        public void onComplete(String response) {
            finish();
        }

    };

    public OnInviteListener onInviteListener = new OnInviteListener() {

        @Override
        public void onComplete(List<String> invitedFriends, String requestId) {
            // Pays 1000 chips per invited friend, so inviting 3 friends adds 3000 through
            // addBalance.
            addBalance(invitedFriends.size() * 1000);

        }

        @Override
        public void onCancel() {
            // Nothing
        }

        @Override
        public void onException(Throwable throwable) {
            // Nothing
        }

        @Override
        public void onFail(String reason) {
            // Nothing
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Fetched on each resume, after the configuration set in onCreate, so the helper is bound
        // to this activity before any result arrives.
        mSimpleFacebook = SimpleFacebook.getInstance(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the analytics session opened in onStart.
        FlurryAgent.onEndSession(this);

    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly, without calling the default back handling.
        finish();
    }


    /* Facebook api */

    OnFriendsListener onFriendsListener = new OnFriendsListener() {

        @Override
        public void onFail(String reason) {
        }

        @Override
        public void onException(Throwable throwable) {
        }

        @Override
        public void onComplete(List<Profile> response) {
        }

    };

    OnLogoutListener onLogoutListener = new OnLogoutListener() {

        @Override
        public void onLogout() {
        }

        @Override
        public void onThinking() {

        }

        @Override
        public void onException(Throwable throwable) {
        }

        @Override
        public void onFail(String reason) {
        }

    };

    /**
     * Adds amount to the stored balance and commits at once; a missing balance counts as 6000, so
     * adding 1000 on a fresh install stores 7000.
     */
    public void addBalance(long amount) {
        long bl = apppref.getLong("balance", 6000L);
        bl = bl + amount;
        prefEditor.putLong("balance", bl);
        prefEditor.commit();
    }
}
