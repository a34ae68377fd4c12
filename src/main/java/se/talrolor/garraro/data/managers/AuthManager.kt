/*
 * Wraps Firebase Auth sign-in, sign-up, reauthentication, password reset, sign-out and account
 * deletion in one object, turning Firebase tasks into suspend calls with await. Google sign-in
 * takes two steps: getGoogleIntentSenderRequest creates and caches the One Tap client and returns
 * a request for the caller to launch, and the returned intent is then read through that cached
 * client by signInWithGoogleIntent or reauthenticateWithGoogleIntent. Facebook sign-in suspends in
 * getFacebookToken until the host activity passes its result to onActivityResult, which feeds the
 * shared callback manager. The resulting token goes to signInWithFacebookToken or
 * reauthenticateInWithFacebookToken, and every Firebase call works on the shared auth instance and
 * its current user.
 */
package se.talrolor.garraro.data.managers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import se.talrolor.garraro.R

@SuppressLint("StaticFieldLeak")
object AuthManager {
    /**
     * Set on the first getGoogleIntentSenderRequest call and reused afterward, so it stays null
     * until that call has run.
     */
    private var oneTapClient: SignInClient? = null
    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    val currentUser get() = auth.currentUser
    /**
     * The currentUser property already compiles to a JVM getter named getCurrentUser, so this
     * function needs another JVM name to avoid a clashing declaration.
     */
    @JvmName("currentUserOf") fun getCurrentUser() = currentUser
    private val callbackManager = CallbackManager.Factory.create()
    private val loginManager = LoginManager.getInstance()
    private val FACEBOOK_PERMISSIONS = listOf("public_profile", "email")

    /**
     * True only for a non-null id that differs from the signed-in uid, so a null id counts as the
     * current user; a non-null id with nobody signed in throws at the !!.
     */
    fun isOtherUser(userId: String?) = userId != null && currentUser!!.uid != userId

    suspend fun signInWithEmail(email: String, password: String): AuthResult {
        return auth.signInWithEmailAndPassword(email, password).await()
    }

    suspend fun signUpWithEmail(email: String, password: String): AuthResult {
        return auth.createUserWithEmailAndPassword(email, password).await()
    }

    /**
     * Returns null without contacting Firebase when nobody is signed in; bad credentials surface
     * as the exception thrown by await.
     */
    suspend fun reauthenticateWithEmail(email: String, password: String): AuthResult? {
        val credential = EmailAuthProvider.getCredential(email, password)
        return currentUser?.reauthenticateAndRetrieveData(credential)?.await()
    }

    interface GoogleIntentSenderResponse {
        data class SuccessResponse(val intentSenderRequest: IntentSenderRequest) : GoogleIntentSenderResponse
        data class ErrorResponse(val e: Exception) : GoogleIntentSenderResponse
    }

    /**
     * Any failure from beginSignIn is returned as ErrorResponse rather than thrown; on success the
     * pending intent's sender is wrapped so the caller can launch it for a result.
     */
    suspend fun getGoogleIntentSenderRequest(activity: Activity): GoogleIntentSenderResponse {
        if (oneTapClient == null) {
            oneTapClient = Identity.getSignInClient(activity)
        }

        val signInRequest = try {
            oneTapClient!!.beginSignIn(buildSignInRequest(activity)).await()
        } catch (e: Exception) {
            return GoogleIntentSenderResponse.ErrorResponse(e)
        }
        val intentSenderRequest = IntentSenderRequest.Builder(signInRequest.pendingIntent.intentSender).build()
        return GoogleIntentSenderResponse.SuccessResponse(intentSenderRequest)
    }

    suspend fun signInWithGoogleIntent(intent: Intent): AuthResult {
        val credential = oneTapClient?.getSignInCredentialFromIntent(intent)
        // Only the Google ID token is passed; the access token argument is null.
        val firebaseCredential = GoogleAuthProvider.getCredential(credential?.googleIdToken, null)
        return auth.signInWithCredential(firebaseCredential).await()
    }

    @Throws(ApiException::class)
    suspend fun reauthenticateWithGoogleIntent(intent: Intent?): AuthResult? {
        val credential = oneTapClient?.getSignInCredentialFromIntent(intent)
        val firebaseCredential = GoogleAuthProvider.getCredential(credential?.googleIdToken, null)
        return currentUser?.reauthenticateAndRetrieveData(firebaseCredential)?.await()
    }

    /**
     * Disabling the authorized-accounts filter offers every Google account on the device, not only
     * ones that signed in before.
     */
    private fun buildSignInRequest(activity: Activity): BeginSignInRequest {
        return BeginSignInRequest.Builder()
            .setGoogleIdTokenRequestOptions(
                // your server's client ID, not your Android client ID.
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(activity.getString(R.string.google_client_id))
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
    }

    //Facebook
    suspend fun signInWithFacebookToken(token: AccessToken): AuthResult {
        val credential = FacebookAuthProvider.getCredential(token.token)
        return auth.signInWithCredential(credential).await()
    }

    suspend fun reauthenticateInWithFacebookToken(token: AccessToken): AuthResult? {
        val credential = FacebookAuthProvider.getCredential(token.token)
        return currentUser?.reauthenticateAndRetrieveData(credential)?.await()
    }

    /**
     * Resumes once Firebase accepts the request; any failure is thrown from await.
     */
    suspend fun resetPassword(email: String) {
        auth.sendPasswordResetEmail(email).await()
    }

    interface FacebookTokenResponse {
        data class SuccessResponse(val token: AccessToken) : FacebookTokenResponse
        data class ErrorResponse(val e: FacebookException) : FacebookTokenResponse
        data object CancelResponse : FacebookTokenResponse
    }

    /**
     * The callback is registered before login starts, and the coroutine resumes only after
     * onActivityResult forwards the result to the callback manager. Each callback resumes with its
     * matching response, unless the coroutine's job is no longer active.
     */
    suspend fun getFacebookToken(activity: Activity): FacebookTokenResponse {
        return suspendCoroutine { continuation ->
            loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    if (!continuation.context.isActive) return
                    continuation.resume(
                        FacebookTokenResponse.SuccessResponse(result.accessToken)
                    )
                }

                override fun onCancel() {
                    if (!continuation.context.isActive) return
                    continuation.resume(FacebookTokenResponse.CancelResponse)
                }

                override fun onError(error: FacebookException) {
                    if (!continuation.context.isActive) return
                    continuation.resume(FacebookTokenResponse.ErrorResponse(error))
                }
            })

            loginManager.logInWithReadPermissions(activity, FACEBOOK_PERMISSIONS)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no intent data is dropped here and never reaches the callback manager.
        data ?: return
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun signOut(afterSignOut: () -> Unit) {
        // Firebase sign-out and the caller's follow-up run only inside the unsubscribe callback,
        // so unsubscribing happens while the user is still signed in.
        NotificationHelper.unsubscribe {
            auth.signOut()
            afterSignOut()
        }
    }

    /**
     * getIdToken(true) forces a server refresh, and the callback then reports whether a user
     * remains, whether or not the refresh succeeded. With no user the elvis branch answers false
     * at once.
     */
    fun forceRefreshTokenEnsureSignedIn(callback: (Boolean) -> Unit) {
        // Get a new token
        currentUser?.getIdToken(true)?.addOnCompleteListener { task ->
            callback(auth.currentUser != null)
        } ?: callback(false)
    }

    suspend fun forceRefreshTokenEnsureSignedIn(): Boolean {
        // Refresh errors are ignored here; the result depends only on whether auth still has a
        // current user.
        try {
            currentUser?.getIdToken(true)?.await()
        } catch (exception: Exception) {
            // Ignore this
        }

        return auth.currentUser != null
    }

    fun deleteUserAccount(callback: (Boolean) -> Unit) {
        try {
            // With nobody signed in, the !! throws and the catch reports false; otherwise the
            // callback receives the delete task's success flag.
            val user = auth.currentUser!!
            user.delete().addOnCompleteListener { task ->
                callback(task.isSuccessful)
            }
        } catch (exception: Exception) {
            callback(false)
        }
    }
}
