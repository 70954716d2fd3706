/*
 * Ties the search detail fragment's progress bar to player state. Each playback state change shows
 * or hides the bar held in the fragment's binding.
 */
package app.ui.listeners;

import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchDetailFragmentKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import xc.LoadingBinding;

public final class SearchDetailPlayerListener implements Player.Listener {
    public final SearchDetailFragmentKt fragment;

    public SearchDetailPlayerListener(SearchDetailFragmentKt fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        SearchDetailFragmentKt fragment = this.fragment;
        // State 2 shows the progress bar; any other state hides it.
        if (state == 2) {
            LoadingBinding binding = fragment.binding;
            // The binding is read on every callback, so checkNotNull throws NullPointerException
            // if it has already been cleared.
            Intrinsics.checkNotNull(binding);
            ((ProgressBar) binding.progressBar).setVisibility(0);
            return;
        }
        LoadingBinding binding2 = fragment.binding;
        // Visibility 8 is View.GONE, so the hidden bar takes no layout space. The 0 above is
        // View.VISIBLE.
        Intrinsics.checkNotNull(binding2);
        ((ProgressBar) binding2.progressBar).setVisibility(8);
    }
}
