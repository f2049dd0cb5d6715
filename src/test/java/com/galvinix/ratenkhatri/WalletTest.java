/*
 * Covers the wallet screen as opened from the home drawer and its wallet history list. home and
 * click are shared with other test classes: home gives a logged-in MainActivity whose balance has
 * loaded. click performs a click and returns the started intent after checking its class, which
 * the caller then builds into the next screen. History entries are posted straight to the server
 * so the list's filtering and order can be checked.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletTest extends AppTest {

    /** Home as a logged-in user sees it, once the balance has been shown. */
    static MainActivity home() {
        logIn(MOBILE);
        setHour(12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "5000".equals(((TextView) main.findViewById(R.id.myWallet)).getText().toString()));
        return main;
    }

    /** Clicks the view and answers the screen it started, checking its class. */
    static Intent click(Activity from, View view, Class<?> expected) {
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void drawerRowOpensWalletWithBalanceAndEachRowItsScreen() {
        MainActivity main = home();
        // The wallet entry is the myWallet view inside the drawer's first header.
        Intent open = click(main, main.navigationView.getHeaderView(0).findViewById(R.id.myWallet), wallet.class);
        wallet w = Robolectric.buildActivity(wallet.class, open).setup().get();
        // The wallet gets its balance from the intent home built.
        assertEquals("5000", w.balancetv.getText().toString());

        click(w, w.addrelay, addFunds.class);
        click(w, w.withdrawrelay, WITHDRAWA.class);
        click(w, w.bankrelay, bank.class);
        click(w, w.viewhistorybtn, wallet_history.class);
        // The three UPI rows open the same UPI screen and differ only in the "method" extra.
        assertEquals("PhonePay", click(w, w.phoneperelay, UPI.class).getStringExtra("method"));
        assertEquals("GPay", click(w, w.gpayrelay, UPI.class).getStringExtra("method"));
        assertEquals("Paytm", click(w, w.paytmrelay, UPI.class).getStringExtra("method"));
    }

    @Test
    public void historyListsTheUsersEntriesNewestFirst() {
        post("AddDepositHistory.php", "Name", "Asha Verma", "Mobile", MOBILE, "Amount", "500", "Date", "2026-12-1",
                "Time", "09:15:AM", "type", "Deposit", "year", "2026", "month", "11", "day", "1");
        post("UploadWithdrawRequest.php", "Name", "Asha Verma", "Mobile", MOBILE, "Amount", "-1000", "PayNo", "PhonePay",
                "Method", "Upi", "Date", "2026-12-2", "Time", "08:30:AM", "status", "Panding", "Year", "2026",
                "Month", "11", "Day", "2");
        // The third entry belongs to INACTIVE_MOBILE and must not appear in MOBILE's history.
        post("AddDepositHistory.php", "Name", "Ravi Kumar", "Mobile", INACTIVE_MOBILE, "Amount", "700", "Date", "2026-12-3",
                "Time", "10:00:AM", "type", "Deposit", "year", "2026", "month", "11", "day", "3");
        logIn(MOBILE);
        wallet w = Robolectric.buildActivity(wallet.class, new Intent().putExtra("amount", "5000")).setup().get();
        wallet_history h = Robolectric.buildActivity(wallet_history.class,
                click(w, w.viewhistorybtn, wallet_history.class)).setup().get();

        RecyclerView list = h.recyclerView;
        waitFor(() -> list.getAdapter() != null);
        // Two entries, because the other user's deposit is excluded.
        assertEquals(2, list.getAdapter().getItemCount());
        // RecyclerView creates row views only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The withdraw on day 2 comes before the deposit on day 1, so newest is first.
        assertEquals("Withdraw -1000 2 08:30:AM", row(list, 0));
        assertEquals("Deposit 500 1 09:15:AM", row(list, 1));
    }

    /**
     * Joins the row's name, points, date and time texts with single spaces, e.g. "Deposit 500 1
     * 09:15:AM" for the day-1 deposit.
     */
    private static String row(RecyclerView list, int position) {
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.nametv, R.id.pointstv, R.id.datetv, R.id.timtv})
            s.append(s.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return s.toString();
    }
}
