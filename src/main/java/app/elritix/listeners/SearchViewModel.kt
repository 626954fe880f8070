/*
 * Prepares the dictionary database at construction and exposes results that follow the search
 * string: init opens or copies the database, opens the working connection, then links the search
 * string to data via switchMap.
 */
package app.elritix.listeners

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.database.DatabaseHelper
import java.io.IOException
import garbefen.kiswahilidictionary.englishtoswahilidictionary.entities.DatabaseEntity

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var dbHelper: DatabaseHelper
    val searchStringLiveData: MutableLiveData<String?>
    val data: LiveData<ArrayList<DatabaseEntity>>

    init {
        dbHelper = DatabaseHelper(application)
        // Copy the bundled database when it cannot be opened yet
        var checkDB: SQLiteDatabase? = null
        try {
            checkDB = try {
                SQLiteDatabase.openDatabase(dbHelper!!.databasePath, null, SQLiteDatabase.OPEN_READWRITE)
            } catch (e: SQLiteException) {
                try {
                    dbHelper!!.copyDatabase()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                null
            }
            checkDB?.close()
            // Null means the first open failed, so copying is tried again; an IOException becomes
            // an Error, which the Exception catch below does not catch, so construction fails.
            if (checkDB == null) {
                dbHelper!!.readableDatabase
                try {
                    dbHelper!!.copyDatabase()
                } catch (e: IOException) {
                    throw Error("Error copying database")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Opened whatever happened above; failures here are not caught.
        dbHelper!!.db = SQLiteDatabase.openDatabase(
                dbHelper!!.databaseDirectory + "Swahili.db", null, SQLiteDatabase.OPEN_READWRITE)
        Log.e(DatabaseHelper.TAG, "openDataBase: Open " + dbHelper!!.db.isOpen)
        searchStringLiveData = MutableLiveData("")
        // Each new search string, starting with the empty one, is mapped to a fresh LiveData and
        // data follows the latest; the mapping only runs while data has an active observer.
        data = Transformations.switchMap(searchStringLiveData,
                SearchQueryFunction(this) as Function<String?, LiveData<ArrayList<DatabaseEntity>>>)
    }
}
