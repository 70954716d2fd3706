/*
 * Stand-in for Firebase Authentication's FirebaseUser (a sign-in service, not served here): the signed-in
 * user's profile, as FirebaseAuth read it from the ID token or the data file.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String displayName;
    private final String photoUrl;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName, String photoUrl) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }

    /** Deletes the account: this user is signed out. */
    public Task<Void> delete() {
        auth.deleted(this);
        return Tasks.forResult(null);
    }
}
