package app.feed;

import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.bindings.FragmentFeedBinding;
import app.nullsafety.NullChecks;

import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;

import java.util.List;

/**
 * QuoteListObserver's kind for the search feed (any kind but 0), moved here whole so that the feed
 * builds before the search feed does; it builds with SearchFeedFragmentKt, and can go back into
 * QuoteListObserver's switch as its default branch then.
 */
public final class SearchFeedQuoteListObserver implements Observer {
    public final Fragment fragment;

    public SearchFeedQuoteListObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFeedFragmentKt searchFeedFragmentKt = (SearchFeedFragmentKt) this.fragment;
        List list = (List) obj;
        int i = SearchFeedFragmentKt.DEFAULT_CASE;
        NullChecks.requireParameter(searchFeedFragmentKt, "this$0");
        NullChecks.requireValue(list, "quoteList");
        QuoteAdapter quoteAdapter = searchFeedFragmentKt.quoteAdapter;
        quoteAdapter.getClass();
        quoteAdapter.quoteList = list;
        quoteAdapter.observable.notifyChanged();
        list.toString();
        FragmentFeedBinding fragmentFeedBinding = searchFeedFragmentKt.binding;
        NullChecks.requireNonNull(fragmentFeedBinding);
        ((ViewPager2) fragmentFeedBinding.contentView).setVisibility(0);
        FragmentFeedBinding fragmentFeedBinding2 = searchFeedFragmentKt.binding;
        NullChecks.requireNonNull(fragmentFeedBinding2);
        if (((ProgressBar) fragmentFeedBinding2.progressBar).getVisibility() == 0) {
            FragmentFeedBinding fragmentFeedBinding3 = searchFeedFragmentKt.binding;
            NullChecks.requireNonNull(fragmentFeedBinding3);
            ((ViewPager2) fragmentFeedBinding3.contentView).b(searchFeedFragmentKt.savedPosition + 1);
            FragmentFeedBinding fragmentFeedBinding4 = searchFeedFragmentKt.binding;
            NullChecks.requireNonNull(fragmentFeedBinding4);
            ((ProgressBar) fragmentFeedBinding4.progressBar).setVisibility(8);
            return;
        }
    }
}
