package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elbevo.animepedia.kt.ui.feed.FeedFragmentKt;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;

/**
 * Follows a quote pager's page: kind 1 the feed's, kind 2 the search feed's. It keeps the page the
 * screen shows, and reaching the last loaded quote asks, with the "More Quotes" dialog, whether to
 * load more.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Fragment fragment;

    public PageChangeCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 2) {
            SearchFeedFragmentKt searchFeed = (SearchFeedFragmentKt) fragment;
            searchFeed.currentPosition = position;
            if (position == searchFeed.quoteAdapter.getItemCount() - 1) {
                searchFeed.adAlertDialogBuilder.show();
            }
            return;
        }
        FeedFragmentKt feed = (FeedFragmentKt) fragment;
        feed.currentPosition = position;
        if (position == feed.quotesAdapter.getItemCount() - 1) {
            feed.adAlertDialogBuilder.show();
        }
    }
}
