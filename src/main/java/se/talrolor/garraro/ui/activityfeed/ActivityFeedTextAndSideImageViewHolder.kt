/*
 * Fills one activity-feed row with a profile picture, a title and a type-dependent decoration: a
 * storage-backed side thumbnail, a small icon, or neither. The holder owns its views and reuses
 * them across bind calls, so every setup step writes each property it controls rather than relying
 * on layout defaults. bind drives the steps and then colors the row by whether the signed-in user
 * (read from AuthManager.currentUser) has acknowledged the activity. Row clicks go to the listener
 * and are then logged through EventService, while profile-image clicks pass only the user id.
 */
package se.talrolor.garraro.ui.activityfeed

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.ActivityModel
import se.talrolor.garraro.data.model.ActivityType
import se.talrolor.garraro.data.model.AddedRouteToFavOnWebDetails
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.RouteCommentedDetails
import se.talrolor.garraro.data.model.RouteLikedDetails
import se.talrolor.garraro.data.model.RouteSavedDetails
import se.talrolor.garraro.data.model.SocialPostDetails
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.data.utils.setProfileImage
import se.talrolor.garraro.databinding.ActivityFeedTextAndSideImageItemBinding
import se.talrolor.garraro.isUsingNightMode

class ActivityFeedTextAndSideImageViewHolder(
    binding: ActivityFeedTextAndSideImageItemBinding,
    val listener: ActivityFeedItemClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * View references are looked up once per holder and stay the same for every activity later
     * bound to it.
     */
    private val mView: LinearLayout = binding.root
    private val container = binding.activityItemContainer1
    private val profileImage = binding.profileImage1
    private val text = binding.text1
    private val sideImage = binding.sideImage
    private val sideImageContainer = binding.sideImageContainer
    private val icon = binding.icon

    /**
     * All four setup calls run on every bind, so a recycled row loses the previous activity's
     * image, icon and click target.
     */
    fun bind(activity: ActivityModel) {
        setupProfileImage(activity.userName, activity.userId)
        setupText(activity)
        setupImage(activity)
        setupClick(activity)
        (activity.acknowledged as Map<String, Boolean>)[AuthManager.currentUser?.uid]?.let {
            setupItemBackground(it)
        }
    }

    private fun setupClick(activity: ActivityModel) {
        // The lambda captures this bind's activity, and a later bind replaces the listener, so a
        // click always refers to the activity shown now.
        container.setOnClickListener {
            // The listener is notified before the analytics event is logged.
            listener.onItemClicked(activity)
            EventService.logEvent(
                Event.activityClicked,
                EventParameters(
                    hashMapOf(
                        EventParameterKey.type to when(activity.type) {
                            ActivityType.UNKNOWN -> EventParameterValue.unknown
                            ActivityType.RIDE_STARTED -> EventParameterValue.ride_started
                            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> EventParameterValue.ride_started_with_safety_tracking
                            ActivityType.ROUTE_SAVED -> EventParameterValue.route_saved
                            ActivityType.ROUTE_COMMENTED -> EventParameterValue.route_commented
                            ActivityType.ROUTE_LIKED -> EventParameterValue.route_liked
                            ActivityType.FRIEND_REQUEST_ANSWERED -> EventParameterValue.friend_request_answered
                            ActivityType.FRIEND_REQUEST_RECEIVED -> EventParameterValue.friend_request_received
                            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> EventParameterValue.added_as_safety_tracking_viewer
                            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> EventParameterValue.added_route_to_fav_on_web
                            ActivityType.SOCIAL_POST_UPLOADED -> EventParameterValue.social_post_uploaded
                            ActivityType.SOCIAL_POST_COMMENT -> EventParameterValue.social_post_comment
                            ActivityType.SOCIAL_POST_LIKED -> EventParameterValue.social_post_liked
                            // Several mention types share values with other types, so the logged
                            // value alone cannot tell them apart; for example, SOCIAL_POST_MENTION
                            // is logged as social_post_uploaded.
                            ActivityType.SOCIAL_POST_MENTION -> EventParameterValue.social_post_uploaded
                            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> EventParameterValue.social_post_comment
                            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST -> EventParameterValue.social_post_comment
                        }
                    )
                )
            )
        }
    }

    private fun setupItemBackground(acknowledged: Boolean) {
        if (acknowledged) {
            // Acknowledged rows use colorBackgroundDark and unacknowledged rows use
            // alternativeGray, so the two states differ only by background color.
            container.setBackgroundColor(mView.context.getColor(R.color.colorBackgroundDark))
        } else {
            container.setBackgroundColor(mView.context.getColor(R.color.alternativeGray))
        }
    }

    private fun setIconVisibility(visible: Boolean) {
        icon.visibility = if (visible) VISIBLE else GONE
    }

    private fun setupImage(activity : ActivityModel) {
        // The light mode only affects the map thumbnail branches; social post thumbnails are
        // requested without it.
        val lightMode = if (mView.context.isUsingNightMode()) LightMode.DARK else LightMode.LIGHT
        // Every branch sets both the side image container's visibility and the icon's visibility,
        // which clears state left by an earlier bind of a different type.
        when(activity.type) {
            ActivityType.UNKNOWN, ActivityType.FRIEND_REQUEST_ANSWERED, ActivityType.FRIEND_REQUEST_RECEIVED, ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> {
                sideImageContainer.visibility = GONE
                setIconVisibility(false)
            }
            ActivityType.RIDE_STARTED -> {
                sideImageContainer.visibility = GONE
                setIconVisibility(true)
                // The icon resource is only set in the two ride branches; other branches hide the
                // icon without changing its drawable.
                icon.setImageResource(R.drawable.new_chat_icon_orange)
            }
            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> {
                sideImageContainer.visibility = GONE
                setIconVisibility(true)
                icon.setImageResource(R.drawable.safety_tracking_icon_orange)
            }
            ActivityType.ROUTE_SAVED -> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)

                // For a saved route, the thumbnail path uses the activity's own user id.
                val userId = activity.userId
                // Each route branch casts details to a type-specific class, and the cast throws
                // ClassCastException if the details object is of another class.
                val routeId = (activity.details as RouteSavedDetails).routeId
                val ref = StorageManager.getMapThumbnailImageRef(userId = userId, routeId =  routeId, lightMode)
                sideImage.setImage(ref, SpinnerSize.SMALL)
            }
            ActivityType.ROUTE_COMMENTED -> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)

                // Commented and liked routes build the thumbnail path from the signed-in user's
                // uid instead, falling back to an empty id when nobody is signed in.
                val userId = AuthManager.currentUser?.uid ?: ""
                val routeId = (activity.details as RouteCommentedDetails).routeId
                val ref = StorageManager.getMapThumbnailImageRef(userId = userId, routeId =  routeId, lightMode)

                sideImage.setImage(ref, SpinnerSize.SMALL)
            }
            ActivityType.ROUTE_LIKED -> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)

                val userId = AuthManager.currentUser?.uid ?: ""
                val routeId = (activity.details as RouteLikedDetails).routeId
                val ref = StorageManager.getMapThumbnailImageRef(userId = userId, routeId =  routeId, lightMode)
                sideImage.setImage(ref, SpinnerSize.SMALL)
            }
            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)
                // Here both the owner id and the route id come from the details object rather than
                // from the activity or the current user.
                val ref = StorageManager.getMapThumbnailImageRef((activity.details as AddedRouteToFavOnWebDetails).routeUserId, (activity.details as AddedRouteToFavOnWebDetails).routeId, lightMode)
                sideImage.setImage(ref, SpinnerSize.SMALL)
            }
            ActivityType.SOCIAL_POST_UPLOADED -> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)
                // The outer let only names details, and return@let leaves the inner let, so a
                // blank firstImageId skips the image request.
                activity.details.let { d -> (d as SocialPostDetails).let {
                    if (it.firstImageId.isNullOrBlank()) {
                        // The container was made visible just above; it is hidden again when the
                        // post has no first image, so a text-only post shows no side area.
                        sideImageContainer.visibility = GONE
                        return@let
                    }
                    // An uploaded post's image is looked up under the activity's user id.
                    val ref = StorageManager.getSocialFeedPostImageRef(activity.userId, it.postId, it.firstImageId, ImageSize.THUMBNAIL)
                    sideImage.setImage(ref, SpinnerSize.SMALL)
                } }
            }
            ActivityType.SOCIAL_POST_COMMENT, ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT-> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)
                activity.details.let { d -> (d as SocialPostDetails).let {
                    if (it.firstImageId.isNullOrBlank()) {
                        sideImageContainer.visibility = GONE
                        return@let
                    }
                    // Comment images are looked up by post and comment id, and a null commentId
                    // becomes an empty id.
                    val ref = StorageManager.getPostCommentImageRef(activity.userId, postId = it.postId, commentId = it.commentId ?: "", it.firstImageId, ImageSize.THUMBNAIL)
                    sideImage.setImage(ref, SpinnerSize.SMALL)
                } }
            }
            ActivityType.SOCIAL_POST_LIKED -> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)
                activity.details.let { d -> (d as SocialPostDetails).let {
                    if (it.firstImageId.isNullOrBlank()) {
                        sideImageContainer.visibility = GONE
                        return@let
                    }
                    // A liked post's image is looked up under the signed-in user's uid, not the
                    // activity's user.
                    val userId = AuthManager.currentUser?.uid ?: ""
                    val ref = StorageManager.getSocialFeedPostImageRef(userId, it.postId, it.firstImageId, ImageSize.THUMBNAIL)
                    sideImage.setImage(ref, SpinnerSize.SMALL)
                } }
            }
            ActivityType.SOCIAL_POST_MENTION, ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST -> {
                sideImageContainer.visibility = VISIBLE
                setIconVisibility(false)
                activity.details.let { d -> (d as SocialPostDetails).let {
                    if (it.firstImageId.isNullOrBlank()) {
                        sideImageContainer.visibility = GONE
                        return@let
                    }
                    // Mention branches use the post author's id from details, which may differ
                    // from the activity's user.
                    val ref = StorageManager.getSocialFeedPostImageRef(it.postUserId, it.postId, it.firstImageId, ImageSize.THUMBNAIL)
                    sideImage.setImage(ref, SpinnerSize.SMALL)
                } }
            }
        }

    }

    private fun setupText(activity: ActivityModel) {
        // The title is built by the model from the view's context.
        text.text = activity.getTitle(mView.context)
    }

    private fun setupProfileImage(userName: String, userId: String) {
        profileImage.setProfileImage(userId, userName)

        // Only the user id is passed on; the name is used just for the profile image.
        profileImage.setOnClickListener { listener.profileClicked(userId) }
    }
}
