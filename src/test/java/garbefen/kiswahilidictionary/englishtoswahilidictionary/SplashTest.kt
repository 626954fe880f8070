/*
 * Robolectric tests of the splash screen's ad step, driven by the static MaxInterstitialAd.fill.
 * Left null, the ad load fails; when it is set, the ad shows as a dialog, and dismissing that
 * dialog reports the ad hidden. started drains every activity that the splash has started, so each
 * test can check that the dictionary starts exactly once: at once, after the ad closes, or when
 * the wait runs out first. noFill clears fill after each test, because the field is static.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary

import android.content.Intent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val dictionary = listOf(DictionaryActivity::class.java.name)

    @After
    fun noFill() {
        MaxInterstitialAd.fill = null
    }

    private fun launch() = Robolectric.buildActivity(FlashFullscreenActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()

    /**
     * generateSequence stops at the first null, so the list holds every start in order, and a
     * second start would show up as a repeated entry.
     */
    private fun started(splash: FlashFullscreenActivity) =
        generateSequence { shadowOf(splash).nextStartedActivity?.component?.className }.toList()

    @Test
    fun noFillGoesOnOnce() {
        val splash = launch()
        idle()
        assertEquals(dictionary, started(splash))
    }

    @Test
    fun filledAdGoesOnWhenHidden() {
        MaxInterstitialAd.fill = object : MaxAd {}
        val splash = launch()
        idle()
        assertEquals(emptyList<String>(), started(splash))
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        idle()
        assertEquals(dictionary, started(splash))
    }

    /**
     * Not yet visible, so the ad SDK's answers wait on the main thread while the timer runs out.
     */
    private fun launchAndLetTheWaitEnd() = Robolectric.buildActivity(FlashFullscreenActivity::class.java)
        .create().start().resume().get().also {
        // Sleeping 500 ms past WAIT_MS lets the wait end before idle runs the SDK answers that are
        // still queued.
        Thread.sleep(FlashFullscreenActivity.WAIT_MS + 500)
        idle()
    }

    @Test
    fun waitEndingFirstGoesOnWithoutTheAd() {
        MaxInterstitialAd.fill = object : MaxAd {}
        assertEquals(dictionary, started(launchAndLetTheWaitEnd()))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun loadFailingAfterTheWaitDoesNotGoOnAgain() {
        assertEquals(dictionary, started(launchAndLetTheWaitEnd()))
    }
}
