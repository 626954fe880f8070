/*
 * Copies each new search result list into the activity's searchResults. The results view is shown
 * when the list holds at least one item and hidden otherwise. The adapter is then told that the
 * whole data set changed.
 */
package app.elritix.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity;

public final class SearchResultsObserver implements Observer {
    public final DictionaryActivity activity;

    public SearchResultsObserver(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        DictionaryActivity dictionaryActivity = this.activity;
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        // Clearing first means a null or empty update leaves searchResults empty instead of
        // keeping the previous results.
        dictionaryActivity.searchResults.clear();
        // Example: [a, b] makes the view visible with two items, while null or [] sets it to GONE,
        // which also removes its layout space.
        if (!(arrayList == null || arrayList.isEmpty())) {
            dictionaryActivity.searchResults.addAll(arrayList);
            ViewGroup viewGroup = dictionaryActivity.mRvSearchResult;
            if (viewGroup != null) {
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                // mRvSearchResult and mSearchAdapter must both be initialised before the first
                // update, or the method throws here or below.
                Intrinsics.throwUninitializedPropertyAccessException("mRvSearchResult");
                throw null;
            }
        } else {
            ViewGroup viewGroup2 = dictionaryActivity.mRvSearchResult;
            if (viewGroup2 != null) {
                viewGroup2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRvSearchResult");
                throw null;
            }
        }
        RecyclerView.Adapter adapter = dictionaryActivity.mSearchAdapter;
        if (adapter != null) {
            // This runs in both branches, so an empty update also clears the rows on screen.
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchAdapter");
            throw null;
        }
    }
}
