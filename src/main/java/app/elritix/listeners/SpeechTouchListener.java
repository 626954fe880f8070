/*
 * Implements press-and-hold voice input on the microphone button. Pressing down sets the hint and
 * icon, starts the activity's SpeechRecognizer with its prepared intent and vibrates briefly.
 * Lifting stops listening and gives a long and then a short vibration. The activity must have
 * created the recognizer, the intent and the views before any touch arrives.
 */
package app.elritix.listeners;

import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import garbefen.kiswahilidictionary.englishtoswahilidictionary.R;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechTouchListener implements View.OnTouchListener {
    public final DictionaryActivity activity;

    public SpeechTouchListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DictionaryActivity dictionaryActivity = this.activity;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        // Action 1 is MotionEvent.ACTION_UP. The 200 ms sleep blocks the thread delivering touch
        // events, so the second, shorter vibration starts after the first one ends.
        if (motionEvent.getAction() == 1) {
            SpeechRecognizer speechRecognizer = dictionaryActivity.speechRecognizer;
            // checkNotNull throws if speechRecognizer was never created.
            Intrinsics.checkNotNull(speechRecognizer);
            speechRecognizer.stopListening();
            dictionaryActivity.vibrate(200);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt during the pause is rethrown unchecked, because onTouch cannot
                // declare InterruptedException.
                throw sneakyThrow(e);
            }
            dictionaryActivity.vibrate(50);
        }
        // Action 0 is MotionEvent.ACTION_DOWN; each event matches at most one of the two branches.
        if (motionEvent.getAction() == 0) {
            EditText editText = dictionaryActivity.etSearchWord;
            if (editText != null) {
                editText.setHint(dictionaryActivity.getString(R.string.press_and_hold_to_speak));
                ImageView imageView = dictionaryActivity.ivMicButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.baseline_keyboard_voice_grey_800_24dp);
                    SpeechRecognizer speechRecognizer2 = dictionaryActivity.speechRecognizer;
                    Intrinsics.checkNotNull(speechRecognizer2);
                    Intent intent = dictionaryActivity.speechRecognizerIntent;
                    if (intent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speechRecognizerIntent");
                        throw null;
                    }
                    speechRecognizer2.startListening(intent);
                    dictionaryActivity.vibrate(100);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivMicButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
                throw null;
            }
        }
        // Returning false leaves each event to the view's own touch handling. The ACTION_UP branch
        // therefore runs only if that handling consumes ACTION_DOWN.
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e); the method
        // never returns.
        throw (T) thrown;
    }
}
