/*
 * Tests the PROFILE screen as opened from the home drawer. Bets posted straight to the server
 * become its bid and win counts, and the password it shows comes from the server. The tests also
 * cover changing that password and the values shown when every request fails. open chains
 * WalletTest.home, a wait for the stored name and a wait for the password, so every assertion runs
 * on a fully loaded screen.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;

public class ProfileTest extends AppTest {

    /**
     * Posts one Single Digit bet on SUNRISE for MOBILE straight to the server, varying only the
     * digit, so a test can set up bids without going through a bet screen.
     */
    private static void bet(String digit) {
        post("BetHistory.php", "Name", "Asha Verma", "Mobile", MOBILE, "ClubName", "SUNRISE", "Panna", "Single Digit",
                "sis", "Open", "BetAmount", "10", "BetDigit", digit, "pate", "2026-12-1", "Time", "09:00:AM",
                "Panel", "", "Single", "", "starid", "", "disid", "", "year", "2026", "month", "11", "day", "1");
    }

    /** PROFILE as the drawer's profile row opens it, once the password has come. */
    private static PROFILE open() {
        // home logs in, fixes the hour at 12 and waits until the balance reads 5000.
        MainActivity main = WalletTest.home();
        // The profile row is clicked only once the user's name has been stored in
        // sharedPreferences1.
        waitFor(() -> !main.sharedPreferences1.getString("Name", "").isEmpty());
        PROFILE p = Robolectric.buildActivity(PROFILE.class, WalletTest.click(main,
                main.navigationView.getHeaderView(0).findViewById(R.id.profilell), PROFILE.class)).setup().get();
        // An empty password field means the server's answer has not arrived yet.
        waitFor(() -> !p.firstPass.getText().toString().isEmpty());
        return p;
    }

    @Test
    public void showsCountsNameMobileAndPassword() {
        bet("1");   // SUNRISE's open digit: a win
        bet("2");
        PROFILE p = open();
        // Two bets give 2 bids; only digit 1 is a win, so wins reads 1.
        waitFor(() -> "2".equals(p.totalbids.getText().toString()) && "1".equals(p.totalwins.getText().toString()));
        assertEquals("5000", p.totalbalance.getText().toString());
        assertEquals("Asha Verma", p.name.getText().toString());
        assertEquals("Asha Verma", p.usernametv.getText().toString());
        // The avatar letter is the first character of the name, "A" from "Asha Verma".
        assertEquals("A", p.firstlettertv.getText().toString());
        assertEquals(MOBILE, p.mobile.getText().toString());
        assertEquals(PASSWORD, p.firstPass.getText().toString());
    }

    @Test
    public void passwordUpdateChangesTheServersPassword() {
        PROFILE p = open();
        // The edit button must show the update button and enable the password field before a new
        // value can be entered.
        p.editbtn.performClick();
        assertEquals(View.VISIBLE, p.update.getVisibility());
        assertTrue(p.firstPass.isEnabled());

        p.firstPass.setText("");
        p.update.performClick();
        // An empty password sets a field error and sends nothing.
        assertEquals("Enter Password", String.valueOf(p.firstPass.getError()));

        p.firstPass.setText("newpass1");
        p.update.performClick();
        waitFor(() -> "Profile Update Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful update hides the update button again.
        assertEquals(View.GONE, p.update.getVisibility());
        // The server now accepts the new password and refuses the old one.
        assertTrue(post("login2.php", "Mobile", MOBILE, "Password", "newpass1").contains("exist"));
        assertTrue(post("login2.php", "Mobile", MOBILE, "Password", PASSWORD).contains("failed"));
    }

    @Test
    public void errorAnswersLeaveTheCountsAtZero() throws IOException {
        logIn(MOBILE);
        RuntimeEnvironment.getApplication().getSharedPreferences("Number", Context.MODE_PRIVATE)
                .edit().putString("Name", "Asha Verma").commit();
        Files.delete(data.resolve("app.txt"));          // every request now gets an error status, no body
        // Built directly with the amount extra instead of through the drawer, because the drawer
        // path waits for answers that no longer come.
        PROFILE p = Robolectric.buildActivity(PROFILE.class, new Intent().putExtra("amount", "5000")).setup().get();
        // Lets pending work and answers run to completion before the asserts.
        settle();
        // Error answers leave both counts at "0" and the password field empty.
        assertEquals("0", p.totalbids.getText().toString());
        assertEquals("0", p.totalwins.getText().toString());
        assertEquals("", p.firstPass.getText().toString());
    }
}
