/*
 * Tests sign-up in RegisterAcitivity, reached from login2's register view. It must not proceed
 * until the app details with the bonus have arrived. The tests check field validation order,
 * refusal of an already registered mobile, and that a new account is logged in with the bonus as
 * its balance. A SIM line number that is too short is also checked: it must not prefill the mobile
 * field.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class RegisterTest extends AppTest {

    /** Opens the sign-up screen from login2's register view, once the app details (bonus) arrived. */
    private RegisterAcitivity open() {
        login2 login = Robolectric.buildActivity(login2.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterAcitivity reg = Robolectric.buildActivity(RegisterAcitivity.class, intent).setup().get();
        // bonus is set when the app details arrive; registering before that only gives a toast.
        waitFor(() -> reg.bonus != null);
        return reg;
    }

    /**
     * All three fields are overwritten before the click, so repeated calls start from fresh input.
     */
    private static void enter(RegisterAcitivity reg, String name, String mobile, String password) {
        ((EditText) reg.findViewById(R.id.etName)).setText(name);
        ((EditText) reg.findViewById(R.id.etMobileNumberR)).setText(mobile);
        ((EditText) reg.findViewById(R.id.etPasswordR)).setText(password);
        reg.findViewById(R.id.registerbtn).performClick();
    }

    /**
     * Returns null when the field has no error, which the tests use to show that a later field was
     * not checked.
     */
    private static CharSequence error(RegisterAcitivity reg, int field) {
        return ((EditText) reg.findViewById(field)).getError();
    }

    @Test
    public void signsUpWithTheBonusAndOpensHome() {
        setHour(12);
        RegisterAcitivity reg = open();
        enter(reg, "Neha Singh", "9000000099", "neha1234");
        // A finished screen marks a completed sign-up; the home intent it started is then built as
        // the next screen.
        waitFor(reg::isFinishing);
        Intent home = shadowOf(reg).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("9000000099", c.getSharedPreferences("Number", Context.MODE_PRIVATE).getString("mobile", null));
        assertEquals("yes", c.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("isLogin", null));

        // The account holds the bonus of app.txt (50), shown on home, and its password logs in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        TextView balance = main.findViewById(R.id.myWallet);
        // The balance arrives asynchronously, so the test polls until it reads 50.
        waitFor(() -> "50".equals(balance.getText().toString()));
        // The chosen password logs in on the server.
        assertTrue(post("login2.php", "Mobile", "9000000099", "Password", "neha1234").contains("exist"));
    }

    @Test
    public void aShortSimNumberAndLateAppDetailsStillSignUp() throws IOException {
        setHour(12);
        Application app = RuntimeEnvironment.getApplication();
        // Both phone permissions are granted so the screen may read the SIM's line number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        // "+9112" is far shorter than ten digits.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+9112");
        Path details = data.resolve("app.txt");
        // The file's bytes are kept so they can be written back at the same path once the screen
        // has started without details.
        byte[] kept = Files.readAllBytes(details);
        Files.delete(details);                          // the app details, with the bonus, don't come
        RegisterAcitivity reg = Robolectric.buildActivity(RegisterAcitivity.class).setup().get();
        settle();
        // The short SIM number must not be put into the mobile field.
        assertEquals("", ((EditText) reg.findViewById(R.id.etMobileNumberR)).getText().toString());

        Files.write(details, kept);
        enter(reg, "Neha Singh", "9000000099", "neha1234");
        // Registering without the bonus is refused at once with this toast, without waiting on the
        // server.
        assertEquals("Please wait a moment and try again", ShadowToast.getTextOfLatestToast());
        // Restoring app.txt alone is not enough; the test waits until a later request has brought
        // the bonus.
        waitFor(() -> reg.bonus != null);
        enter(reg, "Neha Singh", "9000000099", "neha1234");
        waitFor(reg::isFinishing);
        // The new account's balance on the server holds the bonus of 50.
        assertTrue(post("GetAmount.php", "Mobile", "9000000099").contains("\"50\""));
    }

    @Test
    public void refusesFieldsInOrderAndARegisteredMobile() {
        RegisterAcitivity reg = open();
        enter(reg, "", "", "");
        assertEquals("Please Enter Name", error(reg, R.id.etName).toString());
        assertNull(error(reg, R.id.etMobileNumberR));

        // Five digits fail the 10-digit rule, and the password is then not checked.
        enter(reg, "Neha", "98765", "");
        assertEquals("Please Enter 10digit Mobile Number", error(reg, R.id.etMobileNumberR).toString());
        assertNull(error(reg, R.id.etPasswordR));

        // Five characters are one short of the 6-character minimum.
        enter(reg, "Neha", "9000000099", "12345");
        assertEquals("Password must be at least 6 characters long", error(reg, R.id.etPasswordR).toString());

        // Sign-up with an already registered mobile is refused by toast; the screen stays open and
        // the existing password still logs in.
        enter(reg, "Neha", MOBILE, "neha1234");
        waitFor(() -> "Mobile number already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        assertTrue(post("login2.php", "Mobile", MOBILE, "Password", PASSWORD).contains("exist"));
    }
}
