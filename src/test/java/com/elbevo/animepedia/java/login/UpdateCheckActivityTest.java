/*
 * Checks the launcher screen UpdateCheckActivity. It shows the app version, warns when offline and
 * offers an available Play update. It then finishes into the sign-in screen, or into the main
 * screen when a Firebase user is already signed in. startAndWait advances one second of simulated
 * time, and nextScreen checks that the activity finished before reading what it started. Wi-Fi is
 * switched on before each test and the Firebase user is signed out after it.
 */
package com.elbevo.animepedia.java.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.elbevo.animepedia.DeviceNetwork;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.login.callbacks.UpdateCheckListener;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckActivityTest {

    @Before
    public void online() {
        DeviceNetwork.wifi(true);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Starts the launcher screen and runs the main looper for 1 s, as a device would. */
    private static UpdateCheckActivity startAndWait() {
        UpdateCheckActivity activity = Robolectric.buildActivity(UpdateCheckActivity.class).setup().get();
        // idleFor moves the looper clock forward by one second and runs every message due by then.
        // Anything the activity posted with a delay of up to one second has therefore run, which
        // plain idle() would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The screen the activity opened as it finished. */
    private static String nextScreen(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutUserShowsVersionThenOpensSignIn() {
        UpdateCheckActivity activity = startAndWait();
        assertEquals("App Version : 1.0", ((TextView) activity.findViewById(R.id.appVersion_tv)).getText().toString());
        assertEquals(LoginNSplashActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void withUserOpensMainScreen() {
        // Completing this sign-in before the activity is built means FirebaseAuth already has a
        // current user when the screen decides where to go.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(LoginFragmentTest.idToken("u1"), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivityKt.class.getName(), nextScreen(startAndWait()));
    }

    @Test
    public void offlineSaysSoAndGoesOn() {
        DeviceNetwork.wifi(false);
        UpdateCheckActivity activity = startAndWait();
        assertEquals("No Internet - Cant check for updates", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNSplashActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void availableUpdateAsksAndItsButtonStartsTheUpdate() {
        UpdateCheckActivity activity = Robolectric.buildActivity(UpdateCheckActivity.class).setup().get();
        // The fake replaces the activity's update manager only after setup. The test therefore
        // registers UpdateCheckListener on the fake's info task itself, on the main-thread
        // executor, instead of relying on the check made at creation.
        FakeAppUpdateManager play = new FakeAppUpdateManager(activity);
        // This reports version code 2 as available, so the listener sees an update and shows its
        // dialog.
        play.setUpdateAvailable(2);
        activity.appUpdateManager = play;
        play.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateCheckListener(activity));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("New Update is available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must start an immediate update flow, which the fake records as
        // visible.
        assertTrue(play.isImmediateFlowVisible());
    }
}
