/*
 * Tests the login screen login2 by filling its mobile and password fields and clicking the login
 * button through enter. Afterwards they check the activity it starts, the field errors, toasts,
 * and the "Number" and "Login" preference files that pref reads. Answers from the server arrive
 * asynchronously, so tests poll with waitFor before asserting on finishing or toasts.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, so its views and any requests
     * started in those steps are live on return.
     */
    private login2 open() {
        return Robolectric.buildActivity(login2.class).setup().get();
    }

    /**
     * Both fields are overwritten before each click, so one test can call this repeatedly without
     * earlier input leaking into the next attempt.
     */
    private static void enter(login2 login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Gives null when the key was never written, so a missing login flag can be told apart from a
     * stored value.
     */
    private static String pref(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void logsInAndOpensHome() {
        login2 login = open();
        enter(login, MOBILE, PASSWORD);
        // The login answer comes back asynchronously; the screen finishing is taken as the sign
        // that the login went through.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MOBILE, pref("Number", "mobile"));
        assertEquals("yes", pref("Login", "isLogin"));
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() {
        login2 login = open();
        EditText mobile = login.findViewById(R.id.etMobile), password = login.findViewById(R.id.etPassword);
        // With both fields empty only the mobile error is set, showing that validation stops at
        // the first failing field.
        enter(login, "", "");
        assertEquals("Please Enter Mobile Number", mobile.getError().toString());
        assertNull(password.getError());

        // A single space counts as no password.
        enter(login, MOBILE, " ");
        assertEquals("Please Enter Password", password.getError().toString());

        enter(login, MOBILE, "wrong1");
        // A wrong password is reported only by toast, so the test polls for that text before
        // checking that the screen stayed open.
        waitFor(() -> "Please Check The Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Checked as not "yes" rather than null, so any other stored value also passes.
        assertNotEquals("yes", pref("Login", "isLogin"));
    }

    @Test
    public void loggedInUserSkipsLogin() {
        // The stored logged-in state makes login2 finish during setup itself, so no wait is needed
        // before asserting.
        logIn(MOBILE);
        ActivityController<login2> screen = Robolectric.buildActivity(login2.class).setup();
        login2 login = screen.get();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // the loading dialog goes with the finished screen
        screen.pause().stop().destroy();
        // Every dialog shown during the test must be closed once the activity is destroyed.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void whatsappAndForgotPasswordOpenTheServersNumber() {
        login2 login = open();
        // whtno is filled from the server's answer; clicking before it arrives would have no
        // number to open.
        waitFor(() -> login.whtno != null);
        // Both views must open the same wa.me link with ACTION_VIEW.
        for (int view : new int[]{R.id.outerloginwhatsapp, R.id.forgetpass}) {
            login.findViewById(view).performClick();
            Intent chat = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("https://wa.me/919000000001", chat.getDataString());
        }
    }
}
