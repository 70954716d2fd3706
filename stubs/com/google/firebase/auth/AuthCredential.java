/*
 * Stand-in for Firebase Authentication's AuthCredential (a sign-in service, not served here): the tokens
 * a sign-in provider hands over.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;
    final String accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
