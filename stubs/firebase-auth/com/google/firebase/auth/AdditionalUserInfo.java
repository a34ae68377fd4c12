// Stand-in for Firebase Authentication's AdditionalUserInfo.
package com.google.firebase.auth;

/**
 * Firebase's AdditionalUserInfo is an interface; this stub makes it a class.
 */
public class AdditionalUserInfo {
    private final boolean isNewUser;

    AdditionalUserInfo(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isNewUser() {
        return isNewUser;
    }
}
