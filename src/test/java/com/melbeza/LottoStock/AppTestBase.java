package com.melbeza.LottoStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.LottoStock.utils.Constants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import lottoserver.ApiServer;

/** Runs the stand-in server for a test class and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final int PORT = Integer.getInteger("lotto.server.port");
    static final String KEY = System.getProperty("lotto.server.key");
    static final Path DATA = Paths.get("stubs/server/data.json");
    static final String FIRST_POST = "Jackpot rolls over to 12 million";
    static ApiServer server;
    private static int taps;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(PORT, KEY, DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Launches the home screen and waits until the home call has filled it. */
    static MainActivity home(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        RecyclerView articles = activity.findViewById(R.id.rvTopArticle);
        RecyclerView categories = activity.findViewById(R.id.rvCategory);
        waitFor(() -> articles.getChildCount() > 0 && categories.getChildCount() == categories.getAdapter().getItemCount());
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

    /** Launches a screen with a wrong key: the server refuses it and the screen its error dialog. */
    static void assertWrongKeyShowsServerError(Supplier<Activity> launch) {
        Constants.mainURLAuth = "wrong";
        try {
            assertServerErrorCloses(launch.get());
        } finally {
            Constants.mainURLAuth = KEY;
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds, as the server's answers come in. The clock
     * moves a millisecond a round, for the frames that lay the screen out.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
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

    /** Taps view at x, y of its own, through its touch handling. */
    static void tap(View view, float x, float y) {
        // Each tap a second after the last, so that no two read as a double tap.
        long now = SystemClock.uptimeMillis() + 1000L * taps++;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the middle of the list's row at position. */
    static void tapItem(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** The message of the error dialog on screen, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }
}
