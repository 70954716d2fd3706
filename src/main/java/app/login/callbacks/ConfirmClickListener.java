package app.login.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elbevo.animepedia.java.login.LoginNSplashActivity;
import com.elbevo.animepedia.java.login.UpdateCheckActivity;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.auth.FirebaseAuth;

import feed.QuotesViewModel;

/**
 * The positive button of a confirmation dialog; kind picks the action and the target's type:
 * 0 UpdateCheckActivity (start the update), 1 ProfileFragmentKt (log out), 2 SearchFeedFragmentKt
 * (its "More Quotes": an ad, then the next page).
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
            case 1: {
                // Log out: signs out and opens the sign-in screen in place of the main screen.
                final FragmentActivity activity = ((Fragment) target).requireActivity();
                FirebaseAuth.getInstance().signOut();
                activity.startActivity(new Intent(activity, LoginNSplashActivity.class));
                activity.finish();
                return;
            }
            case 2: {
                // If the ad cannot show, the quotes load anyway.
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
