/*
 * Checks that the logout entry in the home drawer header stores "no" as the login flag, finishes
 * MainActivity and starts login2. It then shows that a later MainActivity started by intent sees
 * the stored flag and redirects to login2 instead of staying open.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LogoutTest extends AppTest {

    @Test
    public void logoutSendsToLoginAndKeepsHomeClosed() {
        // Fixes the clock at noon before home is built.
        setHour(12);
        logIn(MOBILE);
        Context c = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // The logout view is inside the drawer's first header view, not in the menu.
        drawer.getHeaderView(0).findViewById(R.id.logout).performClick();

        // Logout writes "no" instead of removing the key.
        assertEquals("no", c.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("isLogin", null));
        assertTrue(main.isFinishing());
        assertEquals(login2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A screen that starts home afterwards (a bet screen on "Market Closed") gets login2.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(c, MainActivity.class)).setup().get();
        // The new home screen finishes during setup because it reads the "no" flag written above.
        assertTrue(again.isFinishing());
        assertEquals(login2.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
