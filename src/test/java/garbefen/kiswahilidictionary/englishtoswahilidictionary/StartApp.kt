package garbefen.kiswahilidictionary.englishtoswahilidictionary

import android.content.Intent
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: Robolectric hosts the app (it creates YourAppClass), the launcher
 * starts the splash, and each word of -Dwords is typed into the dictionary's search field.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(FlashFullscreenActivity::class.java, launch).setup().get()
        // Idles until the splash has started the next screen, for ten seconds at most.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        val dictionary = Robolectric.buildActivity(DictionaryActivity::class.java, next).setup().get()
        // Splits on single spaces and drops empty pieces, so an unset property or doubled spaces
        // add no extra words.
        for (word in System.getProperty("words", "").split(" ").filter { it.isNotEmpty() }) {
            println("$word:")
            searchBy(dictionary) { dictionary.etSearchWord.setText(word) }
                .forEach { println("  ${it.first} - ${it.second}") }
        }
    }
}
