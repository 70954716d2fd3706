/*
 * LiveData observer for the sound fragment, with the type given at construction deciding how each
 * emitted value is handled. Type 0 receives the anime list, diffs it against the anime adapter's
 * current items, swaps the list in and dispatches the changes, then shows the content and hides
 * the progress view. Any other type passes the emitted sound list to the sounds adapter.
 */
package app.sound;

import androidx.lifecycle.Observer;

import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Sound;
import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;

import androidx.recyclerview.widget.DiffUtil;

import databinding.SoundFragmentBinding;

import app.diff.ListDiffCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Observers..
public final class SoundObserver implements Observer
{
	public final int type;
	public final SoundFragmentKt fragment;

	public SoundObserver(SoundFragmentKt fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		SoundFragmentKt soundFragment = this.fragment;
		switch (type) {
			default:
				List<Sound> list = (List) obj;
				int index = SoundFragmentKt.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(soundFragment, "this$0");
				Intrinsics.checkNotNullExpressionValue(list, "soundList");
				soundFragment.soundsAdapter.setSounds(list);
				return;
			case 0:
				List<Anime> list2 = (List) obj;
				int animeIndex = SoundFragmentKt.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(soundFragment, "this$0");
				Intrinsics.checkNotNullExpressionValue(list2, "animeList");
				SoundAdapter2 animeAdapter = soundFragment.animeAdapter;
				// The diff is computed before items is replaced because the callback compares the
				// old list with the new one; dispatching after the swap makes the adapter rebind
				// from the new list.
				DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(1, animeAdapter.items, list2));
				animeAdapter.items = list2;
				diffResult.dispatchUpdatesTo(animeAdapter);
				SoundFragmentBinding soundFragmentBinding = soundFragment.binding;
				Intrinsics.checkNotNull(soundFragmentBinding);
				// 0 and 8 are View.VISIBLE and View.GONE, so each anime list delivery reveals the
				// content and hides the spinner.
				soundFragmentBinding.contentView.setVisibility(0);
				SoundFragmentBinding soundFragmentBinding2 = soundFragment.binding;
				Intrinsics.checkNotNull(soundFragmentBinding2);
				soundFragmentBinding2.progressView.setVisibility(8);
				return;
		}
	}
}
