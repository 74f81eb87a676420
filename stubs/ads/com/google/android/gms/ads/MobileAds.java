/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: plain, called members only. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }

    public static void setAppVolume(float volume) {
    }
}
