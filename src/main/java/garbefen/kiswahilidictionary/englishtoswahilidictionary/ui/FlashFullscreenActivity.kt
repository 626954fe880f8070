package garbefen.kiswahilidictionary.englishtoswahilidictionary.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ads.ActivityCallbacks
import app.ads.FlashTimerTask
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import garbefen.kiswahilidictionary.englishtoswahilidictionary.R
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity
import java.util.Timer

/**
 * The launcher: waits for an interstitial ad, at most WAIT_MS, then goes on to the dictionary.
 */
class FlashFullscreenActivity : Activity() {
    lateinit var interstitialAd: MaxInterstitialAd

    /**
     * True while the splash still waits; whoever ends the wait clears it, so the app moves on once.
     */
    @JvmField
    var isAdPending = false
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash)
        // Set before the SDK and the timer start, because either of them may end the wait.
        isAdPending = true
        AppLovinSdk.initializeSdk(this, ActivityCallbacks(this))
        // Fires once after WAIT_MS (3000 ms) on the timer's own thread, not the UI thread.
        timer.schedule(FlashTimerTask(this), WAIT_MS)
    }

    fun goToNextScreen() {
        isAdPending = false
        // Cancelling drops the pending task and ends the timer thread. This timer cannot be
        // scheduled again.
        timer.cancel()
        startActivity(Intent(this, DictionaryActivity::class.java))
        finish()
    }

    companion object {
        const val WAIT_MS = 3000L
    }
}
