package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.StringJoiner;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stub.ServerStub;

/**
 * The host's part for every test: the server stand-in on the app's base URL over a fresh copy of
 * its data, a device clock set by time zone, and a bounded wait on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Seeded in stubs/server/data/accounts.tsv. */
    static final String MOBILE = "9876543210", PASSWORD = "asha123", INACTIVE_MOBILE = "9123456780";

    static {
        // As on a device, Retrofit then answers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected Path data;
    protected ServerStub server;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServer() throws IOException {
        data = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.list(Path.of("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(f.getFileName()));
        }
        server = ServerStub.start(URI.create(Url.NORMAL_URL).getPort(), data);
    }

    @After
    public void stopServer() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets what a screen sent at start (onCreate and onResume may both send) land, for 0.3 s. */
    protected static void settle() {
        long end = System.nanoTime() + 300_000_000L;
        while (System.nanoTime() < end) waitFor(() -> true);
    }

    /** Leaves what login2 leaves for a logged-in user. */
    protected static void logIn(String mobile) {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("Number", Context.MODE_PRIVATE).edit().putString("mobile", mobile).commit();
        c.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("isLogin", "yes").commit();
    }

    /** Sets the device clock's hour of day (the minute stays the real one) through the time zone. */
    protected static void setHour(int hour) {
        int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        if (offset > 14) offset -= 24;
        if (offset < -12) offset += 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Replaces text in one of the server's data files (declares results, changes times or status). */
    protected static void edit(Path data, String file, String from, String to) throws IOException {
        Path f = data.resolve(file);
        String s = Files.readString(f);
        assertTrue(s.contains(from));
        Files.writeString(f, s.replace(from, to));
    }

    /** A form POST to the server stand-in, as the app sends them; answers the body. */
    protected static String post(String endpoint, String... keysAndValues) {
        StringJoiner form = new StringJoiner("&");
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.add(keysAndValues[i] + "=" + URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
        try {
            return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(Url.NORMAL_URL + endpoint))
                            .header("Content-Type", "application/x-www-form-urlencoded")
                            .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
