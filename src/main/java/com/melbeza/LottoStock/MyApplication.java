/*
 * Initializes the ads SDK at process start and keeps one shared field, currentActivity, which the
 * activity callbacks write and the ad-load callback reads. Started and resumed activities
 * overwrite that field, and it is cleared only when the destroyed activity is the one held. Each
 * foreground event of the whole process starts a fresh app-open ad load, and the loaded ad is
 * shown over whatever activity is held at that moment. onCreate registers both observers before
 * any foreground event can reach onMoveToForeground.
 */
package com.melbeza.LottoStock;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: each time the process comes to the foreground (ON_START of
 * ProcessLifecycleOwner, handed on by MyApplication_LifecycleAdapter) it loads an app-open ad and
 * shows it over the activity in front.
 */
public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenAd";
    /**
     * Set by onActivityStarted and onActivityResumed and cleared by onActivityDestroyed. It is
     * read only when an ad finishes loading, which can be well after the load began.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes the ads SDK before the first foreground event can trigger a load.
        MobileAds.initialize(this);
        registerActivityLifecycleCallbacks(this);
        // The process-wide lifecycle sends ON_START when the app as a whole comes forward, not on
        // each switch between its own activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d(TAG, "onMoveToForeground");
        // The loaded ad is shown once and not kept, so every later foreground event loads a new
        // one.
        AppOpenAd.load(this, getString(R.string.admob_app_open), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        // Loading is asynchronous. If no activity is held when the ad arrives,
                        // there is nothing to show it over, so the ad is dropped.
                        if (currentActivity == null) {
                            return;
                        }
                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "The app open ad was shown.");
                            }
                        });
                        appOpenAd.show(currentActivity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer activity, already recorded by start or resume, from
        // being cleared when an older one is destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
