/*
 * Places bets through each bet screen with the extras a market list passes, a clock set through
 * the time zone and a logged-in user whose server balance starts at 5000. It then reads the
 * results back from the server's GetAmount, GetBetHistory and getstarbidhistory. open() sets the
 * hour and calls start(), which launches the screen and waits until it shows the server's balance.
 * submit() fills the fields and clicks continue, and placed() and assertBet() check the stored
 * bet. With MARKET open at 11:00 and closing at 13:00, hour 10 allows open bets, hour 12 allows
 * only close bets, and hour 13 closes the market.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** Bet screens, started with the extras GameManage (or StarlinGameManage) passes, against the server stand-in. */
public class BetTest extends AppTest {
    /** MORNING STAR in markets.tsv: open 11:00, close 13:00. */
    static final String MARKET = "MORNING STAR";

    @Test
    public void singleDigitTakesAnOpenAndACloseBet() {
        // Hour 10 is before the 11:00 open, so the open session can still be chosen.
        Activity a = open(KALYANMORNING_singleDigit.class, 10);
        a.findViewById(R.id.openrelay).performClick();
        submit(a, "100", "8");
        // The server balance falls to 5000 - 100 = 4900, and one bet is stored.
        waitFor(() -> balance().equals("4900") && bets("GetBetHistory.php").length() == 1);
        a.findViewById(R.id.closerelay).performClick();
        submit(a, "50", "3");
        waitFor(() -> bets("GetBetHistory.php").length() == 2);
        assertBet(bets("GetBetHistory.php").optJSONObject(0), "SingleDigit", "8", "Open");
        assertBet(bets("GetBetHistory.php").optJSONObject(1), "SingleDigit", "3", "Close");
        // Taking 100 and then 50 from 5000 leaves 4850 on screen.
        assertEquals("Points: 4850", text(a, R.id.myWallet));
        waitFor(() -> balance().equals("4850"));
    }

    @Test
    public void jodiDigitBetsBeforeTheOpenTimeOnly() {
        Activity a = open(KALYANMORNING_jodiDigit.class, 10);
        // A three-digit entry is refused on the jodi screen before anything is sent.
        submit(a, "100", "123");
        assertEquals("Please Enter Valid Digit", error(a, R.id.enterDigit));
        submit(a, "100", "85");
        assertBet(placed(a, "4900"), "Jodi Digit", "85", "Open");

        // At hour 12 the open time has passed and jodi has no close session, so the bet is refused
        // and the 4900 left from the first bet stays.
        a = open(KALYANMORNING_jodiDigit.class, 12);
        submit(a, "100", "85");
        assertEquals("Open Session Close", ShadowToast.getTextOfLatestToast());
        assertEquals("Points: 4900", text(a, R.id.myWallet));
    }

    @Test
    public void triplePannaRefusesAShortEntryAndBets() {
        // At hour 12 only the close session remains, so the bet is stored as Close.
        Activity a = open(KALYANMORNING_triplePatti.class, 12);
        submit(a, "100", "12");
        assertEquals("Please Enter Valid Digit", error(a, R.id.enterDigit));
        submit(a, "100", "777");
        assertBet(placed(a, "4900"), "Triple Pana", "777", "Close");
    }

    @Test
    public void singlePannaBets() {
        Activity a = open(KALYANMORNING_singlePanna.class, 10);
        a.findViewById(R.id.openrelay).performClick();
        submit(a, "200", "459");
        assertBet(placed(a, "4800"), "Single Pana", "459", "Open");
    }

    @Test
    public void doublePannaBets() {
        Activity a = open(KALYANMORNING_doubleDigit.class, 12);
        // Taking 30 from 5000 leaves 4970.
        submit(a, "30", "558");
        assertBet(placed(a, "4970"), "Double Pana", "558", "Close");
    }

    @Test
    public void halfSangamSendsTheOpenDigitAsSingleAndTheClosePannaAsPanel() {
        Activity a = open(HalfSangam.class, 10);
        // The first field is the open digit and the second the close panna; a two-digit open digit
        // is refused first.
        submit(a, "100", "12", "370");
        assertEquals("Please Enter Valid Digit", error(a, R.id.enterDigit));
        submit(a, "100", "8", "37");
        assertEquals("Please Enter Valid Digit", error(a, R.id.ClosePanna));
        submit(a, "100", "8", "370");
        JSONObject bet = placed(a, "4900");
        // BetDigit joins both parts with a dash, for example 8 and 370 give 8-370.
        assertBet(bet, "Half Sangam", "8-370", "Open");
        assertEquals("8", bet.optString("Single"));
        assertEquals("370", bet.optString("Panel"));

        a = open(HalfSangam.class, 12);
        submit(a, "100", "8", "370");
        assertEquals("Open Session Close", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullSangamSendsTheOpenPannaAsPanelAndTheClosePannaAsSingle() {
        Activity a = open(Fullsangam.class, 10);
        // Full sangam's first field needs a panna, so a single digit is refused.
        submit(a, "100", "8", "370");
        assertEquals("Please Enter Valid Digit", error(a, R.id.enterDigit));
        submit(a, "100", "459", "370");
        JSONObject bet = placed(a, "4900");
        assertBet(bet, "Full Sangam", "459-370", "Open");
        assertEquals("459", bet.optString("Panel"));
        assertEquals("370", bet.optString("Single"));

        a = open(Fullsangam.class, 12);
        submit(a, "100", "459", "370");
        assertEquals("Open Session Close", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starlineSingleDigitIsAStarlineBet() {
        // as StarlinegamedataAdapter and StarlinGameManage pass STAR 3 PM (starline.tsv id 2)
        setHour(14);
        // Hour 14 is before the 15:00 time. Open and close are both 15:00, so the bet is stored as
        // Close.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), KALYANMORNING_singleDigit.class)
                .putExtra("DayName", "Starline").putExtra("id", "2").putExtra("name", "3:00 PM")
                .putExtra("maintv", "3:00 PM").putExtra("OpenHour", "15").putExtra("OpenMinute", "0")
                .putExtra("CloseHour", "15").putExtra("CloseMinute", "0");
        Activity a = start(KALYANMORNING_singleDigit.class, i);
        submit(a, "100", "2");
        waitFor(() -> bets("getstarbidhistory.php").length() == 1);
        JSONObject bet = bets("getstarbidhistory.php").optJSONObject(0);
        assertEquals("2", bet.optString("starid"));
        assertEquals("3:00 PM", bet.optString("ClubName"));
        assertBet(bet, "SingleDigit", "2", "Close");
        // A starline bet lands only in the starline history, not in GetBetHistory.
        assertEquals(0, bets("GetBetHistory.php").length());
        waitFor(() -> balance().equals("4900"));
    }

    @Test
    public void sharedRulesRefuseTheBet() {
        // Each rule is checked on four screen kinds. Screens without a ClosePanna field ignore the
        // 370, because fill() skips absent fields.
        for (Class<? extends Activity> screen : List.of(KALYANMORNING_singleDigit.class,
                KALYANMORNING_jodiDigit.class, KALYANMORNING_triplePatti.class, HalfSangam.class)) {
            // Each screen gets a digit it accepts, so only the rule under test can refuse the bet.
            String digit = screen == KALYANMORNING_jodiDigit.class ? "85" : screen == KALYANMORNING_triplePatti.class ? "777" : "8";
            Activity a = open(screen, 10);
            submit(a, "100", "", "370");
            assertEquals(screen.getName(), "Enter Digit", error(a, R.id.enterDigit));
            // 9 and 10001 lie just outside the range of 10 to 10000.
            for (String amount : new String[]{"9", "10001"}) {
                submit(a, amount, digit, "370");
                assertEquals(screen.getName(), "Minimum Amount 10 | Maximum Amount 10000", error(a, R.id.enterAmount));
            }
            // 6000 is within range but above the 5000 balance.
            submit(a, "6000", digit, "370");
            assertEquals(screen.getName(), "Insufficient Balance", ShadowToast.getTextOfLatestToast());

            // Hour 13 reaches the 13:00 close: the screen refuses the bet, starts MainActivity and
            // finishes itself.
            setHour(13);
            submit(a, "100", digit, "370");
            assertEquals(screen.getName(), "Market Closed", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
        // None of the refused bets reached the server, and the balance is untouched.
        assertEquals(0, bets("GetBetHistory.php").length());
        assertEquals("5000", balance());
    }

    @Test
    public void anOpenBetAfterTheOpenTimeIsRefusedAndTakesNothing() {
        for (Class<? extends Activity> screen : List.of(KALYANMORNING_singleDigit.class, KALYANMORNING_triplePatti.class)) {
            Activity a = open(screen, 10);
            a.findViewById(R.id.openrelay).performClick();
            // The session is chosen at hour 10 and the clock moves to 12 before submit, so the
            // time check happens at submit.
            setHour(12);
            submit(a, "100", screen == KALYANMORNING_singleDigit.class ? "8" : "777");
            assertTrue(screen.getName(), ShadowToast.showedToast("Open Session Close"));
            assertEquals(screen.getName(), "Points: 5000", text(a, R.id.myWallet));
        }
        // Nothing here waits for a positive result, so settle() gives any stray request 0.3 s to
        // land before the counts are read.
        settle();
        assertEquals(0, bets("GetBetHistory.php").length());
        assertEquals("5000", balance());
    }

    @Test
    public void anErrorAnswerForTheBalanceLeavesTheScreenUp() throws IOException {
        logIn(MOBILE);
        Files.delete(data.resolve("app.txt"));          // every request now gets an error status, no body
        for (Class<? extends Activity> screen : List.of(KALYANMORNING_singleDigit.class,
                KALYANMORNING_jodiDigit.class, KALYANMORNING_triplePatti.class)) {
            setHour(10);
            // The screen is built directly because start() would wait for a balance that never
            // comes.
            Activity a = Robolectric.buildActivity(screen, extras(screen)).setup().get();
            settle();
            // With an error answer, the wallet text stays empty.
            assertEquals(screen.getName(), "", text(a, R.id.myWallet));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in, sets the hour and starts the screen with GameManage's extras for MARKET. */
    private Activity open(Class<? extends Activity> screen, int hour) {
        setHour(hour);
        return start(screen, extras(screen));
    }

    /** The screen's intent with GameManage's extras for MARKET. */
    private static Intent extras(Class<? extends Activity> screen) {
        // Hours and minutes are passed as strings, which is how the screens receive them.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DayName", MARKET)
                .putExtra("OpenHour", "11").putExtra("OpenMinute", "0")
                .putExtra("CloseHour", "13").putExtra("CloseMinute", "0");
    }

    /** Leaves what login2 and MainActivity leave, starts the screen and waits for its balance. */
    private Activity start(Class<? extends Activity> screen, Intent i) {
        logIn(MOBILE);
        // The Name preference is stored too, because start() leaves what MainActivity leaves.
        RuntimeEnvironment.getApplication().getSharedPreferences("Number", Context.MODE_PRIVATE)
                .edit().putString("Name", "Asha Verma").commit();
        Activity a = Robolectric.buildActivity(screen, i).setup().get();
        // The balance is read from the server first, so the screen text must match it exactly.
        String points = "Points: " + balance();
        waitFor(() -> text(a, R.id.myWallet).equals(points));
        return a;
    }

    /** Fills the digit field(s) (the second one only where the screen has a close panna) and the amount, and submits. */
    private static void submit(Activity a, String amount, String... digits) {
        fill(a, R.id.enterDigit, digits[0]);
        if (digits.length > 1) fill(a, R.id.ClosePanna, digits[1]);
        fill(a, R.id.enterAmount, amount);
        a.findViewById(R.id.continuebtnrelay).performClick();
        // waitFor with a condition that always holds idles the main looper once, so posted UI work
        // runs before the caller asserts.
        waitFor(() -> true);
    }

    private static void fill(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // Screens without this field are skipped.
        if (field == null) return;
        // Clearing the old error makes an assertion see only the error from this submit.
        field.setError(null);
        field.setText(text);
    }

    /** Waits for the balance to drop to what is left, on the server and on screen; answers the one bet placed. */
    private JSONObject placed(Activity a, String left) {
        // The screen balance is checked at once, while the server's is polled.
        assertEquals("Points: " + left, text(a, R.id.myWallet));
        waitFor(() -> balance().equals(left) && bets("GetBetHistory.php").length() == 1);
        return bets("GetBetHistory.php").optJSONObject(0);
    }

    private static void assertBet(JSONObject bet, String kind, String digit, String session) {
        assertEquals(kind, bet.optString("Panna"));
        assertEquals(digit, bet.optString("BetDigit"));
        assertEquals(session, bet.optString("sis"));
        // Starline bets carry a starid and their own ClubName, so the market name is checked only
        // for regular bets.
        if (!bet.has("starid")) assertEquals(MARKET, bet.optString("ClubName"));
        assertEquals(MOBILE, bet.optString("Mobile"));
    }

    static String balance() {
        try {
            // GetAmount answers JSON whose message field holds the balance as a string.
            return new JSONObject(post("GetAmount.php", "Mobile", MOBILE)).getString("message");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's bets of today, the date formed as the app forms it (Y-M-D unpadded). */
    static JSONArray bets(String endpoint) {
        try {
            // The date is sent with the id, so only bets of the current device day are returned.
            return new JSONArray(post(endpoint, "id", MOBILE, "date", today()));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    static String today() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, and nothing is padded: month 3, day 7 give
        // -3-7.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        // This returns null when there is no error, so callers can compare it with a message or
        // with null.
        return e == null ? null : e.toString();
    }
}
