/*
 * Treats the keyboard's search action on the search field like a tap on the search icon. It hides
 * the keyboard and then runs the activity's search with etSearchWord.
 */
package app.elritix.listeners;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final DictionaryActivity activity;

    public SearchEditorActionListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        DictionaryActivity dictionaryActivity = this.activity;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        boolean handled = false;
        // 3 is the IME search action
        if (actionId == 3) {
            // Returning true marks the search action as consumed. Every other action returns
            // false, so the default editor handling still runs for it.
            handled = true;
            EditText editText = dictionaryActivity.etSearchWord;
            // etSearchWord is read twice through the activity, and each read throws if the field
            // was never initialised.
            if (editText != null) {
                dictionaryActivity.hideKeyboard(editText);
                EditText editText2 = dictionaryActivity.etSearchWord;
                if (editText2 != null) {
                    dictionaryActivity.onSearchIconClick(editText2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
                throw null;
            }
        }
        return handled;
    }
}
