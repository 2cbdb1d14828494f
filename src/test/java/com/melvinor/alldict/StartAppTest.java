/*
 * Runs the app from its launcher intent. launch starts the splash, checks its first count, idles
 * three seconds and starts whatever screen the splash queued. On first start this lands on setup,
 * whose start button leads to main and stores firstOpen false; a second launch in the same test
 * then goes straight to main. The translate server runs around each test.
 */
package com.melvinor.alldict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.TranslateServer;

/**
 * The start job, and the README's start command: the manifest's launcher runs its splash timer and
 * the screen it lands on is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void startServer() throws Exception {
        TranslateServer.startAndRoute();
    }

    @After
    public void stopServer() {
        TranslateServer.stop();
    }

    /** Starts the launcher, lets the splash count down and returns the screen it opens. */
    static Activity launch() {
        Context context = ApplicationProvider.getApplicationContext();
        // The launcher intent comes from the manifest, so the splash started here is the one the
        // installed app would start.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Screens.start(launcher);
        String first = ((TextView) splash.findViewById(R.id.txt_count)).getText().toString();
        assertEquals("Start in 3", first);
        // Three one-second ticks run the count from 3 down to its end, which queues the next
        // screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Screens.next(splash);
    }

    @Test
    public void firstStartOpensSetupThenMain() {
        Activity screen = launch();
        System.out.println("Landed on " + Screens.describe(screen));
        assertTrue(screen instanceof ActivitySetup);

        screen.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.next(screen) instanceof MainActivity);
        // firstOpen defaults to true here, so only a stored false passes.
        assertFalse(((ActivitySetup) screen).util.preferences.getBoolean("firstOpen", true));

        // Preferences persist within the test, so this launch sees firstOpen false.
        assertTrue(launch() instanceof MainActivity);
    }
}
