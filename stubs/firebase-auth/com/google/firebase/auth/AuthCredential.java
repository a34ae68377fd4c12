// Stand-in for Firebase Authentication's AuthCredential: what a sign-in presents (provider, the
// email or token, and the password for email accounts).
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String id;
    final String secret;

    AuthCredential(String provider, String id, String secret) {
        this.provider = provider;
        this.id = id;
        this.secret = secret;
    }
}
