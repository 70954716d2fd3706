/*
 * Robolectric tests for the profile screen: before each one a new MainScreen is built, buttons are
 * clicked in main.activity, and MainScreen.idle lets what they post run. They check the version
 * label, navigation to the request form and bookmarks, the pages the links open, and that logging
 * out and deleting the account both end signed out on the sign-in activity. Signing out after
 * every test keeps a user from one test out of the next.
 */
package com.elbevo.animepedia.kt.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.elbevo.animepedia.MainScreen;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.login.LoginNSplashActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentKtTest {
    private MainScreen main;

    @Before
    public void openProfile() {
        main = new MainScreen();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private void click(int button) {
        main.activity.findViewById(button).performClick();
        MainScreen.idle();
    }

    private int destination() {
        return Navigation.findNavController(main.activity, R.id.nav_host_container).getCurrentDestination().getId();
    }

    /** The page the last started activity views. */
    private String openedPage() {
        // Consumes the next started activity, so two calls in a row return the pages of two clicks
        // in their order.
        Intent intent = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private void assertSignInOpened() {
        // Shared by log out and delete: both must leave no current user, start the sign-in
        // activity and finish the main one.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginNSplashActivity.class.getName(), shadowOf(main.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.activity.isFinishing());
    }

    @Test
    public void showsVersionAndOpensRequestFormAndBookmarks() {
        assertEquals("App Version : 1.0", ((TextView) main.activity.findViewById(R.id.appVersion_tv)).getText().toString());
        click(R.id.requestAnime);
        assertEquals(R.id.requestFragment, destination());
        // Back returns to the profile, where the bookmarks button is.
        main.activity.onBackPressed();
        MainScreen.idle();
        click(R.id.bookbtn);
        assertEquals(R.id.bookmarkFragment, destination());
    }

    @Test
    public void supportAndPolicyOpenTheirPages() {
        click(R.id.supportBtn);
        assertEquals("http://play.google.com/store/apps/details?id=com.elbevo.animepedia", openedPage());
        click(R.id.policybtn);
        assertEquals(main.activity.getString(R.string.policyUrl), openedPage());
    }

    @Test
    public void instagramOpensThePageInTheApp() {
        click(R.id.instabtn);
        Intent opened = shadowOf(main.activity).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/" + main.activity.getString(R.string.instapageId), opened.getDataString());
        // The package is set on the intent, so it targets that app rather than any browser.
        assertEquals("com.instagram.android", opened.getPackage());
    }

    @Test
    public void logOutAsksThenSignsOutAndOpensSignIn() {
        click(R.id.logout);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are You Sure ?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreen.idle();
        assertSignInOpened();
    }

    @Test
    public void deleteAccountDeletesUserAndOpensSignIn() {
        // Unlike log out, no dialog is confirmed here; the click alone must sign out.
        click(R.id.deleteAccount);
        assertSignInOpened();
    }
}
