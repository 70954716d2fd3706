/*
 * RecyclerView adapter that lists anime names as cards and keeps one card highlighted. Both
 * position fields start at -1, and until the user picks a row the first row gets a default
 * highlight. SoundViewHolder2 updates the positions on each tap and rebinds the affected rows,
 * while SoundObserver swaps in new lists through a diff.
 */
package app.sound;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemSoundNewlyAddedBinding;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.model.Anime;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.doc.watch.ViewFinder;

// Anime list adapter..
public final class SoundAdapter2 extends ItemAdapter
{
	/**
	 * Stored as given and replaced by SoundObserver after it computes a diff against this list.
	 */
	public List items;
	public final SoundListener listener;
	/**
	 * Row highlighted most recently; set to 0 when row 0 receives the default highlight, so a tap
	 * on row 0 is then ignored by the holder.
	 */
	public int previousPosition;
	/**
	 * Row the user tapped last; stays -1 until the first tap.
	 */
	public int selectedPosition;

	public SoundAdapter2(List animeList, SoundListener soundListener) {
		Intrinsics.checkNotNullParameter(animeList, "animeList");
		Intrinsics.checkNotNullParameter(soundListener, "listener");
		this.items = animeList;
		this.listener = soundListener;
		this.selectedPosition = -1;
		this.previousPosition = -1;
	}

// RecyclerView.Adapter implementation
	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(ItemHolder viewHolder, int position) {
		SoundViewHolder2 holder = (SoundViewHolder2) viewHolder;
		Anime anime = (Anime) items.get(position);
		if (anime == null) return;

		ItemSoundNewlyAddedBinding binding = holder.binding;
		((TextView) binding.secondChild).setText(anime.getAnimeName());

		if (this.selectedPosition == position) {
			holder.setHighlighted(true);
		} else if (this.selectedPosition == -1 && this.previousPosition <= 0 && position == 0) {
			holder.setHighlighted(true);
			this.previousPosition = 0;
		} else {
			holder.setHighlighted(false);
		}
	}

	@Override
	public final ItemHolder onCreateViewHolder(RecyclerView viewGroup) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		// Inflated without attaching, so the parent only supplies layout parameters.
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sound_newly_added, viewGroup, false);
		// Tracks the ID being looked up so the exception below names the first required view that
		// is missing.
		int i = R.id.newly_added_cv;
		CardView cardView = (CardView) ViewFinder.findChildViewById(itemView, R.id.newly_added_cv);
		if (cardView != null) {
			i = R.id.textView5;
			TextView textView5 = (TextView) ViewFinder.findChildViewById(itemView, R.id.textView5);
			if (textView5 != null) {
				return new SoundViewHolder2(this, new ItemSoundNewlyAddedBinding((ConstraintLayout) itemView, cardView, textView5, 27, 0));
			}
		}
		String resourceName = itemView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
