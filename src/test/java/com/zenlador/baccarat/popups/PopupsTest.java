package com.zenlador.baccarat.popups;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenlador.baccarat.Local;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class PopupsTest {

    private static long balance() {
        return Local.pref().getLong("balance", -1);
    }

    private static Activity open(Class<? extends Activity> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen an intent names, as the app would. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return a;
    }

    private static Class<?> next(Activity a) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : Class.forName(i.getComponent().getClassName());
    }

    /** Taps the popup's picture at a point of its 1024 x 768 design. */
    public static void tap(Activity a, float x, float y) {
        View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        x = x * v.getWidth() / 1024;
        y = y * v.getHeight() / 768;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void levelSixClearedCreditsBothBonusesAndAShareAddsFiveHundred() throws Exception {
        Local.edit().putLong("balance", 1000).putInt("currentlevel", 6).commit();
        Activity cleared = open(LevelClearedActivity.class);
        assertEquals(1500, balance());
        assertEquals(PopupRankPromotion.class, next(cleared));
        assertNull(next(cleared));
        Activity rank = open(PopupRankPromotion.class);
        assertEquals(1500 + 6 * 500, balance());
        tap(rank, 500, 495);
        assertFalse(rank.isFinishing());
        tap(rank, 500, 495);
        assertEquals(5000, balance());
        assertTrue(rank.isFinishing());
        tap(cleared, 802, 185);
        assertTrue(cleared.isFinishing());
        assertEquals(5000, balance());
    }

    @Test
    public void noCoinsDetoursToBribeThenInviteByLaunchCount() throws Exception {
        Local.edit().putLong("launch_count", 15).putLong("bribe_count", 5).commit();
        assertEquals(BribePopUp.class, next(open(NoCoins.class)));
        assertEquals(0, Local.pref().getLong("bribe_count", -1));
        Activity a = open(NoCoins.class);
        assertEquals(FriendInviteScreen.class, next(a));
        assertTrue(a.isFinishing());
        Local.edit().putBoolean("bribepopupshow", false).commit();
        assertNull(next(open(NoCoins.class)));
        assertEquals(1, Local.pref().getLong("bribe_count", -1));
    }
}
