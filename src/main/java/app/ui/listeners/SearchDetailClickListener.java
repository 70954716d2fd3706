/*
 * Handles clicks on the search detail screen. Type 0 opens the search feed for the fragment's
 * anime, passing a Bundle with case 2 and the anime object. Any other type navigates to the
 * request screen through the fragment's navigation controller.
 */
package app.ui.listeners;

import android.view.View;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchDetailFragmentKt;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import app.doc.watch.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDetailClickListener implements View.OnClickListener {
    /**
     * 0 opens the feed for this anime, and other values open the request screen.
     */
    public final int type;
    public final SearchDetailFragmentKt fragment;

    public SearchDetailClickListener(SearchDetailFragmentKt fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        SearchDetailFragmentKt fragment = this.fragment;
        switch (type) {
            case 0:
                int flags = SearchDetailFragmentKt.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Pair[] pairs = new Pair[2];
                Integer caseValue = 2;
                pairs[0] = new Pair<>("case", caseValue);
                Anime anime = fragment.anime;
                // anime is a lateinit property. Reading it before the fragment sets it throws
                // UninitializedPropertyAccessException instead of passing null on.
                if (anime == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("anime");
                    throw null;
                }
                pairs[1] = new Pair<>("animeObj", anime);
                // bundleOf turns the two pairs into Bundle entries keyed "case" and "animeObj".
                fragment.navigateToSearchFeed(BundleKt.bundleOf(pairs));
                return;
            default:
                int otherFlags = SearchDetailFragmentKt.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewFinder.findNavController(fragment).navigate(R.id.action_searchDetailFragmentKt_to_requestFragment, null, null, null);
                return;
        }
    }
}
