/*
 * Inflates fragment_feed and passes its pager, retry button and progress bar to the shared feed
 * binding base class. It then keeps the pager and the button again under typed field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.elbevo.animepedia.R;

/**
 * The feed screen's views (layout fragment_feed): the quotes pager, the retry button and the
 * progress bar.
 */
public final class FragmentFeedBinding extends app.bindings.FragmentFeedBinding {
    public final View root;
    public final ViewPager2 quotesListVp;
    public final Button retryBtn;

    private FragmentFeedBinding(View root) {
        // Here the base class's second slot, contentView, gets the retry button, whereas
        // FragmentSearchFeedKtBinding passes the pager in that slot. That is why contentView is
        // cast to Button below.
        super(root.findViewById(R.id.quotesList_vp), root.findViewById(R.id.retry_btn), root.findViewById(R.id.progressBar));
        this.root = root;
        this.quotesListVp = (ViewPager2) viewPager;
        this.retryBtn = (Button) contentView;
    }

    public static FragmentFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. The view is added by
        // hand when asked, so the returned root is always the fragment's own view, never the
        // parent.
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFeedBinding(root);
    }
}
