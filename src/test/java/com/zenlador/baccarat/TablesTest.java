/*
 * Drives the offline and practice tables through LoginScreen on a 1024x768 landscape screen and
 * checks each dealt round against the baccarat drawing rules and the app's payouts.
 * tableController seeds the balance and a launch_count of 1, clicks a login button, builds the
 * activity that click started and sets the bet slider. The tests then click bet boxes, replace the
 * table's rndm with a seeded Random so the deal is fixed, and advance the looper through the timed
 * dealing. dealt reads the cards from the views' backgrounds and checks the score labels and
 * third-card draws, and the tests compare balance, labels and preferences with payouts computed
 * from those same cards.
 */
package com.zenlador.baccarat;

import static com.zenlador.baccarat.GameScreenOffline.*;
import static com.zenlador.baccarat.rules.RulesBaccarat.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlador.baccarat.model.Cards;
import com.zenlador.baccarat.popups.LevelClearedActivity;
import com.zenlador.baccarat.popups.ShareScoreScreen;
import com.zenlador.baccarat.rules.Score;
import com.zenlador.baccarat.util.ArrangeCards;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class TablesTest {

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static long balance() {
        return Local.pref().getLong("balance", -1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Class<?> next(Activity a) throws Exception {
        // Throws NullPointerException when nothing was started, and returns the loaded class so
        // tests can compare it with class literals.
        return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the table behind a login-screen button with the given balance, its slider at percent. */
    private static Activity table(int button, long balance, int percent) throws Exception {
        return tableController(button, balance, percent).get();
    }

    private static ActivityController<? extends Activity> tableController(int button, long balance, int percent) throws Exception {
        // A launch_count of 1 keeps the login bonus popup out of the started-activity queue, so
        // the first start read below is the table.
        Local.edit().putLong("balance", balance).putLong("launch_count", 1).commit();
        Activity login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // 2100 ms lets LoginScreen's delayed startup work run before the button is clicked.
        idle(2100);
        login.findViewById(button).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The table is built with the started intent itself, so any extras the login screen set
        // reach it.
        ActivityController<? extends Activity> t = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        idle(100);
        ((SeekBar) t.get().findViewById(ID_SEEKBET)).setProgress(percent);
        return t;
    }

    /** The cards shown at these views, each known by its face. */
    private static ArrayList<Cards> hand(Activity a, int... ids) {
        ArrayList<Cards> hand = new ArrayList<Cards>();
        for (int id : ids) {
            View v = a.findViewById(id);
            // A hidden card counts as absent (0); a visible one is identified by matching its
            // background resource id against the image field of the full deck, and get() throws if
            // no card matches.
            int face = v.getVisibility() == View.VISIBLE ? shadowOf(v.getBackground()).getCreatedFromResId() : 0;
            if (face != 0) hand.add(ArrangeCards.initCards().stream().filter(c -> c.image == face).findFirst().get());
        }
        return hand;
    }

    private static int score(List<Cards> hand) {
        // The copy is needed because dealt passes subList views while CalculateScoreHand takes an
        // ArrayList.
        return Score.CalculateScoreHand(new ArrayList<Cards>(hand));
    }

    /** Checks the shown deal against the baccarat tableau and the score labels: {player, banker}. */
    private static List<ArrayList<Cards>> dealt(Activity t) {
        ArrayList<Cards> p = hand(t, PLAYERCAD1, PLAYERCAD2, PLAYERCAD3), b = hand(t, ID_BANKERCARD1, ID_BANKERCARD2, ID_BANKERCARD3);
        assertEquals(score(p) + "/" + score(b), text(t, ID_PLAYERSCORE) + "/" + text(t, ID_SCOREBANKER));
        int p2 = score(p.subList(0, 2)), b2 = score(b.subList(0, 2));
        // A natural is a two-card total of 8 or 9 on either side; otherwise the player draws on 0
        // to 5.
        boolean natural = p2 > 7 || b2 > 7, playerDraws = !natural && p2 < 6;
        int third = playerDraws ? p.get(2).val : -1;
        assertEquals(playerDraws, p.size() == 3);
        // Without a player draw the banker draws on 0 to 5. With the player's third card t, it
        // draws on 0 to 2; on 3 unless t is 8; and on 3 to 6 when 2*b2-6 <= t < 8, so 4 draws on t
        // of 2 to 7, 5 on 4 to 7, and 6 on 6 or 7.
        assertEquals(!natural && (playerDraws ? b2 < 3 || b2 == 3 && third != 8 || b2 < 7 && third >= 2 * b2 - 6 && third < 8 : b2 < 6), b.size() == 3);
        return List.of(p, b);
    }

    @Test
    public void offlineRoundPaysEachBoxByTheDealtCardsAndStoresProgress() throws Exception {
        Activity t = table(LoginScreen.ID_LOGINOFFLINE, 10000, 10);
        int[] boxes = {ID_PLAYERBOX, ID_BANKERBOX, ID_TIEBOX, ID_PAIRPLAYER, ID_PAIRBANKER};
        long[] bets = new long[5];
        long staked = 0;
        for (int i = 0; i < 5; i++) {
            // Each stake is a tenth of the balance left after the previous click, so the five
            // stakes are 1000, 900, 810, 729 and 656, a total of 4095.
            staked += bets[i] = balance() / 10;
            t.findViewById(boxes[i]).performClick();
        }
        assertEquals(10000 - staked, balance());
        idle(1000);
        // this deal is a tie of 2, the player's third card against the banker's third
        ((GameScreenOffline) t).rndm = new Random(13);
        idle(23000);
        List<ArrayList<Cards>> h = dealt(t);
        int w = Score.CalculateWinning(score(h.get(0)), score(h.get(1)));
        // Player and banker boxes return twice the stake, the tie box nine times and each pair box
        // twelve times; with the tie asserted below, the tie box returns 9 * 810 = 7290 and the
        // player and banker boxes return nothing.
        long paid = (w == PLAYERWIN ? 2 * bets[0] : 0) + (w == BANKERWIN ? 2 * bets[1] : 0) + (w == TIE ? 9 * bets[2] : 0)
                + (Score.CalculatePairWin(h.get(0)) ? 12 * bets[3] : 0) + (Score.CalculatePairWin(h.get(1)) ? 12 * bets[4] : 0);
        assertEquals(10000 - staked + paid, balance());
        assertEquals(w == PLAYERWIN ? "WIN" : "LOSE", text(t, ID_PLAYERTOTAL));
        assertEquals(staked, Local.pref().getLong("yourbet", 0));
        // Progress is the total staked as a percentage of 5000 in integer division: 4095 * 100 /
        // 5000 = 81.
        assertEquals(staked * 100 / 5000, Local.pref().getInt("levelprogress", 0));
        assertEquals(staked * 100 / 5000, ((ProgressBar) t.findViewById(ID_PROGRESSBAR)).getProgress());
        assertEquals(TIE, w);
        idle(14000);
        // After a further 14 s the table starts ShareScoreScreen.
        assertEquals(ShareScoreScreen.class, next(t));
    }

    @Test
    public void aBetChipGrowsAsItFlies() throws Exception {
        Activity t = table(LoginScreen.ID_LOGINOFFLINE, 10000, 10);
        t.findViewById(ID_PLAYERBOX).performClick();
        // Id_Hiddentxt + 1 is the chip that flew for the first bet; setStartTime(0) fixes the
        // animation clock, so sampling at 250 ms must give a scale of 0.5 within 0.01.
        Animation fly = t.findViewById(Id_Hiddentxt + 1).getAnimation();
        Transformation half = new Transformation();
        fly.setStartTime(0);
        fly.getTransformation(250, half);
        float[] m = new float[9];
        half.getMatrix().getValues(m);
        assertEquals(0.5f, m[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void bankerDrawsWhenThePlayersThirdCardMakesNine() throws Exception {
        Activity t = table(LoginScreen.ID_LOGINOFFLINE, 10000, 10);
        // player 6 6 then 7 for 9, banker 10 J for 0
        ((GameScreenOffline) t).rndm = new Random(0);
        idle(24000);
        assertEquals(3, dealt(t).get(1).size());
    }

    @Test
    public void practiceRoundDealsByTheTableauAndCostsNothing() throws Exception {
        PracticeMode t = (PracticeMode) table(LoginScreen.ID_PRACTICE, 10000, 30);
        // 18 s takes the practice table past its intro, before the bets are placed.
        idle(18000);
        t.findViewById(ID_TIEBOX).performClick();
        t.findViewById(ID_PLAYERBOX).performClick();
        // A slider at 30 on a balance of 10000 puts 3000 on the tie box.
        assertEquals("3000", text(t, ID_TIETOTAL));
        idle(1000);
        // this deal's player draws an 8 to a 5 against the banker's 3: the banker stands
        t.rndm = new Random(279);
        idle(23000);
        List<ArrayList<Cards>> h = dealt(t);
        boolean tie = score(h.get(0)) == score(h.get(1));
        assertEquals(tie ? "WIN" : "LOSE", text(t, ID_TIETOTAL));
        idle(7000);
        // The fourth win label shows 24000 for a tie and 0 otherwise, and the stored balance stays
        // at 10000 whatever the result.
        assertEquals(tie ? "24000" : "0", text(t, ID_ALLWINS + 3));
        assertEquals(10000, balance());
        // the lost box is back for the next round
        idle(3000);
        assertEquals(View.VISIBLE, t.findViewById(ID_PLAYERBOX).getVisibility());
    }

    @Test
    public void aTableKeepsTheScreenOnOnlyInFrontAndStartsNoRoundOnceLeft() throws Exception {
        for (int button : new int[] {LoginScreen.ID_LOGINOFFLINE, LoginScreen.ID_PRACTICE}) {
            ActivityController<? extends Activity> c = tableController(button, 10000, 10);
            // The latest wake lock is the one the table took during setup: it must be released on
            // pause and held again on resume.
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            c.pause();
            assertFalse(lock.isHeld());
            c.resume();
            assertTrue(lock.isHeld());
            // back twice while the offline table deals, or during the practice intro
            idle(button == LoginScreen.ID_LOGINOFFLINE ? 21000 : 1000);
            c.get().onBackPressed();
            c.get().onBackPressed();
            idle(20000);
            // "WAIT" after 20 s of looper time shows that no round started once the table was
            // left.
            assertEquals("WAIT", text(c.get(), ID_TIMER1));
        }
    }

    @Test
    public void topTableRefusesBetsOverItsMaximumAndTakesOneBelow() throws Exception {
        // Casino 2, table 3 and level 30 select the top table for this test.
        Local.edit().putInt("CASINONUMBER", 2).putInt("TABLENUMBER", 3).putInt("currentlevel", 30).commit();
        Activity t = table(LoginScreen.ID_LOGINOFFLINE, 6000000000L, 50);
        t.findViewById(ID_BANKERBOX).performClick();
        // 50 percent of 6000000000 is 3000000000, which is over the table limit: a toast appears
        // and the balance stays unchanged.
        assertEquals("BET EXCEED TABLE LIMIT", ShadowToast.getTextOfLatestToast());
        assertEquals(6000000000L, balance());
        ((SeekBar) t.findViewById(ID_SEEKBET)).setProgress(30);
        t.findViewById(ID_BANKERBOX).performClick();
        // 30 percent is 1800000000, leaving 4200000000; these values need long arithmetic
        // throughout because they are past the int range.
        assertEquals(4200000000L, balance());
        assertEquals("1800000000", text(t, ID_BANKERTOTAL));
        idle(24000);
        // 100 x the stake is past an int: the level still rises
        assertEquals(31, Local.pref().getInt("currentlevel", 0));
        assertEquals(LevelClearedActivity.class, next(t));
    }
}
