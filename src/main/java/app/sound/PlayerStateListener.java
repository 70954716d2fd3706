/*
 * Shows the sound fragment's progress view while the ExoPlayer instance is buffering and hides it
 * for every other playback state.
 */
package app.sound;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;

import databinding.SoundFragmentBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateListener implements Player.Listener
{
	public final SoundFragmentKt fragment;

	public PlayerStateListener(SoundFragmentKt fragment) {
		this.fragment = fragment;
	}

// Player listener callbacks; only playback state changes are handled
	@Override
	public final void onPlaybackStateChanged(final int state) {
		// 2 is the buffering state
		if (state == 2) {
			// The fragment's binding must still be set when a state change arrives; checkNotNull
			// throws otherwise.
			SoundFragmentBinding soundFragmentBinding = fragment.binding;
			Intrinsics.checkNotNull(soundFragmentBinding);
			soundFragmentBinding.progressView.setVisibility(View.VISIBLE);
		} else {
			// Idle, ready and ended all land here, so the spinner disappears as soon as buffering
			// stops.
			SoundFragmentBinding soundFragmentBinding2 = fragment.binding;
			Intrinsics.checkNotNull(soundFragmentBinding2);
			soundFragmentBinding2.progressView.setVisibility(View.GONE);
		}
	}

}
