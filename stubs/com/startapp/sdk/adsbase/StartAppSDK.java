// Stand-in for Start.io's SDK (no ad service is rebuilt): keeps what it is given.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    public static String appId;
    public static boolean returnAds;
    public static boolean testAds;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }

    public static void setTestAdsEnabled(boolean enabled) {
        testAds = enabled;
    }
}
