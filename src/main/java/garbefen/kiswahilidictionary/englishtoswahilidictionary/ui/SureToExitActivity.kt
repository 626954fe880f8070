/*
 * Exit screen opened by Back in the dictionary. Yes closes every activity of the task, No just
 * returns, and the rating bar hands its changes to RatingChangeListener. The web view loads the
 * app's store page, and an SSL error there is put to the user in a dialog whose buttons pass the
 * choice to the handler. A review flow is requested on create, with ActivityCallbacks as its
 * completion listener. rateApp later launches the flow with whatever reviewInfo holds.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary.ui

import android.app.Activity
import android.app.AlertDialog
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RatingBar
import app.ads.ActivityCallbacks
import app.ads.RatingChangeListener
import app.ads.SslCancelListener
import app.ads.SslProceedListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import garbefen.kiswahilidictionary.englishtoswahilidictionary.R

/**
 * Asks whether to exit, and asks for a rating: in-app review, else the store page.
 */
class SureToExitActivity : Activity() {
    @JvmField var reviewInfo: ReviewInfo? = null
    private lateinit var reviewManager: ReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sure_to_exit)
        // finishAffinity closes this screen together with the dictionary beneath it, which leaves
        // the app.
        findViewById<View>(R.id.btnYes).setOnClickListener { finishAffinity() }
        findViewById<View>(R.id.btnNo).setOnClickListener { finish() }
        findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = RatingChangeListener(this)
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Until one of the two buttons is pressed the handler is neither proceeded nor
                // cancelled, so the page load waits on the user's choice.
                AlertDialog.Builder(this@SureToExitActivity)
                    .setMessage(R.string.ssl_error)
                    .setPositiveButton(R.string.proceed, SslProceedListener(handler))
                    .setNegativeButton(R.string.cancel, SslCancelListener(handler))
                    .show()
            }
        }
        webView.loadUrl("https://play.google.com/store/apps/details?id=$packageName")
        reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnCompleteListener(ActivityCallbacks(this, 0))
    }

    fun rateApp() {
        // Launching needs the ReviewInfo from the requested flow; if it fails, the failure goes to
        // an ActivityCallbacks built like the one used for the request.
        reviewManager.launchReviewFlow(this, reviewInfo).addOnFailureListener(ActivityCallbacks(this, 0))
    }
}
