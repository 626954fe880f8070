/*
 * Robolectric tests that drive DictionaryActivity through its views: typing, the search key,
 * press-and-hold speech, the text-to-speech fallback, picture text, the about snackbar and Up.
 * Each test gets a fresh activity from openDictionary. searchBy runs an action and returns the
 * rows it produced as word and meaning pairs, which the tests compare with the bundled data.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.SnackbarContentLayout
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.SureToExitActivity
import ocr.OcrEngine
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DictionaryTest {
    /**
     * JUnit creates one instance per test, so each test works on a new activity.
     */
    private val dictionary = openDictionary()
    private val field = dictionary.etSearchWord

    /**
     * Only the action varies; the event's time and position are zero.
     */
    private fun touchMic(action: Int) =
        dictionary.ivMicButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    /**
     * Reads the drawable resource the mic icon was last set from.
     */
    private fun micIcon() = shadowOf(dictionary.ivMicButton.drawable).createdFromResId

    /**
     * Answers the pending camera request with the given result code and picture, as the camera app
     * would.
     */
    private fun takePicture(resultCode: Int, picture: Bitmap?) {
        val request = shadowOf(dictionary).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        shadowOf(dictionary).receiveResult(request.intent, resultCode, Intent().putExtra("data", picture))
    }

    @Test
    fun typingShowsMatchingRowsAndEmptyingHidesClear() {
        val clear = dictionary.findViewById<View>(R.id.btnClear)
        // The prefix "wat" matches both words that start with it, returned in word order.
        assertEquals(listOf("watch" to "tazama", "water" to "maji"), searchBy(dictionary) { field.setText("wat") })
        assertEquals(View.VISIBLE, clear.visibility)
        assertEquals(listOf("book" to "kitabu"), searchBy(dictionary) { field.setText("bo") })
        // When nothing matches, the result list is hidden.
        searchBy(dictionary) { field.setText("xyz") }
        assertEquals(View.GONE, dictionary.mRvSearchResult.visibility)
        // Clicking clear empties the field, which must hide the clear button again.
        clear.performClick()
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun searchKeyHidesKeyboardAndSearches() {
        // The first search puts "wave" in the field; the second then runs from the keyboard's
        // search action.
        searchBy(dictionary) { field.setText("wave") }
        val keyboard = dictionary.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(field, 0)
        assertEquals(listOf("wave" to "wimbi"), searchBy(dictionary) { field.onEditorAction(EditorInfo.IME_ACTION_SEARCH) })
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun micAsksForPermissionAndPressAndHoldListens() {
        // A plain click asks for the microphone permission under the activity's request code.
        dictionary.ivMicButton.performClick()
        val request = shadowOf(dictionary).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        assertEquals(dictionary.recordAudioRequestCode, request.requestCode)

        val vibrator = shadowOf(dictionary.getSystemService(Vibrator::class.java))
        // Pressing down starts listening: the hint and icon change, the recognizer gets the
        // free-form intent, and the phone vibrates 100 ms; releasing vibrates 50 ms.
        touchMic(MotionEvent.ACTION_DOWN)
        assertEquals(dictionary.getString(R.string.press_and_hold_to_speak), field.hint)
        assertEquals(R.drawable.baseline_keyboard_voice_grey_800_24dp, micIcon())
        val listening = shadowOf(dictionary.speechRecognizer).lastRecognizerIntent
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))
        assertEquals(100L, vibrator.milliseconds)
        touchMic(MotionEvent.ACTION_UP)
        assertEquals(50L, vibrator.milliseconds)
    }

    @Test
    fun recognizedSpeechIsSearchedAndAnErrorResetsTheMic() {
        val recognizer = shadowOf(dictionary.speechRecognizer)
        val results = Bundle().apply {
            // Two candidates come back; the first, book, goes into the field and is searched.
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("book", "brook"))
        }
        touchMic(MotionEvent.ACTION_DOWN)
        assertEquals(listOf("book" to "kitabu"), searchBy(dictionary) { recognizer.triggerOnResults(results) })
        assertEquals("book", field.text.toString())
        // A fresh press followed by an error must restore the default hint and mic icon.
        touchMic(MotionEvent.ACTION_DOWN)
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertEquals(dictionary.getString(R.string.search_hint), field.hint)
        assertEquals(R.drawable.ic_mic, micIcon())
    }

    @Test
    fun ttsChecksVoiceDataFallsBackToUsAndRowsSpeakTheirWord() {
        val engine = shadowOf(dictionary.textToSpeech)
        // A successful init speaks an empty string and selects the default language, then starts
        // the voice data check under ttsCheckRequestCode.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("", engine.lastSpokenText)
        assertEquals(Locale("tgl"), engine.currentLanguage)
        val check = shadowOf(dictionary).nextStartedActivityForResult
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.action)
        assertEquals(dictionary.ttsCheckRequestCode, check.requestCode)

        // A failed check opens the install screen and replaces the engine, whose init then picks
        // the US voice.
        shadowOf(dictionary).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null)
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(dictionary).nextStartedActivity.action)
        val usEngine = shadowOf(dictionary.textToSpeech)
        usEngine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(Locale.US, usEngine.currentLanguage)

        searchBy(dictionary) { field.setText("wat") }
        // Child 1 is the second row, water, because rows come back in word order.
        dictionary.mRvSearchResult.getChildAt(1).findViewById<View>(R.id.btnSpeak).performClick()
        assertEquals("water", usEngine.lastSpokenText)
    }

    @Test
    fun ocrPutsThePicturesTextInTheFieldOnceNotBusy() {
        val scan = dictionary.findViewById<View>(R.id.btnScan)
        // The second click comes while the activity is busy; after one result, no further camera
        // request is left pending.
        scan.performClick()
        scan.performClick()
        assertTrue(dictionary.isOcrBusy)
        val picture = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // The test OCR maps this bitmap to text with surrounding whitespace, which the activity
        // trims before searching.
        OcrEngine.TEXT[picture] = " water\n"
        assertEquals(listOf("water" to "maji"), searchBy(dictionary) { takePicture(Activity.RESULT_OK, picture) })
        assertNull(shadowOf(dictionary).nextStartedActivityForResult)
        assertEquals("water", field.text.toString())
        assertFalse(dictionary.isOcrBusy)
    }

    @Test
    fun ocrOfNoPictureOrNoTextSaysSo() {
        val scan = dictionary.findViewById<View>(R.id.btnScan)
        scan.performClick()
        // A cancelled camera result carries no picture, which gives the cancelled toast.
        takePicture(Activity.RESULT_CANCELED, null)
        assertEquals(dictionary.getString(R.string.ocr_cancelled), ShadowToast.getTextOfLatestToast())
        scan.performClick()
        // A picture with no text mapped to it gives the no-text toast.
        takePicture(Activity.RESULT_OK, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        assertEquals(dictionary.getString(R.string.ocr_no_text), ShadowToast.getTextOfLatestToast())
        assertFalse(dictionary.isOcrBusy)
    }

    @Test
    fun buttonShowsOneSnackbarUntilItsDurationPasses() {
        val screen = dictionary.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun snackbars() = (0 until screen.childCount).mapNotNull {
            (screen.getChildAt(it) as? ViewGroup)?.getChildAt(0) as? SnackbarContentLayout
        }
        val button = dictionary.findViewById<View>(R.id.btnAbout)
        // Two clicks must still leave a single snackbar on screen.
        button.performClick()
        button.performClick()
        val shown = snackbars().single()
        assertEquals("Replace with your own action", shown.messageView.text.toString())
        assertEquals(View.GONE, shown.actionView.visibility)
        // Idling the main looper for 2750 ms is long enough here for the snackbar to leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750))
        assertEquals(emptyList<SnackbarContentLayout>(), snackbars())
    }

    @Test
    fun upOpensTheExitScreen() {
        // The home item reaches the Up fallback, which calls onBackPressed and so opens the exit
        // screen.
        assertTrue(shadowOf(dictionary).clickMenuItem(android.R.id.home))
        assertEquals(SureToExitActivity::class.java.name, shadowOf(dictionary).nextStartedActivity.component!!.className)
    }
}
