/*
 * View holder for one anime card in SoundAdapter2; tapping the card selects that anime in the
 * sound fragment. A normal anime clears the filter query and scrolls the sounds list to the first
 * sound whose anime name matches ignoring case, while the "Newly Added" entry instead puts that
 * text into the filter view. The adapter's positions are then updated and both rows rebound, so
 * setHighlighted moves the highlight from the old card to the new one. The adapter's listener must
 * be the SoundFragmentKt itself, since it is cast directly.
 */
package app.sound;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ItemSoundNewlyAddedBinding;

import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Sound;
import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;
import com.elbevo.animepedia.kt.ui.sound.SoundViewModel;

import app.recycler.ItemHolder;

import databinding.SoundFragmentBinding;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

// View Holders..
public final class SoundViewHolder2 extends ItemHolder implements View.OnClickListener
{
	public final SoundAdapter2 adapter;
	public final ItemSoundNewlyAddedBinding binding;

	public SoundViewHolder2(SoundAdapter2 adapter, ItemSoundNewlyAddedBinding itemSoundNewlyAddedBinding) {
		super((ConstraintLayout) itemSoundNewlyAddedBinding.root);
		this.adapter = adapter;
		this.binding = itemSoundNewlyAddedBinding;
		Object itemView = itemSoundNewlyAddedBinding.root;
		((View) itemView).setOnClickListener(this);
	}

// View.OnClickListener implementation
	@Override
	public final void onClick(View v) {
		// -1 is RecyclerView's NO_POSITION for a holder that is not bound to a row; a tap on the
		// row already highlighted also does nothing.
		if (getAdapterPosition() == -1 || getAdapterPosition() == adapter.previousPosition) return;

		Anime item = (Anime) adapter.items.get(getAdapterPosition());

		// Throws ClassCastException if the adapter was built with any other listener type.
		SoundFragmentKt soundFragment = (SoundFragmentKt) adapter.listener;
		Intrinsics.checkNotNullParameter(item, "anime");

		// Exact, case-sensitive match on the special entry's name.
		if (!item.getAnimeName().equals("Newly Added")) {
			SoundFragmentBinding binding = soundFragment.binding;
			Intrinsics.checkNotNull(binding);
			binding.filterView.setQuery("", false);

			SoundFragmentBinding binding2 = soundFragment.binding;
			Intrinsics.checkNotNull(binding2);
			SoundViewModel soundViewModel = soundFragment.viewModel;
			if (soundViewModel != null) {
				String animeName = item.getAnimeName();
				Intrinsics.checkNotNullParameter(animeName, "query");
				// Scroll to the first sound of the selected anime, or to the top when none matches
				Integer index = null;
				int position = 0;
				for (Iterator iterator = soundViewModel.sounds.iterator(); iterator.hasNext(); position++) {
					if (StringsKt.equals(((Sound) iterator.next()).getAnimeName(), animeName, true)) {
						index = position;
						break;
					}
				}
				// Example: sound anime names [A, B, B] with "b" tapped give index 1 and scroll
				// there; no match leaves index null and scrolls to 0.
				binding2.soundsView.scrollToPosition(index != null ? index.intValue() : 0);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
		} else {
			SoundFragmentBinding binding = soundFragment.binding;
			Intrinsics.checkNotNull(binding);
			binding.filterView.setQuery("Newly Added", false);
		}

		adapter.selectedPosition = getAdapterPosition();
		// Rebinding the new row highlights it because selectedPosition now equals its position;
		// rebinding the old row clears its card.
		adapter.notifyItemChanged(adapter.selectedPosition);
		adapter.notifyItemChanged(adapter.previousPosition);
		// Recording the new row here makes a repeated tap on it return early.
		adapter.previousPosition = adapter.selectedPosition;
	}

// Highlight or clear the item's card..
	public final void setHighlighted(boolean highlighted) {
		ItemSoundNewlyAddedBinding binding = this.binding;
		if (highlighted) {
			((CardView) binding.firstChild).setCardBackgroundColor(Color.parseColor("#FFE082"));
		} else {
			((CardView) binding.firstChild).setCardBackgroundColor(Color.parseColor("#121212"));
		}
	}
}
