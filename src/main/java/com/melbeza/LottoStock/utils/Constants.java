/*
 * Holds app-wide values. Two strings come from native methods and are Base64-decoded once at class
 * load, plus two fixed ad numbers.
 */
package com.melbeza.LottoStock.utils;

import android.util.Base64;

public class Constants {

    public static String mainURL;
    public static String mainURLAuth;
    public static int adsCount;
    public static int adsShow;

    static {
        // Must load before getMain or getMainAuth runs, or the native calls fail.
        System.loadLibrary("keys");
        mainURL = new String(Base64.decode(getMain(), Base64.DEFAULT));
        mainURLAuth = new String(Base64.decode(getMainAuth(), Base64.DEFAULT));
        adsCount = 3;
        adsShow = 4;
    }

    public static native String getMain();

    public static native String getMainAuth();

}
