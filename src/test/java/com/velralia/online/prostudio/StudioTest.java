package com.velralia.online.prostudio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubs.StudioServer;

/**
 * Runs the app under Robolectric against the studio server's stand-in, started once on a copy of
 * stubs/data and reached through http.proxyHost / http.proxyPort.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StudioTest {
    static StudioServer server;
    static Path data;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server != null) {
            return;
        }
        data = Files.createTempDirectory("studio");
        Path from = Paths.get("stubs/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, data.resolve(from.relativize(p).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new StudioServer(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Before
    public void clearSelection() {
        Datas.Select_imageIds.clear();
        Album_Select.gridArray.clear();
    }

    /** Advances the main looper until done holds, as the server's replies and images arrive. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the steps while the studio's server can't be reached. */
    static void offline(Runnable steps) {
        System.setProperty("http.proxyPort", "1");
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    static void waitForDialogToClose() {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static <T extends Activity> T open(Class<T> screen, String id) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
    }

    /** Clicks the view that shows text, as a user would. */
    static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Builds the screen that from started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the home screen's album button. */
    static Activity login(String user, String password) {
        login screen = next(clickHome("Client Album"));
        screen.username.setText(user);
        screen.password.setText(password);
        click(screen, "Login");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return screen;
    }

    static MainActivity clickHome(String text) {
        MainActivity home = home();
        click(home, text);
        return home;
    }
}
