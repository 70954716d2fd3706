package layouts;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the included progress layout (layout_progress). The trailing int of its
 * constructor is not used.
 */
public final class ProgressLayoutBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar4;

    public ProgressLayoutBinding(ConstraintLayout root, ProgressBar progressBar4, int unused) {
        this.root = root;
        this.progressBar4 = progressBar4;
    }
}
