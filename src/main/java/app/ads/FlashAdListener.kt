/*
 * Shows the flash screen's interstitial when AppLovin MAX finishes loading it, using the
 * activity's isAdPending flag so the ad appears at most once; closing the ad, or a load failure
 * while still pending, sends the activity to its next screen.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity

class FlashAdListener(private val activity: FlashFullscreenActivity, private val adUnitId: String): MaxAdListener{
    override fun onAdLoaded(ad: MaxAd) {
        // Show the interstitial only once, and only while the activity is still waiting for it
        if (activity.isAdPending) {
            activity.isAdPending = false
            activity.interstitialAd.showAd(adUnitId)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        activity.goToNextScreen()
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // A load failure after the flag was cleared is ignored, so this path does not navigate a
        // second time.
        if (activity.isAdPending) {
            activity.goToNextScreen()
        }
    }
}
