/*
 * Maps speech recognizer callbacks onto the dictionary activity's search field. Speech start
 * clears the field and shows a listening hint; end, error, partial and final results reset the
 * speech state; final results also fill the field and search.
 */
package app.elritix.listeners

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity

class SpeechRecognitionListener(private val activity: DictionaryActivity) : RecognitionListener {
    override fun onReadyForSpeech(bundle: Bundle) {
    }

    override fun onBeginningOfSpeech() {
        activity.etSearchWord!!.setText("")
        activity.etSearchWord!!.hint = "Listening..."
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    override fun onBufferReceived(bytes: ByteArray) {
    }

    override fun onEndOfSpeech() {
        activity.resetSpeechState()
    }

    override fun onError(error: Int) {
        activity.resetSpeechState()
    }

    override fun onResults(bundle: Bundle) {
        activity.resetSpeechState()
        // A bundle without recognition results throws here, and an empty list throws at
        // matches[0]; only the top match is used.
        val matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
        activity.etSearchWord!!.setText(matches[0])
        activity.search(activity.etSearchWord!!.text.toString())
    }

    override fun onPartialResults(bundle: Bundle) {
        activity.resetSpeechState()
    }

    override fun onEvent(eventType: Int, bundle: Bundle) {}
}
