/*
 * Observer that feeds emitted anime lists into the search fragment's adapters, with the target
 * chosen by the index fixed at construction. Index 0 updates the newly added adapter and then
 * swaps the loading layout for the content layout. Any other index only updates the main anime
 * list adapter and leaves the layouts as they are.
 */
package app.search.adapter;

import android.view.View;

import androidx.lifecycle.Observer;

import com.elbevo.animepedia.kt.ui.search.SearchFragmentKt;

import databinding.FragmentSearchKtBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchObserver implements Observer {
    public final int index;
    public final SearchFragmentKt fragment;


    public SearchObserver(SearchFragmentKt fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object anime) {

        switch (this.index){
            case 0:
                List newlyAddedAnimeList = (List) anime;
                int flag = SearchFragmentKt.DEFAULT_FLAG;

                SearchFragmentKt searchFragment = this.fragment;

                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // A null emission throws here instead of reaching the adapter.
                Intrinsics.checkNotNullExpressionValue(newlyAddedAnimeList, "animeList");
                searchFragment.newlyAddedAdapter.updateList(newlyAddedAnimeList);
                FragmentSearchKtBinding binding = searchFragment.getBinding();
                // The fragment's binding must still exist when a value arrives; a null binding
                // throws.
                Intrinsics.checkNotNull(binding);
                binding.contentLayout.setVisibility(View.VISIBLE);
                FragmentSearchKtBinding sameBinding = searchFragment.getBinding();
                Intrinsics.checkNotNull(sameBinding);
                sameBinding.loadingLayout.setVisibility(View.GONE);
                return;

                default:

                    List animeList = (List) anime;
                    int defaultFlag = SearchFragmentKt.DEFAULT_FLAG;

                    SearchFragmentKt currentFragment = this.fragment;

                    Intrinsics.checkNotNullParameter(currentFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(animeList, "animeList");
                    // Only the list changes here; the loading and content layouts stay as index 0
                    // left them.
                    currentFragment.animeListAdapter.updateList(animeList);
        }

    }
}
