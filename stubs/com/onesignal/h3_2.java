// Stand-in for OneSignal's push SDK (no push service is rebuilt), under the name that
// YourAppClass uses: keeps the context it starts with and the app id it is given.
package com.onesignal;

import android.content.Context;

public final class h3_2 {
    public static Context context;
    public static String appId;

    private h3_2() {
    }

    /** Starts the push SDK. */
    public static void z(Context context) {
        h3_2.context = context.getApplicationContext();
    }

    /** Sets the push app id. */
    public static void O(String appId) {
        h3_2.appId = appId;
    }
}
