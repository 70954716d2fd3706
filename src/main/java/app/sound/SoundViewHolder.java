/*
 * Holds the bound views of one sound row and wires its listeners. Tapping the row selects it, a
 * long press or the options button opens its options, and the play button plays it. All of these
 * act through the owning SoundAdapter. formatCount shortens the counters that SoundAdapter shows.
 */
package app.sound;

import android.view.View;
import android.widget.ImageView;

import app.databinding.ItemSoundBinding;

import app.recycler.ItemHolder;

public final class SoundViewHolder extends ItemHolder {
    public final ItemSoundBinding binding;
    public final SoundAdapter adapter;

    public SoundViewHolder(final SoundAdapter adapter,final ItemSoundBinding binding) {
        super(binding.root);
        this.adapter =adapter;
        this.binding = binding;

        View root=binding.root;
        root.setOnClickListener(new SoundClickListener(adapter,this,0));
        root.setOnLongClickListener(new SoundLongClickListener(adapter,this));

        ((ImageView) binding.playButton).setOnClickListener(new SoundClickListener(adapter,this,1));
        binding.optionsButton.setOnClickListener(new SoundClickListener(adapter, this, 2));


    }


    // Turns a count into a short rounded-down label such as "10+", "2K+" or "3M+".
    public static String formatCount(int count) {
        // Division is done on ints before rounding. So 57 gives "50+", 999 gives "900+" and
        // 1,999,999 gives "1M+". Values from 0 to 9 give "10+", while negatives and values of a
        // billion or more give "1B+".
        if (0 <= count && count < 10) return "10+";
        else if (10 <= count && count < 100) return Math.round((double) (count/10)) * 10 + "+";
        else if (100 <= count && count < 1000) return Math.round((double) (count/100)) * 100 + "+";
        else if (1000 <= count && count < 1000000) return Math.round((double) (count/1000)) + "K" + "+";
        else if (1000000 <= count && count < 1000000000) return Math.round((double) (count/1000000)) + "M" + "+";
        else return "1B+";
    }
}
