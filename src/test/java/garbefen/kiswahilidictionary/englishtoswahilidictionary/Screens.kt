package garbefen.kiswahilidictionary.englishtoswahilidictionary

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.elritix.listeners.SearchViewModel
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs every task on the main looper that is due now.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun openDictionary(): DictionaryActivity = Robolectric.buildActivity(DictionaryActivity::class.java).setup().get()

/**
 * Idles the main looper until block gives a value, for ten seconds at most.
 */
fun <T> waitFor(block: () -> T?): T {
    // The deadline is wall-clock time. The sleep lets work on other threads move on between
    // passes, and a timeout throws IllegalStateException.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        block()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * Runs edit, then waits until the search it starts has shown both its results: the word itself
 * at once, then every word that starts with it from the background query.
 */
fun searchBy(activity: DictionaryActivity, edit: () -> Unit): List<Pair<String, String>> {
    var shown = 0
    val data = ViewModelProvider(activity).get(SearchViewModel::class.java).data
    val observer = Observer<Any?> { shown++ }
    data.observeForever(observer)
    // Reset after observeForever, which delivers a value the data already holds at once; only the
    // emissions that edit causes count.
    shown = 0
    edit()
    waitFor { if (shown >= 2) true else null }
    data.removeObserver(observer)
    return rows(activity)
}

/**
 * The rows that the result list shows after a layout pass: word and meaning.
 */
fun rows(activity: DictionaryActivity): List<Pair<String, String>> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val list = activity.mRvSearchResult
    // A hidden list counts as no rows.
    if (list.visibility != View.VISIBLE) return emptyList()
    return (0 until list.childCount).map { list.getChildAt(it) }.map {
        it.findViewById<TextView>(R.id.tvWord).text.toString() to
            it.findViewById<TextView>(R.id.tvMeaning).text.toString()
    }
}
