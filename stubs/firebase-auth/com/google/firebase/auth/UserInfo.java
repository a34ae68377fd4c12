// Stand-in for Firebase Authentication's UserInfo: one sign-in provider of an account.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
