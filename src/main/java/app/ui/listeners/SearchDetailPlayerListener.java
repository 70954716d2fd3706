package app.ui.listeners;

import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchDetailFragmentKt;

import java.util.List;

import ld.Intrinsics;

import x6.a0_2;

import xc.LoadingBinding;

import y4.a2_2;
import y4.b2_2;
import y4.c2_2;
import y4.d2_2;
import y4.g1_2;
import y4.i1_2;
import y4.q_2;
import y4.v2_2;
import y4.y1;

/**
 * Only playback state changes have an effect; every other player callback does nothing.
 */
public final class SearchDetailPlayerListener implements c2_2 {
    public final SearchDetailFragmentKt fragment;

    public SearchDetailPlayerListener(SearchDetailFragmentKt fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void A(int value, d2_2 previous, d2_2 current) {}

    @Override
    public final void D(int value, boolean flag) {}

    @Override
    public final void E(ExoPlaybackException error) {}

    @Override
    public final void F(b2_2 value) {}

    @Override
    public final void I(a0_2 value) {}

    @Override
    public final void J(int width, int height) {}

    @Override
    public final void L(j6.c_2 value) {}

    @Override
    public final void M() {}

    @Override
    public final void O(boolean flag) {}

    @Override
    public final void a(int value) {}

    @Override
    public final void b(i1_2 value) {}

    @Override
    public final void c(q_2 value) {}

    @Override
    public final void d(ExoPlaybackException error) {}

    @Override
    public final void e(v2_2 value) {}

    @Override
    public final void f(boolean flag) {}

    @Override
    public final void g(a2_2 value) {}

    @Override
    public final void h(int value, boolean flag) {}

    @Override
    public final void k(int state) {
        SearchDetailFragmentKt fragment = this.fragment;
        // State 2 shows the progress bar; any other state hides it.
        if (state == 2) {
            LoadingBinding binding = fragment.binding;
            // binding must still exist, so a state change arriving after the view is gone fails
            // here.
            Intrinsics.checkNotNull(binding);
            ((ProgressBar) binding.progressBar).setVisibility(0);
            return;
        }
        LoadingBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull(binding2);
        ((ProgressBar) binding2.progressBar).setVisibility(8);
    }

    @Override
    public final void m(boolean flag) {}

    @Override
    public final void o(Metadata metadata) {}

    @Override
    public final void q(y1 value) {}

    @Override
    public final void r(int value) {}

    @Override
    public final void s() {}

    @Override
    public final void v(int value) {}

    @Override
    public final void w(g1_2 value, int reason) {}

    @Override
    public final void x() {}

    @Override
    public final void y(boolean flag) {}

    @Override
    public final void z(List list) {}
}
