/*
 * On every global layout pass, decides whether the soft keyboard is open by comparing the root
 * view's height with the window's visible frame. The first time it sees the keyboard open after
 * hideKeyboardOnShow is set, it closes the keyboard again through the search field. The flag is
 * cleared before hiding, so one request hides the keyboard only once. The rest of the time it only
 * logs which case it saw.
 */
package app.elritix.listeners;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final DictionaryActivity activity;

    public KeyboardVisibilityListener(View view, DictionaryActivity dictionaryActivity) {
        this.rootView = view;
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.rootView;
        DictionaryActivity dictionaryActivity = this.activity;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        Rect rect = new Rect();
        // rect receives the part of the window not covered by system UI such as the keyboard. For
        // example, a root height of 2000 px and a visible frame from 0 to 1200 give a gap of 800,
        // which is over the threshold; a 60 px gap would not count.
        view.getWindowVisibleDisplayFrame(rect);
        // A large gap between root height and visible frame means the soft keyboard is shown
        if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 100) {
            if (dictionaryActivity.hideKeyboardOnShow) {
                dictionaryActivity.hideKeyboardOnShow = false;
                EditText editText = dictionaryActivity.etSearchWord;
                if (editText != null) {
                    dictionaryActivity.hideKeyboard(editText);
                } else {
                    // Throws when etSearchWord has not been initialised before the keyboard first
                    // shows with the flag set.
                    Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
                    throw null;
                }
            }
            Log.d("TAG", "onStart: 1");
            return;
        }
        Log.d("TAG", "onStart: 2");
    }
}
