/*
 * Runs the app under Robolectric against a local server loaded from stubs/server/data.json, with
 * its port and key taken from system properties. It builds the manifest's launcher activity
 * through its full setup. It then advances the main looper in 20 ms steps until rootViewContent is
 * visible, for at most 500 steps (about 10 s), then for 50 more steps. Finally it prints every
 * shown non-empty text in tree order and draws the decor view into a PNG.
 */
package com.melbeza.LottoStock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import lottoserver.ApiServer;

/**
 * Starts the app with Robolectric as its host (not a test; `mvn test -Dtest=StartApp` runs it):
 * starts the stand-in server, launches the launcher activity as the system would, lets the home
 * call answer, prints the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("lotto.server.port"), System.getProperty("lotto.server.key"), Paths.get("stubs/server/data.json"));
        // Sets up the provider that initializes ProcessLifecycleOwner, which MyApplication
        // observes for its foreground event.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives create, start, resume and visible as a real launch would, so the
        // activity's onCreate work begins here.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View content = activity.findViewById(R.id.rootViewContent);
        // Both the virtual clock and real time advance, because the server answers on a real
        // thread while callbacks are posted to the main looper. The loop stops early once the
        // content shows; after 500 rounds it gives up and carries on anyway.
        for (int i = 0; i < 500 && content.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Lets the ads and the thumbnails load.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The screen set by the qualifiers, 411 by 1000 dp at xhdpi (2x), is 822 by 2000 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        server.stop();
    }

    private static void print(View view) {
        // isShown checks the view and all of its ancestors, so a hidden subtree is skipped whole.
        // Texts print in depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
