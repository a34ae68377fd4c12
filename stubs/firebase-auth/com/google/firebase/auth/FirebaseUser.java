// Stand-in for Firebase Authentication's FirebaseUser: one in-memory account.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {
    private final FirebaseAuth auth;
    /**
     * This stub makes the id locally rather than having a server issue it.
     */
    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    private final String email;
    final String password;
    private final String providerId;
    private final long creationTimestamp = System.currentTimeMillis();

    FirebaseUser(FirebaseAuth auth, AuthCredential credential) {
        this.auth = auth;
        this.providerId = credential.provider;
        this.email = providerId.equals(EmailAuthProvider.PROVIDER_ID) ? credential.id.trim() : null;
        this.password = credential.secret;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public FirebaseUserMetadata getMetadata() {
        return new FirebaseUserMetadata(creationTimestamp);
    }

    /** The generic "firebase" entry, then the provider the account signs in with. */
    public List<? extends UserInfo> getProviderData() {
        return Arrays.asList(() -> "firebase", () -> providerId);
    }

    /** A fresh token while the account exists; a deleted account is signed out. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        synchronized (auth) {
            if (!auth.accounts.containsValue(this)) {
                auth.remove(this);
                return FirebaseAuth.failure("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
            }
        }
        // This stub's token is a random UUID, not a signed JWT like the library's ID token.
        return Tasks.forResult(new GetTokenResult(UUID.randomUUID().toString()));
    }

    /** Succeeds only for a credential of this same account. */
    public Task<AuthResult> reauthenticateAndRetrieveData(AuthCredential credential) {
        synchronized (auth) {
            FirebaseUser user = auth.accounts.get(FirebaseAuth.key(credential.provider, credential.id));
            if (credential.provider.equals(EmailAuthProvider.PROVIDER_ID)) {
                Task<AuthResult> refused = auth.check(user, credential);
                if (refused != null) return refused;
            }
            if (user != this) return FirebaseAuth.failure("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user.");
            return Tasks.forResult(new AuthResult(false));
        }
    }

    /**
     * This stub always succeeds, while the library can refuse with a recent-login-required error.
     */
    public Task<Void> delete() {
        auth.remove(this);
        return Tasks.forResult(null);
    }
}
