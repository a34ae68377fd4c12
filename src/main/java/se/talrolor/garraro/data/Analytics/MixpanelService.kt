/*
 * Sends app analytics to Mixpanel, and mirrors each event that passes through Event.trackEvent as
 * a bare Adjust event. Callers either build an Event subclass and call track, whose large when
 * turns it into an event key and a property map, or call a helper function in an event group that
 * builds the map itself. Both paths reach trackEvent, which adds the last known location and, once
 * more than five minutes have passed since the previous refresh, reloads super properties from
 * FirestoreManager before sending. Super properties written through setNewSuperProperties go to
 * Firestore and to the local Mixpanel instance. Profile values are sent either by building a User
 * subclass, whose init calls update, or by helpers that write to the people profile directly.
 * Every Mixpanel call uses the single token, and latestSuperPropertyFetch is shared state that
 * reset clears.
 */
package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.mapbox.geojson.Point
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import se.talrolor.garraro.data.Analytics.MixpanelEvent.*
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.enums.RoundTripDirection
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.extensions.daysBetween
import se.talrolor.garraro.data.extensions.roundTo
import se.talrolor.garraro.data.local.CancelReason
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.Place
import se.talrolor.garraro.data.model.PoiModel
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.ReportReason
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.services.RidingOrientationTracker
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.ui.onboarding.screens.PushNotificationChoice
import se.talrolor.garraro.ui.places.PlaceRemovalReason
import se.talrolor.garraro.ui.premium.CancellationReasonType
import se.talrolor.garraro.ui.premium.SkipButtonPlacement
import timber.log.Timber

@Suppress("SameParameterValue", "UNCHECKED_CAST")
object MixpanelService {
    // --- Event Groups (Sealed Structure) ---

    /**
     * Base sealed class for all Mixpanel event logic.
     */
    sealed class Event {
        /**
         * Because these helpers sit in Event's companion, each nested event group can call
         * trackEvent without qualification; nested objects see the companion scope of the class
         * that encloses them.
         */
        companion object {
            /**
             * Starts a Mixpanel timer named by the event key. When that key is next tracked,
             * Mixpanel adds the elapsed duration to the event. Follow each call with a later track
             * of the same MixpanelEvent, or the timer stays pending until clearAllTimers.
             */
            fun startTimer(ctx: Context?, event: MixpanelEvent) {
                val mixpanel = MixpanelAPI.getInstance(ctx, token, false)
                mixpanel?.timeEvent(event.key)
            }

            /**
             * Drops every pending timer started by startTimer, so a later track of a timed key
             * goes out without a duration.
             */
            fun clearAllTimers(ctx: Context?) {
                val mixpanel = MixpanelAPI.getInstance(ctx, token, false)
                mixpanel?.clearTimedEvents()
            }

            /**
             * Tracks an event with the latest known location and handles super-property enrichment if needed.
             */
            fun trackEvent(
                ctx: Context?,
                event: MixpanelEvent,
                properties: kotlin.collections.Map<String, Any?>? = null
            ) {
                // Copies the caller's properties into a new mutable map, so the location keys
                // added below never touch the caller's map. A null argument starts from an empty
                // map.
                val updatedProps = properties?.toMutableMap() ?: mutableMapOf()
                // Location is read at send time from UserCameraManager, not from any Point an
                // event carries. When there is no known fix, the LON and LAT keys are absent
                // rather than set to null.
                UserCameraManager.latestLocation?.let {
                    updatedProps[MixPanelEventProperty.LON.value] = it.longitude()
                    updatedProps[MixPanelEventProperty.LAT.value] = it.latitude()
                }

                // A refresh is due only when strictly more than five minutes have passed since the
                // last one started. For example, with the last fetch at 1,000,000 ms, a call at
                // 1,300,000 ms does not refresh but a call at 1,300,001 ms does. The field starts
                // at 0 and reset puts it back to 0, so the first event after launch or after reset
                // refreshes.
                val isSuperPropertyPop = shouldUpdateSuperProps()
                if (isSuperPropertyPop) {
                    // The timestamp is set before the coroutine is launched. Events that arrive
                    // while the Firestore read is still running therefore take the synchronous
                    // branch instead of starting a second read. A read that returns nothing still
                    // counts, so the next attempt waits another five minutes.
                    latestSuperPropertyFetch = System.currentTimeMillis()
                    // Tracking waits until after the refresh, so this event carries the reloaded
                    // super properties. In the meantime, events on the synchronous branch can
                    // enter the Mixpanel queue ahead of this one. With a null ctx the refresh is
                    // skipped, but the event is still sent.
                    CoroutineScope(Dispatchers.Default).launch {
                        ctx?.let { updateSuperProperties(it) }
                        val mixpanel = MixpanelAPI.getInstance(ctx, token, false)
                        // ifEmpty turns an empty property map into null, so an event with no
                        // properties and no location is tracked without a property object. Adjust
                        // gets only the event key; none of the properties are forwarded to it.
                        mixpanel?.trackMap(event.key, updatedProps.ifEmpty { null })
                        Adjust.trackEvent(AdjustEvent(event.key))
                    }
                } else {
                    // Runs the same sending steps as the deferred branch, but on the caller's
                    // thread. Super properties registered earlier are attached by Mixpanel itself.
                    val mixpanel = MixpanelAPI.getInstance(ctx, token, false)
                    mixpanel?.trackMap(event.key, updatedProps.ifEmpty { null })
                    Adjust.trackEvent(AdjustEvent(event.key))
                }
            }
        }

        /**
         * Holds the keys that can be stored as super properties; each key sets its value through
         * Key.setValue. This is an Event subclass with no branch of its own in track, so an
         * instance passed to track is sent as a screen view.
         */
        class SuperProperty : Event() {
            /**
             * Account-level super property keys, each taking its string from SuperPropertyCommon.
             */
            enum class Account(override val key: String) : Key {
                ACCOUNT_TYPE(key = SuperPropertyCommon.ACCOUNT_TYPE),
                LANGUAGE_ID(key = SuperPropertyCommon.LANGUAGE_ID),
                AFFILIATE_ID(key = SuperPropertyCommon.AFFILIATE_ID),
                EMAIL(key = SuperPropertyCommon.EMAIL),
            }

            enum class Tax(override val key: String) : Key {
                @Suppress("unused")
                ANALYTICS_TAX_REPORT_YEAR(key = SuperPropertyCommon.TAX_REPORT_YEAR),

                @Suppress("unused")
                ANALYTICS_LIVE_DATA_STOCKS(key = SuperPropertyCommon.LIVE_DATA_STOCKS),

                @Suppress("unused")
                ANALYTICS_AUTO_DIVIDEND_ADJUST_WITHHOLDING_TAX(key = SuperPropertyCommon.AUTO_DIVIDEND_ADJUST_WITHHOLDING_TAX),
            }

            /**
             * Gives any implementing enum a setValue that writes one key through
             * setNewSuperProperties. That function is private, but nested types can call the
             * private members of MixpanelService.
             */
            interface Key {
                val key: String

                /**
                 * Requires a non-null Context, unlike most trackers here. The single pair goes to
                 * FirestoreManager and is then registered locally. A null value is dropped by
                 * JSONObject.put during local registration, so the existing local value for that
                 * key stays in place.
                 */
                fun setValue(ctx: Context, value: Any?) {
                    MixpanelService.setNewSuperProperties(ctx, mapOf(key to value))
                }
            }
        }

        /**
         * Has no branch in track, so tracking it falls through to the SCREEN_VIEW default with no
         * extra properties.
         */
        data object Amplitude : Event()

        /**
         * Contract for event descriptions that have a string value and optional properties.
         * getProps defaults to an empty map, so an implementer overrides it only when it has
         * properties to add.
         */
        interface EventInfo {
            val value: String

            fun getProps(): kotlin.collections.Map<String, Any?> {
                return emptyMap()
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
                 * Goes straight to trackEvent instead of through track's when, and sends the
                 * reason's reasonString under REASON.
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
                val mixpanel = MixpanelAPI.getInstance(ctx, token, false)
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
                 * Sends the sign-out type's eventValue under TYPE. reset clears the Mixpanel
                 * identity, so call this before reset if the event should stay with the signed-out
                 * user.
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
                // Sends the experiment name and the group together, so a single event records
                // which variant this user got.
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
                // Records only the isActive flag under ACTIVE. The hazard-warning toggle and the
                // map-setting toggles use the same ACTIVE key and differ only by event.
                trackEvent(
                    ctx,
                    MixpanelEvent.EXPLORER_MODE_TOGGLED,
                    mapOf(MixPanelEventProperty.ACTIVE.value to isActive)
                )
            }
        }
        /**
         * GPX import and export events. track sends routeId and type under ROUTE_ID and TYPE, and
         * a null routeId is passed through unchanged.
         */
        object GPX {
            data class GPXExport(val routeId: String?, val type: String) : Event()
            data class GPXImport(val routeId: String?, val type: String) : Event()
        }

        /**
         * Hazard events start from the hazard's getDefaultMixpanelProperties map. The report,
         * define, still-there and not-there events add SOURCE, and the last three also add the
         * caller's isOwnHazard flag. passedHazardWarning sends the defaults alone.
         */
        object HazardWarnings {
            fun hazardWarningsToggled(ctx: Context?, active: Boolean) {
                // Records the hazard-warnings setting under the shared ACTIVE key, with no hazard
                // details.
                trackEvent(
                    ctx, MixpanelEvent.HAZARD_WARNINGS_TOGGLED, mapOf(
                        MixPanelEventProperty.ACTIVE.value to active
                    )
                )
            }

            fun reportHazard(ctx: Context?, hazard: Hazard) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.REPORT_HAZARD,
                    hazard
                        .getDefaultMixpanelProperties()
                        .apply {
                            // put on the returned map replaces any SOURCE the hazard defaults
                            // already hold, so the value set here is the one sent.
                            put(MixPanelEventProperty.SOURCE.value, "Android")
                        }

                )
            }

            /**
             * Same properties as reportHazard, plus MY_OWN_HAZARD carrying the caller's
             * isOwnHazard flag.
             */
            fun defineHazard(ctx: Context?, hazard: Hazard, isOwnHazard: Boolean) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.DEFINE_HAZARD,
                    hazard
                        .getDefaultMixpanelProperties()
                        .apply {
                            put(MixPanelEventProperty.MY_OWN_HAZARD.value, isOwnHazard)
                            put(MixPanelEventProperty.SOURCE.value, "Android")
                        }
                )
            }

            /**
             * Shares the define event's property set and differs only in the event key.
             */
            fun hazardStillThere(ctx: Context?, hazard: Hazard, isOwnHazard: Boolean) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.HAZARD_STILL_THERE,
                    hazard
                        .getDefaultMixpanelProperties()
                        .apply {
                            put(MixPanelEventProperty.MY_OWN_HAZARD.value, isOwnHazard)
                            put(MixPanelEventProperty.SOURCE.value, "Android")
                        }
                )
            }

            /**
             * Uses the same property set as hazardStillThere, so the two answers can be compared
             * directly per hazard.
             */
            fun hazardNotThere(ctx: Context?, hazard: Hazard, isOwnHazard: Boolean) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.HAZARD_NOT_THERE,
                    hazard
                        .getDefaultMixpanelProperties()
                        .apply {
                            put(MixPanelEventProperty.MY_OWN_HAZARD.value, isOwnHazard)
                            put(MixPanelEventProperty.SOURCE.value, "Android")
                        }
                )
            }

            /**
             * Sends the hazard defaults unchanged, with neither SOURCE nor MY_OWN_HAZARD.
             */
            fun passedHazardWarning(ctx: Context?, hazard: Hazard) {
                trackEvent(
                    ctx,
                    MixpanelEvent.PASSED_HAZARD_WARNING,
                    hazard.getDefaultMixpanelProperties()
                )
            }
        }

        /**
         * Popup events identified by uid, name and url. Displayed and dismissed send the same
         * three keys, so both events can be matched per popup.
         */
        object InfoPopup {
            fun infoPopupDisplayed(
                ctx: Context?,
                uid: String,
                name: String,
                url: String
            ) {
                trackEvent(
                    ctx, MixpanelEvent.INFO_POPUP_DISPLAYED, mapOf(
                        MixPanelEventProperty.UID.value to uid,
                        MixPanelEventProperty.NAME.value to name,
                        MixPanelEventProperty.URL.value to url,
                    )
                )
            }

            fun infoPopupDismissed(ctx: Context?, uid: String, name: String, url: String) {
                trackEvent(
                    ctx, MixpanelEvent.INFO_POPUP_DISMISSED, mapOf(
                        MixPanelEventProperty.UID.value to uid,
                        MixPanelEventProperty.NAME.value to name,
                        MixPanelEventProperty.URL.value to url,
                    )
                )
            }
        }

        /**
         * Ride and navigation events. Inside Event, a bare Map would resolve to this object, so
         * the collection type has to be written as kotlin.collections.Map there. track does not
         * add the Point values these classes carry to the properties; location comes from
         * trackEvent.
         */
        object Map {

            data class TooShortRide(val point: Point?) : Event()

            data class StartTripPlanner(val point: Point?) : Event()

            /**
             * track sends the waypoint count, the entry point, the safety-tracking flag and SOURCE
             * for this event.
             */
            data class StartNavigation(
                val entryPoint: String,
                val point: Point?,
                val waypoints: Int, val safetyTracking: Boolean
            ) : Event()

            /**
             * track sends the safety flag and SOURCE. PauseRide and ResumeRide send only the
             * safety flag.
             */
            data class StartRide(val point: Point?, val safetyTracking: Boolean) :
                Event()

            data class PauseRide(val point: Point?, val safetyTracking: Boolean) :
                Event()

            data class ResumeRide(val point: Point?, val safetyTracking: Boolean) :
                Event()

            /**
             * waypoints is a count, not a list, and is sent as NR_OF_WAYPOINTS.
             */
            data class PreviewOnMap(val waypoints: Int) : Event()
            /**
             * This is a class rather than an object, so track matches it with is, and each click
             * creates a new instance.
             */
            class DestinationMarkerClick : Event()
            /**
             * These singletons are matched in track by equality with the object itself, and none
             * of them carry properties.
             */
            object EnableSafetyTracking : Event()
            object DisableSafetyTracking : Event()
            object SafetyTrackingIcon : Event()

            /**
             * Carries no properties beyond the location that trackEvent adds.
             */
            fun skipWaypoint(ctx: Context?) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.SKIP_WAYPOINT,
                )
            }

            /**
             * Reports the safety flag, ride distance, number of GPS coordinates and SOURCE. The
             * point argument is not included in the properties; location comes from trackEvent.
             */
            fun endRide(
                ctx: Context?,
                point: Point?,
                isSafetyTracking: Boolean,
                rideDistance: Double,
                nrOfCoordinates: Int
            ) {
                // The distance goes through convertLengthUnit with KILOMETER and is cut to a whole
                // number by toInt, which truncates toward zero. A converted 12.9 is sent as 12,
                // and anything under 1 is sent as 0.
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.END_RIDE,
                    properties = mapOf(
                        MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value to isSafetyTracking,
                        MixPanelEventProperty.RIDE_DISTANCE.value to convertLengthUnit(
                            DistanceUnit.KILOMETER,
                            rideDistance
                        ).toInt(),
                        MixPanelEventProperty.NR_OF_GPS_COORDINATES.value to nrOfCoordinates,
                        MixPanelEventProperty.SOURCE.value to "Android",
                    )
                )
            }
        }
        /**
         * Onboarding funnel events. The four objects go through track, while the functions call
         * trackEvent with events taken from the star import of MixpanelEvent.
         */
        object Onboarding {
            object OnboardingBegin : Event()
            object OnboardingComplete : Event()
            object SOSAlarmSaveOnboarding : Event()
            object SOSAlarmSkipOnboarding : Event()

            /**
             * Records the chosen login method under LOGIN_METHOD, the same key that
             * Authentication.Login uses.
             */
            fun signUp(ctx: Context?, loginMethod: String) {
                val properties = mapOf(
                    MixPanelEventProperty.LOGIN_METHOD.value to loginMethod,
                )
                trackEvent(ctx, SIGN_UP, properties)
            }

            /**
             * The answers list is sent as one list-valued property, not as one property per
             * answer. An empty list sends an empty list.
             */
            fun onboardingQuestionnaire(ctx: Context?, answers: List<String>) {
                val properties = mapOf(
                    MixPanelEventProperty.ANSWERS.value to answers,
                )
                trackEvent(ctx, ONBOARDING_QUESTIONNAIRE, properties)
            }

            /**
             * Sends the choice's mixpanelValue rather than the enum constant.
             */
            fun notificationChoiceOnboarding(ctx: Context?, choice: PushNotificationChoice) {
                val properties = mapOf(
                    MixPanelEventProperty.CHOICE.value to choice.mixpanelValue,
                )
                trackEvent(ctx, NOTIFICATION_CHOICE_ONBOARDING, properties)
            }

            /**
             * The placement's mixpanelValue records where the skip button was shown.
             */
            fun premiumSkipOnboarding(
                ctx: Context?,
                placement: SkipButtonPlacement,
            ) {
                val properties = mapOf(
                    MixPanelEventProperty.PLACEMENT.value to placement.mixpanelValue,
                )
                trackEvent(ctx, PREMIUM_SKIP_ONBOARDING, properties)
            }
        }

        /**
         * Map display settings. The toggles share the ACTIVE key and differ only by event.
         */
        object MapSettings {
            /**
             * capitalize(Locale.ENGLISH) upper-cases the first letter using English rules,
             * whatever the device locale is, so a stored value such as dark is sent as Dark.
             * SCREEN is always the main map screen.
             */
            fun mapStyleChanged(ctx: Context?, mapType: MapType) {
                val properties = mapOf(
                    MixPanelEventProperty.MAP_STYLE.value to mapType.sharedPrefValue.capitalize(
                        Locale.ENGLISH
                    ),
                    MixPanelEventProperty.SCREEN.value to se.talrolor.garraro.data.Analytics.Screen.MAIN_MAP.value,
                )

                trackEvent(ctx, MAP_STYLE_CHANGED, properties)
            }

            fun showSpeedLimitToggled(ctx: Context?, active: Boolean) {
                val properties = mapOf(MixPanelEventProperty.ACTIVE.value to active)
                trackEvent(ctx, SHOW_SPEED_LIMIT_TOGGLED, properties)
            }

            fun showSpeedometerToggled(ctx: Context?, active: Boolean) {
                val properties = mapOf(MixPanelEventProperty.ACTIVE.value to active)
                trackEvent(ctx, SHOW_SPEEDOMETER_TOGGLED, properties)
            }

            /**
             * Applies the same English capitalization as the map style, here to the camera angle's
             * stored value.
             */
            fun cameraModeChanged(ctx: Context?, cameraAngleSetting: CameraAngleSetting) {
                val properties = mapOf(
                    MixPanelEventProperty.CAMERA_MODE.value to cameraAngleSetting.sharedPrefValue.capitalize(
                        Locale.ENGLISH
                    )
                )
                trackEvent(ctx, CAMERA_MODE_CHANGED, properties)
            }

            /**
             * Records only the new crash-detection setting under ACTIVE.
             */
            fun crashDetectionToggled(ctx: Context?, active: Boolean) {
                val properties = mapOf(MixPanelEventProperty.ACTIVE.value to active)
                trackEvent(ctx, CRASH_DETECTION_TOGGLED, properties)
            }
        }

        /**
         * Part events. track expands PartAdded into the part's image flag, brand, model, year and
         * whether it is linked to a vehicle.
         */
        object Part {
            data class PartAdded(val entryPoint: String, val part: PartModel) : Event()
            object PartDeleted : Event()
        }

        object Places {
            fun placeSelected(ctx: Context?, place: Place) {
                // Sends counts rather than content: the number of images and the number of
                // description characters. A missing description counts as 0.
                val properties = mapOf(
                    MixPanelEventProperty.ID.value to place.id,
                    MixPanelEventProperty.NAME.value to place.name,
                    MixPanelEventProperty.CATEGORY.value to place.category.mixpanelName,
                    MixPanelEventProperty.NR_OF_IMAGES.value to place.images.size,
                    MixPanelEventProperty.NR_OF_DESCRIPTION_CHARACTERS.value to (place.description?.length
                        ?: 0),
                )
                trackEvent(ctx, PLACE_SELECTED, properties)
            }

            fun placeAddSuggested(
                ctx: Context?,
                poiSuggestion: PoiModel.PlacePoiModel?
            ) {
                // Every field copes with a null suggestion. The name is sent as null, the category
                // falls back to UNKNOWN's value, and both counts fall back to 0.
                val properties = mapOf(
                    MixPanelEventProperty.NAME.value to poiSuggestion?.name,
                    MixPanelEventProperty.CATEGORY.value to (poiSuggestion?.category?.mixpanelName
                        ?: MixPanelEventProperty.UNKNOWN.value),
                    MixPanelEventProperty.NR_OF_IMAGES.value to (poiSuggestion?.images?.size ?: 0),
                    MixPanelEventProperty.NR_OF_DESCRIPTION_CHARACTERS.value to (poiSuggestion?.description?.length
                        ?: 0),
                )
                trackEvent(ctx, PLACE_ADD_SUGGESTED, properties)
            }

            /**
             * Same properties as placeAddSuggested, plus the id of the place being edited, which
             * may be null.
             */
            fun placeEditSuggested(
                ctx: Context?,
                placeId: String?,
                poiSuggestion: PoiModel.PlacePoiModel?
            ) {
                val properties = mapOf(
                    MixPanelEventProperty.ID.value to placeId,
                    MixPanelEventProperty.NAME.value to poiSuggestion?.name,
                    MixPanelEventProperty.CATEGORY.value to (poiSuggestion?.category?.mixpanelName
                        ?: MixPanelEventProperty.UNKNOWN.value),
                    MixPanelEventProperty.NR_OF_IMAGES.value to (poiSuggestion?.images?.size ?: 0),
                    MixPanelEventProperty.NR_OF_DESCRIPTION_CHARACTERS.value to (poiSuggestion?.description?.length
                        ?: 0),
                )
                trackEvent(ctx, PLACE_EDIT_SUGGESTED, properties)
            }

            /**
             * Carries no properties beyond location; only the edit variant below records a place
             * id.
             */
            fun placeAddCancelled(ctx: Context?) {
                trackEvent(ctx, PLACE_ADD_CANCELLED)
            }

            fun placeEditCancelled(ctx: Context?, placeId: String?) {
                val properties = mapOf(MixPanelEventProperty.ID.value to placeId)
                trackEvent(ctx, PLACE_EDIT_CANCELLED, properties)
            }

            /**
             * Leaves out the image and description counts. A null removal reason is passed through
             * as null under REASON.
             */
            fun placeRemovalSuggested(
                ctx: Context?,
                placeId: String?,
                poiSuggestion: PoiModel.PlacePoiModel?,
                placeRemovalReason: PlaceRemovalReason?,
            ) {
                val properties = mapOf(
                    MixPanelEventProperty.ID.value to placeId,
                    MixPanelEventProperty.NAME.value to poiSuggestion?.name,
                    MixPanelEventProperty.CATEGORY.value to (poiSuggestion?.category?.mixpanelName
                        ?: MixPanelEventProperty.UNKNOWN.value),
                    MixPanelEventProperty.REASON.value to placeRemovalReason?.mixpanelReason
                )

                trackEvent(ctx, PLACE_REMOVAL_SUGGESTED, properties)
            }
        }

        object PlannedRoute {
            /**
             * Records the route id and the caller's nameChanged flag. sharedOpened records the id
             * alone, so opens and saves of one shared route can be joined on PLANNED_ROUTE_ID.
             */
            fun sharedSaved(ctx: Context?, plannedRouteId: String, nameChanged: Boolean) {
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId,
                    MixPanelEventProperty.NAME_CHANGED.value to nameChanged
                )
                trackEvent(ctx, SHARED_PLANNED_ROUTE_SAVED, properties)
            }

            fun sharedOpened(ctx: Context?, plannedRouteId: String) {
                val properties = mapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId
                )
                trackEvent(ctx, SHARED_PLANNED_ROUTE_OPENED, properties)
            }
        }

        object RoundTrip {
            fun roundTripButtonClicked(ctx: Context?) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUND_TRIP_BUTTON_CLICKED
                )
            }

            fun planRouteButtonClicked(ctx: Context?) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.PLAN_ROUTE_BUTTON_CLICKED
                )
            }

            fun roundTripEdited(ctx: Context?) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUND_TRIP_EDITED
                )
            }

            /**
             * Reports the requested settings together with what was generated. The direction is
             * bucketed by RoundTripDirection.getEventDirectionFromDegrees instead of being sent as
             * raw degrees.
             */
            fun roundTripRequested(
                ctx: Context?,
                recalculated: Boolean,
                roundTripSettings: RoundTripSettings,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean,
                generatedDistance: Double,
                generatedDuration: Double,
            ) {
                // REQUESTED_DISTANCE is distanceInMeters divided by 1000, so 50000 gives 50.
                // GENERATED_DURATION is truncated to an Int before the integer division by 60, so
                // 3599.9 becomes 3599 and then 59.
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUND_TRIP_REQUESTED,
                    properties = mapOf(
                        MixPanelEventProperty.RECALCULATED.value to recalculated,
                        MixPanelEventProperty.REQUESTED_DISTANCE.value to roundTripSettings.distanceInMeters / 1000,
                        MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                        MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                        MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                        MixPanelEventProperty.DIRECTION.value to RoundTripDirection.getEventDirectionFromDegrees(
                            roundTripSettings.directionDegrees
                        ),
                        MixPanelEventProperty.GENERATED_DISTANCE.value to convertLengthUnit(
                            distanceUnit = DistanceUnit.KILOMETER,
                            value = generatedDistance
                        ).toInt(),
                        MixPanelEventProperty.GENERATED_DURATION.value to generatedDuration.toInt() / 60
                    )
                )
            }

            /**
             * Sends the same request properties as roundTripRequested but leaves out the generated
             * distance and duration.
             */
            fun roundTripRequestError(
                ctx: Context?,
                recalculated: Boolean,
                roundTripSettings: RoundTripSettings,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.ROUND_TRIP_REQUEST_ERROR,
                    properties = mapOf(
                        MixPanelEventProperty.RECALCULATED.value to recalculated,
                        MixPanelEventProperty.REQUESTED_DISTANCE.value to roundTripSettings.distanceInMeters / 1000,
                        MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                        MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                        MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                        MixPanelEventProperty.DIRECTION.value to RoundTripDirection.getEventDirectionFromDegrees(
                            roundTripSettings.directionDegrees
                        )
                    )
                )
            }
        }

        object Premium {
            /**
             * track computes DAYS_SINCE_REG from memberSince at the moment the event is sent,
             * counting to the current Date.
             */
            data class BuyPremiumButton(
                val memberSince: Date,
                val screen: se.talrolor.garraro.data.Analytics.Screen,
                val entryPoint: EntryPoint
            ) : Event()
            /**
             * savedRoutes and point default to null. track sends savedRoutes as NR_OF_SAVED_ROUTES
             * even when it is null, and does not send point.
             */
            data class PurchasePremium(
                val plan: UserPlanType,
                val premiumDiscount: String?,
                val memberSince: Date,
                val savedRoutes: Int? = null,
                val point: Point? = null,
                val entryPoint: EntryPoint,
            ) : Event()

            /**
             * track reduces each cancellation reason to its type string and sends them as one
             * list.
             */
            data class CancelPremiumFeedback(
                val reasons: List<CancellationReasonType>,
                val plan: UserPlanType,
                val memberSince: Date,
                val savedRoutes: Int? = null,
            ) : Event()

            /**
             * Sends the plan type string under PLAN.
             */
            data class MembershipPlanButton(val planType: UserPlanType) : Event()

            /**
             * Matched by equality in track, and sent without properties as SOS_ALARM_SAVE and
             * SOS_ALARM_SKIP.
             */
            object SosAlarmSave : Event()
            object SosAlarmSkip : Event()

            /**
             * Records only the entry point's value under ENTRY_POINT.
             */
            fun premiumInfoOpened(
                ctx: Context?,
                entryPoint: EntryPoint,
            ) {
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.PREMIUM_INFO_OPENED,
                    properties = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value,
                    )
                )
            }
        }
        /**
         * Route events. Inside Event this object shadows the model Route class, so the model types
         * are written with their full package.
         */
        object Route {
            /**
             * track sends the route's name, converted distance, duration in whole minutes, picture
             * count, privacy flag, ratings, tags, statistics flag and average speed rounded to one
             * decimal. It also sends SOURCE and the orientation read from RidingOrientationTracker
             * at send time.
             */
            data class SaveRoute(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route,
            ) : Event()

            /**
             * newRide defaults to true and is reported as DELETED_DIRECTLY. Unlike the other route
             * events, this one sends the average speed without rounding.
             */
            data class DeleteRoute(
                val newRide: Boolean = true,
                val route: se.talrolor.garraro.data.model.Route,
            ) : Event()

            /**
             * The plannedRouteId is carried apart from the route model, and track sends it next to
             * the route's name, distance, minutes, waypoint count, road preference and all-day
             * flag.
             */
            data class SavePlannedRoute(
                val entryPoint: String,
                val plannedRouteId: String,
                val route: se.talrolor.garraro.data.model.PlannedRoute,
            ) : Event()
        }

        /**
         * Route-file lifecycle events. Most are keyed by ROUTE_ID, so the save, upload, decode and
         * error events for one route can be chained together.
         */
        object RouteUpload {
            fun routeUploadDeleted(ctx: Context?, routeId: String) {
                trackEvent(
                    ctx, MixpanelEvent.ROUTE_UPLOAD_DELETED, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId
                    )
                )
            }

            /**
             * isDecoding picks the stage label: true sends Decoding and false sends Uploading.
             */
            fun routeUploadRetry(ctx: Context?, routeId: String, isDecoding: Boolean) {
                trackEvent(
                    ctx, MixpanelEvent.ROUTE_UPLOAD_RETRY, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.UPLOADING_STATE.value to if (isDecoding) "Decoding" else "Uploading"
                    )
                )
            }

            // File sizes are reported in kilobytes, rounded to two decimals
            fun routeFileSaved(ctx: Context?, routeId: String, fileSize: Long) {
                // fileSize divided by 1024 and passed through roundTo(2): 1536 gives 1.5, and 2048
                // gives 2.0.
                trackEvent(
                    ctx, MixpanelEvent.ROUTE_FILE_SAVED, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to ((fileSize.toDouble() / 1024).roundTo(
                            2
                        ))
                    )
                )
            }

            /**
             * Uses the same conversion as routeFileSaved, so saved and uploaded sizes for one
             * route can be compared directly.
             */
            fun routeFileUploaded(ctx: Context?, routeId: String, fileSize: Long) {
                trackEvent(
                    ctx, MixpanelEvent.ROUTE_FILE_UPLOADED, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to ((fileSize.toDouble() / 1024).roundTo(
                            2
                        ))
                    )
                )
            }

            fun routeFileDecoded(ctx: Context?, routeId: String) {
                trackEvent(
                    ctx, MixpanelEvent.ROUTE_FILE_DECODED, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId
                    )
                )
            }

            /**
             * Reports the size that was being written, converted the same way as the other file
             * events.
             */
            fun errorSavingRouteInfoToFile(ctx: Context?, routeId: String, fileSize: Long) {
                trackEvent(
                    ctx, MixpanelEvent.ERROR_SAVING_ROUTE_INFO_TO_FILE, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId,
                        MixPanelEventProperty.FILE_SIZE.value to ((fileSize.toDouble() / 1024).roundTo(
                            2
                        ))
                    )
                )
            }

            /**
             * Distance is converted and truncated as in endRide. Duration is integer-divided by
             * 60, so 125 becomes 2 and anything under 60 becomes 0.
             */
            fun rideRestoredFromFile(ctx: Context?, distance: Double, duration: Int) {
                trackEvent(
                    ctx, MixpanelEvent.RIDE_RESTORED_FROM_FILE, mapOf(
                        MixPanelEventProperty.DISTANCE.value to convertLengthUnit(
                            DistanceUnit.KILOMETER, distance
                        ).toInt(), MixPanelEventProperty.DURATION.value to (duration / 60)
                    )
                )
            }

            /**
             * Maps the Boolean to the label Save or Delete instead of sending the flag itself.
             */
            fun unsavedRouteAlertAnswered(ctx: Context?, isSaved: Boolean) {
                trackEvent(
                    ctx, MixpanelEvent.UNSAVED_RIDE_ALERT_ANSWERED, mapOf(
                        MixPanelEventProperty.ANSWER.value to if (isSaved) "Save" else "Delete"
                    )
                )
            }

            /**
             * Carries only the route id; error details are not recorded.
             */
            fun errorReadingRouteFileForSaving(ctx: Context?, routeId: String) {
                trackEvent(
                    ctx, MixpanelEvent.ERROR_READING_ROUTE_FILE_FOR_SAVING, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId
                    )
                )
            }

            fun errorCreatingRouteFile(ctx: Context?, routeId: String) {
                trackEvent(
                    ctx, MixpanelEvent.ERROR_CREATING_ROUTE_FILE, mapOf(
                        MixPanelEventProperty.ROUTE_ID.value to routeId
                    )
                )
            }
        }

        /**
         * Routing request events.
         */
        object Routing {

            /**
             * Sends the constant's name, such as CURVY, while routeRequested sends a readable
             * label for the same road type.
             */
            fun roadTypeSelected(ctx: Context?, roadType: RoadType) {
                trackEvent(ctx, MixpanelEvent.ROAD_TYPE_SELECTED, mapOf(MixPanelEventProperty.ROAD_TYPE.value to roadType.name))
            }

            /**
             * Takes a non-null Context, unlike most trackers in this file. Each waypoint is also
             * sent in its toEventString form under WAYPOINTS, next to the count.
             */
            fun routeRequested(
                ctx: Context,
                distance: Double,
                duration: Double,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ) {
                // Distance and duration are reduced to whole numbers. Duration is truncated to an
                // Int and then integer-divided by 60, so 3659.7 gives 3659 and then 60.
                trackEvent(
                    ctx = ctx, event = MixpanelEvent.ROUTE_REQUESTED, properties = mapOf(
                        MixPanelEventProperty.DISTANCE.value to convertLengthUnit(
                            DistanceUnit.KILOMETER, distance
                        ).toInt(),
                        MixPanelEventProperty.DURATION.value to (duration.toInt() / 60),
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                        MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                            // These labels are the same ones routeRequestError uses, and any other
                            // road type is reported as Unknown Road Type. SavePlannedRoute labels
                            // FAST as Highway instead.
                            RoadType.FAST -> "Fast"
                            RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                            RoadType.CURVY -> "Curvy"
                            else -> "Unknown Road Type"
                        },
                        MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                        MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                        MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                        MixPanelEventProperty.WAYPOINTS.value to waypoints.map { it.toEventString() }
                    )
                )
            }

            /**
             * Uses the same road-type labels and waypoint list as routeRequested, without distance
             * or duration.
             */
            fun routeRequestError(
                ctx: Context,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ) {
                trackEvent(
                    ctx = ctx, event = MixpanelEvent.ROUTE_REQUEST_ERROR, properties = mapOf(
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                        MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                            RoadType.FAST -> "Fast"
                            RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                            RoadType.CURVY -> "Curvy"
                            else -> "Unknown Road Type"
                        },
                        MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                        MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                        MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                        MixPanelEventProperty.WAYPOINTS.value to waypoints.map { it.toEventString() }
                    )
                )
            }
        }

        /**
         * Events for browsing, liking, favoriting, sharing and filtering routes.
         */
        object Routes {

            /**
             * track sends the same property set as MarkRouteAsFavorite, under ROUTE_DETAIL_OPENED.
             */
            data class ViewRouteDetailPage(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route
            ) : Event()

            /**
             * isFriendsRoute is sent as IS_FRIENDS_ROUTE, along with the route's distance, picture
             * count, like count and ratings.
             */
            data class LikeRoute(
                val route: se.talrolor.garraro.data.model.Route,
                val isFriendsRoute: Boolean
            ) : Event()

            data class UnlikeRoute(
                val route: se.talrolor.garraro.data.model.Route,
                val isFriendsRoute: Boolean
            ) : Event()

            /**
             * track sends PRIVACY_SETTING as Public when privateRoute is false and as Private
             * otherwise. DATE comes from endTimestamp and is null when the route has none.
             */
            data class MarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route
            ) : Event()

            data class UnmarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route
            ) : Event()

            /**
             * routeId may be null and is passed through unchanged.
             */
            data class ShareRouteButton(
                val routeId: String?
            ) : Event()

            /**
             * Each field maps to one property in track. The tags are reduced to their scenery
             * fieldName strings.
             */
            data class FilterRoutes(
                val results: Int,
                val input: String?,
                val inputType: String,
                val distance: String?,
                val sort: String?,
                val min: Int,
                val max: Int,
                val tags: List<SceneryItem>
            ) : Event()
        }
        object Sales {
            fun salePopupDisplayed(ctx: Context?, saleCode: String) {
                trackEvent(ctx, MixpanelEvent.SALE_POPUP_DISPLAYED,
                    mapOf(MixPanelEventProperty.SALE_CODE.value to saleCode))
            }

            /**
             * notDisplayedReason is the caller's free-form string, sent unchanged next to the sale
             * code.
             */
            fun salePopupNotDisplayed(ctx: Context?, saleCode: String,
                                      notDisplayedReason: String) {
                trackEvent(ctx, MixpanelEvent.SALE_POPUP_NOT_DISPLAYED, mapOf(
                    MixPanelEventProperty.SALE_CODE.value to saleCode,
                    MixPanelEventProperty.NOT_DISPLAYED_REASON.value to notDisplayedReason,
                ))
            }
        }

        object Segments {
            /**
             * Can be triggered multiple times
             */
            fun segmentSelected(ctx: Context?, segment: Segment) {
                // Sends the segment id and its road surface's eventValue. Repeated selections each
                // produce a separate event.
                trackEvent(ctx, MixpanelEvent.SEGMENT_SELECTED, mapOf(
                    MixPanelEventProperty.SEGMENT_ID.value to segment.id,
                    MixPanelEventProperty.SEGMENT_ROAD_SURFACE.value to segment.roadSurface.eventValue,
                ))
            }
        }

        object Settings {
            fun userDataDeleted(ctx: Context?) {
                trackEvent(ctx, MixpanelEvent.USER_DATA_DELETED)
            }
        }

        object Share {
            fun plannedRoute(ctx: Context?, plannedRouteId: String, platform: Platform) {
                // Built as a HashMap and handed over as a read-only map through toMap. trackEvent
                // then copies it again before adding location.
                val data = hashMapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId,
                    MixPanelEventProperty.PLATFORM.value to platform.value,
                )
                trackEvent(ctx, MixpanelEvent.PLANNED_ROUTE_SHARED, data.toMap())
            }

            fun trackedRoute(ctx: Context?, routeId: String, platform: Platform) {
                val data = hashMapOf(
                    MixPanelEventProperty.ROUTE_ID.value to routeId,
                    MixPanelEventProperty.PLATFORM.value to platform.value,
                )
                trackEvent(ctx, MixpanelEvent.TRACKED_ROUTE_SHARED, data.toMap())
            }

            fun trackedRouteImage(ctx: Context?, routeId: String,
                                  platform: Platform, mapType: LightMode?, speed: Boolean,
                                  distance: Boolean, duration: Boolean) {
                // MAP_TYPE is the light mode's type, capitalized, and is null when mapType is
                // null. The three Booleans record which statistics were shown on the shared image.
                trackEvent(ctx, MixpanelEvent.TRACKED_ROUTE_IMAGE_SHARED, mapOf(
                    MixPanelEventProperty.ROUTE_ID.value to routeId,
                    MixPanelEventProperty.PLATFORM.value to platform.value,
                    MixPanelEventProperty.MAP_TYPE.value to mapType?.type?.capitalize(),
                    MixPanelEventProperty.SHOW_SPEED.value to speed,
                    MixPanelEventProperty.SHOW_DISTANCE.value to distance,
                    MixPanelEventProperty.SHOW_DURATION.value to duration,
                ))
            }
        }

        // region Social Feed
        object SocialFeed {
            // region Owner
            fun publishPost(ctx: Context?, post: FeedPostModel) {
                // The counts are nullable: a post with no media sends a null picture count rather
                // than 0, and the same happens for a missing description. LINK carries
                // post.linkType().
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                )
                // Every social event is also written to the debug log under the social_events tag,
                // key first and then the property map, before it is sent.
                Timber.tag("social_events").d(MixpanelEvent.PUBLISH_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.PUBLISH_POST, data)

            }

            fun deletePost(ctx: Context?, post: FeedPostModel) {
                // Adds the like and comment counts to the properties that publishPost sends, as
                // the interaction events below also do.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.DELETE_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.DELETE_POST, data)
            }

            fun editPost(ctx: Context?, post: FeedPostModel) {
                // Uses the same properties as publishPost, without engagement counts.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                )
                Timber.tag("social_events").d(MixpanelEvent.EDIT_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.EDIT_POST, data)
            }
            // endregion

            // region Interaction
            fun likePost(ctx: Context?, post: FeedPostModel) {
                // The counts are read from the post as passed in, so whether they include this
                // like depends on when the caller captured the post.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.LIKE_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.LIKE_POST, data)
            }

            fun unlikePost(ctx: Context?, post: FeedPostModel) {
                // Uses the same property set as likePost, so likes and unlikes line up per post.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.UNLIKE_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.UNLIKE_POST, data)
            }

            fun commentPost(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.COMMENT_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.COMMENT_POST, data)
            }

            fun deleteCommentPost(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.DELETE_COMMENT_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.DELETE_COMMENT_POST, data)
            }
            // endregion

            // region Consumption
            fun postYoutubeClicked(ctx: Context?, post: FeedPostModel) {
                // Leaves out the picture count and LINK, and keeps text length, id and engagement
                // counts.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_YOUTUBE_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_YOUTUBE_CLICKED, data)
            }

            fun postMediaClicked(ctx: Context?, post: FeedPostModel) {
                // Leaves out LINK but keeps the picture count.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_MEDIA_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_MEDIA_CLICKED, data)
            }

            fun postLinkClicked(ctx: Context?, post: FeedPostModel) {
                // Uses the same reduced property set as postYoutubeClicked.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_LINK_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_LINK_CLICKED, data)
            }

            fun postReadMoreClicked(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_READ_MORE_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_READ_MORE_CLICKED, data)
            }
            // endregion
            fun postReadLessClicked(ctx: Context?, post: FeedPostModel) {
                // Uses the same properties as postReadMoreClicked, so expanding and collapsing a
                // post can be compared.
                val map = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments
                )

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
                // Sends the full post property set, including LINK, as postCommentsOpened also
                // does.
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
                // REPORT_TYPE is the list of reason strings, one for each ReportReason passed in.
                // An empty list sends an empty list.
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
//        endregion

        object Vehicle {
            /**
             * @param entryPoint The user flow entry point
             * @param vehicle The vehicle that was added
             */
            data class VehicleAdded(
                val entryPoint: String,
                val vehicle: MCModel
            ) : Event()

            /**
             * Matched by equality in track and sent without properties.
             */
            object VehicleDeleted : Event()
        }

        object Subscriptions {
            fun newSubscriptionPurchased(
                ctx: Context?,
                subscriptionType: SubscriptionType?,
                entryPoint: EntryPoint
            ) {
                // A null subscription type is reported under UNKNOWN's value instead of null.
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

            /**
             * The error code is the caller's string, sent unchanged.
             */
            fun newSubscriptionPurchasedError(ctx: Context?, errorCode: String) {
                trackEvent(
                    ctx,
                    MixpanelEvent.NEW_SUBSCRIPTION_PURCHASED_ERROR,
                    mapOf(MixPanelEventProperty.ERROR_CODE.value to errorCode)
                )
            }

            /**
             * Sends the reason types as a list under CANCEL_REASON, the same key that
             * Premium.CancelPremiumFeedback uses.
             */
            fun subscriptionCancelledFeedback(
                ctx: Context?,
                reasons: List<CancellationReasonType>,
            ) {
                trackEvent(
                    ctx,
                    MixpanelEvent.SUBSCRIPTION_CANCELLED_FEEDBACK,
                    mapOf(
                        MixPanelEventProperty.CANCEL_REASON.value to reasons.map { it.type }
                    )
                )
            }
        }

        object TripPlanner {
            /**
             * These tap events are expression-bodied and carry no properties beyond location.
             */
            fun startLocationEditTapped(ctx: Context?) = trackEvent(ctx, MixpanelEvent.START_LOCATION_EDIT_TAPPED)

            fun stopEditTapped(ctx: Context?) = trackEvent(ctx, MixpanelEvent.STOP_EDIT_TAPPED)

            fun destinationEditTapped(ctx: Context?) = trackEvent(ctx, MixpanelEvent.DESTINATION_EDIT_TAPPED)

            /**
             * Records where the waypoint came from and what kind it is, both as eventValue
             * strings.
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

        object Direction {
            /**
             * This is a class, so each tap creates a new instance, which track matches with is.
             */
            class DirectionSearchBarClick : Event()
        }

        object Tracking {
            /*
             * Auto-pause and auto-resume are not tracked; both methods are no-ops.
             */
            fun autoPaused(ctx: Context?) {}

            fun autoResumed(ctx: Context?) {}
        }

        /**
         * Resolves this event to a MixpanelEvent and an optional property map, then hands both to
         * trackEvent. Objects without parameters are matched by equality, and data classes and
         * plain classes by is. A subclass with no branch, such as Amplitude or SuperProperty,
         * falls to else and is sent as SCREEN_VIEW with no properties, so a new Event subclass
         * needs its own branch here.
         */
        fun track(context: Context?) {
            // Destructuring the Pair yields event and additionalProps. The branches mix mapOf,
            // hashMapOf and null, and trackEvent accepts each of these as a nullable map.
            val (event, additionalProps) = when (this) {
                Onboarding.OnboardingBegin -> Pair(MixpanelEvent.ONBOARDING_BEGIN, null)
                Onboarding.OnboardingComplete -> Pair(MixpanelEvent.ONBOARDING_COMPLETE, null)
                Onboarding.SOSAlarmSaveOnboarding -> Pair(MixpanelEvent.SOS_ALARM_SAVE_ONBOARDING, null)
                Onboarding.SOSAlarmSkipOnboarding -> Pair(MixpanelEvent.SOS_ALARM_SKIP_ONBOARDING, null)
                App.Open -> Pair(MixpanelEvent.APP_OPEN, null)
                is App.PrivacyPolicy -> Pair(
                    MixpanelEvent.PRIVACY_POLICY,
                    mapOf(Pair(MixPanelEventProperty.SCREEN_NAME.value, this.screen.value))
                )
                App.FeedbackClicked -> Pair(MixpanelEvent.SEND_FEEDBACK_CLICKED, null)
                App.AppRatingDisplayed -> Pair(MixpanelEvent.APP_RATING_DISPLAYED, null)
                is App.TermsOfService -> Pair(
                    MixpanelEvent.TERMS_OF_SERVICE,
                    mapOf(Pair(MixPanelEventProperty.SCREEN_NAME.value, this.screen.value))
                )

                is Map.PauseRide -> Pair(
                    MixpanelEvent.PAUSE_RIDE,
                    mapOf(Pair(MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value, this.safetyTracking))
                )

                is Map.ResumeRide -> Pair(
                    MixpanelEvent.RESUME_RIDE,
                    mapOf(Pair(MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value, this.safetyTracking))
                )
                is Map.StartNavigation -> Pair(
                    MixpanelEvent.START_NAVIGATION,
                    mapOf(
                        Pair(MixPanelEventProperty.NR_OF_WAYPOINTS.value, this.waypoints),
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint),
                        Pair(MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value, this.safetyTracking),
                        Pair(MixPanelEventProperty.SOURCE.value, "Android"),
                    )
                )

                Map.SafetyTrackingIcon -> Pair(MixpanelEvent.SAFETY_TRACKING_ICON_CLICKED, null)
                Map.DisableSafetyTracking -> Pair(MixpanelEvent.DISABLE_SAFETY_TRACKING, null)
                Map.EnableSafetyTracking -> Pair(MixpanelEvent.ENABLE_SAFETY_TRACKING, null)
                is Map.StartTripPlanner -> Pair(MixpanelEvent.START_TRIP_PLANNER, null)
                is Map.PreviewOnMap -> Pair(
                    MixpanelEvent.PREVIEW_ON_MAP,
                    mapOf(Pair(MixPanelEventProperty.NR_OF_WAYPOINTS.value, this.waypoints)),
                )

                is Map.StartRide ->
                    Pair(
                        MixpanelEvent.START_RIDE,
                        mapOf(
                            Pair(MixPanelEventProperty.SAFETY_TRACKING_ACTIVE.value, this.safetyTracking),
                            Pair(MixPanelEventProperty.SOURCE.value, "Android"),
                        )
                    )

                is Route.SavePlannedRoute -> Pair(
                    MixpanelEvent.SAVE_PLANNED_ROUTE,
                    mapOf(
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint),
                        Pair(MixPanelEventProperty.ROUTE_NAME.value, this.route.name),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.ROUTE_DURATION.value, (this.route.duration / 60).toInt()),
                        Pair(MixPanelEventProperty.NR_OF_WAYPOINTS.value, this.route.waypoints.size),
                        Pair(
                            MixPanelEventProperty.ROAD_PREFERENCE.value,
                            when (this.route.roadType) {
                                // These labels differ from the routing events: FAST is reported as
                                // Highway here, and any other road type sends null rather than
                                // Unknown Road Type.
                                RoadType.FAST -> "Highway"
                                RoadType.CURVY -> "Curvy"
                                RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                                else -> null
                            }
                        ),
                        Pair(MixPanelEventProperty.ALL_DAY.value, this.route.isFullDay),
                        Pair(MixPanelEventProperty.PLANNED_ROUTE_ID.value, this.plannedRouteId),
                    )
                )

                is Route.SaveRoute -> Pair(
                    MixpanelEvent.SAVE_ROUTE,
                    mapOf(
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint),
                        Pair(MixPanelEventProperty.ROUTE_NAME.value, this.route.name),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.ROUTE_DURATION.value, (this.route.duration / 60).toInt()),
                        Pair(MixPanelEventProperty.NR_OF_PICTURES.value, this.route.photos.size),
                        Pair(MixPanelEventProperty.PRIVATE.value, this.route.privateRoute),

                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.route.id),
                        Pair(MixPanelEventProperty.FUN_RATING.value, this.route.rating.funny),
                        Pair(MixPanelEventProperty.SCENERY_RATING.value, this.route.rating.scenery),
                        Pair(MixPanelEventProperty.ROAD_CONDITION_RATING.value, this.route.rating.roadConditions),
                        Pair(MixPanelEventProperty.ROUTE_TAGS.value, this.route.scenery),
                        Pair(MixPanelEventProperty.SHOW_STATISTICS.value, this.route.showStatistics),
                        Pair(MixPanelEventProperty.AVERAGE_SPEED.value, this.route.averageSpeed.roundTo(1) ),
                        Pair(MixPanelEventProperty.ORIENTATION.value, RidingOrientationTracker.orientation()),
                        Pair(MixPanelEventProperty.SOURCE.value, "Android"),

                        )
                )

                is Route.DeleteRoute -> Pair(
                    MixpanelEvent.DELETE_ROUTE,
                    hashMapOf(
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.route.id),
                        Pair(MixPanelEventProperty.DELETED_DIRECTLY.value, newRide),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.ROUTE_DURATION.value, (this.route.duration / 60).toInt()),
                        Pair(MixPanelEventProperty.AVERAGE_SPEED.value, this.route.averageSpeed),
                    )
                )

                is Authentication.Login -> Pair(
                    MixpanelEvent.LOGIN,
                    mapOf(Pair(MixPanelEventProperty.LOGIN_METHOD.value, this.method))
                )

                App.SupportTickedSubmitted -> Pair(MixpanelEvent.SUPPORT_TICKET_SUBMITTED, null)
                Friends.InviteFriends -> Pair(MixpanelEvent.INVITE_FRIENDS, null)
                Friends.ChatMessageSent -> Pair(MixpanelEvent.CHAT_MESSAGE_SENT, null)

                is Routes.FilterRoutes -> Pair(
                    MixpanelEvent.FILTER_ROUTES,
                    mapOf(
                        Pair(MixPanelEventProperty.NR_OF_SEARCH_RESULT.value, this.results),
                        Pair(MixPanelEventProperty.SEARCH_TERM.value, this.input),
                        Pair(MixPanelEventProperty.SEARCH_TYPE.value, this.inputType),
                        Pair(MixPanelEventProperty.ROUTES_WITHIN.value, this.distance),
                        Pair(MixPanelEventProperty.SORT_RIDES_BY.value, this.sort),
                        Pair(MixPanelEventProperty.MIN_ROUTE_LENGTH.value, this.min),
                        Pair(MixPanelEventProperty.MAX_ROUTE_LENGTH.value, this.max),
                        Pair(MixPanelEventProperty.TAGS.value, this.tags.map { it.scenery.fieldName }),
                    )
                )

                is Routes.MarkRouteAsFavorite -> Pair(
                    MixpanelEvent.MARK_ROUTE_AS_FAVORITE,
                    mapOf(
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, entryPoint),
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.route.id),
                        Pair(MixPanelEventProperty.NR_OF_LIKES.value, this.route.likedBy.size),
                        Pair(MixPanelEventProperty.NR_OF_COMMENTS.value, this.route.comments.size),
                        Pair(MixPanelEventProperty.ROUTE_NAME.value, this.route.name),
                        Pair(MixPanelEventProperty.DATE.value, this.route.endTimestamp?.toDate()),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.ROUTE_DURATION.value, (this.route.duration / 60).toInt()),
                        Pair(MixPanelEventProperty.NR_OF_PICTURES.value, this.route.photos.size),
                        Pair(MixPanelEventProperty.PRIVACY_SETTING.value, if (!this.route.privateRoute) "Public" else "Private"),
                        Pair(MixPanelEventProperty.FUN_RATING.value, this.route.rating.funny),
                        Pair(MixPanelEventProperty.SCENERY_RATING.value, this.route.rating.scenery),
                        Pair(MixPanelEventProperty.ROAD_CONDITION_RATING.value, this.route.rating.roadConditions),
                        Pair(MixPanelEventProperty.ROUTE_TAGS.value, this.route.scenery),
                        Pair(MixPanelEventProperty.SHOW_STATISTICS.value, this.route.showStatistics),
                        Pair(MixPanelEventProperty.AVERAGE_SPEED.value, this.route.averageSpeed.roundTo(1) ),
                        Pair(MixPanelEventProperty.REGION.value, this.route.region)
                    )
                )

                is Routes.UnmarkRouteAsFavorite -> Pair(
                    MixpanelEvent.UNMARK_ROUTE_AS_FAVORITE,
                    mapOf(
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, entryPoint),
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.route.id),
                        Pair(MixPanelEventProperty.NR_OF_LIKES.value, this.route.likedBy.size),
                        Pair(MixPanelEventProperty.NR_OF_COMMENTS.value, this.route.comments.size),
                        Pair(MixPanelEventProperty.ROUTE_NAME.value, this.route.name),
                        Pair(MixPanelEventProperty.DATE.value, this.route.endTimestamp?.toDate()),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.ROUTE_DURATION.value, (this.route.duration / 60).toInt()),
                        Pair(MixPanelEventProperty.NR_OF_PICTURES.value, this.route.photos.size),
                        Pair(MixPanelEventProperty.PRIVACY_SETTING.value, if (!this.route.privateRoute) "Public" else "Private"),
                        Pair(MixPanelEventProperty.FUN_RATING.value, this.route.rating.funny),
                        Pair(MixPanelEventProperty.SCENERY_RATING.value, this.route.rating.scenery),
                        Pair(MixPanelEventProperty.ROAD_CONDITION_RATING.value, this.route.rating.roadConditions),
                        Pair(MixPanelEventProperty.ROUTE_TAGS.value, this.route.scenery),
                        Pair(MixPanelEventProperty.SHOW_STATISTICS.value, this.route.showStatistics),
                        Pair(MixPanelEventProperty.AVERAGE_SPEED.value, this.route.averageSpeed.roundTo(1) ),
                        Pair(MixPanelEventProperty.REGION.value, this.route.region)
                    )
                )

                is Routes.ShareRouteButton -> Pair(
                    MixpanelEvent.SHARE_ROUTE_BUTTON,
                    mapOf(
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.routeId)
                    )
                )

                is Routes.LikeRoute -> Pair(
                    MixpanelEvent.LIKE_ROUTE,
                    mapOf(
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.route.id),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.NR_OF_PICTURES.value, this.route.photos.size),
                        Pair(MixPanelEventProperty.NR_OF_LIKES.value, this.route.likedBy.size),
                        Pair(MixPanelEventProperty.IS_FRIENDS_ROUTE.value, this.isFriendsRoute),
                        Pair(MixPanelEventProperty.FUN_RATING.value, this.route.rating.funny),
                        Pair(MixPanelEventProperty.SCENERY_RATING.value, this.route.rating.scenery),
                        Pair(MixPanelEventProperty.ROAD_CONDITION_RATING.value, this.route.rating.roadConditions),
                    )
                )

                is Routes.UnlikeRoute -> Pair(
                    MixpanelEvent.UNLIKE_ROUTE,
                    mapOf(
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.route.id),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.NR_OF_PICTURES.value, this.route.photos.size),
                        Pair(MixPanelEventProperty.NR_OF_LIKES.value, this.route.likedBy.size),
                        Pair(MixPanelEventProperty.IS_FRIENDS_ROUTE.value, this.isFriendsRoute),
                        Pair(MixPanelEventProperty.FUN_RATING.value, this.route.rating.funny),
                        Pair(MixPanelEventProperty.SCENERY_RATING.value, this.route.rating.scenery),
                        Pair(MixPanelEventProperty.ROAD_CONDITION_RATING.value, this.route.rating.roadConditions),
                    )
                )

                is Routes.ViewRouteDetailPage -> Pair(
                    MixpanelEvent.ROUTE_DETAIL_OPENED,
                    mapOf(
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint),
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.route.id),
                        Pair(MixPanelEventProperty.NR_OF_LIKES.value, this.route.likedBy.size),
                        Pair(MixPanelEventProperty.NR_OF_COMMENTS.value, this.route.comments.size),
                        Pair(MixPanelEventProperty.ROUTE_NAME.value, this.route.name),
                        Pair(MixPanelEventProperty.DATE.value, this.route.endTimestamp?.toDate()),
                        Pair(
                            MixPanelEventProperty.ROUTE_DISTANCE.value,
                            convertLengthUnit(DistanceUnit.KILOMETER, this.route.distance).toInt()
                        ),
                        Pair(MixPanelEventProperty.ROUTE_DURATION.value, (this.route.duration / 60).toInt()),
                        Pair(MixPanelEventProperty.NR_OF_PICTURES.value, this.route.photos.size),
                        Pair(MixPanelEventProperty.PRIVACY_SETTING.value, if (!this.route.privateRoute) "Public" else "Private"),
                        Pair(MixPanelEventProperty.FUN_RATING.value, this.route.rating.funny),
                        Pair(MixPanelEventProperty.SCENERY_RATING.value, this.route.rating.scenery),
                        Pair(MixPanelEventProperty.ROAD_CONDITION_RATING.value, this.route.rating.roadConditions),
                        Pair(MixPanelEventProperty.ROUTE_TAGS.value, this.route.scenery),
                        Pair(MixPanelEventProperty.SHOW_STATISTICS.value, this.route.showStatistics),
                        Pair(MixPanelEventProperty.AVERAGE_SPEED.value, this.route.averageSpeed.roundTo(1) ),
                        Pair(MixPanelEventProperty.REGION.value, this.route.region)
                    )
                )

                is Friends.SearchForFriends -> Pair(
                    MixpanelEvent.SEARCH_FOR_FRIENDS,
                    mapOf(
                        Pair(MixPanelEventProperty.SEARCH_TERM.value, this.input),
                        Pair(MixPanelEventProperty.NR_OF_SEARCH_RESULT.value, this.results),
                    )
                )

                is Friends.ClearSearch -> Pair(
                    MixpanelEvent.CLEAR_SEARCH,
                    mapOf(
                        Pair(MixPanelEventProperty.SEARCH_TERM.value, this.input),
                    )
                )

                is Friends.FriendRequestSent -> Pair(
                    MixpanelEvent.FRIEND_REQUEST_SENT,
                    mapOf(Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint.value))
                )

                is Friends.AddEmergencyContact -> Pair(
                    MixpanelEvent.ADD_EMERGENCY_CONTACT,
                    mapOf(
                        Pair(
                            MixPanelEventProperty.TYPE.value,
                            if (this.imported) {
                                "Phone Book"
                            } else {
                                "Manual"
                            }
                        ),
                    )
                )

                is Premium.MembershipPlanButton -> Pair(
                    MixpanelEvent.MEMBERSHIP_PLAN_BUTTON,
                    mapOf(
                        Pair(MixPanelEventProperty.PLAN.value, this.planType.type),
                    )
                )

                is Premium.BuyPremiumButton -> Pair(
                    MixpanelEvent.BUY_PREMIUM_BUTTON,
                    mapOf(
                        Pair(MixPanelEventProperty.DAYS_SINCE_REG.value, Date().daysBetween(this.memberSince)),
                        Pair(MixPanelEventProperty.SCREEN_NAME.value, this.screen.value),
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint.value)
                    )
                )

                is Premium.PurchasePremium -> Pair(
                    MixpanelEvent.PURCHASE_PREMIUM,
                    hashMapOf(
                        Pair(MixPanelEventProperty.PLAN.value, this.plan.type),
                        Pair(MixPanelEventProperty.PREMIUM_DISCOUNT.value, premiumDiscount),
                        Pair(MixPanelEventProperty.DAYS_SINCE_REG.value, Date().daysBetween(this.memberSince)),
                        Pair(MixPanelEventProperty.NR_OF_SAVED_ROUTES.value, this.savedRoutes),
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint.value)
                    )
                )

                is Premium.CancelPremiumFeedback -> Pair(
                    MixpanelEvent.CANCEL_PREMIUM_FEEDBACK,
                    hashMapOf(
                        Pair(MixPanelEventProperty.CANCEL_REASON.value, this.reasons.map { it.type }),
                        Pair(MixPanelEventProperty.PLAN.value, this.plan.type),
                        Pair(MixPanelEventProperty.DAYS_SINCE_REG.value, Date().daysBetween(this.memberSince)),
                        Pair(MixPanelEventProperty.NR_OF_SAVED_ROUTES.value, this.savedRoutes),
                    )
                )

                Premium.SosAlarmSave -> Pair(MixpanelEvent.SOS_ALARM_SAVE, null)
                Premium.SosAlarmSkip -> Pair(MixpanelEvent.SOS_ALARM_SKIP, null)
                // PartDeleted carries nothing. The PartAdded branch below sends
                // CONNECTED_TO_VEHICLE as true only when connectedToVehicleId contains a non-blank
                // character, so an empty or all-whitespace id counts as not connected.
                Part.PartDeleted -> Pair(MixpanelEvent.PART_DELETED, null)
                is Part.PartAdded -> Pair(
                    MixpanelEvent.PART_ADDED,
                    mapOf(
                        Pair(MixPanelEventProperty.PART_IMAGE.value, this.part.hasImage),
                        Pair(MixPanelEventProperty.PART_BRAND.value, this.part.brand),
                        Pair(MixPanelEventProperty.PART_MODEL.value, this.part.model),
                        Pair(MixPanelEventProperty.PART_MODEL_YEAR.value, this.part.modelYear),
                        Pair(MixPanelEventProperty.CONNECTED_TO_VEHICLE.value, this.part.connectedToVehicleId.isNotBlank()),
                    )
                )
                // The VehicleAdded branch below truncates mileage to an Int and then divides by
                // 1000: 12345.6 gives 12345 and then 12. A null mileage gives 0.
                Vehicle.VehicleDeleted -> Pair(MixpanelEvent.VEHICLE_DELETED, null)
                is Vehicle.VehicleAdded -> Pair(
                    MixpanelEvent.VEHICLE_ADDED,
                    mapOf(
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, entryPoint),
                        Pair(MixPanelEventProperty.VEHICLE_IMAGE.value, vehicle.hasImage),
                        Pair(MixPanelEventProperty.VEHICLE_BRAND.value, vehicle.brand),
                        Pair(MixPanelEventProperty.VEHICLE_MODEL.value, vehicle.model),
                        Pair(MixPanelEventProperty.VEHICLE_MODEL_YEAR.value, vehicle.modelYear),
                        Pair(MixPanelEventProperty.VEHICLE_CC.value, vehicle.cc),
                        Pair(MixPanelEventProperty.VEHICLE_MILEAGE.value, vehicle.mileage?.toInt()?.div(1000) ?: 0),
                    )
                )

                App.Closed -> Pair(MixpanelEvent.APP_CLOSED, null)

                is Map.TooShortRide -> Pair(MixpanelEvent.TOO_SHORT_RIDE, null)
                is Map.DestinationMarkerClick -> Pair(MixpanelEvent.DESTINATION_MARKER_CLICK, null)
                is Direction.DirectionSearchBarClick -> Pair(MixpanelEvent.DIRECTION_SEARCH_BAR_CLICK, null)

                Crash.CrashDetected -> Pair(MixpanelEvent.CRASH_DETECTED, null)
                Crash.CrashDetectionPhaseOne -> Pair(MixpanelEvent.CRASH_DETECTION_PHASE_ONE, null)

                is Deals.DealOpened -> Pair(
                    MixpanelEvent.DEAL_OPENED,
                    mapOf(
                        Pair(MixPanelEventProperty.DEAL_NAME.value, deal),
                        Pair(MixPanelEventProperty.DEAL_ID.value, dealId),
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, entryPoint.value),

                    )
                )

                is GPX.GPXImport -> Pair(
                    MixpanelEvent.GPX_IMPORT,
                    mapOf(
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.routeId),
                        Pair(MixPanelEventProperty.TYPE.value, this.type),
                    )
                )

                is GPX.GPXExport -> Pair(
                    MixpanelEvent.GPX_EXPORT,
                    mapOf(
                        Pair(MixPanelEventProperty.ROUTE_ID.value, this.routeId),
                        Pair(MixPanelEventProperty.TYPE.value, this.type),
                    )
                )

                else -> Pair(MixpanelEvent.SCREEN_VIEW, null)
            }

            // Every branch ends here, so events sent through track get location enrichment and the
            // super-property refresh exactly as direct trackEvent calls do.
            trackEvent(context, event, additionalProps)
        }
    }

    /**
     * Millisecond timestamp of when the last super-property refresh started; 0 means none has run
     * yet. trackEvent writes it on the calling thread, reset writes it too, and
     * shouldUpdateSuperProps reads it.
     */
    private var latestSuperPropertyFetch: Long = 0L

    /**
     * 1000 ms × 60 × 5 = 300,000 ms, the minimum gap between super-property refreshes.
     */
    private const val fiveMinutesInMillis = 1000L * 60 * 5

    private const val debugToken = "YOUR_MIXPANEL_DEBUG_TOKEN"
    private const val releaseToken = "YOUR_MIXPANEL_RELEASE_TOKEN"
    private const val dogFoodReleaseToken = "YOUR_MIXPANEL_DOGFOOD_TOKEN"
    private const val SOURCE_ANDROID = "Android"

    /**
     * The token passed to every getInstance call in this object, so all of those calls resolve to
     * the same Mixpanel instance.
     */
    val token: String = releaseToken

    /**
     * Sets the profile's device country and language from the default Locale at the time of the
     * call. A later locale change is not picked up until start runs again.
     */
    fun start(ctx: Context) {
        // Lets Mixpanel derive geolocation from the request IP, in addition to the LON and LAT
        // properties that trackEvent adds.
        MixpanelAPI.getInstance(ctx, token, false)?.setUseIpAddressForGeolocation(true)

        MixpanelAPI.getInstance(ctx, token, false)?.people?.setMap(
            mapOf(
                MixpanelProfileProperty.COUNTRY_DEVICE_ID.key to Locale.getDefault().country,
                MixpanelProfileProperty.LANGUAGE_DEVICE_ID.key to Locale.getDefault().language,
            ),
        )
    }

    /**
     * Links both the event stream and the people profile to userId, then stores the id as a
     * profile property. The identify calls run first, so the setMap lands on the identified
     * profile.
     */
    fun identify(
        ctx: Context,
        userId: String?,
    ) {
        MixpanelAPI.getInstance(ctx, token, false)?.identify(userId)
        MixpanelAPI.getInstance(ctx, token, false)?.people?.identify(userId)
        MixpanelAPI.getInstance(ctx, token, false)?.people?.setMap(
            mapOf(
                MixpanelProfileProperty.USER_ID.key to userId,
            ),
        )
    }

    fun reset(ctx: Context) {
        // Zeroing the timestamp makes the next tracked event reload super properties, so the next
        // user starts with fresh ones. Super properties are cleared before Mixpanel's reset drops
        // the stored identity.
        latestSuperPropertyFetch = 0L

        MixpanelAPI.getInstance(ctx, token, false).clearSuperProperties()
        MixpanelAPI.getInstance(ctx, token, false)?.reset()
    }

    /**
     * Only flushes queued events to Mixpanel; the instance and its super properties stay in place.
     */
    fun destroy(ctx: Context) {
        MixpanelAPI.getInstance(ctx, token, false)?.flush()
    }

    /**
     * Writes the new super properties through FirestoreManager and then registers them on this
     * device. trackEvent's periodic refresh later registers whatever getSuperProperties returns.
     */
    private fun setNewSuperProperties(
        ctx: Context?,
        newProperties: Map<String, Any?>,
    ) {
        FirestoreManager.setSuperProperty(newProperties)
        setSuperProperties(ctx, newProperties)
    }

    /**
     * Suspends on the Firestore read. A null result registers nothing and leaves the current super
     * properties as they are. Registration merges, so keys missing from the result are not
     * removed.
     */
    suspend fun updateSuperProperties(ctx: Context) {
        FirestoreManager.getSuperProperties()?.let { properties ->
            setSuperProperties(ctx, properties)
        }
    }

    /**
     * Compares wall-clock time. If the clock is moved backwards, the next refresh waits until it
     * passes latestSuperPropertyFetch plus five minutes again.
     */
    private fun shouldUpdateSuperProps(): Boolean {
        return System.currentTimeMillis() - latestSuperPropertyFetch > fiveMinutesInMillis
    }

    /**
     * Converts the map to a JSONObject and registers it. Mixpanel merges it over the existing
     * super properties and replaces any keys that repeat.
     */
    private fun setSuperProperties(
        ctx: Context?,
        properties: Map<String, Any?>,
    ) {
        val jsonObject =
            JSONObject().apply {
                // JSONObject.put with a null value removes the key instead of storing null, so
                // null entries are left out of what gets registered.
                properties.forEach { (key, value) -> put(key, value) }
            }
        MixpanelAPI.getInstance(ctx, token, false).registerSuperProperties(jsonObject)
    }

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
            // name is the package-level Screen type. It is written with its full package because
            // this nested Screen object shadows that name inside MixpanelService.
            val props = hashMapOf<String, Any?>(
                MixPanelEventProperty.SCREEN_NAME.value to name.value
            )
            // STATE is added only when a state is given, so plain screen views carry SCREEN_NAME
            // alone.
            state?.let { props[MixPanelEventProperty.STATE.value] = it.value }
            // Screen views go through the same trackEvent path, so they also get location and can
            // trigger a super-property refresh.
            Event.trackEvent(ctx, MixpanelEvent.SCREEN_VIEW, props)
        }
    }

    /**
     * Setters for super properties that sit outside the Event hierarchy. Each one goes through
     * setNewSuperProperties, so the value is also stored in Firestore.
     */
    sealed class SuperProperty {
        object SelectedMapStyle {
            private const val selectedMapStyle = "Selected Map Style"
            fun setSelectedMapStyle(ctx: Context?, mapType: MapType, isUsingNightMode: Boolean) {
                // The when has no else, so adding a MapType constant will not compile until it
                // gets a label here. DEFAULT is resolved to System Dark or System Light from
                // isUsingNightMode.
                val mapStyle: String = when (mapType) {
                    MapType.DEFAULT -> if (isUsingNightMode) "System Dark" else "System Light"
                    MapType.LIGHT -> "Light"
                    MapType.DARK -> "Dark"
                    MapType.SATELLITE -> "Satellite"
                    MapType.TOPOGRAPHIC -> "Topographic"
                }
                setNewSuperProperties(ctx, mapOf(selectedMapStyle to mapStyle))
            }
        }

        object Location {
            /**
             * Sends country, region and city as super properties; null parts are dropped when
             * registered locally. The position argument is not included.
             */
            fun setLocation(ctx: Context?, country: String?, region: String?, city: String?, position: Point) {
                setNewSuperProperties(ctx, mapOf(
                    MixPanelEventProperty.COUNTRY.value to country,
                    MixPanelEventProperty.REGION.value to region,
                    MixPanelEventProperty.CITY.value to city,
                ))
            }
        }
    }

    /**
     * Profile updates expressed as types. Building a data-class subclass sends its values at once
     * through update from its init, so callers can discard the instance. copy() also runs init, so
     * copying one sends the update again. The helper objects with plain functions write to the
     * profile directly instead.
     */
    sealed class User {

        object Credentials {

            data class PhoneNumber(val ctx: Context?, val number: String?) : User() {
                /**
                 * Primary-constructor properties are assigned before init blocks run, so update
                 * can already read number and the other fields here.
                 */
                init {
                    update(ctx)
                }
            }

            /**
             * update turns registrationMethods, which are Firebase auth UserInfo entries, into
             * provider names. It reads selectedLocation for city, region and country.
             */
            data class UserInfo(
                val ctx: Context?,
                val firstName: String,
                val lastName: String,
                val email: String,
                val created: Date?,
                val registrationMethods: List<com.google.firebase.auth.UserInfo>,
                val privateUser: Boolean,
                val profilePicture: Boolean,
                val completeProfile: Boolean,
                val selectedLocation: Map<String, Any>?
            ) : User() {
                init {
                    update(ctx)
                }
            }
        }

        object Device {
            /**
             * Writes the device string straight to the profile, without going through update.
             */
            fun updateGarraroDevice(ctx: Context?, device: String) {
                MixpanelAPI.getInstance(ctx, token, false)
                    ?.people
                    ?.setMap(
                        mapOf(MixpanelProfileProperty.DEVICE.key to device)
                    )
            }

            /**
             * Each instance adds one to the app-open count and stamps LAST_OPEN with the current
             * time.
             */
            data class AppOpened(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            /**
             * Sets COUNTRY, REGION and CITY on the people profile. These are separate from the
             * super properties set by SuperProperty.Location.
             */
            data class UserLocation(val ctx: Context?, val country: String, val region: String, val city: String) :
                User() {

                init {
                    update(ctx)
                }
            }
        }

        object Home {
            /**
             * Writes the same HOME keys that UserInfo fills from selectedLocation, so whichever
             * runs later wins.
             */
            fun updateHomeLocation(ctx: Context?, country: String, region: String, city: String) {
                MixpanelAPI.getInstance(ctx, token, false)
                    ?.people
                    ?.setMap(
                        mapOf(
                            MixpanelProfileProperty.HOME_COUNTRY.key to country,
                            MixpanelProfileProperty.HOME_REGION.key to region,
                            MixpanelProfileProperty.HOME_CITY.key to city,
                        )
                    )
            }
        }

        object Friends {

            /**
             * Sets an absolute count, replacing any earlier value.
             */
            data class NumberOfFriends(val ctx: Context?, val count: Int) : User() {

                init {
                    update(ctx)
                }

            }

            data class SafetyFriends(val ctx: Context?, val count: Int) : User() {

                init {
                    update(ctx)
                }
            }
            /**
             * Increments rather than sets, so each construction adds one request to the profile
             * total.
             */
            data class IncrementFriendRequestsSent(val ctx: Context?) : User() {

                init {
                    update(ctx)
                }
            }

        }

        object Parts {
            data class NumberOfParts(val ctx: Context?, val count: Int) : User() {

                init {
                    update(ctx)
                }
            }
        }

        object PlannedRoute {
            /**
             * Adds 1.0 to the shared-planned-routes counter directly, without a User subclass.
             */
            fun incrementPlannedRoutesShared(ctx: Context?) {
                MixpanelAPI.getInstance(ctx, token, false)
                    ?.people
                    ?.increment(MixpanelProfileProperty.NR_OF_PLANNED_ROUTES_SHARED.key,1.0)
            }
        }

        object ExplorerMode {
            /**
             * Uses set, so the latest call overwrites the stored flag.
             */
            fun updateExplorerModeEnabled(ctx: Context?, isEnabled: Boolean) {
                MixpanelAPI.getInstance(ctx, token, false)
                    ?.people
                    ?.set(MixpanelProfileProperty.EXPLORER_MODE_ENABLED.key, isEnabled)
            }

        }

        object GPX {
            /**
             * Each construction adds one export. GPXImports below sets an absolute total instead.
             */
            data class IncrementGPXExports(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            data class GPXImports(val ctx: Context?, val imports: Int) : User() {

                init {
                    update(ctx)
                }

            }
        }

        object Premium {
            /**
             * A null discount is passed to setMap as null.
             */
            data class PremiumDiscount(val ctx: Context?, val discount: String?) : User() {
                init { update(ctx) }
            }

            data class SOSAlarmActive(val ctx: Context?, val active: Boolean) : User() {
                init { update(ctx) }
            }

            /**
             * update sends plan.plan and planType.type in one setMap, so both profile values
             * change together.
             */
            data class Plan(val ctx: Context?, val plan: UserPlan, val planType: UserPlanType) : User() {
                init { update(ctx) }
            }
        }

        object Routes {
            /**
             * Written with setOnce, so only the first date ever sent is kept and later
             * constructions have no effect.
             */
            data class FirstSavedRoute(val ctx: Context?, val date: Date) : User() {
                init { update(ctx) }
            }

            /**
             * The Increment classes in this group each add one to a profile counter, while the
             * others set absolute totals supplied by the caller.
             */
            data class IncrementRoutesShared(val ctx: Context?) : User() {
                init { update(ctx) }
            }

            data class IncrementRouteLikesGiven(val ctx: Context?) : User() {
                init { update(ctx) }
            }

            data class IncrementRouteCommentsGiven(val ctx: Context?) : User() {
                init { update(ctx) }
            }

            data class TotalRouteLikesReceived(val ctx: Context?, val likes: Int) : User() {
                init { update(ctx) }
            }

            data class TotalRouteCommentsReceived(val ctx: Context?, val comments: Int) : User() {
                init { update(ctx) }
            }

            data class UploadedRoutePictures(val ctx: Context?, val pictures: Int) : User() {
                init { update(ctx) }
            }

            data class SavedRoutes(val ctx: Context?, val routes: Int) : User() {
                init { update(ctx) }
            }

            data class SavedPlannedRoutes(val ctx: Context?, val routes: Int) : User() {
                init { update(ctx) }
            }
        }

        object SocialFeed {

            /**
             * The counts are nullable and are passed to set even when null. The init calls
             * super.update, the same User.update that the other groups call without qualification.
             */
            data class NrOfSocialPosts(
                val ctx: Context?,
                val posts: Int?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class TotalSocialPostLikesReceived(
                val ctx: Context?,
                val likes: Int?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class TotalSocialPostCommentsReceived(
                val ctx: Context?,
                val comments: Int?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class IncrementSocialPostLikesGiven(
                val ctx: Context?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class IncrementSocialPostCommentsGiven(
                val ctx: Context?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }
        }

        object Vehicles {
            /**
             * update sends the vehicle count, the count with pictures, and the brand and model
             * lists in a single setMap.
             */
            data class SetVehiclesData(
                val ctx: Context?,
                val count: Int,
                val countWithPictures: Int,
                val brands: List<String>,
                val models: List<String>,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }
        }

        object Tracking {
            data class EmergencyContacts(
                val ctx: Context?,
                val contacts: Int,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            /**
             * distance is an Int, set as given; no unit conversion is applied here.
             */
            data class TotalDistance(
                val ctx: Context?,
                val distance: Int,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class NumberOfRidesEnded(
                val ctx: Context?,
                val rides: Int,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            /**
             * Writes the flag directly with setMap instead of through a User subclass.
             */
            fun autoPausedEnabled(ctx: Context?, enabled: Boolean) {
                MixpanelAPI.getInstance(ctx, token, false)?.people?.setMap(
                    mapOf(MixpanelProfileProperty.AUTO_PAUSED_ENABLED.key to enabled)
                )
            }
        }

        object Subscriptions {
            /**
             * Stores the entry point's value on the profile. The purchase events send the same
             * value as an event property.
             */
            fun updateEntryPoint(ctx: Context?, entryPoint: EntryPoint) {
                MixpanelAPI.getInstance(ctx, token, false)?.people?.setMap(
                    mapOf(MixpanelProfileProperty.SUBSCRIPTION_ENTRY_POINT.key to entryPoint.value)
                )
            }

            /**
             * Replaces the stored feedback with the current list of reason types.
             */
            fun updateCancelFeedback(ctx: Context?, reasons: List<CancellationReasonType>) {
                MixpanelAPI.getInstance(ctx, token, false)?.people?.setMap(
                    mapOf(MixpanelProfileProperty.SUBSCRIPTION_CANCEL_FEEDBACK.key to
                            reasons.map { it.type })
                )
            }
        }

        /**
         * Dispatches on the runtime subclass and writes its fields to the Mixpanel people profile.
         * It is protected, so only the subclasses' init blocks reach it.
         */
        protected fun update(ctx: Context?) {
            // With no instance or no people object, the update is skipped silently. The when is a
            // statement, so a subclass without a branch sends nothing.
            val people = MixpanelAPI.getInstance(ctx, token, false)?.people ?: return
            when (this) {
                is Credentials.UserInfo -> {
                    // Ignore the generic "firebase" provider and any provider that can't be mapped
                    val providers = this.registrationMethods.filter { it.providerId != "firebase" }
                        .map { getProviderId(it.providerId) }.filter { it != AuthProvider.UNKNOWN.provider }
                    // Each location part is null when its key is missing or its value is not a
                    // String.
                    val city = this.selectedLocation?.get("city") as? String
                    val region = this.selectedLocation?.get("region") as? String
                    val country = this.selectedLocation?.get("country") as? String
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.COMPLETE_PROFILE.key to this.completeProfile,
                            MixpanelProfileProperty.CREATED.key to this.created,
                            MixpanelProfileProperty.EMAIL.key to this.email,
                            MixpanelProfileProperty.FIRST_NAME.key to this.firstName,
                            MixpanelProfileProperty.LAST_NAME.key to this.lastName,
                            MixpanelProfileProperty.PRIVATE_PROFILE.key to this.privateUser,
                            MixpanelProfileProperty.REGISTRATION_METHOD.key to providers,
                            MixpanelProfileProperty.PROFILE_PICTURE.key to this.profilePicture,
                            MixpanelProfileProperty.HOME_CITY.key to city,
                            MixpanelProfileProperty.HOME_REGION.key to region,
                            MixpanelProfileProperty.HOME_COUNTRY.key to country
                        )
                    )
                }

                is Friends.NumberOfFriends -> {
                    people.set(MixpanelProfileProperty.NR_OF_FRIENDS.key, this.count)
                }

                is GPX.GPXImports -> {
                    people.set(MixpanelProfileProperty.NR_OF_GPX_IMPORTS.key, this.imports)
                }

                is Device.AppOpened -> {
                    people.increment(MixpanelProfileProperty.NR_OF_APP_OPEN.key, 1.toDouble())
                    people.set(MixpanelProfileProperty.LAST_OPEN.key, Date())
                }

                is Friends.IncrementFriendRequestsSent -> {
                    people.increment(MixpanelProfileProperty.NR_OF_FRIEND_REQUESTS_SENT.key, 1.toDouble())
                }

                is GPX.IncrementGPXExports -> {
                    people.increment(MixpanelProfileProperty.NR_OF_GPX_EXPORTS.key, 1.toDouble())
                }

                is Tracking.NumberOfRidesEnded -> {
                    people.set(MixpanelProfileProperty.NR_OF_RIDES_ENDED.key, this.rides)
                }

                is Routes.IncrementRouteCommentsGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_COMMENTED_ROUTES_GIVEN.key, 1.toDouble())
                }

                is Routes.IncrementRouteLikesGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_ROUTE_LIKES_GIVEN.key, 1.toDouble())
                }

                is Routes.IncrementRoutesShared -> {
                    people.increment(MixpanelProfileProperty.NR_OF_ROUTES_SHARED.key, 1.toDouble())
                }

                is Parts.NumberOfParts -> {
                    people.set(MixpanelProfileProperty.NR_OF_PARTS.key, this.count)
                }

                is Premium.Plan -> {
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.PLAN.key to this.plan.plan,
                            MixpanelProfileProperty.PLAN_TYPE.key to this.planType.type
                        )
                    )
                }

                is Premium.PremiumDiscount -> {
                    people.setMap(mapOf(MixpanelProfileProperty.PREMIUM_DISCOUNT.key to this.discount))
                }

                is Friends.SafetyFriends -> {
                    people.set(MixpanelProfileProperty.NR_OF_SAFETY_FRIENDS.key, this.count)
                }

                is Routes.SavedPlannedRoutes -> {
                    people.set(MixpanelProfileProperty.NR_OF_SAVED_PLANNED_ROUTES.key, this.routes)
                }

                is Routes.SavedRoutes -> {
                    people.set(MixpanelProfileProperty.NR_OF_SAVED_ROUTES.key, this.routes)
                }

                is Tracking.TotalDistance -> {
                    people.set(MixpanelProfileProperty.TOTAL_DISTANCE.key, this.distance)
                }

                is Routes.TotalRouteCommentsReceived -> {
                    people.set(MixpanelProfileProperty.NR_OF_ROUTE_COMMENTS_RECEIVED.key, this.comments)
                }

                is Routes.TotalRouteLikesReceived -> {
                    people.set(MixpanelProfileProperty.NR_OF_ROUTE_LIKES_RECEIVED.key, this.likes)
                }

                is Routes.UploadedRoutePictures -> {
                    people.set(MixpanelProfileProperty.NR_OF_UPLOADED_ROUTE_PICTURES.key, this.pictures)
                }

                is Device.UserLocation -> {
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.COUNTRY.key to this.country,
                            MixpanelProfileProperty.REGION.key to this.region,
                            MixpanelProfileProperty.CITY.key to this.city
                        )
                    )
                }

                is Vehicles.SetVehiclesData -> {
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.NR_OF_VEHICLES.key to this.count,
                            MixpanelProfileProperty.NR_OF_VEHICLES_WITH_PICTURES.key to this.countWithPictures,
                            MixpanelProfileProperty.VEHICLE_BRANDS.key to this.brands,
                            MixpanelProfileProperty.VEHICLE_MODELS.key to this.models
                        )
                    )
                }

                is Tracking.EmergencyContacts -> {
                    people.set(MixpanelProfileProperty.NR_OF_EMERGENCY_CONTACTS.key, this.contacts)
                }

                is Routes.FirstSavedRoute -> {
                    people.setOnce(MixpanelProfileProperty.FIRST_SAVED_ROUTE.key, this.date)
                }

                is Credentials.PhoneNumber -> {
                    people.set(MixpanelProfileProperty.PHONE_NUMBER.key, this.number)
                }

                is Premium.SOSAlarmActive -> {
                    people.set(MixpanelProfileProperty.SOS_ALARM_ACTIVE.key, this.active)
                }

                is SocialFeed.IncrementSocialPostCommentsGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_SOCIAL_POST_COMMENTS_GIVEN.key, 1.toDouble())
                }

                is SocialFeed.IncrementSocialPostLikesGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_SOCIAL_POST_LIKES_GIVEN.key, 1.toDouble())
                }

                is SocialFeed.NrOfSocialPosts -> {
                    // posts may be null, and it is passed to set unchanged.
                    people.set(MixpanelProfileProperty.NR_OF_SOCIAL_POSTS.key, this.posts)
                }

                is SocialFeed.TotalSocialPostCommentsReceived -> {
                    people.set(MixpanelProfileProperty.TOTAL_SOCIAL_POST_COMMENTS_RECEIVED.key, this.comments)
                }

                is SocialFeed.TotalSocialPostLikesReceived -> {
                    people.set(MixpanelProfileProperty.TOTAL_SOCIAL_POST_LIKES_RECEIVED.key, this.likes)
                }
            }
        }
    }

    /**
     * Shortcut for event.track(ctx) that requires a non-null Context.
     */
    fun track(ctx: Context, event: Event) {
        event.track(ctx)
    }
}
