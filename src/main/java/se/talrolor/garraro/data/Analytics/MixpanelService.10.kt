package se.talrolor.garraro.data.Analytics

import android.content.Context

import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.ReportReason
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.ui.premium.CancellationReasonType

import timber.log.Timber

/**
 * Suppressions cover the whole object, so unchecked casts or fixed parameter values added later
 * will not be flagged anywhere inside it.
 */
@Suppress("SameParameterValue", "UNCHECKED_CAST")
object MixpanelService {

sealed class Event {

    object Vehicle {
        /**
         * @param entryPoint The user flow entry point
         * @param vehicle The vehicle that was added
         */
        data class VehicleAdded(
            val entryPoint: String,
            val vehicle: MCModel
        ) : Event()

        object VehicleDeleted : Event()
    }

    object Subscriptions {
        /**
         * Entry point is sent as its value string under the entry point key.
         */
        fun newSubscriptionPurchased(
            ctx: Context?,
            subscriptionType: SubscriptionType?,
            entryPoint: EntryPoint
        ) {
            // A null subscription type is reported with the UNKNOWN property value, so the event
            // always carries a subscription type key.
            trackEvent(
                ctx,
                MixpanelEvent.NEW_SUBSCRIPTION_PURCHASED,
                mapOf(
                    MixPanelEventProperty.SUBSCRIPTION_TYPE.value to
                        (subscriptionType?.displayName
                            ?: MixPanelEventProperty.UNKNOWN.value),
                    MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value
                )
            )
        }

        fun newSubscriptionPurchasedError(ctx: Context?, errorCode: String) {
            trackEvent(
                ctx,
                MixpanelEvent.NEW_SUBSCRIPTION_PURCHASED_ERROR,
                mapOf(MixPanelEventProperty.ERROR_CODE.value to errorCode)
            )
        }

        fun subscriptionCancelledFeedback(
            ctx: Context?,
            reasons: List<CancellationReasonType>,
        ) {
            // Reasons are sent as a list of their type values; an empty list still produces the
            // event with an empty list.
            trackEvent(
                ctx,
                MixpanelEvent.SUBSCRIPTION_CANCELLED_FEEDBACK,
                mapOf(
                    MixPanelEventProperty.CANCEL_REASON.value to reasons.map { it.type }
                )
            )
        }
    }

    object SocialFeed {
        fun postReadLessClicked(ctx: Context?, post: FeedPostModel) {
            // Picture and character counts become null when the post has no media or description;
            // the map keeps those null values rather than omitting the keys.
            val map = mapOf(
                MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                MixPanelEventProperty.POST_ID.value to post.id,
                MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
            )

            // Key and property map are logged under the "social_events" tag before tracking, so
            // they appear in logs even though the tracked event is dropped.
            Timber.tag("social_events")
                .d(MixpanelEvent.POST_READ_LESS_CLICKED.key)
            Timber.tag("social_events")
                .d(map.toString())

            trackEvent(
                ctx,
                MixpanelEvent.POST_READ_LESS_CLICKED,
                map
            )
        }


        fun postLikesOpened(ctx: Context?, post: FeedPostModel) {
            val map = mapOf(
                MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                MixPanelEventProperty.LINK.value to post.linkType(),
                MixPanelEventProperty.POST_ID.value to post.id,
                MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
            )

            Timber.tag("social_events")
                .d(MixpanelEvent.POST_LIKES_OPENED.key)
            Timber.tag("social_events")
                .d(map.toString())

            trackEvent(
                ctx,
                MixpanelEvent.POST_LIKES_OPENED,
                map
            )
        }

        fun postCommentsOpened(ctx: Context?, post: FeedPostModel) {
            val map = mapOf(
                MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                MixPanelEventProperty.LINK.value to post.linkType(),
                MixPanelEventProperty.POST_ID.value to post.id,
                MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
            )

            Timber.tag("social_events")
                .d(MixpanelEvent.POST_COMMENTS_OPENED.key)
            Timber.tag("social_events")
                .d(map.toString())

            trackEvent(
                ctx,
                MixpanelEvent.POST_COMMENTS_OPENED,
                map
            )
        }

        fun postReported(
            ctx: Context?,
            post: FeedPostModel,
            reportReason: List<ReportReason>
        ) {
            // Same properties as the other post events plus the report reasons as a list;
            // duplicate reasons are kept, not merged.
            val map = mapOf(
                MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                MixPanelEventProperty.LINK.value to post.linkType(),
                MixPanelEventProperty.POST_ID.value to post.id,
                MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                MixPanelEventProperty.REPORT_TYPE.value to reportReason.map { it.reason }
            )
            Timber.tag("social_events")
                .d(MixpanelEvent.POST_REPORTED.key)
            Timber.tag("social_events")
                .d(map.toString())

            trackEvent(
                ctx,
                MixpanelEvent.POST_REPORTED,
                map
            )
        }
    }

    object TripPlanner {
        /**
         * Both source and type are sent by their eventValue fields.
         */
        fun waypointAdded(ctx: Context?, source: WaypointSource, type: WaypointType) {
            trackEvent(
                ctx,
                MixpanelEvent.WAYPOINT_ADDED,
                mapOf(
                    MixPanelEventProperty.SOURCE.value to source.eventValue,
                    MixPanelEventProperty.WAYPOINT_TYPE.value to type.eventValue
                )
            )
        }
    }

    object Tracking {
        /*
         * Auto-pause and auto-resume are not tracked; both methods are no-ops.
         */
        fun autoPaused(ctx: Context?) {}

        fun autoResumed(ctx: Context?) {}
    }

    companion object {
        /**
         * Body is empty, so every event routed here, including screen views and the purchase
         * events, is dropped; callers get no failure and nothing is sent.
         */
        fun trackEvent(
            ctx: Context?,
            event: MixpanelEvent,
            props: Map<String, Any?> = emptyMap()
        ) {
        }
    }
}

object Screen {
    /**
     * The screen parameter's type is the fully qualified Screen class, written out because this
     * object has the same simple name.
     */
    fun track(ctx: Context?, name: se.talrolor.garraro.data.Analytics.Screen, state: ScreenState? = null) {
        // Map is typed non-null, so the state key is added only when a state is given instead of
        // being stored as null.
        val props = hashMapOf<String, Any>(
            MixPanelEventProperty.SCREEN_NAME.value to name.value
        )
        state?.let { props[MixPanelEventProperty.STATE.value] = it.value }
        Event.trackEvent(ctx, MixpanelEvent.SCREEN_VIEW, props)
    }
}

sealed class SuperProperty {
    object SelectedMapStyle {
        private const val selectedMapStyle = "Selected Map Style"
        fun setSelectedMapStyle(ctx: Context?, mapType: MapType, isUsingNightMode: Boolean) {
            // The when has no else branch, so adding a MapType value stops this from compiling
            // until a style name is given here.
            val mapStyle: String = when (mapType) {
                // Only DEFAULT depends on night mode, splitting into "System Dark" or "System
                // Light"; the other map types ignore the flag.
                MapType.DEFAULT -> if (isUsingNightMode) "System Dark" else "System Light"
                MapType.LIGHT -> "Light"
                MapType.DARK -> "Dark"
                MapType.SATELLITE -> "Satellite"
                MapType.TOPOGRAPHIC -> "Topographic"
            }
            // Sets the style as a super property under the "Selected Map Style" key, replacing any
            // earlier value for that key.
            setNewSuperProperties(ctx, mapOf(selectedMapStyle to mapStyle))
        }
    }
}

sealed class User
}
