/*
 * Routes three asynchronous callbacks back into one of two activities held in target: a
 * review-request result and a failure for SureToExitActivity, and AppLovin SDK initialization for
 * FlashFullscreenActivity. Each callback casts target to its own activity type, so an instance
 * must be built with the constructor that matches the callback it is registered for, or the cast
 * throws ClassCastException. A successful review request stores its ReviewInfo on the activity, a
 * failed one falls back to rateApp(), and a listener failure opens the store page. SDK
 * initialization creates the interstitial ad and starts loading it.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.play.core.review.ReviewInfo;
import com.safedk.android.utils.Logger;

import app.listeners.OnCompleteListener;
import app.listeners.OnFailureListener;
import app.listeners.Task;

import kotlin.jvm.internal.Intrinsics;

import garbefen.kiswahilidictionary.englishtoswahilidictionary.R;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.SureToExitActivity;

public final class ActivityCallbacks implements OnCompleteListener, OnFailureListener, AppLovinSdk.SdkInitializationListener {
    /**
     * Typed as Object so that either activity fits; each callback casts it back to the type it
     * needs.
     */
    public final Object target;

    public ActivityCallbacks(FlashFullscreenActivity flashFullscreenActivity) {
        this.target = flashFullscreenActivity;
    }

    public ActivityCallbacks(SureToExitActivity sureToExitActivity, int i) {
        this.target = sureToExitActivity;
    }

    @Override
    public void onFailure(Exception e) {
        SureToExitActivity activity = (SureToExitActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        safedkStartActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("market://details?id=", activity.getPackageName()))));
    }

    @Override
    public void onComplete(Task task) {
        SureToExitActivity activity = (SureToExitActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "request");
        // Only a successful request yields a ReviewInfo to keep; otherwise rating goes through
        // rateApp() instead.
        if (task.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) task.getResult();
        } else {
            activity.rateApp();
        }
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration config) {
        FlashFullscreenActivity activity = (FlashFullscreenActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The ad unit id comes from the max_inter string resource and is also passed to
        // FlashAdListener.
        String string = activity.getString(R.string.max_inter);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.max_inter)");
        activity.interstitialAd = new MaxInterstitialAd(string, activity);
        MaxInterstitialAd maxInterstitialAd = activity.interstitialAd;
        if (maxInterstitialAd != null) {
            // The listener is attached before loadAd() so that it is already in place when load
            // results arrive.
            maxInterstitialAd.setListener(new FlashAdListener(activity, string));
            maxInterstitialAd = activity.interstitialAd;
            if (maxInterstitialAd != null) {
                maxInterstitialAd.loadAd();
                return;
            }
        }
        // Reached only if interstitialAd reads null after being assigned, and it throws rather
        // than returning.
        Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
        throw null;
    }

    // Logs the call for SafeDK, then starts the activity if an intent is given
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored silently after the log line.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
