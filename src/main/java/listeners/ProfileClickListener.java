/*
 * Routes every profile-screen button through one listener class, choosing the action by the kind
 * number fixed at construction. onClick switches on kind and either opens a web page through the
 * fragment's openUrl, navigates with the fragment's NavController, shows the fragment's logout
 * dialog, or deletes the account and restarts at LoginNSplashActivity. The fragment is read only
 * at click time, so its context, resources and dialog must exist by the first click.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.login.LoginNSplashActivity;
import com.elbevo.animepedia.kt.ui.profile.ProfileFragmentKt;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The profile screen's buttons, one kind each in the order the screen wires them: 0 support (the
 * store page), 1 request form, 2 bookmarks, 3 Instagram (the app, else the browser), 4 privacy policy,
 * 5 log out (asks first), 6 delete account.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileFragmentKt fragment;
    public final int kind;

    public ProfileClickListener(ProfileFragmentKt fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind outside 0 to 5 falls to default, so such a kind runs the account deletion
        // rather than doing nothing.
        switch (kind) {
            case 0:
                // The package name comes from the running context, so the store link always names
                // the installed app's own id.
                fragment.openUrl("http://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_profileFragmentKt_to_requestFragment);
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_profileFragmentKt_to_bookmarkFragment);
                break;
            case 3:
                String page = "http://instagram.com/_u/" + fragment.getString(R.string.instapageId);
                Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
                // Limiting the intent to the Instagram app makes startActivity throw
                // ActivityNotFoundException when that app is missing; the catch then opens the
                // same page in a browser.
                app.setPackage("com.instagram.android");
                try {
                    fragment.startActivity(app);
                } catch (ActivityNotFoundException e) {
                    fragment.openUrl(page);
                }
                break;
            case 4:
                fragment.openUrl(fragment.getString(R.string.policyUrl));
                break;
            case 5:
                fragment.logoutAlertDialog.show();
                break;
            default:
                // delete() starts an asynchronous Firebase task, and the code switches to the
                // login screen without waiting for its result.
                FirebaseAuth.getInstance().getCurrentUser().delete();
                FragmentActivity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, LoginNSplashActivity.class));
                // Finishing the activity keeps back navigation from returning to the deleted
                // user's screens.
                activity.finish();
                break;
        }
    }
}
