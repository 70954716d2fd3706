package app.search.adapter;

import android.view.View;

import androidx.lifecycle.b0_2;

import com.elbevo.animepedia.kt.ui.search.SearchFragmentKt;

import databinding.SearchFragmentBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The index picks the target. 0 feeds the newly added adapter and reveals the content. Any other
 * value feeds the search result adapter only.
 */
public final class SearchObserver implements b0_2 {
    public final int index;
    public final SearchFragmentKt fragment;


    public SearchObserver(SearchFragmentKt fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void b(Object anime) {

        switch (this.index){
            case 0:
                List newlyAddedAnimeList = (List) anime;
                int flag = SearchFragmentKt.DEFAULT_FLAG;

                SearchFragmentKt searchFragment = this.fragment;

                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(newlyAddedAnimeList, "animeList");
                // Content is shown and loading hidden only when the newly added list arrives.
                // Updates to the other list leave both layouts as they are.
                searchFragment.newlyAddedAdapter.updateList(newlyAddedAnimeList);
                SearchFragmentBinding binding = searchFragment.binding;
                // binding must still be set when a value arrives, otherwise checkNotNull throws.
                Intrinsics.checkNotNull(binding);
                binding.contentLayout.setVisibility(View.VISIBLE);
                SearchFragmentBinding sameBinding = searchFragment.binding;
                Intrinsics.checkNotNull(sameBinding);
                sameBinding.loadingLayout.setVisibility(View.GONE);
                return;

                default:

                    List animeList = (List) anime;
                    int defaultFlag = SearchFragmentKt.DEFAULT_FLAG;

                    SearchFragmentKt currentFragment = this.fragment;

                    Intrinsics.checkNotNullParameter(currentFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(animeList, "animeList");
                    currentFragment.animeListAdapter.updateList(animeList);
        }

    }
}
