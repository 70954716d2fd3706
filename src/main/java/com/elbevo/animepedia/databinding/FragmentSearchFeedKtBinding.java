package com.elbevo.animepedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.elbevo.animepedia.R;

/**
 * The views of layout fragment_search_feed_kt (view binding is not served here, so it is written by
 * hand): the quotes pager (the view QuoteListObserver shows with the list), the layout shown when
 * there are no quotes, the retry button and the progress bar.
 */
public final class FragmentSearchFeedKtBinding extends app.bindings.FragmentFeedBinding {
    public final View root;
    public final ViewPager2 searchfeedRv;
    public final ErrorLayout errorLayout;
    public final Button retryBtn;

    /** The layout shown when there are no quotes, with its button. */
    public static final class ErrorLayout {
        public final Button retryButton;

        ErrorLayout(View root) {
            this.retryButton = root.findViewById(R.id.retry_button);
        }
    }

    private FragmentSearchFeedKtBinding(View root) {
        super(root.findViewById(R.id.searchfeed_rv), root.findViewById(R.id.searchfeed_rv), root.findViewById(R.id.progressBar));
        this.root = root;
        this.searchfeedRv = (ViewPager2) viewPager;
        this.errorLayout = new ErrorLayout(root.findViewById(R.id.errorLayout));
        this.retryBtn = root.findViewById(R.id.retry_btn);
    }

    public static FragmentSearchFeedKtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_feed_kt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSearchFeedKtBinding(root);
    }
}
