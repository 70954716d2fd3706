/*
 * Observes a LiveData list of quotes and hands it to either the feed or the search-feed screen.
 * actionId chooses the screen and the cast: 0 treats the fragment as FeedFragmentKt, any other
 * value as SearchFeedFragmentKt. A fragment that does not match its actionId throws
 * ClassCastException on the first update. Both paths replace the adapter's list, redraw every item
 * and show the pager. When the progress bar is showing, they also step one page forward and hide
 * the bar.
 */
package app.feed;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.bindings.FragmentFeedBinding;
import app.nullsafety.NullChecks;

import com.elbevo.animepedia.kt.ui.feed.FeedFragmentKt;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;

import java.util.List;

public final class QuoteListObserver implements Observer {
    public final int actionId;
    public final Fragment fragment;

    public QuoteListObserver(int i, Fragment fragment) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                FeedFragmentKt feedFragmentKt = (FeedFragmentKt) this.fragment;
                List list2 = (List) obj;
                int i2 = FeedFragmentKt.INITIAL_VALUE;
                NullChecks.requireParameter(feedFragmentKt, "this$0");
                NullChecks.requireValue(list2, "quoteList");
                // The list object is replaced wholesale, so notifyDataSetChanged redraws every
                // page instead of reporting per-item changes.
                QuoteAdapter quoteAdapter2 = feedFragmentKt.quotesAdapter;
                quoteAdapter2.getClass();
                quoteAdapter2.quoteList = list2;
                quoteAdapter2.notifyDataSetChanged();
                FragmentFeedBinding fragmentFeedBinding5 = feedFragmentKt.binding;
                NullChecks.requireNonNull(fragmentFeedBinding5);
                ((ViewPager2) fragmentFeedBinding5.viewPager).setVisibility(0);
                FragmentFeedBinding fragmentFeedBinding6 = feedFragmentKt.binding;
                NullChecks.requireNonNull(fragmentFeedBinding6);
                ((Button) fragmentFeedBinding6.contentView).setVisibility(8);
                FragmentFeedBinding fragmentFeedBinding7 = feedFragmentKt.binding;
                NullChecks.requireNonNull(fragmentFeedBinding7);
                // A visible progress bar is the only signal checked here. With currentPosition 4,
                // the pager moves to page 5 and the bar is hidden; if the bar is already hidden,
                // the page stays where it is.
                if (((ProgressBar) fragmentFeedBinding7.progressBar).getVisibility() == 0) {
                    FragmentFeedBinding fragmentFeedBinding8 = feedFragmentKt.binding;
                    NullChecks.requireNonNull(fragmentFeedBinding8);
                    ((ViewPager2) fragmentFeedBinding8.viewPager).setCurrentItem(feedFragmentKt.currentPosition + 1);
                    FragmentFeedBinding fragmentFeedBinding9 = feedFragmentKt.binding;
                    NullChecks.requireNonNull(fragmentFeedBinding9);
                    ((ProgressBar) fragmentFeedBinding9.progressBar).setVisibility(8);
                    return;
                }
                return;
            default:
                // In the search screen, the binding's contentView is the ViewPager2. The feed path
                // instead casts contentView to a Button and uses viewPager for the pager.
                SearchFeedFragmentKt searchFeedFragmentKt = (SearchFeedFragmentKt) this.fragment;
                List list = (List) obj;
                int i = SearchFeedFragmentKt.DEFAULT_CASE;
                NullChecks.requireParameter(searchFeedFragmentKt, "this$0");
                NullChecks.requireValue(list, "quoteList");
                QuoteAdapter quoteAdapter = searchFeedFragmentKt.quoteAdapter;
                quoteAdapter.getClass();
                quoteAdapter.quoteList = list;
                quoteAdapter.notifyDataSetChanged();
                list.toString();
                FragmentFeedBinding fragmentFeedBinding = searchFeedFragmentKt.getBinding();
                NullChecks.requireNonNull(fragmentFeedBinding);
                ((ViewPager2) fragmentFeedBinding.contentView).setVisibility(0);
                FragmentFeedBinding fragmentFeedBinding2 = searchFeedFragmentKt.getBinding();
                NullChecks.requireNonNull(fragmentFeedBinding2);
                // This is the same step as the feed path but starts from savedPosition:
                // savedPosition 0 moves the pager to page 1.
                if (((ProgressBar) fragmentFeedBinding2.progressBar).getVisibility() == 0) {
                    FragmentFeedBinding fragmentFeedBinding3 = searchFeedFragmentKt.getBinding();
                    NullChecks.requireNonNull(fragmentFeedBinding3);
                    ((ViewPager2) fragmentFeedBinding3.contentView).setCurrentItem(searchFeedFragmentKt.savedPosition + 1);
                    FragmentFeedBinding fragmentFeedBinding4 = searchFeedFragmentKt.getBinding();
                    NullChecks.requireNonNull(fragmentFeedBinding4);
                    ((ProgressBar) fragmentFeedBinding4.progressBar).setVisibility(8);
                    return;
                }
                return;
        }
    }
}
