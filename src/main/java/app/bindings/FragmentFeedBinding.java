package app.bindings;

import android.view.View;

/**
 * What QuoteListObserver reads of a quote pager screen's binding: the pager, the view shown or
 * hidden with the list (the feed's retry button, the search feed's pager) and the progress bar.
 * The screens' bindings extend it.
 */
public class FragmentFeedBinding {
    public final View viewPager;
    public final View contentView;
    public final View progressBar;

    public FragmentFeedBinding(View viewPager, View contentView, View progressBar) {
        this.viewPager = viewPager;
        this.contentView = contentView;
        this.progressBar = progressBar;
    }
}
