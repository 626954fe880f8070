// Stand-in for AppLovin MAX's interstitial (no ad service is rebuilt): offline no ad fills, so a
// load fails, unless a test has set fill; a filled ad shows in a dialog, hidden when dismissed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /**
     * The ad that the next load fills with; only a test sets it.
     */
    public static MaxAd fill;

    private final String adUnitId;
    private final Activity activity;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAd ad = fill;
        mainThread.post(() -> {
            if (ad == null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                });
            } else {
                loaded = ad;
                listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * Shows an AlertDialog here; AppLovin MAX shows the ad in its own full-screen activity.
     */
    public void showAd(String placement) {
        MaxAd ad = loaded;
        new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setOnDismissListener(dialog -> listener.onAdHidden(ad))
                .show();
        listener.onAdDisplayed(ad);
    }
}
