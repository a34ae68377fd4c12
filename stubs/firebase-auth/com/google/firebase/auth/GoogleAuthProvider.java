// Stand-in for Firebase Authentication's GoogleAuthProvider: a Google ID token credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken, null);
    }
}
