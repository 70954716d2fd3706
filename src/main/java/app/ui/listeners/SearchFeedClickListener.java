/*
 * Handles clicks on the search feed screen. Type 0 navigates from the feed to the request screen,
 * and any other type asks the fragment to load its detail data.
 */
package app.ui.listeners;

import android.view.View;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;

import app.doc.watch.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFeedClickListener implements View.OnClickListener {
    /**
     * 0 opens the request screen, and other values call loadDetailData.
     */
    public final int type;
    public final SearchFeedFragmentKt fragment;

    public SearchFeedClickListener(SearchFeedFragmentKt fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        SearchFeedFragmentKt fragment = this.fragment;
        switch (type) {
            case 0:
                int caseValue = SearchFeedFragmentKt.DEFAULT_CASE;
                // Throws, naming this$0, if no fragment was given, before navigation is attempted.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewFinder.findNavController(fragment).navigate(R.id.action_searchFeedFragmentKt_to_requestFragment, null, null, null);
                return;
            default:
                int otherCaseValue = SearchFeedFragmentKt.DEFAULT_CASE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.loadDetailData();
                return;
        }
    }
}
