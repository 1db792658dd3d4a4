/*
 * Covers the bonus spin and the hourly popup, the lobby's friends strip and chip requests, and
 * sending and collecting gifts, all on a 1024x768 landscape screen. Screens are opened through
 * Local.open, and next asserts which class the previous screen started and opens it with that same
 * intent; openRoom chains a login, the home screen and a lobby this way. Tests read the balance
 * and other preferences after clicks, taps at fixed coordinates and looper advances. GiftScreen's
 * received list is fed directly through its onAppRequestsListener with AppRequest objects parsed
 * from JSON.
 */
package com.zenlador.baccarat.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sromku.simple.fb.entities.AppRequest;
import com.zenlador.baccarat.HomeScreen;
import com.zenlador.baccarat.Local;
import com.zenlador.baccarat.LoginScreen;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.RoomScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class BonusAndGiftsTest {

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Local.open(type, intent, 2500);
    }

    /** Opens the screen that the given one started last, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails with a NullPointerException if the screen started nothing.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return open(type, i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches from the window's decor view, so the lookup reaches every view in the
        // activity's window.
        return text(a.getWindow().getDecorView(), id);
    }

    private static long balance() {
        return Local.pref().getLong("balance", -1);
    }

    /** Facebook login through LoginScreen's button, then the lobby of casino 0 opened from the home tile. */
    private static RoomScreen openRoom() {
        // A launch_count of 1 keeps the login bonus popup from being the login screen's next
        // start, so next finds HomeScreen.
        Local.edit().putLong("balance", 20000).putLong("launch_count", 1).commit();
        LoginScreen login = open(LoginScreen.class, null);
        login.findViewById(LoginScreen.ID_LOGINWITHFB).performClick();
        HomeScreen home = next(login, HomeScreen.class);
        home.findViewById(R.id.imageView_icon1).performClick();
        return next(home, RoomScreen.class);
    }

    @Test
    public void bonusSpinCreditsShowsHourlyAndStartsCountdown() throws Exception {
        Local.edit().putLong("balance", 20000).commit();
        HomeScreen home = open(HomeScreen.class, null);
        assertEquals("BONUS", text(home, HomeScreen.ID_COLLECT_BONUS));
        home.findViewById(HomeScreen.ID_COLLECT_BONUS).performClick();
        BonusActivity bonus = next(home, BonusActivity.class);
        bonus.findViewById(BonusActivity.ID_SPIN).performClick();
        idle(4000);
        // The won amount is stored as a string, and the balance must rise by exactly that amount
        // from 20000.
        long won = Long.parseLong(Local.pref().getString("BONUSVALUE", ""));
        assertEquals(20000 + won, balance());
        // left is measured on the wall clock, so real test time eats into the 3600000 ms hour; the
        // lower bound allows up to 100 s of it.
        long left = Local.pref().getLong("timetillend", 0) - System.currentTimeMillis();
        assertTrue(left > 3500_000 && left <= 3600_000);
        assertTrue(bonus.isFinishing());

        HourlyActivity hourly = next(bonus, HourlyActivity.class);
        List<String> drawn = new ArrayList<>();
        // The popup's content view is drawn into a Canvas that records the strings passed to the
        // drawText(String, int, int, ...) overload, and the bonus line must be among them.
        View shown = ((ViewGroup) hourly.findViewById(android.R.id.content)).getChildAt(0);
        shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String t, int start, int end, float x, float y, Paint p) {
                drawn.add(t);
            }
        });
        assertTrue(drawn.toString(), drawn.contains("Bonus : " + won));
        // Within 12 s of looper time, the hourly popup starts HomeScreen by itself.
        idle(12000);
        HomeScreen back = next(hourly, HomeScreen.class);
        // The wall-clock sleep takes the hour's remainder below one hour, so the countdown must
        // read 0:59:ss; idle(100) lets the label's update run.
        Thread.sleep(1500);
        idle(100);
        String countdown = text(back, HomeScreen.ID_COLLECT_BONUS);
        assertTrue(countdown, countdown.matches("0:59:\\d\\d"));
        // While the countdown runs, the bonus button must start nothing.
        back.findViewById(HomeScreen.ID_COLLECT_BONUS).performClick();
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void hourlyBonusSkippedStartsNoHomeLater() {
        ActivityController<HourlyActivity> hourly = Robolectric.buildActivity(HourlyActivity.class).setup();
        idle(300);
        // The tap at this point finishes the popup; after destroy, 12 s of looper time must bring
        // no HomeScreen, which the previous test shows the popup starting after 12 s.
        Local.tap(hourly.get(), 819, 200);
        assertTrue(hourly.get().isFinishing());
        hourly.pause().stop().destroy();
        idle(12000);
        assertNull(shadowOf(hourly.get()).getNextStartedActivity());
    }

    @Test
    public void lobbyListsFriendsRequestsAndOpensGifts() {
        RoomScreen room = openRoom();
        ViewGroup strip = room.findViewById(RoomScreen.ID_VIEWPAGER);
        // The strip holds three friends, and the request label counts 2.
        assertEquals(3, strip.getChildCount());
        assertEquals("Maria", text(strip.getChildAt(0), R.id.textViewname));
        assertEquals("Olga", text(strip.getChildAt(2), R.id.textViewname));
        assertEquals("2", text(room, RoomScreen.ID_REQUEST));
        room.findViewById(RoomScreen.ID_GIFT).performClick();
        next(room, GiftScreen.class);
    }

    @Test
    public void askingAFriendSendsTheRequestAndCloses() {
        RoomScreen room = openRoom();
        ViewGroup strip = room.findViewById(RoomScreen.ID_VIEWPAGER);
        // The middle friend's icon opens RequestGiftActivity with that friend's id as the ID
        // extra.
        strip.getChildAt(1).findViewById(R.id.imageView_icon2).performClick();
        RequestGiftActivity skip = next(room, RequestGiftActivity.class);
        assertEquals("100003", skip.getIntent().getStringExtra("ID"));
        long before = balance();
        // The tap at this point closes the popup without any credit; the popup is then reopened
        // with the same intent, and the tap at the second point sends the request.
        Local.tap(skip, 740, 250);
        assertTrue(skip.isFinishing());
        assertEquals(before, balance());
        RequestGiftActivity ask = open(RequestGiftActivity.class, skip.getIntent());
        Local.tap(ask, 500, 495);
        assertTrue(ask.isFinishing());
        // The invite's completion credits the base reward for one invited friend.
        assertEquals(before + 1000, balance());
    }

    @Test
    public void sendingAGiftTakesItsValueAndLockedGiftsStayShut() {
        Local.edit().putLong("balance", 20000).commit();
        GiftScreen gifts = open(GiftScreen.class, null);
        AdapterView<?> grid = gifts.findViewById(GiftScreen.ID_VIEWPAGER);
        // The gift at position 6 is locked, so its click starts nothing; the gift at position 1
        // opens the friend list.
        grid.getChildAt(6).findViewById(R.id.imageView_icon1).performClick();
        assertNull(shadowOf(gifts).getNextStartedActivity());
        grid.getChildAt(1).findViewById(R.id.imageView_icon1).performClick();
        GiftListScreen list = next(gifts, GiftListScreen.class);
        AdapterView<?> friends = list.findViewById(GiftListScreen.ID_LIST);
        assertEquals("Ken Sato", text(friends.getChildAt(1), R.id.textView_name));
        friends.getChildAt(1).findViewById(R.id.imageView_icon3).performClick();
        // Each send costs 1200: 20000 - 1200, and then 20000 - 2400 after the row tap.
        assertEquals(20000 - 1200, balance());
        idle(1500);
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        assertEquals("a tap on the row sends as the icon does", 20000 - 2400, balance());
        idle(1500);
        Local.edit().putLong("balance", 1000).commit();
        // A balance of 1000 is below the 1200 price, so the send takes nothing.
        friends.getChildAt(0).findViewById(R.id.imageView_icon3).performClick();
        assertEquals("no gift above the balance", 1000, balance());
    }

    private static AppRequest request(String id, String data) throws Exception {
        // org.json accepts unquoted keys and single-quoted strings; the id and the data string
        // come from the caller and the sender is fixed.
        return new AppRequest(new JSONObject("{id: '" + id + "', from: {name: 'Olga Petrova'}, data: '" + data + "'}"));
    }

    /** Taps the collect icon of the first row shown. */
    private static void collectFirst(AdapterView<?> got) {
        // The 100 ms idle lets the list and the balance update after the tap.
        got.getChildAt(0).findViewById(R.id.imageView_icon3).performClick();
        idle(100);
    }

    @Test
    public void aGiftCollectedRightAfterAnotherStaysAndOneWithoutANumberAddsNothing() throws Exception {
        Local.edit().putLong("balance", 20000).commit();
        GiftScreen gifts = open(GiftScreen.class, null);
        gifts.findViewById(GiftScreen.ID_RECIEVED).performClick();
        idle(100);
        AdapterView<?> got = gifts.findViewById(GiftScreen.ID_RECIEVEDlIST);
        // The first collect takes the initial 5000 gift: 20000 becomes 25000.
        collectFirst(got);
        // The delivered 2000 gift becomes the first row of the list.
        gifts.onAppRequestsListener.onComplete(List.of(request("900003", "2000")));
        idle(100);
        // Collecting again straight after the first collect adds nothing and leaves the row
        // listed, so the balance is still 25000; after 1500 ms the same tap adds 2000, making
        // 27000.
        collectFirst(got);
        assertEquals(25000, balance());
        assertEquals("still listed", "$ 2000", text(got.getChildAt(0), R.id.textView_chips));
        idle(1500);
        collectFirst(got);
        assertEquals(27000, balance());
        idle(1500);
        // A request whose data is empty adds nothing when collected: the balance stays at 27000.
        gifts.onAppRequestsListener.onComplete(List.of(request("900004", "")));
        idle(100);
        collectFirst(got);
        assertEquals(27000, balance());
    }

    @Test
    public void collectingAddsOnceAndRemovingDropsTheRequest() {
        Local.edit().putLong("balance", 20000).commit();
        GiftScreen gifts = open(GiftScreen.class, null);
        gifts.findViewById(GiftScreen.ID_RECIEVED).performClick();
        idle(100);
        AdapterView<?> got = gifts.findViewById(GiftScreen.ID_RECIEVEDlIST);
        assertEquals(View.VISIBLE, got.getVisibility());
        assertEquals("Maria Lopez", text(got.getChildAt(0), R.id.textView_name));
        assertEquals("$ 5000", text(got.getChildAt(0), R.id.textView_chips));
        assertEquals("Requested Chips", text(got.getChildAt(1), R.id.textView_chips));
        // the chip request's row view bound again to the gift: a tap on it removes nothing
        got.getAdapter().getView(0, got.getChildAt(1), got).findViewById(R.id.bglist).performClick();
        assertEquals(2, got.getAdapter().getCount());
        View collect = got.getChildAt(0).findViewById(R.id.imageView_icon3);
        collect.performClick();
        idle(2000);
        // Collecting the 5000 gift credits it and drops its row, leaving one request.
        assertEquals(20000 + 5000, balance());
        assertEquals(1, got.getAdapter().getCount());
        assertEquals("Ken Sato", text(got.getChildAt(0), R.id.textView_name));
        // The collect view still held from the removed row must add nothing a second time.
        collect.performClick();
        idle(2000);
        assertEquals(20000 + 5000, balance());
        // Tapping the remaining row's background removes that request and leaves the list empty.
        got.getChildAt(0).findViewById(R.id.bglist).performClick();
        idle(100);
        assertEquals(0, got.getAdapter().getCount());
    }
}
