/*
 * Robolectric tests of HomeScreen and the screens it opens: each test seeds the "pref" file
 * through Local.edit, builds HomeScreen, clicks or taps controls and checks the intents started,
 * the toasts, the dialogs and the stored values. click idles the main looper after each click so
 * posted work has run before the started intent is read, and opened chains a click into building
 * the screen it started. Most tests start from a balance of 20000, so credits and refusals are
 * measured against that figure.
 */
package com.zenlador.baccarat;

import static com.zenlador.baccarat.HomeScreen.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.media.MediaPlayer;
import android.net.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.google.android.gms.games.GamesClient;
import com.zenlador.baccarat.popups.*;
import com.zenlador.baccarat.util.*;

import java.lang.reflect.Field;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.onepf.oms.OpenIabHelper;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Each screen gets 3000 ms of main-looper time after setup, so work it posts with a delay
        // of up to that long has run before the test looks.
        return Local.open(type, intent, 3000);
    }

    private static HomeScreen home(int level) {
        // Balance and level are written before the activity is built, so the screen shows them as
        // it starts: home(7) shows 7 as the level text.
        Local.edit().putLong("balance", 20000).putInt("currentlevel", level).commit();
        return open(HomeScreen.class, null);
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // The intent the click started, or null; getNextStartedActivity consumes it, so a second
        // read for the same click gives null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String name(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    private static <T extends Activity> T opened(Activity from, int id, Class<T> type) {
        // Fails unless the click started exactly this class, then builds it from that same intent
        // so any extras reach it.
        Intent i = click(from, id);
        assertEquals(type.getName(), name(i));
        return open(type, i);
    }

    private static long balance() {
        return Local.pref().getLong("balance", 0);
    }

    private static String tile(HomeScreen h, int image) {
        // Only pages the pager has created are children, so a tile not yet created ends in
        // AssertionError carrying its drawable id.
        ViewPager pager = h.findViewById(ID_VIEWPAGER);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView icon = pager.getChildAt(i).findViewById(R.id.imageView_icon1);
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == image) {
                icon.performClick();
                // The class the tile started, or null when the click starts nothing, as for a
                // locked tile.
                return name(shadowOf(h).getNextStartedActivity());
            }
        }
        throw new AssertionError(image);
    }

    @Test
    public void homeShowsBalanceLevelAndOpensItsScreens() {
        // Set before home() builds the screen; the 40 must reach the progress bar unchanged.
        Local.edit().putInt("levelprogress", 40).commit();
        HomeScreen h = home(7);
        assertEquals("20000", ((TextView) h.findViewById(ID_BALANCE)).getText() + "");
        assertEquals("7", ((TextView) h.findViewById(ID_PROGRESSBAR_TEXT)).getText() + "");
        assertEquals(40, ((ProgressBar) h.findViewById(ID_PROGRESSBAR)).getProgress());
        // ids and screens line up by index: each button must start the screen at the same
        // position.
        int[] ids = {ID_STORE, ID_Rules, ID_INVITE, ID_SETTING};
        Class<?>[] screens = {BuyHelper.class, TutorialScreen.class, FriendInviteScreen.class, SettingScreen.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), name(click(h, ids[i])));
        }
    }

    @Test
    public void casinoTilesOpenLobbyUnlessLocked() {
        // Level 24 keeps the fourth casino locked; the switch to 25 below opens it.
        HomeScreen h = home(24);
        for (int i = 0; i < 3; i++) {
            // Three right-arrow clicks move the pager far enough that the later tiles have been
            // created.
            click(h, ID_RIGHT);
        }
        assertNull(tile(h, R.drawable.b_home_icon4_lock));
        assertEquals("TABLE LOCKED!!!", getTextOfLatestToast());
        // The fifth tile starts no screen at this level.
        assertNull(tile(h, R.drawable.b_home_icon5));
        // Opening a casino stores its index in CASINONUMBER: the third tile stores 2, so the index
        // counts from 0.
        assertEquals(RoomScreen.class.getName(), tile(h, R.drawable.b_home_icon3));
        assertEquals(2, Local.pref().getInt("CASINONUMBER", -1));
        // The level changes in the file without rebuilding HomeScreen, and the same lock icon then
        // opens, so the level is read when the tile is clicked.
        Local.pref().edit().putInt("currentlevel", 25).commit();
        assertNotNull(tile(h, R.drawable.b_home_icon4_lock));
        assertEquals(3, Local.pref().getInt("CASINONUMBER", -1));
    }

    @Test
    public void leaderboardOpensOnlyOnline() {
        HomeScreen h = home(0);
        ConnectivityManager cm = h.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the leaderboard click only toasts; the saved info is put back to
        // turn the network on again.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(h, ID_LEADERBOARD);
        assertNull(shadowOf(h).getNextStartedActivityForResult());
        assertEquals("OOPS!!! Network not Available. ", getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(h, ID_LEADERBOARD);
        // The leaderboard is started for a result, so it is read with
        // getNextStartedActivityForResult.
        assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD,
                shadowOf(h).getNextStartedActivityForResult().intent.getAction());
    }

    /** Clicks, lets the scroll settle and draws a frame as the display would. */
    private static void arrow(View arrow) {
        arrow.performClick();
        // One second lets the pager's scroll finish before visibility is checked.
        ShadowLooper.idleMainLooper(1, SECONDS);
        View r = arrow.getRootView();
        // The bitmap takes the root's size; a root not yet laid out would be 0 wide and
        // createBitmap would throw.
        r.draw(new Canvas(Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void tutorialArrowsTurnPagesAndHideAtEnds() {
        TutorialScreen t = opened(home(0), ID_Rules, TutorialScreen.class);
        ViewPager pager = t.findViewById(R.id.viewPager);
        View left = t.findViewById(R.id.imageViewleft), right = t.findViewById(R.id.imageViewright);
        // The tutorial opens on page 0 with the left arrow gone.
        assertEquals(View.GONE, left.getVisibility());
        arrow(right);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        // Four presses from page 1 would pass page 4; the page stays at 4, the last, and the right
        // arrow is gone there.
        for (int i = 0; i < 4; i++) {
            arrow(right);
        }
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, right.getVisibility());
        arrow(left);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void settingsToggleSoundRemindersAndClose() throws Exception {
        // SoundHelper keeps its first context: renew it on this test's app.
        Field helper = SoundHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        List<MediaPlayer> players = new ArrayList<>();
        // Each media source reports a 60 s length so the shadow players can be prepared and
        // started; the listener records every player in creation order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SettingScreen s = opened(home(0), ID_SETTING, SettingScreen.class);
        // The player created seventh from the end is the one the first tap starts, as the STARTED
        // check shows; any change in how many players are created after it shifts this index.
        MediaPlayer click = players.get(players.size() - 7);
        // Coordinates are on the 1024 x 768 design and Local.tap scales them. This tap turns
        // SOUNDSONOFF off and the click still plays, so the click follows the setting as it was
        // before the tap.
        Local.tap(s, 728, 307);
        assertFalse(Local.pref().getBoolean("SOUNDSONOFF", true));
        assertEquals(STARTED, shadowOf(click).getState());
        // Paused so the next check can tell whether the second tap played it; it stays PAUSED
        // because sound was off when that tap came.
        click.pause();
        Local.tap(s, 728, 307);
        assertTrue(Local.pref().getBoolean("SOUNDSONOFF", false));
        assertEquals(PAUSED, shadowOf(click).getState());
        Local.tap(s, 728, 432);
        assertFalse(Local.pref().getBoolean("notificationenabled", true));
        Local.tap(s, 728, 432);
        assertTrue(Local.pref().getBoolean("notificationenabled", false));
        // Turning reminders back on schedules a repeating daily alarm; its PendingIntent is kept
        // to check that the next tap cancels it.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(s.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Local.tap(s, 728, 432);
        assertTrue(shadowOf(alarm.operation).isCanceled());
        // This tap finishes the settings screen.
        Local.tap(s, 793, 197);
        assertTrue(s.isFinishing());
    }

    /** Sixteen packs; a row locked by level refuses; billing answers unpaid. */
    private static void storeRefuses(Activity store) {
        ListView list = store.findViewById(R.id.listViewbuy);
        assertEquals(16, list.getAdapter().getCount());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Row 11 is locked at level 0: it only toasts, and the latest dialog is still the same
        // object as before the click.
        list.performItemClick(null, 11, 11);
        assertEquals("Locked ", getTextOfLatestToast());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        // Row 0 is open, so billing runs and reports failure in a new dialog; the balance stays at
        // 20000.
        list.performItemClick(null, 0, 0);
        AlertDialog said = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, said);
        assertTrue(shadowOf(said).getMessage().toString().contains("Error purchasing"));
        assertEquals(20000, balance());
    }

    @Test
    public void storesRefuseLockedRowsAndUnpaidPurchases() throws Exception {
        storeRefuses(opened(home(0), ID_STORE, BuyHelper.class));
        NoCoins noCoins = open(NoCoins.class, null);
        Intent store;
        // The store NoCoins opens varies between taps: the loop taps until it starts one other
        // than BuyHelper, which the first call already covered.
        do {
            Local.tap(noCoins, 346, 492);
            store = shadowOf(noCoins).getNextStartedActivity();
        } while (name(store).equals(BuyHelper.class.getName()));
        storeRefuses(open(Class.forName(name(store)).asSubclass(Activity.class), store));
    }

    @Test
    public void paidPurchaseCreditsThePack() {
        Local.edit().putLong("balance", 20000).commit();
        // A static switch, reset in finally so a failing click cannot leave later tests paying.
        OpenIabHelper.paidForTests = true;
        try {
            ((ListView) open(BuyHelper.class, null).findViewById(R.id.listViewbuy)).performItemClick(null, 0, 0);
        } finally {
            OpenIabHelper.paidForTests = false;
        }
        // Row 0 credits 100000: 20000 + 100000 = 120000.
        assertEquals(120000, balance());
    }

    @Test
    public void invitePays1000PerFriendAfterLogin() {
        FriendInviteScreen invite = opened(home(0), ID_INVITE, FriendInviteScreen.class);
        // Before login the invite only toasts and pays nothing.
        Local.tap(invite, 636, 525);
        assertEquals("Log in to use this feature", getTextOfLatestToast());
        assertEquals(20000, balance());
        // The flag is cleared, then LoginScreen's login button is clicked; after that the same tap
        // credits 23000 - 20000 = 3000 and closes the invite screen.
        Local.edit().putBoolean("Firstfblogin", false).commit();
        click(open(LoginScreen.class, null), LoginScreen.ID_LOGINWITHFB);
        Local.tap(invite, 636, 525);
        assertEquals(23000, balance());
        assertTrue(invite.isFinishing());
    }
}
