/*
 * Holds the views of one sound row so that its holder reads them as fields instead of looking them
 * up; the class only stores what the constructor is given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_sound (a sound row). The share icon is the row's playButton and the more
 * icon its optionsButton, the names its holder reads them by.
 */
public final class ItemSoundBinding {
    /**
     * root is the row's outer view; card is a separate CardView argument, and nothing here checks
     * whether the two are the same view.
     */
    public final CardView root;
    public final TextView alarmsCountTv;
    public final TextView animeNameTv;
    public final ShapeableImageView bgUrlIv;
    public final ShapeableImageView bgUrlOuterLayerIv;
    public final TextView charNameTv;
    public final CardView card;
    public final ImageView optionsButton;
    public final TextView newlyAddedTv;
    public final TextView notisCountTv;
    public final TextView playsCountTv;
    public final TextView ringsCountTv;
    public final ImageView playButton;
    public final TextView soundNameTv;

    /**
     * bgLl and llSoundtext are accepted but not stored, so those two layouts cannot be reached
     * through this binding.
     */
    public ItemSoundBinding(CardView root, TextView alarmsCountTv, TextView animeNameTv, ConstraintLayout bgLl,
                            ShapeableImageView bgUrlIv, ShapeableImageView bgUrlOuterLayerIv, TextView charNameTv,
                            CardView card, ConstraintLayout llSoundtext, ImageView moreOptionsBtmShtIv,
                            TextView newlyAddedTv, TextView notisCountTv, TextView playsCountTv,
                            TextView ringsCountTv, ImageView shareSoundIv, TextView soundNameTv) {
        this.root = root;
        this.alarmsCountTv = alarmsCountTv;
        this.animeNameTv = animeNameTv;
        this.bgUrlIv = bgUrlIv;
        this.bgUrlOuterLayerIv = bgUrlOuterLayerIv;
        this.charNameTv = charNameTv;
        this.card = card;
        this.optionsButton = moreOptionsBtmShtIv;
        this.newlyAddedTv = newlyAddedTv;
        this.notisCountTv = notisCountTv;
        this.playsCountTv = playsCountTv;
        this.ringsCountTv = ringsCountTv;
        // The share icon view goes into playButton, so anything set on playButton acts on that
        // icon.
        this.playButton = shareSoundIv;
        this.soundNameTv = soundNameTv;
    }
}
