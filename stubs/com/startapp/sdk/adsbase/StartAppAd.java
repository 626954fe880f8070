// Stand-in for Start.io's ad (no ad service is rebuilt): keeps whether its splash ad is off.
package com.startapp.sdk.adsbase;

public final class StartAppAd {
    public static boolean splashDisabled;

    private StartAppAd() {
    }

    public static void disableSplash() {
        splashDisabled = true;
    }
}
