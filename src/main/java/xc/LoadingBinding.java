package xc;

import android.widget.ProgressBar;

/**
 * A screen's view binding as its player listener sees it: the progress bar shown while the player
 * buffers. The anime detail's SearchDetailBinding is one.
 */
public class LoadingBinding {
    public final ProgressBar progressBar;

    public LoadingBinding(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
