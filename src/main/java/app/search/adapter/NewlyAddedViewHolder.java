/*
 * Holder for a newly added anime row; it keeps the binding built by the adapter and listens for
 * taps on the row root. A tap takes the anime at the holder's current position in the adapter's
 * items and passes it to the adapter's listener, which must be a NewlyAddedItemListener.
 */
package app.search.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elbevo.animepedia.kt.model.Anime;

import itembinding.NewlyAddedItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.ItemHolder;

public final class NewlyAddedViewHolder extends ItemHolder implements View.OnClickListener {
    public final AnimeListAdapter adapter;
    public final NewlyAddedItemBinding binding;

    public NewlyAddedViewHolder(AnimeListAdapter adapter, NewlyAddedItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout) binding.root).setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public void onClick(View view) {
        int position = this.getAdapterPosition();
        // getAdapterPosition gives -1 when the holder has no position, for example while a diff is
        // removing it, and then the tap is dropped.
        if (position != -1) {
            NewlyAddedItemListener itemListener = (NewlyAddedItemListener) this.adapter.listener;
            Object item = ((List) this.adapter.items).get(position);
            NewlyAddedItemListener fragment = itemListener;
            Anime anime = (Anime) item;
            fragment.getClass();
            Intrinsics.checkNotNullParameter(anime, "anime");
            fragment.openAnimeDetail(anime);
        }

    }
}
