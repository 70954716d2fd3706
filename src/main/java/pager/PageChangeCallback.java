package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elbevo.animepedia.kt.ui.feed.FeedFragmentKt;

/**
 * Follows a quote pager's page. kind 1 is the feed's: it keeps the page the feed shows, and
 * reaching the last loaded quote asks, with the "More Quotes" dialog, whether to load more.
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
        FeedFragmentKt feed = (FeedFragmentKt) fragment;
        feed.currentPosition = position;
        if (position == feed.quotesAdapter.getItemCount() - 1) {
            feed.adAlertDialogBuilder.show();
        }
    }
}
