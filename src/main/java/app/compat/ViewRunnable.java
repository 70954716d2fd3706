/*
 * Runnable that calls SnackbarController.manageScrollIndicators with the two captured views and
 * one of the owner's containers, chosen by mode.
 */
package app.compat;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final SnackbarController owner;
    public final View anchorView;
    public final View targetView;

    public ViewRunnable(final SnackbarController snackbarController, final View anchorView, final View targetView,
                        final int mode) {
        this.mode = mode;
        this.owner = snackbarController;
        this.anchorView = anchorView;
        this.targetView = targetView;
    }

    @Override public final void run() {
        // Mode 0 selects owner.scrollView; every other mode, not just 1, falls to the default
        // branch and uses owner.listView.
        switch (this.mode) {
            default: {
                SnackbarController.manageScrollIndicators(this.owner.listView, this.anchorView, this.targetView);
                return;
            }
            case 0: {
                SnackbarController.manageScrollIndicators(this.owner.scrollView, this.anchorView, this.targetView);
                return;
            }
        }

    }
}
