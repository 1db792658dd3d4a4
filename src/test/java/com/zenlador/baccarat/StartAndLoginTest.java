/*
 * Runs the app's start and login flow under Robolectric: the splash launch, the login screen's
 * language spinner and four login buttons, the reminder alarm and its notification, the boot
 * broadcast and the home screen's launch counter. Each test first writes shared preferences
 * through Local.edit(), then builds an activity, service or broadcast and advances the main looper
 * by fixed milliseconds so that delayed work fires. It then reads back the started activities, the
 * preferences or the scheduled alarms. The helpers next and click take entries off the shadow's
 * queue of started activities, so each call returns the following start, or null when there is
 * none.
 */
package com.zenlador.baccarat;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zenlador.baccarat.popups.LoginBonusActivity;
import com.zenlador.baccarat.util.Constants;
import com.zenlador.baccarat.util.MyAlarmService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

/** Start, language choice, Facebook, guest, offline and practice logins, reminders and the rate prompt's launch count. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * System services such as AlarmManager and NotificationManager are fetched from this
     * application on each use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSeedsBalanceSchedulesReminderAndOpensLoginAfter4s() {
        // Confirms that the manifest's launcher entry resolves to Splash before the test builds
        // Splash with that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // 3900 ms and then 100 more pin the login start to exactly 4000 ms: an earlier start makes
        // the null check fail.
        idle(3900);
        assertNull(next(splash));
        idle(100);
        assertEquals(LoginScreen.class.getName(), next(splash));
        // A first start seeds a balance of 10000 and an interval of 86400000 ms (24 h), and
        // reminder() must find one alarm with that interval.
        assertEquals(10000, Local.pref().getLong("balance", 0));
        assertEquals(86400000L, Local.pref().getLong("notificationinterval", 0));
        assertEquals(86400000L, reminder().interval);

        // 700 differs from the seeded 10000, so a second launch that re-seeded the balance would
        // fail the check below.
        Local.edit().putLong("balance", 700).commit();
        Activity again = Robolectric.buildActivity(Splash.class, launch).setup().get();
        idle(4000);
        assertEquals(LoginScreen.class.getName(), next(again));
        assertEquals("a later start keeps the balance", 700, Local.pref().getLong("balance", 0));
    }

    @Test
    public void languageSpinnerSwitchesButtonImages() {
        // A launch_count of 1 keeps the login bonus popup, which a count of 3 starts, out of the
        // way.
        LoginScreen login = login(1);
        assertEquals(R.drawable.b_login_page_fb, image(login, LoginScreen.ID_LOGINWITHFB));
        ((Spinner) login.findViewById(LoginScreen.ID_LANGUAGE)).setSelection(3);
        // Spinner selection reaches its listener through the looper, so the preference and the
        // images change only after this idle.
        idle(100);
        assertEquals(3, Local.pref().getInt("languagesel", -1));
        assertEquals(R.drawable.b_login_page_fb_russian, image(login, LoginScreen.ID_LOGINWITHFB));
        assertEquals(R.drawable.b_login_page_as_guest_russian, image(login, LoginScreen.ID_LOGINASGUEST));
        assertEquals(R.drawable.b_login_page_offline_rusian, image(login, LoginScreen.ID_LOGINOFFLINE));
        assertEquals(R.drawable.b_login_page_practicemode_russian, image(login, LoginScreen.ID_PRACTICE));
        // A fresh LoginScreen has to read languagesel back from preferences; the default of -1 in
        // the check shows that the value was stored.
        LoginScreen again = login(1);
        idle(100);
        assertEquals("the next launch keeps the choice", 3, Local.pref().getInt("languagesel", -1));
        assertEquals(R.drawable.b_login_page_fb_russian, image(again, LoginScreen.ID_LOGINWITHFB));
    }

    @Test
    public void facebookLoginStoresProfileAddsBonusOnceAndEndsLoginBonusPopup() {
        // With 10000 preset, the 60000 read after the login means the login added 50000.
        Local.edit().putLong("balance", 10000).commit();
        // A count of 4 starts nothing while a count of 3 starts the popup, so the popup depends on
        // the exact count and not on any count of at least 3.
        assertNull("not a third launch", next(login(4)));
        LoginScreen login = login(3);
        assertEquals(LoginBonusActivity.class.getName(), next(login));
        assertEquals(HomeScreen.class.getName(), click(login, LoginScreen.ID_LOGINWITHFB));
        SharedPreferences pref = Local.pref();
        assertEquals("Alex", pref.getString("USERNAME", null));
        assertEquals("alex.carter@example.com", pref.getString("EMAIL", null));
        assertEquals("http://localhost/fb/100001.png", pref.getString("IMGURL", null));
        // The default of true makes false proof that the login wrote the flag.
        assertEquals(false, pref.getBoolean("guest", true));
        assertEquals(60000, pref.getLong("balance", 0));

        LoginScreen later = login(6);
        assertNull("no popup after the first Facebook login", next(later));
        assertEquals(PracticeMode.class.getName(), click(later, LoginScreen.ID_PRACTICE)); // logs out
        // A second Facebook login after the logout must leave the balance at 60000, so the 50000
        // is added only once.
        assertEquals(HomeScreen.class.getName(), click(later, LoginScreen.ID_LOGINWITHFB));
        assertEquals(60000, Local.pref().getLong("balance", 0));
    }

    @Test
    public void guestLoginStoresGuestNameAndOpensHome() {
        LoginScreen login = login(1);
        assertEquals(HomeScreen.class.getName(), click(login, LoginScreen.ID_LOGINASGUEST));
        // The stored name must be Guest followed by one to four digits, and the flag defaults to
        // false here so true proves that it was written.
        assertTrue(Local.pref().getString("USERNAME", "").matches("Guest\\d{1,4}"));
        assertTrue(Local.pref().getBoolean("guest", false));
    }

    @Test
    public void offlineAndPracticeButtonsOpenTheirTables() {
        LoginScreen login = login(1);
        assertEquals(GameScreenOffline.class.getName(), click(login, LoginScreen.ID_LOGINOFFLINE));
        assertEquals(PracticeMode.class.getName(), click(login, LoginScreen.ID_PRACTICE));
    }

    @Test
    public void alarmServicePostsReminderThatOpensSplash() {
        // Flags 0 and start id 1; one command must post exactly one notification whose content
        // intent is an activity PendingIntent for Splash.
        Robolectric.buildService(MyAlarmService.class).create().startCommand(0, 1);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(shadowOf(posted.get(0).contentIntent).isActivityIntent());
        assertEquals(Splash.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootSchedulesReminderOnlyWhenRemindersAreOn() {
        Local.edit().putBoolean(Constants.IS_NOTIFICATIONS_ENABLED, false).commit();
        // With reminders off, the boot broadcast must leave no alarm; with them on and a 24 h
        // interval, reminder() finds exactly that one alarm.
        boot();
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());

        Local.edit().putBoolean(Constants.IS_NOTIFICATIONS_ENABLED, true).putLong("notificationinterval", 86400000L).commit();
        boot();
        assertEquals(86400000L, reminder().interval);
    }

    @Test
    public void homeScreenCountsLaunches() {
        // Each HomeScreen setup adds one to launch_count: 1 becomes 2, then 3.
        Local.edit().putLong("launch_count", 1).commit();
        Robolectric.buildActivity(HomeScreen.class).setup();
        assertEquals(2, Local.pref().getLong("launch_count", 0));
        Robolectric.buildActivity(HomeScreen.class).setup();
        assertEquals(3, Local.pref().getLong("launch_count", 0));
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // window.
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so receivers run only after this
        // idle.
        ShadowLooper.idleMainLooper();
    }

    private static LoginScreen login(long launches) {
        // The count is written before the activity is built because LoginScreen's behaviour at
        // setup depends on it, and idle(2000) lets the work it posts in its first two seconds run
        // before callers look at what it started.
        Local.edit().putLong("launch_count", launches).commit();
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        idle(2000);
        return login;
    }

    private static String next(Activity activity) {
        // Each call consumes one queued start, so two calls in a row return two different starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private static String click(Activity activity, int id) {
        // Returns the class name of the activity this click started, or null if it started none.
        activity.findViewById(id).performClick();
        return next(activity);
    }

    private static int image(Activity activity, int id) {
        // The resource id that the ImageView's drawable was created from, compared directly with
        // R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The one alarm scheduled, after checking it starts MyAlarmService. */
    private ScheduledAlarm reminder() {
        List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Robolectric resets system services between tests, so this count covers only alarms
        // scheduled in the current test.
        assertEquals(1, alarms.size());
        PendingIntent operation = alarms.get(0).operation;
        assertTrue(shadowOf(operation).isServiceIntent());
        assertEquals(MyAlarmService.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());
        return alarms.get(0);
    }
}
