package bindings;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_sound_newly_added (a chip of the sounds tab's anime row): the card is the
 * firstChild, its label the secondChild. The two trailing ints are unused.
 */
public final class ItemSoundNewlyAddedBinding {
    public final ConstraintLayout root;
    public final CardView firstChild;
    public final TextView secondChild;

    public ItemSoundNewlyAddedBinding(ConstraintLayout root, CardView firstChild, TextView secondChild, int unusedTag, int unusedFlags) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }
}
