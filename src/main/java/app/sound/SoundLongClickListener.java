/*
 * Long-pressing a sound row opens its options through the adapter's listener, using the sound at
 * the holder's layout position.
 */
package app.sound;

import android.view.View;

import com.elbevo.animepedia.kt.model.Sound;

import kotlin.jvm.internal.Intrinsics;

public final class SoundLongClickListener implements View.OnLongClickListener {
    public final SoundAdapter adapter;
    public final SoundViewHolder holder;

    public SoundLongClickListener(SoundAdapter adapter, SoundViewHolder holder) {
        this.adapter=adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Sound sound = (Sound) adapter.sounds.get(holder.getLayoutPosition());
        adapter.listener.showOptions(sound);
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
