/*
 * Holds the state of a report form (the chosen reasons and free text) plus the user, route or post
 * being reported, and derives whether the submit button is disabled. A screen calls one fetch
 * method, which links buttonDisabledState to that target and to selectedReasons and then loads the
 * target from Firestore. setCheckbox and setAdditionalInfo update the form as the user edits it.
 * The matching report method then builds a report from the current values and posts it, and
 * returns early if the target never loaded.
 */
package se.talrolor.garraro.ui.report

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SocialFeedManager
import se.talrolor.garraro.data.model.ReportModel
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostReportModel
import se.talrolor.garraro.data.model.SocialFeedModels.ReportReason
import se.talrolor.garraro.data.model.UserModel
import timber.log.Timber

class ReportViewModel : ViewModel() {

    /**
     * A list, not a set: checking reason A twice gives [A, A], and one uncheck then leaves [A].
     */
    private val selectedReasons = MutableLiveData<List<ReportReason>>()
    private val additionalInfo = MutableLiveData<String>()
    private val userModel = MutableLiveData<UserModel?>()
    private val routeModel = MutableLiveData<Route?>()
    private val postModel = MutableLiveData<FeedPostModel?>()
    /**
     * Stays true until a fetch method adds sources; after that it is true while the target is null
     * or no reason is selected.
     */
    val buttonDisabledState = MediatorLiveData<Boolean>()

    init {
        // Initialize data
        selectedReasons.value = emptyList()
        additionalInfo.value = ""
        userModel.value = null
        routeModel.value = null
        postModel.value = null
        buttonDisabledState.value = true
    }

    fun setAdditionalInfo(info: String) {
        // postValue applies the text later on the main thread, so reading additionalInfo.value
        // right after this call can still return the old text.
        additionalInfo.postValue(info)
    }

    private fun missingReason(): Boolean {
        // init sets an empty list, so in practice the emptiness check decides the result.
        return (selectedReasons.value == null) or (selectedReasons.value?.isEmpty() == true)
    }

    fun setCheckbox(isChecked: Boolean, type: ReportReason) {
        if (isChecked) {
            // plus appends even when the reason is already present; minus removes only its first
            // occurrence.
            selectedReasons.postValue((selectedReasons.value?: emptyList()) + type)
        } else {
            selectedReasons.postValue((selectedReasons.value?: emptyList()) - type)
        }
    }

    fun fetchUserModel(userId: String) {
        buttonDisabledState.addSource(userModel) {
            // Runs each time the loaded user changes; a null user keeps the button disabled
            // whatever reasons are chosen.
            buttonDisabledState.value = (it == null) || missingReason()
        }

        buttonDisabledState.addSource(selectedReasons) {
            // Reason changes use the current userModel.value, so both sources compute the same
            // rule.
            buttonDisabledState.value = (userModel.value == null) || missingReason()
        }

        viewModelScope.launch {
            try {
                // toObject gives null for a missing document, which leaves userModel null and the
                // button disabled.
                FirestoreManager.getUserRef(userId).get().await().run {
                    val userModelResult = toObject(UserModel::class.java)
                    // Copies the requested id onto the parsed model.
                    userModelResult?.userId = userId
                    userModel.postValue(userModelResult)
                }
            } catch (e: Exception) {
                // Errors are only logged, so the model stays null and reporting stays blocked.
                Timber.tag("ReportViewModel").d("Fetch User error: ${e.localizedMessage}")
            }
        }
    }

    fun fetchRoute(routeId: String) {
        buttonDisabledState.addSource(routeModel) {
            buttonDisabledState.value = (it == null) || missingReason()
        }

        buttonDisabledState.addSource(selectedReasons) {
            buttonDisabledState.value = (routeModel.value == null) || missingReason()
        }

        viewModelScope.launch {
            try {
                FirestoreManager.getRouteRef(routeId).get().await().run {
                    // For a missing document data is null and the cast throws, and the catch below
                    // handles it.
                    val routeModelResult = Route(data as HashMap<String, Any>)
                    routeModelResult.id = routeId
                    routeModel.postValue(routeModelResult)
                }
            } catch (e: Exception) {
                Timber.tag("ReportViewModel").d("Fetch Route error: ${e.localizedMessage}")
            }
        }
    }

    fun fetchPost(postId: String) {
        buttonDisabledState.addSource(postModel) {
            buttonDisabledState.value = (it == null) || missingReason()
        }

        buttonDisabledState.addSource(selectedReasons) {
            buttonDisabledState.value = (postModel.value == null) || missingReason()
        }

        viewModelScope.launch {
            try {
                FirestoreManager.socialFeedCollection.document(postId).get().await().run {
                    val postModelResult = FeedPostModel()
                    // parse receives both the field map and the document id.
                    postModelResult.parse(this.data as HashMap<String, Any>, this.id)
                    postModel.postValue(postModelResult)
                }
            } catch (e: Exception) {
                Timber.tag("ReportViewModel").d("Fetch Post error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Reads the current reasons and text, with fallbacks for null, and copies the reasons into a
     * fresh ArrayList.
     */
    fun getFeedPostReportModel(postId: String, reporterUserId: String, reporterUserName: String) : FeedPostReportModel {
        return FeedPostReportModel(
            reporterUserId = reporterUserId,
            reporterUserName = reporterUserName,
            reportedPostId = postId,
            additionalInformation = additionalInfo.value ?: "",
            reasons = selectedReasons.value.orEmpty().toCollection(ArrayList())
        )
    }

    fun reportUser(reporterUserId: String) {
        // Does nothing until fetchUserModel has loaded a user.
        val reportUser = userModel.value ?: return

        FirestoreManager.postReport(
            ReportModel.createWithUser(
                reporterUserId = reporterUserId,
                reasons = selectedReasons.value ?: emptyList(),
                description = additionalInfo.value ?: "",
                reportedUser = reportUser
            )
        )
    }

    fun reportRoute(reporterUserId: String) {
        // Does nothing until fetchRoute has loaded a route.
        val reportedRoute = routeModel.value ?: return

        FirestoreManager.postReport(
            ReportModel.createWithRoute(
                reporterUserId = reporterUserId,
                reasons = selectedReasons.value ?: emptyList(),
                description = additionalInfo.value ?: "",
                reportedRoute = reportedRoute
            )
        )
    }

    fun reportPost(reporterUserId: String, reporterUserName: String, context: Context?) {
        // Does nothing until fetchPost has loaded a post.
        val reportedPost = postModel.value ?: return

        // The social-feed upload and the analytics event need a Context and are skipped without
        // one, but the general report below is still posted.
        context?.let { ctx ->
            SocialFeedManager.uploadReport(getFeedPostReportModel(reportedPost.id, reporterUserId, reporterUserName), ctx)
            MixpanelService.Event.SocialFeed.postReported(context, reportedPost, selectedReasons.value ?: emptyList())
        }

        FirestoreManager.postReport(
            ReportModel.createWithPost(
                reporterUserId = reporterUserId,
                reasons = selectedReasons.value ?: emptyList(),
                description = additionalInfo.value ?: "",
                reportedPost = reportedPost
            )
        )
    }
}
