/*
 * Tests MainActivity, the home screen. openHome logs a number in, starts the screen and waits
 * until the market list has an adapter and the wallet no longer reads 0. row scrolls and lays out
 * the RecyclerView until a holder exists at a position. The tests check which Play or closed
 * buttons, drawer entries and money views show for the hour and account status. Data files are
 * edited to change results, times and status. The main looper is advanced one second to let the
 * periodic status and balance poll run. Notification permission is granted before each test.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

public class HomeTest extends AppTest {
    /**
     * Screen and market list from the latest openHome. The error test later replaces home
     * directly.
     */
    private MainActivity home;
    private RecyclerView list;

    @Before
    public void allowNotifications() {
        // Granted, so the permission request starts no activity of its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void showsAccountAndMarketsByTheClock() throws IOException {
        setHour(12);
        openHome(MOBILE);
        assertEquals("5000", text(home, R.id.myWallet));
        waitFor(() -> text(home, R.id.tvusername).equals("Asha Verma") && text(home, R.id.whatsapp_number).equals("919000000001"));
        assertEquals(MOBILE, text(home, R.id.tvmobile));
        assertTrue(list.getAdapter() instanceof Adapter);
        // At hour 12 the active account gets the Adapter list with six markets.
        assertEquals(6, list.getAdapter().getItemCount());

        View sunrise = row(0);
        assertEquals("SUNRISE", text(sunrise, R.id.dayname));
        // Row 0 shows SUNRISE's full declared result and its times in 12-hour form.
        assertEquals("137-15-267", text(sunrise, R.id.result));
        assertEquals("Open 9:30 AM", text(sunrise, R.id.opentime));
        assertEquals("Close 10:30 AM", text(sunrise, R.id.closetime));
        assertPlay(sunrise, false);                     // closed at 10:30
        assertPlay(row(5), false);                      // the market itself is INACTIVE
        View morning = row(1);
        assertPlay(morning, true);                      // closes at 13:00

        morning.findViewById(R.id.playbtn).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(GameManage.class.getName(), play.getComponent().getClassName());
        // Play passes the market's times as unpadded strings: 11:00 becomes "11" and "0".
        assertEquals("MORNING STAR", play.getStringExtra("DayName"));
        assertEquals("11", play.getStringExtra("OpenHour"));
        assertEquals("0", play.getStringExtra("OpenMinute"));
        assertEquals("13", play.getStringExtra("CloseHour"));
        assertEquals("0", play.getStringExtra("CloseMinute"));

        // Refresh reloads the list: a declared close result and the later clock show up.
        edit(data, "markets.tsv", "459\t8\t*\t***", "459\t8\t5\t159");
        setHour(14);
        home.findViewById(R.id.Refresh).performClick();
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(row(1), R.id.result).equals("459-85-159"));
        assertPlay(row(1), false);
        // At hour 14, MORNING STAR is past its 13:00 close, while NOON BAZAR is still open.
        assertPlay(row(2), true);                       // NOON BAZAR closes at 15:30
    }

    @Test
    public void entriesOpenTheirScreensWithTheShownBalance() {
        setHour(12);
        openHome(MOBILE);
        // The balance view passes the shown balance, as the drawer's wallet row does.
        assertOpens(home.findViewById(R.id.wallet_view), wallet.class, "5000");
        // The drawer is opened before its header entries are clicked.
        home.findViewById(R.id.openDrawer).performClick();
        assertOpens(drawer(R.id.myWallet), wallet.class, "5000");
        assertOpens(drawer(R.id.profilell), PROFILE.class, "5000");
        // The history, rates, win-history and starline entries carry no amount extra.
        assertOpens(drawer(R.id.gameHistory), bid_history_options.class, null);
        assertOpens(drawer(R.id.gameratesll), GAMERATE.class, null);
        assertOpens(drawer(R.id.winhistoryll), winning_history_option.class, null);
        assertOpens(home.findViewById(R.id.starline), starline.class, null);
    }

    @Test
    public void inactiveAccountGetsTheInactiveListAndNoMoneyEntries() {
        setHour(12);
        openHome(INACTIVE_MOBILE);
        // The inactive account gets AdapterINACTIVE, whose rows have no playbtn at all.
        assertTrue(list.getAdapter() instanceof AdapterINACTIVE);
        assertEquals("SUNRISE", text(row(0), R.id.dayname));
        assertNull(row(1).findViewById(R.id.playbtn));
        waitFor(() -> home.findViewById(R.id.Deposit).getVisibility() == View.INVISIBLE);
        assertMoneyEntries(false);
    }

    @Test
    public void statusPollFollowsTheAccountAndRowsBoundWhileInactiveHidePlay() throws IOException {
        setHour(12);
        openHome(MOBILE);
        RecyclerView.Adapter<?> active = list.getAdapter();
        assertTrue(active instanceof Adapter);
        assertMoneyEntries(true);

        // Flips the status in accounts.tsv and advances the looper one second so the poll reads
        // the new status.
        edit(data, "accounts.tsv", "5000\tACTIVE", "5000\tINACTIVE");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> home.findViewById(R.id.Deposit).getVisibility() == View.INVISIBLE);
        assertMoneyEntries(false);

        // The active account's Adapter binds rows again while the account is INACTIVE.
        assertSame(active, list.getAdapter());
        // Rebinding rows 1 and 4 must hide Play, the closed button and the msgtv message.
        active.notifyDataSetChanged();
        for (int position : new int[] {1, 4}) {
            View row = row(position);
            waitFor(() -> row.findViewById(R.id.playbtn).getVisibility() == View.GONE);
            assertEquals(View.GONE, row.findViewById(R.id.closebtn).getVisibility());
            assertEquals(View.INVISIBLE, row.findViewById(R.id.msgtv).getVisibility());
        }

        // Restoring ACTIVE brings every money entry back after the next poll.
        edit(data, "accounts.tsv", "5000\tINACTIVE", "5000\tACTIVE");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> home.findViewById(R.id.Deposit).getVisibility() == View.VISIBLE);
        assertMoneyEntries(true);
    }

    @Test
    public void nightUpdateCreditsWinningBetsBeforeFive() {
        // An open single digit on SUNRISE (open digit 1) wins 100 x 95 / 10.
        post("BetHistory.php", "Mobile", MOBILE, "ClubName", "SUNRISE", "Panna", "Single Digit",
                "sis", "Open", "BetDigit", "1", "BetAmount", "100");
        setHour(5);
        openHome(MOBILE);
        // At hour 5, opening home leaves the server balance at 5000, so the bet is not credited.
        assertEquals("{\"message\":\"5000\"}", post("GetAmount.php", "Mobile", MOBILE));

        setHour(2);
        openHome(MOBILE);
        // At hour 2 the 950 is credited, giving a balance of 5000 + 950 = 5950. After a one-second
        // poll the wallet view shows it.
        waitFor(() -> post("GetAmount.php", "Mobile", MOBILE).equals("{\"message\":\"5950\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(home, R.id.myWallet).equals("5950"));
    }

    @Test
    public void noonReadsPmAndMidnightTwelveAmInBothLists() throws IOException {
        edit(data, "markets.tsv", "SUNRISE\t9\t30", "SUNRISE\t0\t30");
        edit(data, "markets.tsv", "MORNING STAR\t11\t0\t13\t0", "MORNING STAR\t11\t0\t12\t15");
        // Moves the times to 0:30, 12:15 and 12:30 so both adapters must print hour 0 as 12 AM and
        // hour 12 as PM.
        edit(data, "markets.tsv", "NOON BAZAR\t13\t30", "NOON BAZAR\t12\t30");
        setHour(11);
        for (String mobile : new String[] {MOBILE, INACTIVE_MOBILE}) {
            openHome(mobile);
            assertEquals(mobile, "Open 12:30 AM", text(row(0), R.id.opentime));
            assertEquals(mobile, "Close 12:15 PM", text(row(1), R.id.closetime));
            assertEquals(mobile, "Open 12:30 PM", text(row(2), R.id.opentime));
        }
    }

    @Test
    public void errorAnswersLeaveTheScreenAsItWas() throws IOException {
        setHour(12);
        openHome(MOBILE);
        Files.delete(data.resolve("app.txt"));          // every request now gets an error status, no body
        list.getAdapter().notifyDataSetChanged();       // the rows ask the account status again
        row(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the status and balance poll
        home.findViewById(R.id.Refresh).performClick();
        // After all these failed requests, the balance, money entries and Play button keep what
        // the first answers set.
        settle();
        assertEquals("5000", text(home, R.id.myWallet));
        assertMoneyEntries(true);
        assertPlay(row(1), true);

        // Started now, the screen has no name and no app details; rating has no link to open.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        drawer(R.id.ratingll).performClick();
        // The rating entry must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void leavingTheScreenStopsThePoll() {
        logIn(MOBILE);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // After setup, runnableCode is pending on the handler; destroying the screen must remove
        // it.
        assertTrue(screen.get().handler.hasCallbacks(screen.get().runnableCode));
        screen.pause().stop().destroy();
        assertFalse(screen.get().handler.hasCallbacks(screen.get().runnableCode));
    }

    // ---------------------------------------------------------------- helpers

    private void openHome(String mobile) {
        logIn(mobile);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = home.findViewById(R.id.recycleView);
        // The wait ends once an adapter is set and the wallet text differs from "0"; settle then
        // runs.
        waitFor(() -> list.getAdapter() != null && !text(home, R.id.myWallet).equals("0"));
        settle();
    }

    /** The row at this position, scrolled into view and laid out (again if the list was reloaded). */
    static View row(RecyclerView list, int position) {
        // Each attempt scrolls and advances the looper 20 ms so layout can run. waitFor repeats
        // until a holder is bound at that position.
        waitFor(() -> {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position) {
        return row(list, position);
    }

    private View drawer(int id) {
        // Drawer entries are looked up in the NavigationView's first header view, not in the
        // activity's own layout.
        return ((NavigationView) home.findViewById(R.id.navigationView)).getHeaderView(0).findViewById(id);
    }

    private void assertOpens(View entry, Class<?> screen, String amount) {
        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null amount means the started intent must carry no amount extra.
        assertEquals(amount, next.getStringExtra("amount"));
    }

    private void assertMoneyEntries(boolean shown) {
        // Home screen entries become INVISIBLE when hidden, while drawer entries and the WhatsApp
        // button become GONE.
        for (int id : new int[] {R.id.Deposit, R.id.withdraw, R.id.wallet_view, R.id.starline})
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, home.findViewById(id).getVisibility());
        for (int id : new int[] {R.id.myWallet, R.id.profilell, R.id.gameHistory, R.id.gameratesll, R.id.winhistoryll})
            assertEquals(shown ? View.VISIBLE : View.GONE, drawer(id).getVisibility());
        assertEquals(shown ? View.VISIBLE : View.GONE, home.findViewById(R.id.whatsappbtn).getVisibility());
    }

    private static void assertPlay(View row, boolean open) {
        // Play and the closed button are exclusive: one is VISIBLE and the other is GONE.
        assertEquals(open ? View.VISIBLE : View.GONE, row.findViewById(R.id.playbtn).getVisibility());
        assertEquals(open ? View.GONE : View.VISIBLE, row.findViewById(R.id.closebtn).getVisibility());
    }

}
