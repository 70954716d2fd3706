package app.feed;

import android.content.DialogInterface;

import com.elbevo.animepedia.kt.ui.feed.FeedFragmentKt;
import com.elbevo.animepedia.kt.ui.profile.ProfileFragmentKt;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;

/**
 * Every actionId only dismisses the dialog. The branches differ only in which fragment class
 * constant is read: 0 feed, 1 profile, any other search.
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
                int i3 = ProfileFragmentKt.INITIAL_VALUE;
                dialogInterface.dismiss();
                break;
            default:
                int i4 = SearchFeedFragmentKt.DEFAULT_CASE;
                dialogInterface.dismiss();
                break;
        }
    }
}
