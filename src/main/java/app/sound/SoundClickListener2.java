/*
 * One click listener class serves two controls of the sound fragment, chosen by the type given at
 * construction. Type 0 navigates from the sound screen to the request screen; any other type
 * forwards the click to the fragment's view model.
 */
package app.sound;

import android.view.View;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;
import com.elbevo.animepedia.kt.ui.sound.SoundViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.doc.watch.ViewFinder;

// Click Listeners..
public final class SoundClickListener2 implements View.OnClickListener
{
	public final int type;
	public final SoundFragmentKt fragment;

	public SoundClickListener2(SoundFragmentKt fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		final SoundFragmentKt soundFragment = this.fragment;
		switch (type) {
			case 0:
				int index = SoundFragmentKt.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(soundFragment, "this$0");
				ViewFinder.findNavController(soundFragment).navigate(R.id.action_soundFragmentKt_to_requestFragment);
				return;
			default:
				int defaultIndex = SoundFragmentKt.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(soundFragment, "this$0");
				// If the view model has not been assigned yet, the click throws Kotlin's
				// uninitialized-property exception instead of being ignored.
				SoundViewModel soundViewModel = soundFragment.viewModel;
				if (soundViewModel != null) {
					soundViewModel.onActionClick();
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
		}
	}
}
