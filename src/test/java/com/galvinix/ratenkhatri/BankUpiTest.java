/*
 * Exercises the bank and UPI payment-method screens. Each validation message is triggered in turn
 * by clicking submit, fixing one field and clicking again, because each click stops at the first
 * failing check. For example, the account number carries no error while the holder name is still
 * empty. A valid form is then sent to the test server, and the saved method appears in WITHDRAWA's
 * spinner. With app.txt removed, the bank form must keep its input and leave the Bank preference
 * empty.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;

import okhttp3.FormBody;

public class BankUpiTest extends AppTest {

    /**
     * getError returns a CharSequence. String.valueOf makes it comparable with a String message,
     * and a null error becomes the text "null".
     */
    private static String error(EditText field) {
        return String.valueOf(field.getError());
    }

    @Test
    public void bankChecksInOrderThenSendsTheForm() {
        logIn(MOBILE);
        wallet w = Robolectric.buildActivity(wallet.class, new Intent().putExtra("amount", "5000")).setup().get();
        bank b = Robolectric.buildActivity(bank.class, WalletTest.click(w, w.bankrelay, bank.class)).setup().get();

        b.rlbtn.performClick();
        assertEquals("Please Enter your Bank account holder name", error(b.edtacholdername));
        assertNull(b.edtnumber.getError());
        b.edtacholdername.setText("Asha Verma");
        b.rlbtn.performClick();
        assertEquals("Please Enter your Bank account number", error(b.edtnumber));
        // A five-digit account number is refused as not valid; the six-digit one below passes.
        b.edtnumber.setText("12345");
        b.rlbtn.performClick();
        assertEquals("Please Enter valid Bank account number", error(b.edtnumber));
        b.edtnumber.setText("123456");
        b.rlbtn.performClick();
        assertEquals("Please Enter confirm Bank account number", error(b.edtnumberconfirm));
        // The mismatch error is set on the account number field, not on the confirm field.
        b.edtnumberconfirm.setText("123457");
        b.rlbtn.performClick();
        assertEquals("Account number Not matching", error(b.edtnumber));
        b.edtnumberconfirm.setText("123456");
        b.rlbtn.performClick();
        assertEquals("Please Enter your Bank IFSC Code", error(b.edtcode));
        // A ten-character IFSC is refused; the eleven-character one below passes.
        b.edtcode.setText("SBIN000123");
        b.rlbtn.performClick();
        assertEquals("Please Enter a valid  Bank IFSC Code of your bank", error(b.edtcode));
        b.edtcode.setText("SBIN0001234");
        b.rlbtn.performClick();
        assertEquals("Please Enter a bank name ", error(b.edtbankname));
        b.edtbankname.setText("State Bank");
        b.rlbtn.performClick();
        assertEquals("Please Enter a bank branch address ", error(b.edtaddress1));
        // There is still no toast, so none of the refused clicks reached the server.
        assertNull(ShadowToast.getTextOfLatestToast());

        b.edtaddress1.setText("Main Road");
        b.rlbtn.performClick();
        waitFor(() -> "Bank Payment Method Successfully Saved".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save clears the form fields.
        assertEquals("", b.edtacholdername.getText().toString());
        // b.call holds the Retrofit call the screen made. Its FormBody is read back so that every
        // key, value and their order are checked as sent, including the BranchAdrress key as
        // spelled.
        FormBody sent = (FormBody) b.call.request().body();
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < sent.size(); i++) form.append(sent.name(i)).append('=').append(sent.value(i)).append(';');
        assertEquals("Mobile=" + MOBILE + ";HolderName=Asha Verma;AccountNumber=123456;IFSC=SBIN0001234;"
                + "BankName=State Bank;BranchAdrress=Main Road;", form.toString());

        WITHDRAWA s = Robolectric.buildActivity(WITHDRAWA.class).setup().get();
        // Spinner position 4 names the bank method once one is saved.
        assertEquals("Bank", s.spinner.getAdapter().getItem(4));
    }

    @Test
    public void bankDetailsTheServerDidNotStoreStayOnTheForm() throws IOException {
        logIn(MOBILE);
        bank b = Robolectric.buildActivity(bank.class).setup().get();
        Files.delete(data.resolve("app.txt"));          // every request now gets an error status, no body
        b.edtacholdername.setText("Asha Verma");
        b.edtnumber.setText("123456");
        b.edtnumberconfirm.setText("123456");
        b.edtcode.setText("SBIN0001234");
        b.edtbankname.setText("State Bank");
        b.edtaddress1.setText("Main Road");
        b.rlbtn.performClick();
        waitFor(() -> "Bank details not saved, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed save the form keeps what was typed.
        assertEquals("123456", b.edtnumber.getText().toString());
        // The Bank preference stays empty when the server did not store the details.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("Number", Context.MODE_PRIVATE)
                .getString("Bank", ""));
    }

    @Test
    public void upiRefusesEmptyAndShortNumbersAndSavesAGoodOne() {
        logIn(MOBILE);
        UPI u = Robolectric.buildActivity(UPI.class, new Intent().putExtra("method", "GPay")).setup().get();
        // The method extra sets the screen title and is reused in each message below.
        assertEquals("GPay", u.tvtite.getText().toString());

        u.submitbtn.performClick();
        assertEquals("Please enter GPay number", error(u.numberet));
        // A nine-digit number is refused; the ten-digit one below is saved.
        u.numberet.setText("900000001");
        u.submitbtn.performClick();
        assertEquals("Please enter valid GPay number", error(u.numberet));
        WITHDRAWA before = Robolectric.buildActivity(WITHDRAWA.class).setup().get();
        // Before any save, spinner item 2 reports no GPay, so the refused numbers stored nothing.
        assertEquals("No GPay Found", before.spinner.getAdapter().getItem(2));

        u.numberet.setText("9000000012");
        u.submitbtn.performClick();
        waitFor(() -> "GPay number updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", u.numberet.getText().toString());
        WITHDRAWA after = Robolectric.buildActivity(WITHDRAWA.class).setup().get();
        // After the save, item 2 names the method.
        assertEquals("GPay", after.spinner.getAdapter().getItem(2));
    }
}
