/*
 * Drives the GameManage market screen under Robolectric. open builds the intent a home row's Play
 * would send, with hour and minute extras as strings, and starts the activity. The tests then read
 * the rate and countdown texts, click each bet tile, and check which screen starts and that the
 * five market extras pass through unchanged. Open and close times are set relative to
 * LocalTime.now(), so the countdown assertions match patterns rather than exact seconds. The last
 * test builds its own controllers to check that destroying each screen removes its handler's
 * pending runnable.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalTime;

public class GameManageTest extends AppTest {
    /**
     * Screen started by the latest open call; assertOpens clicks its tiles.
     */
    private GameManage market;
    /**
     * Intent from the latest open call. assertOpens compares the started screen's extras against
     * it, and the lifecycle test copies it for the starline screen.
     */
    private Intent opened;

    @Test
    public void showsRatesAndCountdownsAndOpensTheSevenBetScreens() {
        setHour(10);
        LocalTime now = LocalTime.now();
        // Open is now plus 150 minutes and close is now plus 270 minutes, so 2h30 and 4h30 ahead.
        // A countdown read a few seconds later shows 02:29:5x or 04:29:5x, which the 02:2\d and
        // 04:2\d patterns accept.
        open(now.plusMinutes(150), now.plusMinutes(270));
        assertEquals("EVENING GOLD", text(market, R.id.DayName));
        // The rate texts are filled in after setup, so the test waits for the full sangam text
        // before reading the others directly.
        waitFor(() -> text(market, R.id.maintxtfullsangam).equals("10 KA 100000"));
        assertEquals("10 KA 95", text(market, R.id.maintextsinlge));
        assertEquals("10 KA 950", text(market, R.id.maintxtjodi));
        assertEquals("10 KA 1500", text(market, R.id.maintxtsinglepanna));
        assertEquals("10 KA 3000", text(market, R.id.maintxtdoublepanna));
        assertEquals("10 KA 7000", text(market, R.id.maintxttriplepana));
        assertEquals("10 KA 10000", text(market, R.id.maintxthalfsangam));
        // Jodi and the sangams count down to the open time, the others to the close time.
        assertTrue(text(market, R.id.closetimejodidigit).matches("Closes in 02:2\\d:\\d\\d hours"));
        assertTrue(text(market, R.id.closetimefullsangam).matches("Closes in 02:2\\d:\\d\\d hours"));
        assertTrue(text(market, R.id.closetimesingledigit).matches("Closes in 04:2\\d:\\d\\d hours"));
        assertTrue(text(market, R.id.closetimetriplepana).matches("Closes in 04:2\\d:\\d\\d hours"));

        assertOpens(R.id.singleDigit, KALYANMORNING_singleDigit.class);
        assertOpens(R.id.jodiDigit, KALYANMORNING_jodiDigit.class);
        assertOpens(R.id.singlePanna, KALYANMORNING_singlePanna.class);
        assertOpens(R.id.doublePanna, KALYANMORNING_doubleDigit.class);
        assertOpens(R.id.triplepanna, KALYANMORNING_triplePatti.class);
        assertOpens(R.id.halfsangam, HalfSangam.class);
        assertOpens(R.id.fullsangam, Fullsangam.class);
    }

    @Test
    public void jodiAndSangamsRefuseFromTheOpenTime() {
        setHour(14);
        LocalTime now = LocalTime.now();
        // Only hour and minute are passed, so an open time of "now" has already been reached. Jodi
        // and the sangams therefore read GAME CLOSED, while the close time is still 2h30 away.
        open(now, now.plusMinutes(150));
        waitFor(() -> text(market, R.id.closetimejodidigit).equals("GAME CLOSED"));
        assertEquals("GAME CLOSED", text(market, R.id.closetimehalfsangam));
        assertEquals("GAME CLOSED", text(market, R.id.closetimefullsangam));
        for (int tile : new int[] {R.id.jodiDigit, R.id.halfsangam, R.id.fullsangam}) {
            market.findViewById(tile).performClick();
            // A refused tile must start no activity at all, so the next started activity is null.
            assertNull(shadowOf(market).getNextStartedActivity());
        }
        // The open session's bets still run until the close time.
        assertTrue(text(market, R.id.closetimesingledigit).matches("Closes in 02:2\\d:\\d\\d hours"));
        assertOpens(R.id.singleDigit, KALYANMORNING_singleDigit.class);
    }

    @Test
    public void leavingAMarketScreenStopsItsCountdown() {
        setHour(10);
        LocalTime now = LocalTime.now();
        open(now.plusMinutes(150), now.plusMinutes(270));
        // Copies the market intent's extras, retargets the copy at StarlinGameManage, and adds id
        // and time extras, so both kinds of screen run side by side.
        Intent starline = new Intent(opened).setClass(RuntimeEnvironment.getApplication(), StarlinGameManage.class)
                .putExtra("id", "3").putExtra("name", "6:00 PM").putExtra("maintv", "6:00 PM");
        ActivityController<GameManage> main = Robolectric.buildActivity(GameManage.class, opened).setup();
        ActivityController<StarlinGameManage> star = Robolectric.buildActivity(StarlinGameManage.class, starline).setup();
        // Right after setup, each screen's handler still holds its runnableCode as a pending
        // callback.
        assertTrue(main.get().handler.hasCallbacks(main.get().runnableCode));
        assertTrue(star.get().handler.hasCallbacks(star.get().runnableCode));
        // Pause and stop come before destroy, following the real lifecycle order.
        main.pause().stop().destroy();
        star.pause().stop().destroy();
        assertFalse(main.get().handler.hasCallbacks(main.get().runnableCode));
        assertFalse(star.get().handler.hasCallbacks(star.get().runnableCode));
    }

    /** As a home row's Play opens it: the market's name and its times as the data gives them. */
    private void open(LocalTime opens, LocalTime closes) {
        // Hours and minutes are sent as decimal strings without zero padding, so 9:05 becomes "9"
        // and "5".
        opened = new Intent(RuntimeEnvironment.getApplication(), GameManage.class)
                .putExtra("DayName", "EVENING GOLD")
                .putExtra("OpenHour", String.valueOf(opens.getHour()))
                .putExtra("OpenMinute", String.valueOf(opens.getMinute()))
                .putExtra("CloseHour", String.valueOf(closes.getHour()))
                .putExtra("CloseMinute", String.valueOf(closes.getMinute()));
        // setup() runs create, start and resume, so the screen is ready for clicks.
        market = Robolectric.buildActivity(GameManage.class, opened).setup().get();
    }

    /**
     * Clicks a tile and checks that the next started activity is the given class. Each of the five
     * market extras must equal the one sent to open, and the extra's name is used as the failure
     * message.
     */
    private void assertOpens(int tile, Class<?> screen) {
        market.findViewById(tile).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        for (String extra : new String[] {"DayName", "OpenHour", "OpenMinute", "CloseHour", "CloseMinute"})
            assertEquals(extra, opened.getStringExtra(extra), next.getStringExtra(extra));
    }
}
