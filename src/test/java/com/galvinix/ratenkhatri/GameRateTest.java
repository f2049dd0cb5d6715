/*
 * Starts GAMERATE with no intent extras and checks that it shows the seven main market payout
 * values. It waits for the full sangam value first because the texts are filled in after setup.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameRateTest extends AppTest {

    @Test
    public void showsTheMainMarketRates() {
        // Opened by the home drawer's game-rates row, without extras.
        GAMERATE rates = Robolectric.buildActivity(GAMERATE.class).setup().get();
        waitFor(() -> text(rates, R.id.fullsangam2).equals("100000"));
        assertEquals("95", text(rates, R.id.singledigit2));
        assertEquals("950", text(rates, R.id.jodidigit2));
        assertEquals("1500", text(rates, R.id.singlepaana2));
        assertEquals("3000", text(rates, R.id.doublepana2));
        assertEquals("7000", text(rates, R.id.triplepana2));
        assertEquals("10000", text(rates, R.id.halfsangam2));
    }
}
