// Stand-in for OneSignal's push SDK (no push service is rebuilt): keeps the context it starts
// with and the app id it is given.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static Context context;
    public static String appId;

    private OneSignal() {
    }

    /** Starts the push SDK. */
    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    /** Sets the push app id. */
    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
