/*
 * Drives the addFunds screen under Robolectric. open() logs in and reaches addFunds through
 * wallet's add row, and pay() types an amount, checks the UPI intent that addFunds starts for
 * result and feeds back a scripted answer. The tests then check the toast, the on-screen balance
 * and the server's GetAmount and wallet history. A RESULT_OK answer with a SUCCESS status raises
 * the seeded 5000. A cancelled result, a FAILURE status or an empty amount leaves the balance and
 * the history as they were.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AddFundsTest extends AppTest {

    /** addFunds as wallet's add row opens it, once the balance and the number to pay have come. */
    private static addFunds open() {
        logIn(MOBILE);
        wallet w = Robolectric.buildActivity(wallet.class, new Intent().putExtra("amount", "5000")).setup().get();
        addFunds a = Robolectric.buildActivity(addFunds.class, WalletTest.click(w, w.addrelay, addFunds.class)).setup().get();
        // Both values arrive from the server after setup. pay() reads the pay number back from the
        // intent, so it must be known before any click.
        waitFor(() -> a.payNumber != null && "5000".equals(a.currentAmount.getText().toString()));
        return a;
    }

    /** Pays the amount in the payment app, which answers as given. */
    private static void pay(addFunds a, String amount, int resultCode, String response) {
        a.amountInput.setText(amount);
        a.addbtn.performClick();
        // This takes the intent that addFunds started for result, so receiveResult below can
        // answer that exact request as the payment app would.
        ShadowActivity.IntentForResult upi = shadowOf(a).getNextStartedActivityForResult();
        Uri uri = upi.intent.getData();
        assertEquals("upi://pay", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals("9000000011", uri.getQueryParameter("pa"));   // app.txt's pay.PhonePay
        assertEquals(amount, uri.getQueryParameter("am"));
        // A null response sends no data Intent at all, which is what a cancelled payment app
        // returns.
        shadowOf(a).receiveResult(upi.intent, resultCode, response == null ? null : new Intent().putExtra("response", response));
    }

    @Test
    public void paidAnswerRaisesTheBalanceAndListsTheDeposit() {
        addFunds a = open();
        pay(a, "500", Activity.RESULT_OK, "txnId=1&responseCode=00&Status=SUCCESS&txnRef=1");
        waitFor(() -> "Amount added successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5500", a.currentAmount.getText().toString());
        // The server balance is polled because it updates after the screen: 5000 seeded plus 500
        // paid gives 5500.
        waitFor(() -> post("GetAmount.php", "Mobile", MOBILE).contains("\"5500\""));
        // The history array must begin with a Deposit entry of 500.
        waitFor(() -> post("getWalletHistory.php", "id", MOBILE).matches("\\[\\{\"type\":\"Deposit\",\"Amount\":\"500\".*\\}]"));
    }

    @Test
    public void failedAnswerOrNoAmountChangesNothing() {
        addFunds a = open();
        // An empty amount must set the field error and start no payment app.
        a.addbtn.performClick();
        assertEquals("Please Enter Amount", String.valueOf(a.amountInput.getError()));
        assertNull(shadowOf(a).getNextStartedActivity());

        pay(a, "500", Activity.RESULT_CANCELED, null);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        // Resetting makes the next check see the toast of the FAILURE answer, not the one left by
        // the cancel.
        ShadowToast.reset();
        pay(a, "500", Activity.RESULT_OK, "txnId=2&responseCode=ZD&Status=FAILURE&txnRef=2");
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());

        // Nothing changed: the screen and the server still show 5000, and the history is still
        // empty.
        assertEquals("5000", a.currentAmount.getText().toString());
        assertTrue(post("GetAmount.php", "Mobile", MOBILE).contains("\"5000\""));
        assertEquals("[]", post("getWalletHistory.php", "id", MOBILE));
    }
}
