/*
 * Maps a search string to the LiveData list of matching words. apply queries
 * DatabaseHelper.findWords synchronously on the calling thread. It then launches a SearchQueryTask
 * in GlobalScope on the main dispatcher, passing it the query, the view model and the result
 * holder. Finally it logs how many items the LiveData holds and returns the holder's content.
 */
package app.elritix.listeners;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.database.DatabaseHelper;
import app.search.SearchOptions;

public final class SearchQueryFunction implements Function {
    public final SearchViewModel owner;

    public SearchQueryFunction(SearchViewModel searchViewModel) {
        this.owner = searchViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        SearchViewModel searchViewModel = this.owner;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        String tag = DatabaseHelper.TAG;
        Log.d(tag, "45678: 6578");
        Intrinsics.checkNotNullExpressionValue(str, "string");
        // The Ref holder lets the lambda passed to launch share the same result slot with this
        // method.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        Log.d(tag, "45678: 657--");
        // Throws if the view model's dbHelper was never initialised.
        DatabaseHelper databaseHelper = searchViewModel.dbHelper;
        if (databaseHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
            throw null;
        }
        // findWords runs on whichever thread calls apply. Its result must be a MutableLiveData for
        // the logging cast below to succeed.
        objectRef.element = databaseHelper.findWords(str, SearchOptions.DEFAULT, 1);
        // launch returns at once and the task is dispatched to the main thread. Because it runs in
        // GlobalScope, it is not tied to the view model's lifetime.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new SearchQueryTask(scope, objectRef, searchViewModel, str).run(continuation));
        // The size log is best effort: a null element or a failed cast is caught and printed, and
        // the method still returns the element.
        try {
            Object result = objectRef.element;
            Intrinsics.checkNotNull(result);
            ArrayList arrayList = (ArrayList) ((MutableLiveData) result).getValue();
            // Logs 0 when the LiveData has no value yet.
            Log.d(tag, Intrinsics.stringPlus("45678: 6578///////", Integer.valueOf(arrayList == null ? 0 : arrayList.size())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (LiveData) objectRef.element;
    }
}
