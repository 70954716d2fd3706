/*
 * Builds the main activity in a known state for screen tests. It clears the data-file property,
 * resets StandInData, seeds a hidden empty notification, puts the device on Wi-Fi and signs user
 * u1 in. It then starts MainActivityKt and selects the profile tab. idle() runs the main looper
 * until no work is pending, so asynchronous sign-in and navigation have finished when the
 * constructor returns, and screen() reads the fragment that the navigation host currently shows.
 */
package com.elbevo.animepedia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.elbevo.animepedia.kt.MainActivityKt;
import com.google.firebase.StandInData;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The main screen with a signed-in user (uid "u1", ana@example.com), no banner and no other server
 * data, opened on the profile tab as the bottom navigation opens it.
 */
public final class MainScreen {
    public final MainActivityKt activity;

    public MainScreen() {
        System.clearProperty("firebase.data");
        StandInData.reset();
        StandInData.database().put("notification", new HashMap<>(Map.of("msg", "", "show", false)));
        DeviceNetwork.wifi(true);
        String claims = "{\"sub\":\"u1\",\"email\":\"ana@example.com\",\"name\":\"Ana\"}";
        // The token's middle part is the claims JSON encoded URL-safe, without padding or line
        // breaks; its sub of u1 is the userId that the bookmark tests write.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("e30." + Base64.encodeToString(
                claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".s", null));
        // Idling before the activity is built lets the sign-in complete before the activity first
        // reads the current user.
        idle();
        activity = Robolectric.buildActivity(MainActivityKt.class).setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.profileFragmentKt);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the navigation host shows now. */
    public Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
