/*
 * Checks that Splash_loading starts login2 once 2.5 s of simulated time have passed on the main
 * looper, with no user logged in.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashTest extends AppTest {

    @Test
    public void opensLoginAfterTheDelay() {
        Splash_loading splash = Robolectric.buildActivity(Splash_loading.class).setup().get();
        // idleFor runs every delayed main-thread task due within 2500 ms, so the splash's delayed
        // start must fall inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(login2.class.getName(), next.getComponent().getClassName());
    }
}
