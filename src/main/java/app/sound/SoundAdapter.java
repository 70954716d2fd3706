/*
 * Feeds Sound items to a RecyclerView, binding each to an item_sound card with its artwork, names,
 * shortened counters, new-item badge and selection highlight. onCreateViewHolder finds every
 * required child of the inflated card and wraps them in an ItemSoundBinding held by a
 * SoundViewHolder. That holder's click listeners write selectedPosition and lastSelectedPosition
 * back into this adapter. onBindViewHolder reads those positions to pick the highlight color.
 * setSounds swaps the list through a DiffUtil pass and clears the selection, so positions never
 * outlive the list they refer to.
 */
package app.sound;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil;

import app.databinding.ItemSoundBinding;
import app.diff.ListDiffCallback;
import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.google.android.material.imageview.ShapeableImageView;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.model.Sound;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.doc.watch.ViewFinder;

public final class SoundAdapter extends ItemAdapter {
    /**
     * Layout mode in which onBindViewHolder leaves the card background as the layout defines it;
     * every other mode gets a fixed dark background.
     */
    static final int CAROUSALMODE = 1;
    /**
     * Raw list read by position from onBindViewHolder and from the row listeners; each element is
     * cast to Sound, and a null element is skipped when binding.
     */
    public List sounds;
    /**
     * Receives the play, options and selectability calls made by the row listeners.
     */
    public final SoundActionListener listener;
    public final int layoutMode;
    /**
     * Adapter position of the highlighted row, or -1 for none; a row tap sets it and setSounds
     * resets it.
     */
    public int selectedPosition;
    /**
     * Row that held the highlight before the latest selection, kept so it can be rebound without
     * the accent color when the selection moves.
     */
    public int lastSelectedPosition;

    /**
     * Callers pass an empty list, so every adapter starts with no rows and receives them
     * through setSounds.
     */
    public SoundAdapter(List soundList, SoundActionListener listener, int layoutMode) {
        super();
        // Both checks throw at once, naming the parameter, so a null list or listener fails here
        // instead of on the first bind or click.
        Intrinsics.checkNotNullParameter(soundList, "soundList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.sounds = soundList;
        this.listener = listener;
        this.layoutMode = layoutMode;
        // Starting both positions at -1 means no row is drawn with the accent color until a
        // selectable row is tapped.
        this.selectedPosition = -1;
        this.lastSelectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the current list, so the list may only change together with notify
        // calls, as setSounds does.
        return this.sounds.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns SoundViewHolder instances.
        SoundViewHolder soundHolder = (SoundViewHolder) holder;
        Sound sound = (Sound) this.sounds.get(position);
        // For a null entry nothing is set, so the holder keeps the views it was last bound with.
        if (sound != null) {
            // Glide loads the background image into the artwork view with a cross-fade, and shows
            // the bug drawable if loading fails.
            Glide.with(soundHolder.itemView).load(sound.getBgUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.bug)
                    .into(soundHolder.binding.bgUrlIv);

            // layoutMode is read through the holder's adapter, which is this adapter because
            // onCreateViewHolder builds each holder with this.
            if (soundHolder.adapter.layoutMode != CAROUSALMODE) {
                CardView cardView = soundHolder.binding.card;
                int color = Color.parseColor("#121212");
                cardView.setCardBackgroundColor(color);
            }
            ((TextView) soundHolder.binding.soundNameTv).setText(sound.getSoundName());
            soundHolder.binding.animeNameTv.setText(sound.getAnimeName());
            ((TextView) soundHolder.binding.ringsCountTv).setText(SoundViewHolder.formatCount(sound.getRingsCount()));
            ((TextView) soundHolder.binding.playsCountTv).setText(SoundViewHolder.formatCount(sound.getPlaysCount()));

            String countText = SoundViewHolder.formatCount(sound.getNotisCount());
            soundHolder.binding.notisCountTv.setText(countText);
            countText = SoundViewHolder.formatCount(sound.getAlarmsCount());
            soundHolder.binding.alarmsCountTv.setText(countText);

            // only the part of the character name before the first space is shown
            if (sound.getCharName().contains(" ")) {
                // indexOf finds the first space, so "Big Bad Wolf" shows as "Big"; a name that
                // starts with a space shows as empty text, since substring(0, 0) is "".
                int idx = sound.getCharName().indexOf(' ');
                String firstName = sound.getCharName().substring(0, idx);
                // substring never returns null, so this check always passes.
                Intrinsics.checkNotNullExpressionValue(firstName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                soundHolder.binding.charNameTv.setText(firstName);
            } else{
                soundHolder.binding.charNameTv.setText(sound.getCharName());
            }
            // An indicator of 1 shows the newly-added badge; any other value hides it with GONE,
            // so it takes no space in the row.
            if (sound.getIndicator() == 1) {
                soundHolder.binding.newlyAddedTv.setVisibility(View.VISIBLE);
            } else {
                soundHolder.binding.newlyAddedTv.setVisibility(View.GONE);
            }
            // The row at selectedPosition gets the accent color behind its artwork and every other
            // row the dark primary color. Rebinding a row is therefore enough to move the
            // highlight, which is what the notifyItemChanged calls rely on.
            if (this.selectedPosition == position) {
                ((ShapeableImageView) soundHolder.binding.bgUrlOuterLayerIv).setBackgroundResource(R.color.colorAccent);
            } else {
                ((ShapeableImageView) soundHolder.binding.bgUrlOuterLayerIv).setBackgroundResource(R.color.colorPrimaryDark);
            }

        }

    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();

        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed so the root's layout parameters come from it.
        int layout = R.layout.item_sound;
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        View found;

        // Each required child is looked up in turn, and viewId is left at the id being searched.
        // The first lookup that returns null therefore falls through to the exception at the end,
        // carrying the id of the missing view.
        int viewId = R.id.alarmsCount_tv;
        found = ViewFinder.findChildView(itemView, viewId);
        TextView alarmsCount_tv;
        if (found != null) {
            alarmsCount_tv = (TextView) found;
            viewId = R.id.animeName_tv;

            found = ViewFinder.findChildView(itemView, viewId);
            TextView animeName_tv;
            if (found != null) {
                animeName_tv = (TextView) found;
                viewId = R.id.bg_ll;
                found = ViewFinder.findChildView(itemView, viewId);
                ConstraintLayout bg_ll;
                if (found != null) {
                    bg_ll = (ConstraintLayout) found;
                    viewId = R.id.bgUrl_iv;
                    found = ViewFinder.findChildView(itemView, viewId);
                    ShapeableImageView bgUrl_iv;
                    if (found != null) {
                        bgUrl_iv = (ShapeableImageView) found;
                        viewId = R.id.bgUrlOutterlayer_iv;
                        found = ViewFinder.findChildView(itemView, viewId);
                        ShapeableImageView bgUrlOutterlayer_iv;
                        if (found != null) {
                            bgUrlOutterlayer_iv = (ShapeableImageView) found;
                            viewId = R.id.charName_tv;
                            found = ViewFinder.findChildView(itemView, viewId);
                            TextView charName_tv;
                            if (found != null) {
                                charName_tv = (TextView) found;
                                // The inflated root itself must be a CardView, or this cast
                                // throws; it is passed twice to the binding.
                                CardView card = (CardView) itemView;
                                // linearLayout10, 11, 12 and 9 are only checked for presence; none
                                // of them is handed to ItemSoundBinding.
                                viewId = R.id.linearLayout10;
                                found = ViewFinder.findChildView(itemView, viewId);
                                if (found != null) {
                                    viewId = R.id.linearLayout11;
                                    found = ViewFinder.findChildView(itemView, viewId);
                                    if (found != null) {
                                        viewId = R.id.linearLayout12;
                                        found = ViewFinder.findChildView(itemView, viewId);
                                        if (found != null) {
                                            viewId = R.id.linearLayout9;
                                            found = ViewFinder.findChildView(itemView, viewId);
                                            if (found != null) {
                                                viewId = R.id.ll_soundtext;
                                                found = ViewFinder.findChildView(itemView, viewId);
                                                ConstraintLayout ll_soundtext;
                                                if (found != null) {
                                                    ll_soundtext = (ConstraintLayout) found;
                                                    viewId = R.id.moreOptionsBtmSht_iv;
                                                    found = ViewFinder.findChildView(itemView, viewId);
                                                    ImageView moreOptionsBtmSht_iv;
                                                    if (found != null) {
                                                        moreOptionsBtmSht_iv = (ImageView) found;
                                                        viewId = R.id.newly_added_tv;
                                                        found = ViewFinder.findChildView(itemView, viewId);
                                                        TextView newly_added_tv;
                                                        if (found != null) {
                                                            newly_added_tv = (TextView) found;
                                                            viewId = R.id.notisCount_tv;
                                                            found = ViewFinder.findChildView(itemView, viewId);
                                                            TextView notisCount_tv;
                                                            if (found != null) {
                                                                notisCount_tv = (TextView) found;
                                                                viewId = R.id.playsCount_tv;
                                                                found = ViewFinder.findChildView(itemView, viewId);
                                                                TextView playsCount_tv;
                                                                if (found != null) {
                                                                    playsCount_tv = (TextView) found;
                                                                    viewId = R.id.ringsCount_tv;
                                                                    found = ViewFinder.findChildView(itemView, viewId);
                                                                    TextView ringsCount_tv;
                                                                    if (found != null) {
                                                                        ringsCount_tv = (TextView) found;
                                                                        viewId = R.id.shareSound_iv;
                                                                        found = ViewFinder.findChildView(itemView,viewId);
                                                                        ImageView shareSound_iv;
                                                                        if (found != null) {
                                                                            shareSound_iv= (ImageView) found;
                                                                            viewId = R.id.soundName_tv;
                                                                            found = ViewFinder.findChildView(itemView, viewId);
                                                                            TextView soundName_tv;
                                                                            if (found != null) {
                                                                                 soundName_tv= (TextView)found;

                                                                                // The argument order must match ItemSoundBinding's
                                                                                // constructor; views of the same type, such as the
                                                                                // TextViews, would be swapped silently if reordered.
                                                                                ItemSoundBinding binding = new ItemSoundBinding(card, alarmsCount_tv, animeName_tv, bg_ll,
                                                                                        bgUrl_iv, bgUrlOutterlayer_iv, charName_tv,
                                                                                        card, ll_soundtext, moreOptionsBtmSht_iv,
                                                                                        newly_added_tv, notisCount_tv, playsCount_tv,
                                                                                        ringsCount_tv, shareSound_iv, soundName_tv);

                                                                                // The holder registers its click and long-click
                                                                                // listeners in its constructor, so every created row
                                                                                // is wired to this adapter at once.
                                                                                return new SoundViewHolder(this,binding);

                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the viewId left from
        // that lookup into a readable name for the message.
        String resourceName = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);

    }
    public final void setSounds(List newSoundList) {
        Intrinsics.checkNotNullParameter(newSoundList, "newSoundList");
        // The diff is computed against the old list before it is replaced, since ListDiffCallback
        // needs both lists. calculateDiff runs synchronously on the calling thread, so its cost
        // grows with the list sizes.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ListDiffCallback(0, this.sounds, newSoundList));
        this.sounds = newSoundList;
        // Clearing the selection and notifying the old highlighted row rebinds it with the dark
        // color. Then lastSelectedPosition becomes -1, so the next tap does not refresh a stale
        // row. For example, if row 3 was highlighted, row 3 is rebound and both positions end at
        // -1.
        this.selectedPosition = -1;
        notifyItemChanged(this.lastSelectedPosition);
        this.lastSelectedPosition = this.selectedPosition;
        // Dispatching the diff sends the inserts, removals, moves and changes to this adapter, so
        // rows update individually instead of a full refresh.
        diff.dispatchUpdatesTo(this);
    }
}
