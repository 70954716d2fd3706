package guide;

import android.content.Context;

import com.elbevo.animepedia.kt.ui.feedDetail.FeedDetailFragment;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

/**
 * The end of FeedDetailFragment's first-visit guide (kind 17): stores "detailIntro", so the guide
 * does not show again.
 */
public final class GuideFinishedListener implements OnCompleteListener {
    public final FeedDetailFragment fragment;
    public final int kind;

    public GuideFinishedListener(FeedDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        fragment.requireContext().getSharedPreferences("sharedPrefAnimePedia", Context.MODE_PRIVATE)
                .edit().putBoolean("detailIntro", true).apply();
    }
}
