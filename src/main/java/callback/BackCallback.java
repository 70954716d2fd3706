package callback;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.Navigation;

import com.elbevo.animepedia.kt.ui.feedDetail.FeedDetailFragment;

/**
 * Back presses on FeedDetailFragment's screen; kind 3 is the editor screen, which Back leaves by
 * navigating up.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    public final FeedDetailFragment fragment;

    public BackCallback(int kind, FeedDetailFragment fragment, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 3) {
            Navigation.findNavController(fragment.requireView()).navigateUp();
        }
    }
}
