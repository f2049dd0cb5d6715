/*
 * Tests the WITHDRAWA screen opened from the wallet. The tests cover the payment methods its
 * spinner lists, its checks on hour, method and amount, and how a sent request changes the shown
 * and stored balance and the wallet history. request picks a spinner position, enters an amount
 * and clicks, and results are read from toasts, field errors, currentAmount and direct server
 * posts.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.SpinnerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;

public class WithdrawTest extends AppTest {

    /**
     * The toast expected for every request made outside the allowed hours.
     */
    private static final String HOURS = "You can withdraw only between 8:00 AM to 10:00 AM";

    /** WITHDRAWA as wallet's withdraw row opens it, once its balance has come. */
    private static WITHDRAWA open() {
        // The wallet is given 5000 as its amount extra, and the withdraw screen is built from the
        // intent its row starts.
        wallet w = Robolectric.buildActivity(wallet.class, new Intent().putExtra("amount", "5000")).setup().get();
        WITHDRAWA s = Robolectric.buildActivity(WITHDRAWA.class,
                WalletTest.click(w, w.withdrawrelay, WITHDRAWA.class)).setup().get();
        // currentAmount is filled asynchronously, so tests wait for 5000 before requesting.
        waitFor(() -> "5000".equals(s.currentAmount.getText().toString()));
        return s;
    }

    /**
     * Spinner positions follow the list checked below: 0 placeholder, 1 PhonePay, 2 GPay, 3 Paytm,
     * 4 Bank.
     */
    private static void request(WITHDRAWA s, int method, String amount) {
        s.spinner.setSelection(method);
        s.amountInput.setText(amount);
        s.withDrawalRequest.performClick();
    }

    @Test
    public void goodRequestLowersTheBalanceAndIsListedInWalletHistory() {
        logIn(MOBILE);
        setHour(9);
        // Saving a PhonePay number first makes the spinner list PhonePay by name instead of a "No
        // ... Found" entry.
        UPI upi = Robolectric.buildActivity(UPI.class, new Intent().putExtra("method", "PhonePay")).setup().get();
        upi.numberet.setText("9000000099");
        upi.submitbtn.performClick();
        waitFor(() -> "PhonePay number updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        WITHDRAWA s = open();
        SpinnerAdapter methods = s.spinner.getAdapter();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < methods.getCount(); i++) list.append(methods.getItem(i)).append(';');
        assertEquals("Select Payment Method;PhonePay;No GPay Found;No Paytm Found;No Bank Found;", list.toString());

        request(s, 1, "1000");
        assertEquals("Withdraw Request Sent..", ShadowToast.getTextOfLatestToast());
        // The shown balance drops at once, 5000 − 1000 = 4000, before the server confirms.
        assertEquals("4000", s.currentAmount.getText().toString());
        waitFor(() -> post("GetAmount.php", "Mobile", MOBILE).contains("\"4000\""));
        // History must hold exactly one entry, a Withdraw of -1000.
        waitFor(() -> post("getWalletHistory.php", "id", MOBILE).matches("\\[\\{\"type\":\"Withdraw\",\"Amount\":\"-1000\".*\\}]"));
    }

    @Test
    public void refusesOutsideTheHoursUnsavedMethodsSmallAmountsAndOverdraft() {
        logIn(MOBILE);
        // Storing "yes" under PhonePay marks the method as saved without going through the UPI
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("Number", Context.MODE_PRIVATE)
                .edit().putString("PhonePay", "yes").commit();
        WITHDRAWA s = open();

        // Hours 7 and 10 are both refused, so the allowed window starts at 8 and does not include
        // 10.
        setHour(7);
        request(s, 1, "1000");
        assertEquals(HOURS, ShadowToast.getTextOfLatestToast());
        setHour(10);
        request(s, 1, "1000");
        assertEquals(HOURS, ShadowToast.getTextOfLatestToast());

        // At hour 8 the time check passes, so the following toasts come from the method checks.
        setHour(8);
        request(s, 0, "1000");
        assertEquals("Please Choose Payment Method", ShadowToast.getTextOfLatestToast());
        request(s, 2, "1000");
        assertEquals("No GPay Number Found", ShadowToast.getTextOfLatestToast());
        request(s, 4, "1000");
        assertEquals("No Bank Found", ShadowToast.getTextOfLatestToast());

        // Clearing toasts lets the null check below show that empty and too-small amounts give
        // field errors without any toast.
        ShadowToast.reset();
        request(s, 1, "");
        assertEquals("Please Enter Amount", s.amountInput.getError().toString());
        request(s, 1, "999");
        assertEquals("Minimum Amount 1000", s.amountInput.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // 5001 is one more than the 5000 balance.
        request(s, 1, "5001");
        assertEquals("Insufficient Balance", ShadowToast.getTextOfLatestToast());

        // No refused request changed the shown balance, the server's balance or the history.
        assertEquals("5000", s.currentAmount.getText().toString());
        assertTrue(post("GetAmount.php", "Mobile", MOBILE).contains("\"5000\""));
        assertEquals("[]", post("getWalletHistory.php", "id", MOBILE));
    }

    @Test
    public void anUnreadableAmountIsNoLastAmountAndAFailedRequestGivesTheMoneyBack() throws IOException {
        logIn(MOBILE);
        RuntimeEnvironment.getApplication().getSharedPreferences("Number", Context.MODE_PRIVATE)
                .edit().putString("PhonePay", "yes").commit();
        setHour(9);
        WITHDRAWA s = open();
        request(s, 1, "1000");
        waitFor(() -> post("getWalletHistory.php", "id", MOBILE).contains("\"-1000\""));
        request(s, 1, "99999999999");                    // too large for an int
        // An amount that cannot be read as a number gets the same error as one below the minimum,
        // and the balance stays unchanged.
        assertEquals("Minimum Amount 1000", s.amountInput.getError().toString());
        assertEquals("4000", s.currentAmount.getText().toString());

        Files.delete(data.resolve("app.txt"));          // every request now gets an error status, no body
        request(s, 1, "1000");
        // After a failed request the shown balance is back at 4000.
        waitFor(() -> "Withdraw Request Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4000", s.currentAmount.getText().toString());

        // Built without extras while every request fails, so no balance ever arrives and the field
        // stays empty instead of showing an earlier amount.
        WITHDRAWA again = Robolectric.buildActivity(WITHDRAWA.class).setup().get();
        settle();
        assertEquals("", again.currentAmount.getText().toString());
    }
}
