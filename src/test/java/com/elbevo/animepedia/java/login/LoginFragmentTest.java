/*
 * Drives the sign-in screen of LoginNSplashActivity under Robolectric. Most tests click the
 * LoginFragment's login button and feed a Google sign-in result back through the shadow activity.
 * They then run the main looper and check the toast, the button state, the Firebase user and the
 * screen that opens next. openSignIn resets StandInData and turns Wi-Fi on before building the
 * activity, so every test starts online with nothing signed in, and signOut clears the Firebase
 * user afterwards. idToken is also used by UpdateCheckActivityTest to sign a user in directly.
 */
package com.elbevo.animepedia.java.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.elbevo.animepedia.DeviceNetwork;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.model.User;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.StandInData;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private LoginNSplashActivity activity;
    private LoginFragment fragment;

    /** A Google ID token (a JWT) for the user sub; Firebase reads the user from its claims. */
    static String idToken(String sub) {
        String claims = "{\"sub\":\"" + sub + "\",\"email\":\"ana@example.com\",\"name\":\"Ana\"}";
        // The token is three dot-separated parts, and only the middle one is built from the
        // claims. It is encoded URL-safe, unpadded and on one line, as JWT segments are. The first
        // and last parts are fixed text.
        return "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".signature";
    }

    @Before
    public void openSignIn() {
        StandInData.reset();
        DeviceNetwork.wifi(true);
        // setup() runs create, start and resume, so the nav host has already shown its start
        // destination by the time the fragment is looked up.
        activity = Robolectric.buildActivity(LoginNSplashActivity.class).setup().get();
        // The primary navigation fragment of the nav host's child manager is the destination on
        // screen, which here is the LoginFragment.
        fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Clicks the login button and answers the Google sign-in screen it opens with the given result. */
    private void signInAnswering(Intent result) {
        fragment.loginButton.performClick();
        // The click must disable the button before any result arrives. The failure tests rely on
        // this when they check that it comes back enabled.
        assertFalse(fragment.loginButton.isEnabled());
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // Answering the exact intent the fragment started makes its result callback run as though
        // the Google screen returned RESULT_OK with this data.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        // The Firebase sign-in and any Firestore write finish as posted tasks, so the looper is
        // idled before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountWithIdTokenSignsInSavesUserAndOpensMainScreen() {
        // the account as Google's sign-in screen returns it; the library builds it (zaa is its factory)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1234", idToken("1234"), "ana@example.com",
                "Ana", "Ana", null, null, 4102444800L, "1234", new HashSet<>());
        signInAnswering(new Intent().putExtra("googleSignInAccount", account));

        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivityKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The user is saved under the account id "1234". The returned task only completes once the
        // looper is idled on the next line.
        Task<DocumentSnapshot> saved = FirebaseFirestore.getInstance().collection("Users").document("1234").get();
        shadowOf(Looper.getMainLooper()).idle();
        User user = saved.getResult().toObject(User.class);
        assertEquals("1234", user.getUserId());
        assertEquals("ana@example.com", user.getEmailId());
        assertEquals("Ana", user.getName());
    }

    @Test
    public void failedSignInSaysSoAndEnablesTheButtonAgain() {
        // A null result intent carries no account, so the fragment takes its Google-failure
        // branch.
        signInAnswering(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google sign in failed"));
        assertTrue(fragment.loginButton.isEnabled());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountFirebaseRefusesSaysSoAndEnablesTheButtonAgain() {
        // This is the same account but with a null ID token. Google's part succeeds, while
        // Firebase refuses the credential built from it.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1234", null, "ana@example.com",
                "Ana", "Ana", null, null, 4102444800L, "1234", new HashSet<>());
        signInAnswering(new Intent().putExtra("googleSignInAccount", account));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("signInWithCredential Failed"));
        assertTrue(fragment.loginButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineClickSaysSoAndStartsNothing() {
        // With Wi-Fi off the click must not start the Google screen at all. No activity-for-result
        // is recorded, and the button is never disabled.
        DeviceNetwork.wifi(false);
        fragment.loginButton.performClick();
        assertEquals("Please check you Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.loginButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
