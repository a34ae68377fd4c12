package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.local.CancelReason
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.managers.UserCameraManager

/**
 * Every call looks up the Mixpanel instance by the same token, so all events go to one project.
 */
object MixpanelService {

    // --- Private State ---
    private var latestSuperPropertyFetch: Long = 0
    private val token: String = "YOUR_MIXPANEL_TOKEN"

    // --- Screen Tracking ---

    /**
     * Object responsible for tracking screen view events, optionally with descriptive states.
     */
    object Screen {
        /**
         * Tracks a screen view with an optional [ScreenState].
         *
         * @param ctx The Android [Context].
         * @param name The screen identifier.
         * @param state Optional [ScreenState] to provide additional context.
         */
        fun track(ctx: Context?, name: se.talrolor.garraro.data.Analytics.Screen, state: ScreenState? = null) {
            // The map allows null values because trackEvent accepts Map<String, Any?>.
            val props = hashMapOf<String, Any?>(
                MixPanelEventProperty.SCREEN_NAME.value to name.value
            )
            // The state key is left out entirely when no state is given, rather than being sent
            // with a null value.
            state?.let { props[MixPanelEventProperty.STATE.value] = it.value }
            // Screen views go through trackEvent, so they also get location and an Adjust event.
            Event.trackEvent(ctx, MixpanelEvent.SCREEN_VIEW, props)
        }
    }

    // --- Event Groups (Sealed Structure) ---

    /**
     * Base sealed class for all Mixpanel event logic.
     */
    sealed class Event {
        /**
         * Shared helpers that send events by key; the nested Event objects and classes hold the
         * parameters for each event.
         */
        companion object {
            /**
             * A timer started here is tied to the event key, so a later track of the same key on
             * this instance reports the elapsed time.
             */
            fun startTimer(ctx: Context?, event: MixpanelEvent) {
                val mixpanel = MixpanelAPI.getInstance(ctx, token)
                mixpanel?.timeEvent(event.key)
            }

            /**
             * Drops every running timer, so events tracked after this call carry no duration.
             */
            fun clearAllTimers(ctx: Context?) {
                val mixpanel = MixpanelAPI.getInstance(ctx, token)
                mixpanel?.clearTimedEvents()
            }

            /**
             * Tracks an event with the latest known location and handles super-property enrichment if needed.
             */
            fun trackEvent(
                ctx: Context?,
                event: MixpanelEvent,
                eventProps: Map<String, Any?>? = null
            ) {
                // Works on a copy, so the caller's map is never changed; a null map starts an
                // empty one.
                val updatedProps = eventProps?.toMutableMap() ?: mutableMapOf()
                // Coordinates are added only when a location is known, and they replace any LON or
                // LAT values the caller passed.
                UserCameraManager.latestLocation?.let {
                    updatedProps[MixPanelEventProperty.LON.value] = it.longitude()
                    updatedProps[MixPanelEventProperty.LAT.value] = it.latitude()
                }

                // The timestamp is written before the coroutine starts, so a call that arrives
                // while this event is still being sent is checked against the new time.
                val isSuperPropertyPop = shouldUpdateSuperProps()
                if (isSuperPropertyPop) {
                    latestSuperPropertyFetch = System.currentTimeMillis()
                    // On this branch both the Mixpanel and the Adjust calls run on
                    // Dispatchers.Default, so this event can reach the SDKs after events tracked
                    // later on the calling thread.
                    CoroutineScope(Dispatchers.Default).launch {
                        val mixpanel = MixpanelAPI.getInstance(ctx, token)
                        // An empty property map is sent as null, so an event with no properties
                        // and no known location carries no property map at all.
                        mixpanel?.trackMap(event.key, updatedProps.ifEmpty { null })
                        Adjust.trackEvent(AdjustEvent(event.key))
                    }
                } else {
                    // The other branch sends to Mixpanel and Adjust at once, on the calling
                    // thread.
                    val mixpanel = MixpanelAPI.getInstance(ctx, token)
                    mixpanel?.trackMap(event.key, updatedProps.ifEmpty { null })
                    // Adjust receives only the event key; none of the properties are sent with it.
                    Adjust.trackEvent(AdjustEvent(event.key))
                }
            }
        }

        // --- App ---

        /** Events related to the app itself. */
        object App {
            /** Tracks when the app rating prompt is displayed. */
            object AppRatingDisplayed : Event()

            /** Tracks when the app is closed. */
            object Closed : Event()

            /** Tracks when the user clicks on feedback. */
            object FeedbackClicked : Event()

            /** Tracks when the app is opened. */
            object Open : Event()

            /**
             * Tracks when the privacy policy is opened.
             * @param screen The screen it was opened from.
             */
            data class PrivacyPolicy(val screen: se.talrolor.garraro.data.Analytics.Screen) : Event()

            /** Tracks when a support ticket is submitted. */
            object SupportTickedSubmitted : Event()

            /**
             * Tracks when the terms of service are opened.
             * @param screen The screen they were opened from.
             */
            data class TermsOfService(val screen: se.talrolor.garraro.data.Analytics.Screen) : Event()
        }

        // --- Crash Detection ---

        /** Events related to crash detection lifecycle. */
        object Crash {
            /** Triggered when crash detection phase 1 is initiated. */
            object CrashDetectionPhaseOne : Event()

            /** Triggered when a crash is detected. */
            object CrashDetected : Event()

            /**
             * Tracks user feedback on a crash detection.
             * @param reason The [CancelReason] given.
             */
            fun crashFeedback(ctx: Context?, reason: CancelReason) {
                /**
                 * The reason is sent as its reasonString under the REASON property.
                 */
                trackEvent(
                    ctx, MixpanelEvent.CRASH_FEEDBACK,
                    mapOf(MixPanelEventProperty.REASON.value to reason.reasonString)
                )
            }
        }

        // --- Emergency Contacts & Social ---

        /** Events related to friends, emergency contacts, and social networking. */
        object Friends {
            /**
             * Tracks that the user blocked a friend request.
             * Sent straight to Mixpanel, without location or Adjust tracking.
             */
            fun friendRequestBlocked(ctx: Context?) {
                // This event skips trackEvent, so it is sent to Mixpanel with no properties, no
                // location, no Adjust event and no super-property check.
                val mixpanel = MixpanelAPI.getInstance(ctx, token)
                mixpanel?.track(MixpanelEvent.FRIEND_REQUEST_BLOCKED.key)
            }

            /**
             * Tracks when an emergency contact is added.
             * @param imported Whether the contact was imported.
             */
            data class AddEmergencyContact(val imported: Boolean) : Event()

            /**
             * Tracks when a chat message is sent.
             */
            object ChatMessageSent : Event()

            /**
             * Tracks a search query performed by the user.
             * @param input The search string inputted.
             * @param results Number of results displayed to the user.
             */
            data class SearchForFriends(val input: String, val results: Int) : Event()

            /**
             * Tracks when the user clears the friend search.
             * @param input The search query that was cleared.
             */
            data class ClearSearch(val input: String) : Event()

            /**
             * Tracks a friend request sent to another user.
             * @param entryPoint The [EntryPoint] where the request originated.
             */
            data class FriendRequestSent(val entryPoint: EntryPoint) : Event()

            /**
             * Tracks when the user invites friends.
             */
            object InviteFriends : Event()
        }

        // --- Authentication ---

        /** Events related to user account access. */
        object Authentication {
            /**
             * Tracks a successful login.
             * @param method The authentication method used.
             */
            data class Login(val method: String) : Event()

            /**
             * Tracks user logout.
             * @param signOutType The [SignOutType] of the sign out.
             */
            fun logout(ctx: Context?, signOutType: SignOutType) {
                /**
                 * The sign-out type is sent as its eventValue under the TYPE property.
                 */
                trackEvent(
                    ctx, MixpanelEvent.LOGOUT,
                    mapOf(MixPanelEventProperty.TYPE.value to signOutType.eventValue)
                )
            }
        }

        // --- Marketplace / Deals ---

        /** Events related to deals. */
        object Deals {

            /**
             * Tracks when the user opens a deal
             */
            data class DealOpened(
                val dealId: String,
                val deal: String?,
                val entryPoint: se.talrolor.garraro.data.Analytics.Screen
            ) : Event()
        }

        // --- Experimentation ---

        /** Events related to different experiments. */
        object Experiment {

            /**
             * Tracks when a experiment is started with the users group.
             */
            fun experimentStarted(ctx: Context?, experimentName: String, experimentGroup: String) {
                // The name and group go out together on one event, so each can be analysed
                // alongside the other.
                trackEvent(
                    ctx,
                    MixpanelEvent.EXPERIMENT_STARTED, mapOf(
                        MixPanelEventProperty.EXPERIMENT_NAME.value to experimentName,
                        MixPanelEventProperty.EXPERIMENT_GROUP.value to experimentGroup
                    )
                )
            }
        }

        // --- Explorer Mode ---

        /** Events related to explorer mode. */
        object ExplorerMode {
            /**
             * Tracks when the explorer mode is toggled on or off.
             */
            fun explorerModeToggled(ctx: Context?, isActive: Boolean) {
                // The flag is sent as a Boolean under the ACTIVE property, once for turning on and
                // once for turning off.
                trackEvent(
                    ctx,
                    MixpanelEvent.EXPLORER_MODE_TOGGLED,
                    mapOf(MixPanelEventProperty.ACTIVE.value to isActive)
                )
            }
        }
    }
}
