/*
 * Robolectric tests that run the app against a GameServer started on port 9933 for each test, with
 * a second SmartFox client, other, acting as another player at the same table. The app's client is
 * one shared object, so quiet runs both before and after each test to drop its listeners and
 * connection. Helpers chain the screens in their real order: home logs a guest in, lobby opens the
 * second casino's RoomScreen, join taps a table and returns the intent for GameScreenMulti. Every
 * wait on the network goes through await, which pumps the main looper between polls and fails the
 * test after its time.
 */
package com.zenlador.baccarat;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.zenlador.baccarat.adapter.RoomListAdapter;
import com.zenlador.baccarat.model.Cards;
import com.zenlador.baccarat.model.SFSController;
import com.zenlador.baccarat.popups.NoCoins;
import com.zenlador.baccarat.rules.RulesBaccarat;
import com.zenlador.baccarat.rules.Score;
import com.zenlador.baccarat.server.GameServer;
import com.zenlador.baccarat.util.ArrangeCards;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.JoinRoomRequest;
import sfs2x.client.requests.LoginRequest;

/** Game server, lobby and multiplayer table against the stand-in server, as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class MultiplayerTest {

    /**
     * Table names of the second casino; the lobby lists its rows in this order.
     */
    private static final String[] BAHAMAS = RoomListAdapter.roomList[1];
    private GameServer server;
    private SmartFox other;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so no room, user or seat carries over into the next test.
        server = GameServer.start(9933, 2000, 10000);
        other = new SmartFox();
        quiet();
    }

    @After
    public void stopServer() throws Exception {
        quiet();
        // The app's client is quieted before other leaves and the server closes, so no screen
        // handler runs during teardown.
        other.disconnect();
        server.close();
    }

    /** The app's one client, shared by every test in the JVM: no screen of an earlier test listens to it. */
    private static void quiet() {
        SmartFox client = SFSController.getSFSClient();
        // Listeners are removed first, so the disconnect that follows reaches no handler of an old
        // screen.
        client.removeAllEventListeners();
        client.disconnect();
    }


    @Test
    public void connectionLostClosesHomeScreen() throws Exception {
        HomeScreen home = home(1000);
        // Closing the server while HomeScreen is logged in must finish it with a toast; await
        // pumps the looper so the lost connection is handled.
        server.close();
        await(home::isFinishing, 5000);
        assertEquals("connection lost", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lobbyListsCasinoTablesRefusesTableAboveBalanceAndJoins() throws Exception {
        // A balance of 5000 pays for some tables but not row 2, which needs 8000.
        RoomScreen lobby = lobby(5000);
        ListView list = lobby.findViewById(RoomScreen.ID_LISTROOM);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(BAHAMAS[i], text(list.getChildAt(i), R.id.textView1));
            assertTrue(text(list.getChildAt(i), R.id.textView3).endsWith("/10"));
        }
        list.getChildAt(2).findViewById(R.id.buttonjoin).performClick();
        assertEquals("Minimum Balance needed 8000", ShadowToast.getTextOfLatestToast());
        // The refused join leaves TABLENUMBER unset, so the -1 default comes back.
        assertEquals(-1, Local.pref().getInt("TABLENUMBER", -1));
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        // Row 1 is affordable, so the server seats the player, RoomScreen starts the table and
        // TABLENUMBER holds the row index 1.
        assertEquals(GameScreenMulti.class.getName(), join(lobby, 1).getComponent().getClassName());
        assertEquals(1, Local.pref().getInt("TABLENUMBER", -1));
    }

    @Test
    public void roundAtTablePaysBetAndShowsOtherPlayersBet() throws Exception {
        List<List<Integer>> dealt = new ArrayList<>();
        // Every deal reaching other is recorded; Cardsall holds deck positions into ArrangeCards'
        // order, which hand() reads.
        other.addEventListener("extensionResponse", e -> {
            if ("cards".equals(e.getArguments().get("cmd"))) {
                dealt.add(new ArrayList<>(((ISFSObject) e.getArguments().get("params")).getIntArray("Cardsall")));
            }
        });
        // Commits the server setting, which other reads below to reach the same server as the app.
        Local.edit().commit();
        other.connect(Local.pref().getString("server_address", null), 9933);
        await(other::isConnected, 5000);
        other.send(new LoginRequest("Other", "", "baccarat"));
        await(() -> other.getMySelf() != null, 5000);
        // other sits at row 0 first, so it has a seat before the app joins the same table.
        other.send(new JoinRoomRequest(BAHAMAS[0]));
        await(() -> other.getLastJoinedRoom() != null, 5000);

        ActivityController<GameScreenMulti> c = Robolectric.buildActivity(GameScreenMulti.class, join(lobby(20000), 0)).setup();
        GameScreenMulti game = c.get();
        TextView timer = game.findViewById(GameScreenMulti.ID_TIMER1);
        // The timer shows digits once the betting countdown runs; bets are placed only after that.
        await(() -> timer.getText().toString().matches("\\d+"), 5000);
        ((SeekBar) game.findViewById(GameScreenMulti.ID_SEEKBET)).setProgress(10);
        game.findViewById(GameScreenMulti.ID_PLAYERBOX).performClick();
        game.findViewById(GameScreenMulti.ID_BANKERBOX).performClick();
        // The figures fit a stake of a tenth of the balance left at each click: 2000 of 20000,
        // 1800 of 18000, then 1620 of 16200 and 1458 of 14580, leaving 13122.
        assertEquals("2000", text(game, GameScreenMulti.ID_PLAYERTOTAL));
        assertEquals("1800", text(game, GameScreenMulti.ID_BANKERTOTAL));
        game.findViewById(GameScreenMulti.ID_PAIRPLAYER).performClick();
        game.findViewById(GameScreenMulti.ID_TIEBOX).performClick();
        assertEquals(13122, Local.pref().getLong("balance", 0));

        int seat = other.getMySelf().getPlayerId();
        ISFSObject bet = new SFSObject();
        bet.putInt("player", seat);
        bet.putInt("bets", 5);
        // betcount is seat * 100 + 1, and the app shows the chip in the view whose id is
        // Id_Hiddentxt plus that number, drawn with the chip picture for seat % 5.
        bet.putInt("betcount", seat * 100 + 1);
        bet.putUtfString("betamount", "700");
        other.send(new ExtensionRequest("sendbet", bet, other.getLastJoinedRoom()));
        View chip = game.findViewById(GameScreenMulti.Id_Hiddentxt + seat * 100 + 1);
        await(() -> chip.getVisibility() == View.VISIBLE, 5000);
        assertEquals(game.chipsType[seat % 5], shadowOf(chip.getBackground()).getCreatedFromResId());

        await(() -> !dealt.isEmpty(), 5000);
        // Five more seconds let the app turn its cards and settle the round.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        List<Integer> cards = dealt.get(0);
        // Player cards sit at deal positions 0 and 2, banker at 1 and 3; a shown third card is at
        // 4 for the player and 5 for the banker.
        ArrayList<Cards> player = hand(game, cards, GameScreenMulti.PLAYERCAD3, 0, 2);
        ArrayList<Cards> banker = hand(game, cards, GameScreenMulti.ID_BANKERCARD3, 1, 3);
        assertEquals(player.get(0).image, shadowOf(game.findViewById(GameScreenMulti.PLAYERCAD1).getBackground()).getCreatedFromResId());
        assertEquals("" + Score.CalculateScoreHand(player), text(game, GameScreenMulti.ID_PLAYERSCORE));
        assertEquals("" + Score.CalculateScoreHand(banker), text(game, GameScreenMulti.ID_SCOREBANKER));
        int winner = Score.CalculateWinning(Score.CalculateScoreHand(player), Score.CalculateScoreHand(banker));
        assertEquals(winner == RulesBaccarat.PLAYERWIN ? "WIN" : "LOSE", text(game, GameScreenMulti.ID_PLAYERTOTAL));
        assertEquals(winner == RulesBaccarat.BANKERWIN ? "WIN" : "LOSE", text(game, GameScreenMulti.ID_BANKERTOTAL));
        // A player or banker win pays double the stake (4000 or 3600), a tie 9 × 1458, and a
        // player pair adds 12 × 1620; for example a banker win with no pair gives 13122 + 3600 =
        // 16722.
        long paid = (winner == RulesBaccarat.PLAYERWIN ? 4000 : winner == RulesBaccarat.BANKERWIN ? 3600 : 9 * 1458)
                + (Score.CalculatePairWin(player) ? 12 * 1620 : 0);
        assertEquals(13122 + paid, Local.pref().getLong("balance", 0));
        // a lost box's chips go to the dealer and the box goes until the next round; a won box stays
        View won = game.findViewById(winner == RulesBaccarat.PLAYERWIN ? GameScreenMulti.ID_PLAYERBOX
                : winner == RulesBaccarat.BANKERWIN ? GameScreenMulti.ID_BANKERBOX : GameScreenMulti.ID_TIEBOX);
        View lost = game.findViewById(winner == RulesBaccarat.PLAYERWIN ? GameScreenMulti.ID_BANKERBOX : GameScreenMulti.ID_PLAYERBOX);
        await(() -> {
            // The looper is pumped inside the condition so the delayed hiding of the lost box can
            // run.
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            return lost.getVisibility() == View.GONE;
        }, 5000);
        // 300 ms more shows that no later step hides the won box.
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        assertEquals(View.VISIBLE, won.getVisibility());
        // the result board's player-pair row (beside picture 9204) and banker-pair row
        ShadowLooper.idleMainLooper(6000, MILLISECONDS);
        // 1620 is this round's player pair stake; the banker pair row shows 0 because nothing was
        // staked there.
        assertEquals("1620/0", text(game, GameScreenMulti.ID_ALLBETS + 4) + "/" + text(game, GameScreenMulti.ID_ALLBETS + 5));
        c.pause();
        // Pausing releases the wake lock and resuming takes it again, so the screen is kept on
        // only while the table is in front.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        c.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aBetUnderTenChipsOpensNoCoinsWhereAVideoAddsFiveHundredAndBuyOpensAStore() throws Exception {
        GameScreenMulti game = Robolectric.buildActivity(GameScreenMulti.class, join(lobby(5000), 0)).setup().get();
        // A balance of 5 is below ten chips, so the next box click opens NoCoins instead of
        // placing a bet.
        Local.edit().putLong("balance", 5).putLong("launch_count", 1).commit();
        game.findViewById(GameScreenMulti.ID_PLAYERBOX).performClick();
        Intent popup = shadowOf(game).getNextStartedActivity();
        assertEquals(NoCoins.class.getName(), popup.getComponent().getClassName());
        Activity noCoins = Local.open(NoCoins.class, popup, 300);
        // NoCoins starts nothing by itself in its first 300 ms.
        assertNull(shadowOf(noCoins).getNextStartedActivity());
        Local.tap(noCoins, 589, 483);
        // This tap credits 500: 5 + 500 = 505.
        assertEquals(505, Local.pref().getLong("balance", 0));
        Local.tap(noCoins, 346, 492);
        String store = shadowOf(noCoins).getNextStartedActivity().getComponent().getClassName();
        // The store NoCoins opens can vary, so any of the three is accepted.
        assertTrue(store, List.of(BuyHelper.class, BuyHelper20.class, BuyHelper30.class).stream().anyMatch(c -> c.getName().equals(store)));
    }

    @Test
    public void aFullTableSaysSoAndAClosedLobbyStartsNoTable() throws Exception {
        // A lobby built and destroyed first; it must start no table later, when the room frees up.
        RoomScreen closed = Robolectric.buildActivity(RoomScreen.class).setup().pause().stop().destroy().get();
        List<SmartFox> players = new ArrayList<>();
        // Ten clients fill table 0, the limit each row shows after its slash.
        for (int i = 0; i < 10; i++) {
            SmartFox p = new SmartFox();
            players.add(p);
            p.connect("127.0.0.1", 9933);
            await(p::isConnected, 5000);
            p.send(new LoginRequest("P" + i, "", "baccarat"));
            await(() -> p.getMySelf() != null, 5000);
            p.send(new JoinRoomRequest(BAHAMAS[0]));
            await(() -> p.getLastJoinedRoom() != null, 5000);
        }
        RoomScreen lobby = lobby(20000);
        ((ListView) lobby.findViewById(RoomScreen.ID_LISTROOM)).getChildAt(0).findViewById(R.id.buttonjoin).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The join shows a dialog while it waits; once it closes, the server's refusal has arrived
        // as a toast.
        await(() -> !loading.isShowing(), 5000);
        assertEquals("Room " + BAHAMAS[0] + " is full", ShadowToast.getTextOfLatestToast());
        players.forEach(SmartFox::disconnect);
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        // After the others leave, the live lobby can still join row 1, while the destroyed lobby
        // started nothing.
        join(lobby, 1);
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /** The two first cards at the given deal positions, and the third (position + 4) if its view shows. */
    private static ArrayList<Cards> hand(Activity game, List<Integer> dealt, int thirdView, int... at) {
        ArrayList<Cards> deck = ArrangeCards.initCards(), hand = new ArrayList<>();
        for (int i : at) hand.add(deck.get(dealt.get(i)));
        // The third-card view decides whether a third card counts, so the hand matches what the
        // screen shows.
        if (game.findViewById(thirdView).getVisibility() == View.VISIBLE) hand.add(deck.get(dealt.get(at[0] + 4)));
        return hand;
    }

    /** A guest opens HomeScreen; its waiting dialog closes once the server answers the login. */
    private HomeScreen home(long balance) throws Exception {
        // A guest with a stored name, so HomeScreen logs into the server at once without the login
        // screen.
        Local.edit().putLong("balance", balance).putString("USERNAME", "Guest1234").putBoolean("guest", true).commit();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog);
        await(() -> !waiting.isShowing(), 5000);
        return home;
    }

    /** Picks the second casino (Bahamas) on HomeScreen and opens the RoomScreen it starts. */
    private RoomScreen lobby(long balance) throws Exception {
        HomeScreen home = home(balance);
        // One right-arrow click shows the second casino's page, which is child 1 of the pager.
        home.findViewById(HomeScreen.ID_RIGHT).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewPager) home.findViewById(HomeScreen.ID_VIEWPAGER)).getChildAt(1).findViewById(R.id.imageView_icon1).performClick();
        assertEquals(1, Local.pref().getInt("CASINONUMBER", -1));
        RoomScreen lobby = Robolectric.buildActivity(RoomScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // 1.5 s lets RoomScreen fill its list from the server before a test reads it.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        return lobby;
    }

    /** Taps a table's join button and returns the screen RoomScreen starts once the server seats the player. */
    private Intent join(RoomScreen lobby, int row) throws Exception {
        ((ListView) lobby.findViewById(RoomScreen.ID_LISTROOM)).getChildAt(row).findViewById(R.id.buttonjoin).performClick();
        // peek leaves the intent in place, so the get below still returns it.
        await(() -> shadowOf(lobby).peekNextStartedActivity() != null, 5000);
        return shadowOf(lobby).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier condition, long ms) throws InterruptedException {
        // Polls every 20 ms; between polls the main looper runs what the network threads posted,
        // and the test fails once ms have passed without the condition holding.
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
