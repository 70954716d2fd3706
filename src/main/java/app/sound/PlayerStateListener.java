package app.sound;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;

import databinding.SoundFragmentBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import x6.a0_2;

import y4.a2_2;
import y4.b2_2;
import y4.c2_2;
import y4.d2_2;
import y4.g1_2;
import y4.i1_2;
import y4.v2_2;
import y4.y1;

/**
 * Keeps the fragment's progress indicator in step with player state. It reads the fragment's
 * binding directly on every call.
 */
public final class PlayerStateListener implements c2_2
{
	public final SoundFragmentKt fragment;

	public PlayerStateListener(SoundFragmentKt fragment) {
		this.fragment = fragment;
	}

// Player listener callbacks; only playback state changes are handled
	@Override
	public final void A(int reason, d2_2 oldPosition, d2_2 newPosition) {}

	@Override
	public final void D(int index, boolean playWhenReady) {}

	@Override
	public final void E(ExoPlaybackException error) {}

	@Override
	public final void F(b2_2 events) {}

	@Override
	public final void I(a0_2 trackGroups) {}

	@Override
	public final void J(final int width, final int height) {}

	@Override
	public final void L(j6.c_2 cues) {}

	@Override
	public final void M() {}

	@Override
	public final void O(boolean isLoading) {}

	@Override
	public final void a(int i) {}

	@Override
	public final void b(i1_2 mediaItem) {}

	@Override
	public final void c(y4.q_2 playbackParameters) {}

	@Override
	public final void d(ExoPlaybackException error) {}

	@Override
	public final void e(v2_2 tracksInfo) {}

	@Override
	public final void f(boolean isLoading) {}

	@Override
	public final void g(a2_2 playbackParameters) {}

	@Override
	public final void h(int i, boolean playWhenReady) {}

	/**
	 * Every state other than 2 hides the indicator, so it is visible only while that state lasts.
	 */
	@Override
	public final void k(final int state) {
		// 2 is the buffering state
		if (state == 2) {
			// checkNotNull throws if the binding has been cleared, so this listener must stop
			// receiving callbacks before the fragment drops its binding.
			SoundFragmentBinding soundFragmentBinding = fragment.binding;
			Intrinsics.checkNotNull(soundFragmentBinding);
			soundFragmentBinding.progressView.setVisibility(View.VISIBLE);
		} else {
			SoundFragmentBinding soundFragmentBinding2 = fragment.binding;
			Intrinsics.checkNotNull(soundFragmentBinding2);
			soundFragmentBinding2.progressView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void m(boolean isPlaying) {}

	@Override
	public final void o(Metadata metadata) {}

	@Override
	public final void q(y1 videoSize) {}

	@Override
	public final void r(int repeatMode) {}

	@Override
	public final void s() {}

	@Override
	public final void v(int shuffleModeEnabled) {}

	@Override
	public final void w(g1_2 timeline, int reason) {}

	@Override
	public final void x() {}

	@Override
	public final void y(boolean shuffleModeEnabled) {}

	@Override
	public final void z(List cues) {}
}
