package app.search.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.ItemHolder;

import app.sound.SoundClickListener;

/**
 * Row holder for one search result. Clicks on the root go to a SoundClickListener built with 3,
 * the owning adapter and this holder.
 */
public final class AnimeViewHolder extends ItemHolder {

    public static final int DEFAULT_INDEX = 0;
    public final android.support.v4.media.d_2 binding;



    public AnimeViewHolder(AnimeListAdapter adapter, android.support.v4.media.d_2 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
        ((ConstraintLayout) binding.a).setOnClickListener(new SoundClickListener(3, adapter, this));
    }
}
