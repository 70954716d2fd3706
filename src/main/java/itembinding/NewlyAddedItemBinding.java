/*
 * Keeps three of the six views the constructor takes for a newly added row: the root, the image
 * view and the title.
 */
package itembinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_search_newly_added (a row of the newly added list).
 */
public final class NewlyAddedItemBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * bgTextIv and imageView are both ImageViews, so passing them in swapped order still compiles,
     * and the row would then show its picture in the wrong view.
     */
    public NewlyAddedItemBinding(ConstraintLayout root, ImageView bgTextIv, ImageView imageView, CardView imageView2, CardView newlyAddedCv, TextView titleView) {
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
