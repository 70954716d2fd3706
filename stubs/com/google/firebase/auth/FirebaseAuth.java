/*
 * Stand-in for Firebase Authentication's FirebaseAuth (a sign-in service, not served here): signs in with
 * a Google ID token and keeps the signed-in user in memory. The user's identity is read from the token's
 * claims (sub, email, name, picture), as the token carries them; no server checks its signature. The app
 * may start signed in: the JSON file that the system property firebase.data names may hold
 *   "auth": {"uid": ..., "email": ..., "displayName": ..., "photoUrl": ...}
 * beside the Firestore and Realtime Database data. Answers are gms Tasks completed on the main thread.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
        currentUser = userFromDataFile();
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /** Signs in the user the credential's ID token names; fails when the token is missing or malformed. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                FirebaseUser user = userFromIdToken(credential.idToken);
                currentUser = user;
                source.setResult(() -> user);
            } catch (IllegalArgumentException | JSONException e) {
                source.setException(new IllegalArgumentException("The supplied auth credential is malformed: " + e.getMessage(), e));
            }
        });
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }

    void deleted(FirebaseUser user) {
        if (currentUser == user) currentUser = null;
    }

    private FirebaseUser userFromIdToken(String idToken) throws JSONException {
        if (idToken == null || idToken.isEmpty()) throw new IllegalArgumentException("no ID token");
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) throw new IllegalArgumentException("the ID token is not a JWT");
        JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        String uid = claims.optString("sub", "");
        if (uid.isEmpty()) throw new IllegalArgumentException("the ID token names no subject");
        return new FirebaseUser(this, uid, claims.optString("email", null), claims.optString("name", null), claims.optString("picture", null));
    }

    private FirebaseUser userFromDataFile() {
        String file = System.getProperty("firebase.data");
        if (file == null || file.isEmpty()) return null;
        try {
            JSONObject user = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).optJSONObject("auth");
            if (user == null || user.optString("uid", "").isEmpty()) return null;
            return new FirebaseUser(this, user.getString("uid"), user.optString("email", null), user.optString("displayName", null), user.optString("photoUrl", null));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("firebase.data: cannot read " + file, e);
        }
    }
}
