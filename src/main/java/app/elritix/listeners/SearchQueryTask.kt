/*
 * Runs one dictionary lookup for a search string on the IO dispatcher and pushes the found words
 * into a shared LiveData holder.
 */
package app.elritix.listeners

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.database.DatabaseHelper
import app.search.SearchOptions
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import garbefen.kiswahilidictionary.englishtoswahilidictionary.entities.DatabaseEntity

class SearchQueryTask(
        private val scope: CoroutineScope,
        private val resultLiveData: ObjectRef<LiveData<ArrayList<DatabaseEntity>>>,
        private val viewModel: SearchViewModel,
        private val searchString: String?
) {
    suspend fun run() {
        Log.d(DatabaseHelper.TAG, "45678: 657.....")
        // The lookup runs in scope on Dispatchers.IO; run suspends at await until it finishes or
        // rethrows its failure.
        val usersFromDb = scope.async(context = Dispatchers.IO, start = CoroutineStart.DEFAULT) {
            Log.d(DatabaseHelper.TAG, "getData: ,,,,")
            viewModel.dbHelper!!.findWords(searchString, SearchOptions.DEFAULT, 2)
        }
        val result: MutableLiveData<List<DatabaseEntity>?>? = usersFromDb.await()
        (resultLiveData.element as MutableLiveData<List<DatabaseEntity>?>).setValue(result?.getValue());
        Log.d(DatabaseHelper.TAG, "getData: ...")
    }

}
