// Stand-in for AppLovin's SDK (no ad service is rebuilt): starting it reports it started.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private AppLovinSdk() {
    }

    /**
     * Reports the SDK started, on the main thread, as the real SDK does once it has its settings.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // context is ignored here; the real SDK uses it.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
