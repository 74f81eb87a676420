/*
 * Opens each content screen with the content_name and type extras and checks it against what the
 * shared local server returns. open() builds a screen and takes it through setup, loadedList()
 * runs the main looper until rvList has an adapter and at least one row, and row() reads a text
 * view out of a laid-out row. Tests that stop the server or take its port with their own socket
 * restart the standard server in a finally block, so later tests still find it. Error cases reuse
 * the base class's checks for the server-error dialog.
 */
package com.melbeza.LottoStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.LottoStock.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;

import lottoserver.ApiServer;

/** The numbers, results and images screens, the image viewer and settings. */
public class ScreensTest extends AppTestBase {

    /**
     * Robolectric's setup() takes the screen through create, start and resume before returning it.
     * A null type still puts the extra, with a null value.
     */
    static <T extends Activity> T open(Class<T> screen, String name, String type) {
        Intent intent = new Intent().putExtra("content_name", name).putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for a child row as well as an adapter, since rows exist only after a layout pass.
     */
    static RecyclerView loadedList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * Only rows currently laid out can be read this way; findViewByPosition gives null for others.
     */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void numbersScreenListsEntriesUnderCategoryNameAndUpGoesBack() {
        LottoTodayActivity activity = open(LottoTodayActivity.class, "Today's numbers", null);
        RecyclerView list = loadedList(activity);
        assertEquals("Today's numbers", text(activity, R.id.toolbar_title));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Morning draw", row(list, 0, R.id.tvName));
        assertEquals("07 - 19 - 33", row(list, 0, R.id.tvNumber));
        // A RoboMenuItem with android.R.id.home plays the toolbar's up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void numbersScreenWithWrongKeyShowsServerError() {
        assertWrongKeyShowsServerError(() -> open(LottoTodayActivity.class, "Today's numbers", null));
    }

    @Test
    public void resultsScreenShowsDateAndEntriesOfTheTappedSet() {
        // Each entry gives the type extra, the date the screen should show and the first row's
        // number. A fresh screen is opened for each.
        String[][] sets = {{"2", "16 December 2026", "482913"}, {"3", "1 December 2026", "730562"}};
        for (String[] set : sets) {
            ResultActivity activity = open(ResultActivity.class, "Results", set[0]);
            RecyclerView list = loadedList(activity);
            assertEquals("Results", text(activity, R.id.toolbar_title));
            assertEquals(set[1], text(activity, R.id.tvDate));
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(set[2], row(list, 0, R.id.tvNumber));
        }
    }

    @Test
    public void resultsScreenForUnknownSetShowsServerError() {
        // Set 9 is not among the served sets, and the screen must end in the server-error dialog.
        assertServerErrorCloses(open(ResultActivity.class, "Results", "9"));
    }

    @Test
    public void imagesScreenShowsDateAndGridAndTapsOpenTheViewer() throws Exception {
        LottoImageActivity activity = open(LottoImageActivity.class, "Result images", null);
        RecyclerView grid = loadedList(activity);
        assertEquals("Result images", text(activity, R.id.toolbar_title));
        assertEquals("16 December 2026", text(activity, R.id.tvDate));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        // With Constants.adsCount at 1, tapping a tile starts the viewer at once.
        Constants.adsCount = 1;
        tapItem(grid, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // The viewer is handed the image's full address on the local server, built from PORT.
        assertEquals("http://127.0.0.1:" + PORT + "/images/lotto2.png", viewer.getStringExtra("image"));
        ImageView image = Robolectric.buildActivity(ViewImageActivity.class, viewer).setup().get().findViewById(R.id.imgFull);
        // Polls for the image, up to 200 rounds of 50 ms looper time plus a 20 ms real sleep, so
        // about 4 s of real waiting in all.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With adsCount equal to adsShow the tap starts nothing at once. The viewer for tile 0
        // opens only once the looper has run its pending tasks.
        Constants.adsCount = Constants.adsShow;
        tapItem(grid, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("image").endsWith("lotto1.png"));
    }

    @Test
    public void imagesScreenWithWrongKeyShowsServerError() {
        assertWrongKeyShowsServerError(() -> open(LottoImageActivity.class, "Result images", null));
    }

    @Test
    public void screensClosedWhileTheirCallIsPendingShowNoDialogWhenItFails() throws Exception {
        // A bare ServerSocket holds the port in place of the server, so each screen's call waits
        // on an accepted connection that this test answers.
        server.stop();
        try (ServerSocket slow = new ServerSocket(PORT)) {
            // accept() gives up after 10 s if a screen never connects.
            slow.setSoTimeout(10_000);
            for (Class<? extends Activity> screen : List.of(MainActivity.class, LottoTodayActivity.class, ResultActivity.class, LottoImageActivity.class)) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtra("type", "1")).setup();
                try (Socket pending = slow.accept()) {
                    // The screen is destroyed while its call is pending. Only then is a 500 reply
                    // with an empty body written, so the call fails after the screen is gone.
                    controller.pause().stop().destroy();
                    pending.getOutputStream().write("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\n\r\n".getBytes());
                }
                // Half a second of real time lets the failure reach the main looper before it is
                // idled. No dialog may appear for any of the screens.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(screen.getSimpleName(), ShadowDialog.getLatestDialog());
            }
        } finally {
            server = ApiServer.start(PORT, KEY, DATA);
        }
    }

    @Test
    public void settingsPrivacyEntryShowsPolicyUntilItsButtonClosesIt() {
        MainActivity home = home();
        home.findViewById(R.id.btnSetting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.layoutPrivacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvPrivacy)).getText().toString().contains("package name and its key"));
        // Back leaves the policy dialog open; only its close button dismisses it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
