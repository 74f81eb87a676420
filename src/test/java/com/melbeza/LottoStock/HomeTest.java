/*
 * Drives the home screen against the local server started by the base class. Each test launches
 * MainActivity, mostly through home(), which waits until both lists have filled, and then checks
 * what the screen shows or does. The server is static state shared across the class. Any test that
 * stops it or swaps its data therefore restarts it on the standard data in a finally block,
 * because later tests rely on it. Slider tests sleep 5.5 s of real time before idling the main
 * looper, so any delayed step due by then gets run.
 */
package com.melbeza.LottoStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melbeza.LottoStock.utils.AppRater;
import com.melbeza.LottoStock.utils.ImageScaleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import lottoserver.ApiServer;

/** The home screen. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsSixSliderPagesCategoriesArticlesAndUpdateCard() {
        MainActivity activity = home();
        // Six slider pages and six tabs: the tab strip carries one tab per page.
        assertEquals(6, activity.viewPager.getAdapter().getCount());
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        // Page 0 is current after loading, so the slider title shows the first post's text.
        assertEquals(FIRST_POST, text(activity, R.id.tvDate));
        RecyclerView categories = activity.findViewById(R.id.rvCategory);
        assertEquals(5, categories.getAdapter().getItemCount());
        // The row view itself is the TextView, so its text is read without a findViewById.
        assertEquals("Today's numbers", ((TextView) categories.getLayoutManager().findViewByPosition(0)).getText().toString());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.rvTopArticle)).getAdapter().getItemCount());
        // With the standard data the update card is visible. The next test shows that serving
        // "1.5" in place of "1.6" hides it.
        assertEquals(View.VISIBLE, activity.update_layout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void updateCardHiddenWhenServerVersionIsTheAppsOwn() throws Exception {
        // Stopped first so the port is free for a new server on the changed data.
        server.stop();
        // String.replace turns every quoted "1.6" in the copy into "1.5". The original file is
        // left as it was for the restart in the finally block.
        Path sameVersion = Files.writeString(Paths.get("target/data-same-version.json"), Files.readString(DATA).replace("\"1.6\"", "\"1.5\""));
        server = ApiServer.start(PORT, KEY, sameVersion);
        try {
            assertEquals(View.GONE, home().update_layout.getVisibility());
        } finally {
            server.stop();
            server = ApiServer.start(PORT, KEY, DATA);
        }
    }

    @Test
    public void sliderTitleFollowsPageAutoAdvanceWrapsStopsOnPauseAndRestartsOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = home(controller);
        // A smooth-scroll page change still updates the title, here to page 1's.
        activity.viewPager.setCurrentItem(1);
        assertEquals("How to check your ticket", text(activity, R.id.tvDate));
        // Jumps without animation to the last of the six pages (index 5). The next automatic step
        // must wrap to page 0 rather than run past the end.
        activity.viewPager.setCurrentItem(5, false);
        waitFor(() -> activity.viewPager.getCurrentItem() == 0);
        assertEquals(FIRST_POST, text(activity, R.id.tvDate));
        // While paused, 5.5 s pass and the looper runs everything due, yet the page stays at 0, so
        // the automatic advance is off while paused.
        controller.pause();
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        controller.resume();
        // Resuming restarts the advance, which reaches page 1.
        waitFor(() -> activity.viewPager.getCurrentItem() == 1);
    }

    @Test
    public void homeDataArrivingWhilePausedAdvancesTheSliderOncePerStepAfterResume() throws Exception {
        // The screen is paused before the home data arrives, so the data lands while it is paused.
        // The progress bar is still showing at that point.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().pause();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.progress.getVisibility());
        // The progress bar going away marks the arrival of the home data.
        waitFor(() -> activity.progress.getVisibility() == View.GONE);
        controller.resume();
        // One interval after resuming, the slider is expected on page 1 and not further, i.e.
        // exactly one step.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void offlineShowsNetworkErrorWhoseButtonClosesTheScreen() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A null active network reads as offline. The dialog is read straight after setup with no
        // waiting, so it must already be showing.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.network_error), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedHomeCallShowsServerError() throws Exception {
        // With the server stopped the home call fails. The finally block brings the server back.
        server.stop();
        try {
            assertServerErrorCloses(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            server = ApiServer.start(PORT, KEY, DATA);
        }
    }

    @Test
    public void updateButtonOpensStorePage() {
        MainActivity activity = home();
        activity.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The update button starts a view of the store page for the app's own package.
        assertEquals("market://details?id=com.melbeza.LottoStock", store.getDataString());
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesFirstShowsToast() {
        MainActivity activity = home();
        // The first press shows the press-again toast. The second, within the window, adds no
        // toast (the count stays at 1) and leaves mRecentlyBackPressed false.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.mRecentlyBackPressed);
        // The third press shows a second toast. After 2.1 s the window has passed, so the fourth
        // press counts as a first press again and shows a third toast.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void ratePromptComesAtThresholdAndRatingOpensStoreOnce() {
        MainActivity activity = home();
        // Three calls, numbered 2 to 4 by the loop, still show no prompt. The fifth, next, brings
        // it up.
        for (int launch = 2; launch < 5; launch++) {
            AppRater.appLaunched(activity);
        }
        assertNull(ShadowDialog.getLatestDialog());
        AppRater.appLaunched(activity);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted, before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.melbeza.LottoStock", shadowOf(activity).getNextStartedActivity().getDataString());
        // Clearing the recorded dialog makes the null below mean no new prompt after a rating.
        ShadowDialog.reset();
        AppRater.appLaunched(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void optionsMenuInflates() {
        MainActivity activity = home();
        // The PopupMenu only provides an empty Menu to inflate into. Any view serves as its
        // anchor.
        Menu menu = new PopupMenu(activity, activity.viewPager).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(activity.getString(R.string.settings), menu.findItem(R.id.action_settings).getTitle().toString());
    }

    @Test
    public void imageScaleViewCropsFromItsStyleableSide() {
        MainActivity activity = home();
        for (String side : new String[]{"top", "bottom"}) {
            ImageScaleView view = new ImageScaleView(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.scaleType, "matrix").addAttribute(R.attr.matrixType, side).build());
            view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
            // A 100x100 bitmap in a 200x50 view scales by 2 to fill the width, making it 200 high,
            // 150 more than the view. Cropping from the top keeps a y offset of 0. Cropping from
            // the bottom shifts the image up by 150, giving -150.
            view.layout(0, 0, 200, 50);
            float[] values = new float[9];
            view.getImageMatrix().getValues(values);
            assertEquals(side.equals("top") ? 0f : -150f, values[Matrix.MTRANS_Y], 0.01f);
        }
    }
}
