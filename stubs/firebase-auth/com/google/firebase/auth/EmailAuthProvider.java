// Stand-in for Firebase Authentication's EmailAuthProvider: email and password credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    static final String PROVIDER_ID = "password";

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(PROVIDER_ID, email, password);
    }
}
