/*
 * Handles two click actions on the dictionary screen, chosen by mode. Mode 0 asks for the audio
 * recording permission when it is missing. Any other mode hands the click to the activity's OCR
 * handler unless an OCR run is still in progress.
 */
package app.elritix.listeners;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity;

public final class DictionaryClickListener implements View.OnClickListener {
    public final int mode;
    public final DictionaryActivity activity;

    public DictionaryClickListener(DictionaryActivity dictionaryActivity, int mode) {
        this.mode = mode;
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DictionaryActivity dictionaryActivity = this.activity;
                Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
                // checkSelfPermission returns 0 when the permission is granted, so the request is
                // made only when it is not granted and the API level is 23 or higher. The
                // activity's recordAudioRequestCode tags the answer in its permission result
                // callback.
                if (ContextCompat.checkSelfPermission(dictionaryActivity, "android.permission.RECORD_AUDIO") != 0 && Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(dictionaryActivity, new String[]{"android.permission.RECORD_AUDIO"}, dictionaryActivity.recordAudioRequestCode);
                    return;
                }
                return;
            default:
                DictionaryActivity dictionaryActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(dictionaryActivity2, "this$0");
                // While isOcrBusy is true a tap does nothing, so repeated taps do not start
                // another OCR call.
                if (!dictionaryActivity2.isOcrBusy) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    dictionaryActivity2.onOCRIconClick(view);
                    return;
                }
                return;
        }
    }
}
