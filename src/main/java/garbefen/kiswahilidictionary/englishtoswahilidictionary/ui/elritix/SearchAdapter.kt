/*
 * Binds each row of the shared list to an item_word view, with a speak button that calls back into
 * DictionaryActivity. The row count follows the list's size at each call.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garbefen.kiswahilidictionary.englishtoswahilidictionary.R
import garbefen.kiswahilidictionary.englishtoswahilidictionary.entities.DatabaseEntity

/**
 * One row a result: the word, its Swahili meaning, and a button that speaks the word.
 */
class SearchAdapter(private val rows: List<DatabaseEntity>, private val activity: DictionaryActivity) :
    RecyclerView.Adapter<SearchAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val word: TextView = view.findViewById(R.id.tvWord)
        val meaning: TextView = view.findViewById(R.id.tvMeaning)
        val speak: View = view.findViewById(R.id.btnSpeak)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_word, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.word.text = row.word
        holder.meaning.text = row.meaning
        // The listener captures this bind's row, so a recycled holder speaks its new word rather
        // than the one it showed before.
        holder.speak.setOnClickListener { activity.speak(row.word) }
    }

    /**
     * Reads the shared list each time, so the count reflects changes to searchResults made in
     * place.
     */
    override fun getItemCount() = rows.size
}
