/*
 * Holder for one search result row that keeps the binding built by the adapter; a tap anywhere on
 * the row root goes to a SoundClickListener created with index 3, the adapter and this holder.
 */
package app.search.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.ItemHolder;

import app.sound.SoundClickListener;

import itembinding.ItemSearchBinding;

public final class AnimeViewHolder extends ItemHolder {

    public static final int DEFAULT_INDEX = 0;
    public final ItemSearchBinding binding;



    public AnimeViewHolder(AnimeListAdapter adapter, ItemSearchBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
        ((ConstraintLayout) binding.a).setOnClickListener(new SoundClickListener(3, adapter, this));
    }
}
