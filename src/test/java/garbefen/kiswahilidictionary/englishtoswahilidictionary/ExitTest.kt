/*
 * Robolectric tests of the exit screen that pressing back on the dictionary opens. openExit builds
 * the dictionary, presses back, then builds SureToExitActivity from the intent that the press
 * started. storePage reads the next activity that the exit screen started and takes it off the
 * queue, giving its data URI or null. The tests check that either button finishes the screen,
 * which star ratings lead to the store page, and that the embedded WebView cancels an SSL error
 * whichever dialog button is pressed.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary

import android.app.AlertDialog
import android.content.pm.PackageInfo
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.RatingBar
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.SureToExitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExitTest {
    private fun openExit(): SureToExitActivity {
        val dictionary = openDictionary()
        dictionary.onBackPressed()
        val intent = shadowOf(dictionary).nextStartedActivity
        // Idling here runs the work posted while the screen opened, so the outcome of the review
        // request is in place before a test reads reviewInfo or the started activity.
        return Robolectric.buildActivity(SureToExitActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so a later call sees only
     * starts made after this one.
     */
    private fun storePage(exit: SureToExitActivity) = shadowOf(exit).nextStartedActivity?.data

    @Test
    fun backOpensTheExitScreenWhoseButtonsLeaveIt() {
        // Each button gets a fresh screen, because the first click already finishes the screen it
        // is on.
        for (button in listOf(R.id.btnNo, R.id.btnYes)) {
            val exit = openExit()
            exit.findViewById<View>(button).performClick()
            assertTrue(exit.isFinishing)
        }
    }

    @Test
    fun failedReviewRequestAndHighRatingsOpenTheStorePage() {
        val exit = openExit()
        val store = Uri.parse("market://details?id=${exit.packageName}")
        // No com.android.vending package is installed here, so the review request fails and the
        // store page is already queued as soon as the screen opens.
        assertEquals(store, storePage(exit))
        val rating = exit.findViewById<RatingBar>(R.id.ratingBar)
        rating.rating = 2f
        idle()
        assertEquals(exit.getString(R.string.thank_you_for_feedback), ShadowToast.getTextOfLatestToast())
        // The page queued at opening was taken off the queue above, so null here means the
        // two-star rating started nothing.
        assertNull(storePage(exit))
        rating.rating = 5f
        idle()
        assertEquals(store, storePage(exit))
    }

    @Test
    fun grantedReviewIsKeptForTheReviewFlow() {
        val app = RuntimeEnvironment.getApplication()
        // The review request succeeds only when a package by this name is installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val exit = openExit()
        assertNotNull(exit.reviewInfo)
        exit.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        idle()
        assertNull(storePage(exit))
    }

    @Test
    fun sslErrorDialogNeverProceeds() {
        val exit = openExit()
        val webView = exit.findViewById<WebView>(R.id.webView)
        assertEquals("https://play.google.com/store/apps/details?id=${exit.packageName}", shadowOf(webView).lastLoadedUrl)
        val answers = mutableListOf<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        val error = SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://play.google.com")
        // Each button is pressed on its own dialog, and idling lets any posted answer reach the
        // handler before the next round.
        for (button in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, error)
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            idle()
        }
        assertEquals(listOf("cancel", "cancel"), answers)
    }
}
