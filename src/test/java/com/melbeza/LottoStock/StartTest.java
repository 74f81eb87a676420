/*
 * Checks the app's start-up wiring: the launcher entry, the app-open ad shown on each move to the
 * foreground, and the server address and key held in Constants. Ad shows are counted from log
 * lines under the AppOpenAd tag, so the test depends on the exact message logged.
 */
package com.melbeza.LottoStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.melbeza.LottoStock.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The start, the app-open ad and the server settings from the native library. */
public class StartTest extends AppTestBase {

    /**
     * Counts the log entries under the tag whose message matches exactly.
     */
    static long appOpenAdsShown() {
        return ShadowLog.getLogsForTag("AppOpenAd").stream().filter(log -> log.msg.equals("The app open ad was shown.")).count();
    }

    @Test
    public void launcherOpensHomeAndEachMoveToForegroundShowsAnAppOpenAd() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(), context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        // Setting up this provider starts ProcessLifecycleOwner, so foreground and background
        // moves of the process are reported.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ProcessLifecycleOwner outlives the test's Application, so earlier tests' observers count too.
        long afterStart = appOpenAdsShown();
        assertTrue(afterStart > 0);
        // Moving to the background shows no ad: the count stays where it was.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(afterStart, appOpenAdsShown());
        // Returning to the foreground shows at least one more ad.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(appOpenAdsShown() > afterStart);
    }

    @Test
    public void nativeLibraryHandsOnServerAddressAndKeyAndWrongKeyIsRefused() {
        // The address points at the local server on PORT, with a trailing slash, and the key is
        // the one the server was started with.
        assertEquals("http://127.0.0.1:" + PORT + "/", Constants.mainURL);
        assertEquals(KEY, Constants.mainURLAuth);
        // A wrong key then makes the home call fail into the server-error dialog.
        assertWrongKeyShowsServerError(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
    }
}
