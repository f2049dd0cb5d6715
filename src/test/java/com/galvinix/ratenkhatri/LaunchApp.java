/*
 * Walks the app from Splash_loading through at most ten screen changes, then prints where it ended
 * up. Each step advances the main looper by three seconds of simulated time and takes the next
 * started activity that names a component. It then builds and sets up that activity, so the new
 * screen becomes the one whose starts are read next. The final screen's class name and visible
 * texts are printed through print's recursive walk of its view tree.
 */
package com.galvinix.ratenkhatri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Launch example (README): starts the app from its launcher activity under Robolectric, against
 * the server already running on the base URL, lets it run and prints the screen and texts it
 * reached. Not part of the test run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        System.setProperty("java.vm.name", "Dalvik");
        Activity screen = Robolectric.buildActivity(Splash_loading.class).setup().get();
        // Ten steps of 3 s allow up to 30 s of simulated time in all; the loop ends sooner once a
        // screen starts nothing further.
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Started intents without a component, such as link views, are passed over because
            // classOf needs a class name to build the next screen.
            Intent next = shadowOf(screen).getNextStartedActivity();
            while (next != null && next.getComponent() == null) next = shadowOf(screen).getNextStartedActivity();
            // Breaking here leaves screen on the last activity reached, which is the one printed.
            if (next == null) break;
            screen = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Loads the intent's component class by name and narrows it to an Activity subclass; a class
     * that cannot be found becomes an AssertionError, so the run fails instead of throwing a
     * checked exception.
     */
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first walk: a view that is not VISIBLE returns before its children, so a hidden group
     * hides its whole subtree; an empty TextView prints its hint in brackets, and "[null]" (empty
     * text, no hint) prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
