// Stand-in for Firebase Authentication's FirebaseAuth: accounts kept in memory. Email accounts
// sign up and sign in with their password; a Google or Facebook credential signs in (or first
// creates) the account for that credential.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Accounts by credential key: "password:" + email, or provider + ":" + token. */
    final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    /**
     * Built on first use with no FirebaseApp behind it, unlike the library, whose getInstance
     * throws when no default app has been initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn(EmailAuthProvider.getCredential(email, password), true);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn(EmailAuthProvider.getCredential(email, password), false);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential, false);
    }

    /**
     * In this stub the address and account are checked but no mail is sent, and the task is
     * already successful.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!validEmail(email)) return failure("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        if (!accounts.containsKey(key(EmailAuthProvider.PROVIDER_ID, email))) return failure("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        return Tasks.forResult(null);
    }

    /**
     * This stub only clears the current user; it has no auth state listeners to notify, unlike the
     * library.
     */
    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * Every task returned here is already complete, success or failure, unlike the library's,
     * which finish later after a server round trip.
     */
    private synchronized Task<AuthResult> signIn(AuthCredential credential, boolean create) {
        String key = key(credential.provider, credential.id);
        FirebaseUser user = accounts.get(key);
        boolean isNew = false;
        if (credential.provider.equals(EmailAuthProvider.PROVIDER_ID)) {
            if (!validEmail(credential.id)) return failure("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
            if (create) {
                if (user != null) return failure("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
                if (credential.secret == null || credential.secret.length() < 6) return failure("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
            } else {
                Task<AuthResult> refused = check(user, credential);
                if (refused != null) return refused;
            }
        } else if (credential.id == null || credential.id.isEmpty()) {
            return failure("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
        }
        if (user == null) {
            user = new FirebaseUser(this, credential);
            accounts.put(key, user);
            isNew = true;
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(isNew));
    }

    /** Refuses an email credential whose account is missing or whose password is wrong. */
    Task<AuthResult> check(FirebaseUser user, AuthCredential credential) {
        if (user == null) return failure("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        if (!user.password.equals(credential.secret)) return failure("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        return null;
    }

    synchronized void remove(FirebaseUser user) {
        accounts.values().remove(user);
        if (currentUser == user) currentUser = null;
    }

    static String key(String provider, String id) {
        return provider + ":" + (provider.equals(EmailAuthProvider.PROVIDER_ID) && id != null ? id.trim().toLowerCase(Locale.ROOT) : id);
    }

    private static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static <T> Task<T> failure(String errorCode, String message) {
        return Tasks.forException(new FirebaseAuthException(errorCode, message));
    }
}
