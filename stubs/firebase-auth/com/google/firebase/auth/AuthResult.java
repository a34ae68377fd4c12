// Stand-in for Firebase Authentication's AuthResult: whether the sign-in created the account.
package com.google.firebase.auth;

public class AuthResult {
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(boolean isNewUser) {
        this.additionalUserInfo = new AdditionalUserInfo(isNewUser);
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
