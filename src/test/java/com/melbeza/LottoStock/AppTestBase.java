package com.melbeza.LottoStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import lottoserver.ApiServer;

/** Runs the stand-in server for a test class and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final int PORT = Integer.getInteger("lotto.server.port");
    static final String KEY = System.getProperty("lotto.server.key");
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(PORT, KEY, DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static final Path DATA = Paths.get("stubs/server/data.json");
    static final String FIRST_POST = "Jackpot rolls over to 12 million";

    /** Launches the home screen and waits until the home call has filled it. */
    static MainActivity home(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        waitFor(() -> activity.findViewById(R.id.rootViewContent).getVisibility() == View.VISIBLE);
        return activity;
    }

    static MainActivity home() {
        return home(Robolectric.buildActivity(MainActivity.class));
    }

    /** Checks that the screen shows the server-error dialog and that its button closes the screen. */
    static void assertServerErrorCloses(Activity activity) {
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.error_server), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        assertTrue(activity.isFinishing());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, as the server's answers come in. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Taps the middle of child, a direct child of parent, through parent's touch handling. */
    static void tap(ViewGroup parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The message of the error dialog on screen, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }
}
