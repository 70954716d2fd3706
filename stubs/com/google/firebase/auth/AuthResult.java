/*
 * Stand-in for Firebase Authentication's AuthResult (a sign-in service, not served here): the outcome of
 * a sign-in, the user it signed in.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
