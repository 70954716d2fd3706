/*
 * Click handler for the search screen whose action depends on the index given at construction.
 * Index 0 navigates from the search fragment to the request screen through its navigation
 * controller; any other index asks the fragment's view model to fetch the lists again.
 */
package app.search.adapter;

import android.view.View;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.ui.search.SearchFragmentKt;
import com.elbevo.animepedia.kt.ui.search.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.doc.watch.ViewFinder;

public final class SearchClickListener implements View.OnClickListener {
    public final int index;
    public final SearchFragmentKt fragment;

    public SearchClickListener(SearchFragmentKt fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        SearchFragmentKt fragment = this.fragment;

        switch (index){
            case 0:

                int flag = SearchFragmentKt.DEFAULT_FLAG;
                SearchFragmentKt owner = fragment;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The navigation passes no arguments, options or extras.
                ViewFinder.navController(owner).navigate(R.id.action_searchFragmentKt_to_requestFragment, null, null, null);
                return;

                default:
                    int defaultFlag = SearchFragmentKt.DEFAULT_FLAG;
                    SearchFragmentKt target = fragment;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // viewModel is set later in the fragment's life; while it is still null the
                    // click throws an uninitialized-property exception instead of reloading.
                    SearchViewModel viewModel = target.viewModel;

                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModel.fetchLists();
                    return;
        }

    }
}
