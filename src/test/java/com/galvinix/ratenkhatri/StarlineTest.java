/*
 * Tests the starline list and the market screen it opens. The clock is fixed at 14:00 and one
 * market in starline.tsv is edited to INACTIVE. Each row's message, result and play or close
 * button then follows from its time against the clock and from its status. The play extras are
 * checked as they pass on to StarlinGameManage and from there to each bet screen. A second test
 * reuses one view holder across rows to check that a HOLIDAY label does not stay on a row that is
 * only closed.
 */
package com.galvinix.ratenkhatri;

import static com.galvinix.ratenkhatri.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class StarlineTest extends AppTest {

    @Test
    public void listShowsMarketsByTheClockAndPlayOpensTheMarketScreen() throws IOException {
        // The market with the 15 0 ACTIVE entry becomes INACTIVE; it is the second row checked
        // below.
        edit(data, "starline.tsv", "15\t0\tACTIVE", "15\t0\tINACTIVE");
        // At 14:00 the 13:00 market has closed and the 18:00 market is still running.
        setHour(14);
        logIn(MOBILE);
        // Opened by the home screen's starline button, without extras.
        starline list = Robolectric.buildActivity(starline.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // The adapter is set before the rates arrive, so the wait also requires the triple panna
        // rate text.
        waitFor(() -> rows.getAdapter() instanceof StarlinegamedataAdapter
                && text(list, R.id.triplepanavalue).equals("Triple Panna 10-8000"));
        assertEquals("Single Digit 10-100", text(list, R.id.singledigitvalue));

        View one = row(rows, 0);                        // closed at 13:00
        assertEquals("1:00 PM", text(one, R.id.nametv));
        assertEquals("345-2", text(one, R.id.resulttv));
        assertEquals("Market Closed", text(one, R.id.msgtv));
        assertPlay(one, false);
        View three = row(rows, 1);                      // the market itself is INACTIVE
        assertEquals("HOLIDAY", text(three, R.id.closebtn));
        assertPlay(three, false);
        View six = row(rows, 2);                        // closes at 18:00
        assertEquals("Market Running", text(six, R.id.msgtv));
        assertPlay(six, true);

        // Play on the running row must carry that market's id, time and close hour as string
        // extras.
        six.findViewById(R.id.playbtn).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(StarlinGameManage.class.getName(), play.getComponent().getClassName());
        assertEquals("Starline", play.getStringExtra("DayName"));
        assertEquals("3", play.getStringExtra("id"));
        assertEquals("6:00 PM", play.getStringExtra("maintv"));
        assertEquals("6:00 PM", play.getStringExtra("name"));
        assertEquals("18", play.getStringExtra("CloseHour"));

        StarlinGameManage market = Robolectric.buildActivity(StarlinGameManage.class, play).setup().get();
        assertEquals("6:00 PM", text(market, R.id.DayName));
        // Starline's own rates (id 2), not the main market's.
        waitFor(() -> !text(market, R.id.maintextsinlge).equals(""));
        assertEquals("10 KA 100", text(market, R.id.maintextsinlge));
        assertEquals("10 KA 1600", text(market, R.id.maintxtsinglepanna));
        assertEquals("10 KA 3200", text(market, R.id.maintxtdoublepanna));
        assertEquals("10 KA 8000", text(market, R.id.maintxttriplepana));

        // Each tile must open its bet screen with all eight market extras unchanged from the play
        // intent.
        assertOpens(market, R.id.singleDigit, KALYANMORNING_singleDigit.class, play);
        assertOpens(market, R.id.singlePanna, KALYANMORNING_singlePanna.class, play);
        assertOpens(market, R.id.doublePanna, KALYANMORNING_doubleDigit.class, play);
        assertOpens(market, R.id.triplepanna, KALYANMORNING_triplePatti.class, play);
    }

    @Test
    public void noonReadsPmAndARowThatShowedAHolidayShowsClosedForTheNext() throws IOException {
        // Moving STAR 1 PM to 12:00 checks that noon is labelled "12:00 PM" rather than AM.
        edit(data, "starline.tsv", "STAR 1 PM\t13\t0\t13\t0", "STAR 1 PM\t12\t0\t12\t0");
        edit(data, "starline.tsv", "15\t0\tACTIVE", "15\t0\tINACTIVE");
        setHour(14);
        logIn(MOBILE);
        starline list = Robolectric.buildActivity(starline.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        waitFor(() -> rows.getAdapter() instanceof StarlinegamedataAdapter);
        assertEquals("12:00 PM", text(row(rows, 0), R.id.nametv));

        StarlinegamedataAdapter adapter = (StarlinegamedataAdapter) rows.getAdapter();
        // One holder is bound to the INACTIVE row and then to a closed row, so the second bind
        // must replace the HOLIDAY text with "Closed".
        StarlinegamedataAdapter.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, 1);              // STAR 3 PM, INACTIVE
        assertEquals("HOLIDAY", text(holder.itemView, R.id.closebtn));
        adapter.bindViewHolder(holder, 0);              // STAR 1 PM, closed at 12:00
        assertEquals("Closed", text(holder.itemView, R.id.closebtn));
        assertPlay(holder.itemView, false);
    }

    /**
     * Play and close buttons are exclusive, and the hidden one is INVISIBLE rather than GONE.
     */
    private static void assertPlay(View row, boolean open) {
        assertEquals(open ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.playbtn).getVisibility());
        assertEquals(open ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.closebtn).getVisibility());
    }

    /**
     * Each extra's name is the assertion message, so a failure names the key; an extra missing
     * from both intents compares as equal.
     */
    private static void assertOpens(StarlinGameManage market, int tile, Class<?> screen, Intent play) {
        market.findViewById(tile).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        for (String extra : new String[] {"id", "name", "maintv", "DayName", "OpenHour", "OpenMinute", "CloseHour", "CloseMinute"})
            assertEquals(extra, play.getStringExtra(extra), next.getStringExtra(extra));
    }
}
