package app.ads

import java.util.TimerTask

import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity

/**
 * Scheduled on a Timer, whose background thread runs this task.
 */
class FlashTimerTask(private val activity: FlashFullscreenActivity): TimerTask(){

    companion object {
        /**
         * ZERO holds the value 0.
         */
        const val ZERO = 0
    }

    override fun run() {
        // Timer threads cannot touch views, so the follow-up work is posted to the UI thread
        activity.runOnUiThread(FlashTimeoutRunnable(activity))
    }
}
