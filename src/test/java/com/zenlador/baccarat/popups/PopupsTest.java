/*
 * Robolectric tests, on a landscape 1024x768 screen, of the popups that credit coins or send the
 * player on to another screen. Each test seeds the preference keys it reads through Local.edit(),
 * opens the popup, and then checks three things: the stored balance, which activity was started
 * next, and whether the popup is finishing.
 */
package com.zenlador.baccarat.popups;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlador.baccarat.Local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class PopupsTest {

    private static long balance() {
        // The -1 default makes a balance that was never written fail the asserts, instead of
        // passing as 0.
        return Local.pref().getLong("balance", -1);
    }

    private static Activity open(Class<? extends Activity> type) {
        return Local.open(type, new Intent(), 300);
    }

    private static Class<?> next(Activity a) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Robolectric removes each started intent from its queue as it is read. A second call
        // therefore returns the following start, or null when no other activity was started.
        return i == null ? null : Class.forName(i.getComponent().getClassName());
    }

    @Test
    public void levelSixClearedCreditsBothBonusesAndAShareAddsFiveHundred() throws Exception {
        Local.edit().putLong("balance", 1000).putInt("currentlevel", 6).commit();
        Activity cleared = open(LevelClearedActivity.class);
        // Opening the cleared screen at level 6 adds 500, so 1000 becomes 1500.
        assertEquals(1500, balance());
        assertEquals(PopupRankPromotion.class, next(cleared));
        // Only one activity was started, so the queue is empty.
        assertNull(next(cleared));
        Activity rank = open(PopupRankPromotion.class);
        // The rank popup adds the level times 500, so 1500 + 3000 = 4500.
        assertEquals(1500 + 6 * 500, balance());
        Local.tap(rank, 500, 495);
        assertFalse(rank.isFinishing());
        Local.tap(rank, 500, 495);
        // The second tap adds 500 more (4500 + 500) and closes the popup; the first tap did
        // neither.
        assertEquals(5000, balance());
        assertTrue(rank.isFinishing());
        Local.tap(cleared, 802, 185);
        assertTrue(cleared.isFinishing());
        // Closing the cleared screen leaves the balance at 5000.
        assertEquals(5000, balance());
    }

    @Test
    public void buyItemUnlockCreditsOnceThoughRecreated() {
        Local.edit().putLong("balance", 1000).commit();
        // recreate() rebuilds the activity, yet the balance rises by 1000 only once.
        Robolectric.buildActivity(BuyItemUnlockActivity.class).setup().recreate();
        assertEquals(2000, balance());
    }

    @Test
    public void bribeCreditsAndClearsItsFlagWithNoStoreApp() {
        Local.edit().putLong("balance", 1000).putBoolean("bribepopupshow", true).commit();
        Activity bribe = open(BribePopUp.class);
        // This makes a start fail when no installed activity handles the intent. The bribe popup
        // must still credit 5000 and clear its flag.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Local.tap(bribe, 516, 527);
        assertEquals(6000, balance());
        assertFalse(Local.pref().getBoolean("bribepopupshow", true));
        assertTrue(bribe.isFinishing());
    }

    @Test
    public void noCoinsDetoursToBribeThenInviteByLaunchCount() throws Exception {
        Local.edit().putLong("launch_count", 15).putLong("bribe_count", 5).commit();
        // The first open detours to the bribe popup and resets bribe_count to 0.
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
