package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.MutableLiveData
import app.search.SearchOptions
import garbefen.kiswahilidictionary.englishtoswahilidictionary.entities.DatabaseEntity
import java.io.File

/**
 * Opens the bundled dictionary, which is copied from assets/Swahili.db rather than created here.
 */
class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {
    /**
     * dataDir/databases/ is where SQLiteOpenHelper looks for a database by name, so the copy lands
     * on the path it opens.
     */
    val databaseDirectory: String = context.applicationInfo.dataDir + "/databases/"
    val databasePath: String = databaseDirectory + NAME

    /**
     * The working handle, opened by SearchViewModel once the copy is in place.
     */
    lateinit var db: SQLiteDatabase

    /**
     * Empty because the schema and rows arrive with the asset copy. With version 1 there is no
     * upgrade to run.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * mkdirs first because the directory may not exist on a fresh install. Any existing file at
     * databasePath is overwritten.
     */
    fun copyDatabase() {
        File(databaseDirectory).mkdirs()
        context.assets.open(NAME).use { input ->
            File(databasePath).outputStream().use { input.copyTo(it) }
        }
    }

    /**
     * Mode 1 finds the word itself, any other mode every word that starts with the query.
     */
    fun findWords(query: String?, options: SearchOptions, mode: Int): MutableLiveData<List<DatabaseEntity>?> {
        // Example: "wat" becomes "wat%" in prefix mode. A null query becomes "" or "%", and "%"
        // matches every word up to the limit.
        val pattern = if (mode == 1) query.orEmpty() else query.orEmpty() + "%"
        val words = ArrayList<DatabaseEntity>()
        db.rawQuery("SELECT word, meaning FROM words WHERE word LIKE ? ORDER BY word LIMIT ?",
                arrayOf(pattern, options.limit.toString())).use { cursor ->
            while (cursor.moveToNext()) {
                words.add(DatabaseEntity(cursor.getString(0), cursor.getString(1)))
            }
        }
        // Each call returns a new LiveData that already holds the list. The list is empty when
        // nothing matched.
        return MutableLiveData(words)
    }

    companion object {
        const val TAG = "DatabaseHelper"
        private const val NAME = "Swahili.db"
    }
}
