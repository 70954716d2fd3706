/*
 * Click listener whose index picks the action. Index 0 selects the tapped sound row, 1 plays its
 * sound, 2 opens its options, and any other index opens the detail screen of an anime row. For the
 * sound indexes, owner is the SoundAdapter and holder the SoundViewHolder. For the anime case the
 * roles are reversed: holder must be an AnimeListAdapter and owner an AnimeViewHolder, or the
 * casts throw.
 */
package app.sound;

import android.view.View;

import app.search.adapter.AnimeItemListener;
import app.search.adapter.AnimeListAdapter;
import app.search.adapter.AnimeViewHolder;

import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Sound;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SoundClickListener implements View.OnClickListener  {
    public final Object owner;
    public final Object holder;
    public final  int index;

    public SoundClickListener(int index, Object holder, Object owner) {
        this.index = index;
        this.holder = holder;
        this.owner = owner;
    }

    /**
     * Stores the same fields as the other constructor, but takes them in adapter, holder, index
     * order.
     */
    public SoundClickListener(SoundAdapter owner, SoundViewHolder holder, int index) {
        this.index = index;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
       switch(index){
           case 0: {
               SoundViewHolder soundHolder = (SoundViewHolder)this.holder;
               SoundAdapter adapter = (SoundAdapter)this.owner;
               Intrinsics.checkNotNullParameter(soundHolder, "this$0");
               Intrinsics.checkNotNullParameter(adapter, "this$1");
               // getAdapterPosition returns -1 while the row has no valid position, such as during
               // removal, and the tap is then ignored.
               if (soundHolder.getAdapterPosition() != -1) {
                   Sound sound = (Sound)adapter.sounds.get(soundHolder.getAdapterPosition());
                   // Only a sound the listener accepts is highlighted, and both the new and
                   // previous rows are rebound so the accent color moves. Tapping row 5 after row
                   // 2 rebinds rows 5 and 2 and leaves both positions at 5.
                   if (adapter.listener.isSelectable(sound)) {
                       adapter.selectedPosition = soundHolder.getAdapterPosition();
                       adapter.notifyItemChanged(adapter.selectedPosition);
                       adapter.notifyItemChanged(adapter.lastSelectedPosition);
                       adapter.lastSelectedPosition = adapter.selectedPosition;
                   }
               }

               return;
           }
           case 1: {
               SoundAdapter adapter = (SoundAdapter)this.owner;
               SoundViewHolder soundHolder = (SoundViewHolder)this.holder;
               Intrinsics.checkNotNullParameter(adapter, "this$0");
               Intrinsics.checkNotNullParameter(soundHolder, "this$1");
               // The button is disabled only while listener.play runs, and the sound is taken by
               // layout position, the index as currently drawn.
               v.setEnabled(false);
               Sound sound = (Sound)adapter.sounds.get(soundHolder.getLayoutPosition());
               adapter.listener.play(sound);
               v.setEnabled(true);
               break;
           }
           case 2 : {
               SoundAdapter adapter = (SoundAdapter)this.owner;
               SoundViewHolder soundHolder = (SoundViewHolder)this.holder;
               Intrinsics.checkNotNullParameter(adapter, "this$0");
               Intrinsics.checkNotNullParameter(soundHolder, "this$1");
               v.setEnabled(false);
               Sound sound = (Sound)adapter.sounds.get(soundHolder.getLayoutPosition());
               adapter.listener.showOptions(sound);
               v.setEnabled(true);
               break;
           }
           default : {
               AnimeListAdapter animeAdapter = (AnimeListAdapter)this.holder;
               AnimeViewHolder animeHolder = (AnimeViewHolder)this.owner;
               Intrinsics.checkNotNullParameter(animeAdapter, "this$0");
               Intrinsics.checkNotNullParameter(animeHolder, "this$1");
               AnimeItemListener listener = (AnimeItemListener)animeAdapter.listener;
               // The anime is taken from the adapter's items by the holder's adapter position and
               // passed to the listener's openAnimeDetail.
               Anime anime = (Anime)((List)animeAdapter.items).get(animeHolder.getAdapterPosition());
               AnimeItemListener fragment = listener;
               // Calling getClass() makes a null listener throw here, before openAnimeDetail is
               // reached.
               fragment.getClass();
               Intrinsics.checkNotNullParameter(anime, "anime");
               fragment.openAnimeDetail(anime);
               break;
           }
       }
    }
}
