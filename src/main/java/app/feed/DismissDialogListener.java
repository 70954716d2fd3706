package app.feed;

import android.content.DialogInterface;

import com.elbevo.animepedia.kt.ui.feed.FeedFragmentKt;

/**
 * Every actionId only dismisses the dialog: 0 is the feed's, 1 the profile's, any other the
 * search feed's.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;

    public DismissDialogListener(int i) {
        this.actionId = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                int i2 = FeedFragmentKt.INITIAL_VALUE;
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
