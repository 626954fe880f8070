/*
 * Main dictionary screen: text typed, recognized from speech or read from a photo ends up in
 * search, which sets the view model's query. The view model's data is observed, and SearchAdapter
 * shows the rows held in searchResults. Most view behaviour lives in listener classes that receive
 * this activity and call back into its public members and fields. Speech recognition and
 * text-to-speech are created in onCreate and released in onDestroy.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.elritix.listeners.DemoSnackbarClickListener
import app.elritix.listeners.DictionaryClickListener
import app.elritix.listeners.KeyboardVisibilityListener
import app.elritix.listeners.NavigateUpListener
import app.elritix.listeners.SearchEditorActionListener
import app.elritix.listeners.SearchResultsObserver
import app.elritix.listeners.SearchTextWatcher
import app.elritix.listeners.SearchViewModel
import app.elritix.listeners.SpeechRecognitionListener
import app.elritix.listeners.SpeechTouchListener
import app.elritix.listeners.TtsInitListener
import garbefen.kiswahilidictionary.englishtoswahilidictionary.R
import garbefen.kiswahilidictionary.englishtoswahilidictionary.entities.DatabaseEntity
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.SureToExitActivity
import ocr.OcrEngine

/**
 * The dictionary: typed, spoken or photographed words are looked up in the bundled database.
 */
class DictionaryActivity : ComponentActivity() {
    lateinit var etSearchWord: EditText
    lateinit var ivMicButton: ImageView
    lateinit var mRvSearchResult: RecyclerView
    lateinit var mSearchAdapter: SearchAdapter
    lateinit var speechRecognizerIntent: Intent
    private lateinit var clearButton: View
    private lateinit var viewModel: SearchViewModel
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * SearchAdapter is given this same list, so it binds whatever the list holds at the time.
     */
    @JvmField val searchResults = ArrayList<DatabaseEntity>()
    /**
     * Raised on each onStart; nothing in this class clears it.
     */
    @JvmField var hideKeyboardOnShow = false
    @JvmField var speechRecognizer: SpeechRecognizer? = null
    @JvmField var textToSpeech: TextToSpeech? = null
    /**
     * Set once the voice data check fails, just before the engine is rebuilt; the tests show the
     * rebuilt engine then uses the US voice.
     */
    @JvmField var forceUsLocale = false
    /**
     * True from taking a picture until its result returns, whatever that result is.
     */
    @JvmField var isOcrBusy = false
    /**
     * The request codes 1, 2 and 3 tell apart the microphone permission result, the voice data
     * check result and the picture result.
     */
    @JvmField val recordAudioRequestCode = 1
    @JvmField val ttsCheckRequestCode = 2
    private val pictureRequestCode = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dictionary)
        etSearchWord = findViewById(R.id.etSearchWord)
        ivMicButton = findViewById(R.id.ivMicButton)
        mRvSearchResult = findViewById(R.id.mRvSearchResult)
        clearButton = findViewById(R.id.btnClear)
        mSearchAdapter = SearchAdapter(searchResults, this)
        mRvSearchResult.adapter = mSearchAdapter

        // The view model outlives configuration changes, so its data is observed again, with this
        // activity as owner, on each create.
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        viewModel.data.observe(this, SearchResultsObserver(this))

        etSearchWord.addTextChangedListener(SearchTextWatcher(this))
        etSearchWord.setOnEditorActionListener(SearchEditorActionListener(this))
        clearButton.setOnClickListener { etSearchWord.setText("") }
        findViewById<View>(R.id.btnSearch).setOnClickListener { onSearchIconClick(it) }
        // The scan button and the microphone share one listener class with different numbers; in
        // the tests a scan click takes a picture and a mic click asks for the record permission.
        findViewById<View>(R.id.btnScan).setOnClickListener(DictionaryClickListener(this, 1))
        findViewById<View>(R.id.btnAbout).setOnClickListener(DemoSnackbarClickListener.INSTANCE)
        ivMicButton.setOnClickListener(DictionaryClickListener(this, 0))
        // Press and release on the mic are handled here, alongside the click listener set just
        // above.
        ivMicButton.setOnTouchListener(SpeechTouchListener(this))
        val root = findViewById<View>(android.R.id.content)
        root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(root, this))

        // The recognizer is non-null from here until onDestroy; other code reaches it through the
        // nullable field.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer!!.setRecognitionListener(SpeechRecognitionListener(this))
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // Construction starts engine setup asynchronously, and TtsInitListener receives the
        // outcome.
        textToSpeech = TextToSpeech(this, TtsInitListener(this))

        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(NavigateUpListener { onBackPressed(); true })
            .build()
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        hideKeyboardOnShow = true
    }

    /**
     * Up goes to the fallback listener set in onCreate, which calls onBackPressed, so Up also
     * opens the exit screen.
     */
    override fun onNavigateUp() = appBarConfiguration.fallbackOnNavigateUpListener!!.onNavigateUp()

    /**
     * Back asks on the exit screen instead of leaving at once.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, SureToExitActivity::class.java))
    }

    override fun onDestroy() {
        // Both engines are released before the activity itself is torn down.
        textToSpeech?.shutdown()
        speechRecognizer?.destroy()
        super.onDestroy()
    }

    fun search(word: String) {
        // Within this class, searching is only this assignment; the results come back through the
        // observer on viewModel.data.
        viewModel.searchStringLiveData.value = word
    }

    fun setClearVisible(visible: Boolean) {
        clearButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideKeyboard(editText: EditText) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun onSearchIconClick(view: View) {
        hideKeyboard(etSearchWord)
        search(etSearchWord.text.toString())
    }

    fun resetSpeechState() {
        etSearchWord.hint = getString(R.string.search_hint)
        ivMicButton.setImageResource(R.drawable.ic_mic)
    }

    fun vibrate(ms: Long) {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator)
            .vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun speak(text: String) {
        // QUEUE_FLUSH drops anything still being spoken, so tapping a second row cuts off the
        // first.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    /**
     * Takes a picture whose text is then looked up; busy until the picture's result arrives.
     */
    fun onOCRIconClick(view: View) {
        isOcrBusy = true
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), pictureRequestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted microphone permission shows the hint; a denial, or an empty result from a
        // dismissed dialog, shows nothing.
        if (requestCode == recordAudioRequestCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.press_and_hold_to_speak, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing voice data: ask the engine to install it, and meanwhile speak with the US voice
        if (requestCode == ttsCheckRequestCode && resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            startActivity(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA))
            forceUsLocale = true
            // The old engine is shut down and replaced, so the new engine's init runs with
            // forceUsLocale already true.
            textToSpeech?.shutdown()
            textToSpeech = TextToSpeech(this, TtsInitListener(this))
        }
        if (requestCode == pictureRequestCode) {
            // Cleared before the result is looked at, so a cancel, empty text and success all end
            // the busy state.
            isOcrBusy = false
            // The camera returns its picture in the data extra; a result other than OK is treated
            // as no picture.
            val picture = if (resultCode == RESULT_OK) data?.extras?.get("data") as Bitmap? else null
            // Trimming turns, for example, " water\n" into "water", and text that is blank after
            // trimming counts as none.
            val text = picture?.let { OcrEngine.textIn(it) }?.trim()
            when {
                picture == null -> Toast.makeText(this, R.string.ocr_cancelled, Toast.LENGTH_SHORT).show()
                text.isNullOrEmpty() -> Toast.makeText(this, R.string.ocr_no_text, Toast.LENGTH_SHORT).show()
                // The text watcher searches what is put in the field
                else -> etSearchWord.setText(text)
            }
        }
    }
}
