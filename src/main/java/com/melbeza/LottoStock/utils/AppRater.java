/*
 * Keeps two values in the private "apprater" preferences: a launch counter raised on each
 * appLaunched call, and a flag that stops counting for good. Once the counter reaches the
 * threshold, the dialog shows on that launch and on every later one until a button is chosen. Rate
 * sets the flag and opens the store, later resets the counter to zero, and never sets the flag.
 */
package com.melbeza.LottoStock.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.melbeza.LottoStock.R;

/**
 * Counts the app's launches and, from the LAUNCHES_UNTIL_PROMPT-th on, asks the user to rate the
 * app on its store page, later (the count starts again) or never.
 */
public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void appLaunched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        // For example, a stored 4 becomes 5, which meets the threshold of 5, so the fifth launch
        // prompts. After "later" resets the count to 0, the next prompt comes five launches on.
        int launchCount = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launchCount).apply();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(Context context, SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    prefs.edit().putBoolean("dontshowagain", true).apply();
                    String appPackageName = context.getPackageName();
                    try {
                        // The market scheme opens the store app. If no activity handles it, the
                        // web store page is opened instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                })
                .setNeutralButton(R.string.rate_later, (dialog, which) -> prefs.edit().putInt("launch_count", 0).apply())
                .setNegativeButton(R.string.rate_never, (dialog, which) -> prefs.edit().putBoolean("dontshowagain", true).apply())
                .show();
    }
}
