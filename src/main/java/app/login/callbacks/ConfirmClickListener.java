package app.login.callbacks;

import android.content.DialogInterface;
import android.content.IntentSender;

import com.elbevo.animepedia.java.login.UpdateCheckActivity;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;
import com.google.android.play.core.install.model.AppUpdateType;

import feed.QuotesViewModel;

/**
 * The positive button of a confirmation dialog; kind picks the action and the target's type:
 * 0 UpdateCheckActivity (start the update).
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ConfirmClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Play's immediate update flow for the info that UpdateCheckListener stored; if it
                // cannot start, the app goes on as after a failed check.
                final UpdateCheckActivity activity = (UpdateCheckActivity) target;
                try {
                    activity.appUpdateManager.startUpdateFlowForResult(activity.appUpdateInfo,
                            AppUpdateType.IMMEDIATE, activity, UpdateCheckActivity.DEFAULT_CODE);
                } catch (IntentSender.SendIntentException e) {
                    activity.navigateToNextScreen();
                }
                return;
            }
            case 2: {
                // SearchFeedFragmentKt's "More Quotes": an ad first (if it cannot show, the
                // quotes load anyway), then the next page.
                SearchFeedFragmentKt searchFeed = (SearchFeedFragmentKt) target;
                try {
                    ((MainActivityKt) searchFeed.requireActivity()).showInterstitialAd();
                } catch (Exception e) {
                }
                searchFeed.fetchQuotes(QuotesViewModel.PAGE_SIZE);
                return;
            }
        }
    }
}
