/*
 * Relays each edit of the search field to the dictionary activity: non-empty text shows the clear
 * control and starts a search, empty text hides it.
 */
package app.elritix.listeners

import android.text.Editable
import android.text.TextWatcher
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity

class SearchTextWatcher(private val activity: DictionaryActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence throws here.
        if (s!!.isNotEmpty()) {
            activity.setClearVisible(true)
            activity.search(s.toString())
        } else {
            activity.setClearVisible(false)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
