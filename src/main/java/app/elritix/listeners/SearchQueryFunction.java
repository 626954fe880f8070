package app.elritix.listeners;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import runtime.IntrinsicChecks;
import runtime.ObjectRef;

import java.util.ArrayList;

import coroutines.DefaultDispatcher;
import coroutines.MainDispatcher;
import builders.CoroutineBuilders;
import contexts.CoroutineContexts;
import database.DatabaseHelper;
import search.SearchOptions;

/**
 * Maps a query string to the LiveData holding its results, for use in a switch-map from the query.
 */
public final class SearchQueryFunction implements Function {
    public final SearchViewModel owner;

    public SearchQueryFunction(SearchViewModel searchViewModel) {
        this.owner = searchViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        SearchViewModel searchViewModel = this.owner;
        String str = (String) obj;
        IntrinsicChecks.checkNotNullParameter(searchViewModel, "this$0");
        String tag = DatabaseHelper.TAG;
        Log.d(tag, "45678: 6578");
        IntrinsicChecks.checkNotNullExpressionValue(str, "string");
        ObjectRef objectRef = new ObjectRef();
        Log.d(tag, "45678: 657--");
        DatabaseHelper databaseHelper = searchViewModel.dbHelper;
        if (databaseHelper == null) {
            IntrinsicChecks.throwUninitializedPropertyAccessException("dbHelper");
            throw null;
        }
        // The search runs synchronously on the calling thread before the coroutine is launched.
        objectRef.element = databaseHelper.search(str, SearchOptions.DEFAULT, 1);
        MainDispatcher mainDispatcher = MainDispatcher.INSTANCE;
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
        // SearchQueryTask gets the same holder, so it may replace or update the LiveData after
        // this call returns.
        CoroutineBuilders.launch(mainDispatcher, CoroutineContexts.DISPATCHER, null, new SearchQueryTask(objectRef, searchViewModel, str, null), 2, null);
        try {
            Object result = objectRef.element;
            IntrinsicChecks.checkNotNull(result);
            // Logs the size of the search value at this moment; a null value logs 0, and any
            // failure is only printed.
            ArrayList arrayList = (ArrayList) ((MutableLiveData) result).getValue();
            Log.d(tag, IntrinsicChecks.stringPlus("45678: 6578///////", Integer.valueOf(arrayList == null ? 0 : arrayList.size())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The holder is read again here, so a reassignment already made by the launched task is
        // what gets returned.
        return (LiveData) objectRef.element;
    }
}
