// Stand-in for SafeDK's start-up hook: it only logs that the app is starting.
package com.safedk.android.internal;

import android.content.Context;

import com.safedk.android.utils.Logger;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
        Logger.d("App starting: " + context.getPackageName());
    }
}
