/*
 * Tests the main and starline bid and win history screens. seed posts bets to BetHistory.php, and
 * follow reaches a screen through its options page. pick switches the date to the fixed day Y-M-D
 * through the date picker, while rows and shown report the adapter count and the joined row texts.
 * Between steps, data files are edited to declare results or deleted to make requests fail, and
 * the server is stopped to test no answer at all. Each test starts at hour 12, logged in as
 * MOBILE.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Bid and win histories, main and starline, over bets seeded as UploadBet sends them. */
public class HistoryTest extends AppTest {
    /** Another day than today, as a Calendar date (month from 0). */
    static final int Y = 2024, M = 1, D = 5;

    @Before
    public void atNoon() {
        setHour(12);
        logIn(MOBILE);
    }

    @Test
    public void mainBidsOfTodayAndOfAPickedDate() {
        Calendar now = Calendar.getInstance();
        // Seeds three bets today, two main and one starline with starid 1, plus one main bet on
        // the other day. The main list must show only today's two main bets.
        seed(now, "SUNRISE", "Jodi Digit", "15", "Open", "100", "", "", null);
        seed(now, "NOON BAZAR", "Half Sangam", "1-370", "Open", "50", "370", "1", null);
        seed(now, "1:00 PM", "SingleDigit", "2", "Close", "70", "", "", "1");
        seed(day(), "SUNRISE", "SingleDigit", "1", "Open", "20", "", "", null);

        Activity a = follow(bid_history_options.class, R.id.mainGameBidHis, withdrawRequests.class);
        waitFor(() -> rows(a) == 2);
        String shown = shown(a);
        // The half sangam row is expected to show its single field as Digit(1) and its panel field
        // as Panel(370).
        for (String s : List.of("SUNRISE", "B.A(100)", "BetDigit(15)", "Half Sangam", "Digit(1)", "Panel(370)"))
            assertTrue(s + " in " + shown, shown.contains(s));

        pick(a);
        // After the other day is picked, only that day's SUNRISE bet of 20 remains.
        waitFor(() -> rows(a) == 1 && shown(a).contains("BetDigit(1)") && shown(a).contains("B.A(20)"));
    }

    @Test
    public void starlineBidsOfTodayAndOfAPickedDate() {
        Calendar now = Calendar.getInstance();
        // The starline list is expected to show only the bet carrying a starid: today's 1:00 PM
        // bet, and after picking, the other day's 3:00 PM panna.
        seed(now, "1:00 PM", "SingleDigit", "2", "Close", "70", "", "", "1");
        seed(now, "SUNRISE", "Jodi Digit", "15", "Open", "100", "", "", null);
        seed(day(), "3:00 PM", "Single Pana", "290", "Close", "40", "", "", "2");

        Activity a = follow(bid_history_options.class, R.id.starlineBidHis, starline_bid_history.class);
        waitFor(() -> rows(a) == 1);
        assertTrue(shown(a), shown(a).contains("1:00 PM") && shown(a).contains("BetAmount(70)") && shown(a).contains("BetDigit(2)"));

        pick(a);
        waitFor(() -> rows(a) == 1 && shown(a).contains("BetDigit(290)"));
    }

    @Test
    public void mainWinsOfTodayAndOfAPickedDateOnceDeclared() throws Exception {
        Calendar now = Calendar.getInstance();
        // SUNRISE is declared 137-15-267 in markets.tsv; EVENING GOLD is not declared yet
        seed(now, "SUNRISE", "Jodi Digit", "15", "Open", "100", "", "", null);
        seed(now, "SUNRISE", "SingleDigit", "2", "Open", "100", "", "", null);
        seed(day(), "EVENING GOLD", "Single Pana", "128", "Open", "10", "", "", null);

        Activity a = follow(winning_history_option.class, R.id.mainGameWinHis, WinHistory.class);
        // Only the jodi 15 wins, paying 100 × 950 / 10 = 9500. The single digit 2 does not match
        // the open digit 1.
        waitFor(() -> rows(a) == 1);
        assertTrue(shown(a), shown(a).contains("BetDigit(15)") && shown(a).contains("Winning(9500)"));

        // Declaring EVENING GOLD's open panna 128 and digit 1 makes the other day's bet win 10 ×
        // 1500 / 10 = 1500.
        edit(data, "markets.tsv", "4\tEVENING GOLD\t16\t0\t18\t0\tACTIVE\t***\t*\t*\t***",
                "4\tEVENING GOLD\t16\t0\t18\t0\tACTIVE\t128\t1\t*\t***");
        pick(a);
        waitFor(() -> rows(a) == 1 && shown(a).contains("BetDigit(128)") && shown(a).contains("Winning(1500)"));
    }

    @Test
    public void starlineWinsOfTodayAndOfAPickedDateOnceDeclared() throws Exception {
        Calendar now = Calendar.getInstance();
        // STAR 1 PM (id 1) is declared 345-2 in starline.tsv; STAR 3 PM (id 2) is not
        seed(now, "1:00 PM", "SingleDigit", "2", "Close", "100", "", "", "1");
        // Digit 3 loses against the declared 2. The winning 100 pays 1000, ten times the stake.
        seed(now, "1:00 PM", "SingleDigit", "3", "Close", "100", "", "", "1");
        seed(day(), "3:00 PM", "Single Pana", "290", "Close", "10", "", "", "2");

        Activity a = follow(winning_history_option.class, R.id.starlineWinHis, star_line_win_history.class);
        waitFor(() -> rows(a) == 1);
        assertTrue(shown(a), shown(a).contains("BetDigit(2)") && shown(a).contains("Winning(1000)"));

        // Declaring STAR 3 PM as 290-1 makes the other day's 10 on panna 290 win 1600.
        edit(data, "starline.tsv", "2\tSTAR 3 PM\t15\t0\t15\t0\tACTIVE\t***\t*", "2\tSTAR 3 PM\t15\t0\t15\t0\tACTIVE\t290\t1");
        pick(a);
        waitFor(() -> rows(a) == 1 && shown(a).contains("BetDigit(290)") && shown(a).contains("Winning(1600)"));
    }

    @Test
    public void noDataViewsShowWhenTheServerAnswersNoList() throws Exception {
        Files.delete(data.resolve("rates.tsv"));   // every request now fails on the server
        for (Class<? extends Activity> screen : List.of(withdrawRequests.class, starline_bid_history.class,
                WinHistory.class, star_line_win_history.class)) {
            // Each screen is opened directly rather than through its options page. Both ndf and
            // ndftv must become visible.
            Activity a = Robolectric.buildActivity(screen).setup().get();
            waitFor(() -> a.findViewById(R.id.ndf).getVisibility() == View.VISIBLE);
            assertEquals(screen.getName(), View.VISIBLE, a.findViewById(R.id.ndftv).getVisibility());
        }
    }

    @Test
    public void aFailedOrEmptyAnswerForAPickedDateTakesTheEarlierRowsAway() throws Exception {
        // SUNRISE's jodi 15 and STAR 1 PM's digit 2 are declared winners, on both days
        for (Calendar c : List.of(Calendar.getInstance(), day())) {
            seed(c, "SUNRISE", "Jodi Digit", "15", "Open", "100", "", "", null);
            seed(c, "1:00 PM", "SingleDigit", "2", "Close", "100", "", "", "1");
        }
        Path rates = data.resolve("rates.tsv");
        // Keeps the file's bytes so it can be restored after each induced failure.
        byte[] kept = Files.readAllBytes(rates);
        List<Activity> screens = new ArrayList<>();
        for (Class<? extends Activity> screen : List.of(withdrawRequests.class, starline_bid_history.class,
                WinHistory.class, star_line_win_history.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            screens.add(a);
            waitFor(() -> rows(a) == 1);
            Files.delete(rates);                       // an error status, with no body
            pick(a);
            // rows gives -1 only when the adapter is null, so this wait proves the failed answer
            // removed the list's adapter, not just its items.
            waitFor(() -> rows(a) == -1);
            assertEquals(screen.getName(), View.VISIBLE, a.findViewById(R.id.ndf).getVisibility());
            Files.write(rates, kept);
            pick(a);
            // After the file is restored, picking again brings the one row back and sets ndf to
            // INVISIBLE.
            waitFor(() -> rows(a) == 1 && a.findViewById(R.id.ndf).getVisibility() == View.INVISIBLE);
        }
        server.stop();                                 // no answer at all
        // With the server stopped, every screen must drop its adapter and show ndftv again.
        for (Activity a : screens) {
            pick(a);
            waitFor(() -> rows(a) == -1);
            assertEquals(View.VISIBLE, a.findViewById(R.id.ndftv).getVisibility());
        }
    }

    @Test
    public void aRowThatShowedASangamShowsTheNextBetsOwnSessionAndDigit() {
        Calendar now = Calendar.getInstance();
        // SUNRISE is declared 137-15-267: the full sangam 137/267 and the open digit 1 both win
        seed(now, "SUNRISE", "Full Sangam", "137-267", "Open", "10", "137", "267", null);
        seed(now, "SUNRISE", "SingleDigit", "1", "Open", "10", "", "", null);
        seed(now, "1:00 PM", "Full Sangam", "345-345", "Open", "10", "345", "345", "1");
        seed(now, "1:00 PM", "SingleDigit", "2", "Close", "10", "", "", "1");
        // Each of these screens lists two of today's bets. Position 0 must be the Full Sangam one,
        // which rebound checks before reusing the holder.
        for (Class<? extends Activity> screen : List.of(withdrawRequests.class, WinHistory.class, starline_bid_history.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            waitFor(() -> rows(a) == 2);
            View row = rebound(a);
            // Once recycled for the other bet, the row's betdigit text must be empty. Except on
            // the starline bid screen, its session view must read Open and be visible.
            assertEquals(screen.getName(), "", text(row, R.id.betdigit));
            if (screen != starline_bid_history.class) {
                assertEquals("Open", text(row, R.id.session));
                assertEquals(View.VISIBLE, row.findViewById(R.id.session).getVisibility());
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** One row bound to the sangam bet (position 0), then recycled for the other bet. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View rebound(Activity a) {
        // Creates a holder by hand with view type 0 instead of using the laid-out rows, so one
        // holder is bound to position 0 and then to position 1.
        RecyclerView list = a.findViewById(R.id.recycleView);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Full Sangam", text(holder.itemView, R.id.panna));
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    /** Posts a bet to BetHistory.php with the fields UploadBet sends (starid and disid only for starline). */
    private static void seed(Calendar c, String market, String kind, String digit, String session, String amount,
                             String panel, String single, String starid) {
        // year, month and day are sent with the month counted from 0, as Calendar gives it, but
        // pate counts it from 1. For 5 Feb 2024 the month field is "1" and pate is "2024-2-5".
        String y = "" + c.get(Calendar.YEAR), m = "" + c.get(Calendar.MONTH), d = "" + c.get(Calendar.DAY_OF_MONTH);
        String pate = y + "-" + (c.get(Calendar.MONTH) + 1) + "-" + d;
        List<String> f = new ArrayList<>(List.of("Name", "Asha Verma", "Mobile", MOBILE, "ClubName", market,
                "Panna", kind, "sis", session, "BetAmount", amount, "BetDigit", digit, "pate", pate, "Time", "10:15:AM",
                "Panel", panel, "Single", single, "year", y, "month", m, "day", d));
        // Starline bets also send disid equal to the market text, such as "1:00 PM".
        if (starid != null) f.addAll(List.of("starid", starid, "disid", market));
        // The reply must contain an "id" key, which is taken to mean the bet was stored.
        assertTrue(post("BetHistory.php", f.toArray(new String[0])).contains("\"id\""));
    }

    private static Calendar day() {
        Calendar c = Calendar.getInstance();
        // Only the date changes to Y, M, D; the time of day stays as now.
        c.set(Y, M, D);
        return c;
    }

    /** Opens the options screen, clicks its button and starts the screen it asks for. */
    private static Activity follow(Class<? extends Activity> options, int button, Class<? extends Activity> expected) {
        Activity o = Robolectric.buildActivity(options).setup().get();
        o.findViewById(button).performClick();
        Intent next = shadowOf(o).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Starts the expected screen with the intent the options screen sent, so any extras it
        // added are kept.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Taps the calendar icon and sets the other day in the date picker. */
    private static void pick(Activity a) {
        a.findViewById(R.id.calender).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must be a DatePickerDialog. The date is set and then confirmed with
        // the positive button.
        dialog.updateDate(Y, M, D);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
        // Returns -1 when no adapter is set, which lets the tests tell a removed list from an
        // empty one.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The texts of the rows on screen. */
    private static String shown(Activity a) {
        StringBuilder b = new StringBuilder();
        collect(a.findViewById(R.id.recycleView), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Walks the view tree depth first and appends each TextView's text followed by " | ".
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
