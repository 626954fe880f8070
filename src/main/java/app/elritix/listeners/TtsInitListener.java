/*
 * Finishes text-to-speech setup once the engine reports its init status. On success it picks the
 * voice language, or US English when forceUsLocale is set, and then calls the activity's speak
 * with empty text. When the "tgl" locale is not reported as an exact match, it sets that locale
 * anyway and starts the engine's data-check activity. The answer comes back to the activity under
 * ttsCheckRequestCode.
 */
package app.elritix.listeners;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final DictionaryActivity activity;

    public TtsInitListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onInit(int status) {
        DictionaryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Status 0 is TextToSpeech.SUCCESS. On any other status the method does nothing, so no
        // language is set and speak is not called.
        if (status == 0) {
            if (!activity.forceUsLocale) {
                TextToSpeech textToSpeech = activity.textToSpeech;
                Intrinsics.checkNotNull(textToSpeech);
                // isLanguageAvailable returns 0 (LANG_AVAILABLE) only for an exact language match.
                // Country or variant matches (1, 2), missing data (-1) and an unsupported language
                // (-2) all take this branch, while an exact match selects Locale.US.
                if (textToSpeech.isLanguageAvailable(new Locale("tgl")) != 0) {
                    // Voice data is not fully available: ask the engine to check its installed data
                    TextToSpeech textToSpeech2 = activity.textToSpeech;
                    Intrinsics.checkNotNull(textToSpeech2);
                    textToSpeech2.setLanguage(new Locale("tgl"));
                    Intent intent = new Intent();
                    intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
                    safeStartActivityForResult(activity, intent, activity.ttsCheckRequestCode);
                } else {
                    TextToSpeech textToSpeech3 = activity.textToSpeech;
                    Intrinsics.checkNotNull(textToSpeech3);
                    textToSpeech3.setLanguage(Locale.US);
                }
            } else {
                TextToSpeech textToSpeech4 = activity.textToSpeech;
                Intrinsics.checkNotNull(textToSpeech4);
                textToSpeech4.setLanguage(Locale.US);
            }
            // Runs after either language choice.
            activity.speak("");
        }
    }

    /**
     * Logs a fixed message through Logger and ignores a null intent. Otherwise it starts the
     * activity for a result, and the result returns to the given activity tagged with requestCode.
     */
    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
