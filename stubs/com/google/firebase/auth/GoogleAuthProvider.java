/*
 * Stand-in for Firebase Authentication's GoogleAuthProvider (a sign-in service, not served here): turns a
 * Google sign-in's ID token into a credential for FirebaseAuth.signInWithCredential.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken, accessToken);
    }
}
