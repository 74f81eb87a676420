/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: plain, called members only. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the interstitial and app-open ads share: a load answers on the main thread after
 * LOAD_MILLIS, as over a network; show() then reports shown and dismissed on the main thread, to
 * the callback set by then.
 */
public abstract class FullScreenAd {

    public static final long LOAD_MILLIS = 500;
    private FullScreenContentCallback callback;

    protected static void answer(Runnable loaded) {
        new Handler(Looper.getMainLooper()).postDelayed(loaded, LOAD_MILLIS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        main.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
