package background;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.ItemHolder;

/**
 * A page of the editor's background pager; its adapter sets layout after construction and paints it.
 */
public final class BackgroundViewHolder extends ItemHolder {
    public ConstraintLayout layout;

    public BackgroundViewHolder(View itemView) {
        super(itemView);
    }
}
