/*
 * Turns analytics events from across the app into Mixpanel calls. Callers build one of the Event
 * subclasses, which are grouped under plain namespace objects such as Route or Premium, and call
 * track on it or on the companion. Event.track picks a MixpanelEvent name and an optional property
 * map for that subclass and hands both to the private trackEvent, which sends List values as JSON
 * strings and everything else inside a JSONObject. The companion also manages the people profile:
 * initialize creates the client, authenticate and configureUser copy user fields onto the profile,
 * and reset clears the stored identity. Every call looks up the client through
 * MixpanelAPI.getInstance with the same key, so this class stores no client or other state.
 */
package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.Date
import org.json.JSONObject
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.extensions.daysBetween
import se.talrolor.garraro.data.extensions.roundTo
import se.talrolor.garraro.data.local.CancelReason
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.services.RidingOrientationTracker
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.ui.premium.CancellationReasonType

/**
 * Carries no fields; events are values of the nested Event hierarchy and every Mixpanel call lives
 * in the companion object.
 */
class MixpanelService() {

    /**
     * Root of every trackable event. Only classes that extend Event can reach track. Nested
     * objects such as App, Onboarding or Route extend nothing and only group their members by
     * name, so App.Open is an event but App is not.
     */
    sealed class Event {
        object Home : Event()
        object Tracking : Event()

        object App {
            object Open : Event()
            object Closed : Event()
            /**
             * screen is sent as SCREEN_NAME; PrivacyPolicy below is sent the same way under its
             * own event name.
             */
            data class TermsOfService(val screen: String) : Event()
            data class PrivacyPolicy(val screen: String) : Event()
            object AppRatingDisplayed : Event()
            object FeedbackClicked : Event()
            object SupportTickedSubmitted : Event()
        }

        /**
         * Each of these four objects maps to its own event name with no properties. The SOS pair
         * here sends names distinct from Premium.SosAlarmSave and SosAlarmSkip.
         */
        object Onboarding {
            object OnboardingBegin : Event()
            object SOSAlarmSaveOnboarding : Event()
            object SOSAlarmSkipOnboarding : Event()
            object OnboardingComplete : Event()
        }

        object Authentication {
            /**
             * method is sent unchanged as LOGIN_METHOD.
             */
            data class Login(val method: String) : Event()
        }

        object Route {
            /**
             * track sends entryPoint, the route name, the distance converted to kilometres and
             * truncated to an Int, duration divided by 60 and truncated, the waypoint count, a
             * road preference label, isFullDay as ALL_DAY, and plannedRouteId. For example, a
             * duration of 5430 is sent as 90, and a converted distance of 12.9 is sent as 12.
             */
            data class SavePlannedRoute(
                val route: DMRoute,
                val entryPoint: String,
                val plannedRouteId: String
            ) : Event()

            /**
             * Sends the fullest route snapshot. Besides distance and duration, derived as for
             * SavePlannedRoute, it sends the photo count, privateRoute as a boolean, the three
             * ratings, scenery, showStatistics and averageSpeed passed through roundTo(1).
             * ORIENTATION comes from RidingOrientationTracker at the moment track runs, not from
             * the route, and SOURCE is always "Android".
             */
            data class SaveRoute(
                val route: DMRoute,
                val entryPoint: String
            ) : Event()

            /**
             * newRide is sent as DELETED_DIRECTLY. Unlike the other route events, averageSpeed
             * goes out without roundTo. The properties are built with hashMapOf, and entry order
             * does not matter because they end up in a JSONObject.
             */
            data class DeleteRoute(val route: DMRoute, val newRide: Boolean) : Event()
        }

        object Routes {
            data class SearchRoutes(
                val input: String,
                val results: Int?,
                val type: String
            ) : Event()

            /**
             * results may be null and is sent as given. Each tag is reduced to its
             * scenery.fieldName, and trackEvent sends that list as one JSON string because it
             * converts every List value with Gson. max and min go out as MAX_ROUTE_LENGTH and
             * MIN_ROUTE_LENGTH.
             */
            data class FilterRoutes(
                val input: String,
                val inputType: String,
                val results: Int?,
                val max: Double,
                val min: Double,
                val distance: String,
                val sort: String,
                val tags: List<SceneryItem>,
                val countries: List<Country>
            ) : Event()

            /**
             * Sends the same route snapshot as ViewRouteDetailPage, under MARK_ROUTE_AS_FAVORITE.
             * UnmarkRouteAsFavorite sends the identical set under its own name. privateRoute false
             * becomes "Public" and true becomes "Private". DATE is endTimestamp converted with
             * toDate, or null when the route has no endTimestamp.
             */
            data class MarkRouteAsFavorite(
                val route: DMRoute,
                val entryPoint: String
            ) : Event()

            data class UnmarkRouteAsFavorite(
                val route: DMRoute,
                val entryPoint: String
            ): Event()

            object SearchForFriendsRoutes : Event()
            /**
             * Sends a shorter snapshot than the favourite events: the id, the truncated kilometre
             * distance, the photo and like counts, isFriendsRoute and the three ratings.
             * UnlikeRoute sends the same set under UNLIKE_ROUTE. likedBy.size is read when track
             * runs, so it counts the list as it stands at that moment.
             */
            data class LikeRoute(
                val route: DMRoute,
                val isFriendsRoute: Boolean
            ) : Event()

            data class UnlikeRoute(
                val route: DMRoute,
                val isFriendsRoute: Boolean
            ) : Event()

            /**
             * Only routeId is sent, as ROUTE_ID.
             */
            data class ShareRouteButton(val routeId : String) : Event()

            /**
             * Sent as ROUTE_DETAIL_OPENED. Its property set matches the one the two favourite
             * events use, including the "Public"/"Private" label and the nullable DATE.
             */
            data class ViewRouteDetailPage (
                val entryPoint: String,
                val route: DMRoute,
            ) : Event()
        }

        object Message : Event()

        object Friends {
            /**
             * input goes out as SEARCH_TERM and results as NR_OF_SEARCH_RESULT. ClearSearch sends
             * only the cleared input, also as SEARCH_TERM.
             */
            data class SearchForFriends(
                val input: String,
                val results: Int
            ) : Event()

            data class ClearSearch(
                val input: String,
            ) : Event()

            /**
             * The entry point's value field, not the FriendsEntryPoint itself, is sent as
             * ENTRY_POINT. PremiumEntryPoint and DealEntryPoint are sent through their value in
             * the same way.
             */
            data class FriendRequestSent(
                val entryPoint: FriendsEntryPoint
            ) : Event()

            /**
             * imported true is sent as TYPE "Phone Book", and false as "Manual".
             */
            data class AddEmergencyContact(val imported: Boolean) : Event()

            object InviteFriends : Event()

            object ChatMessageSent : Event()
        }

        object Premium {
            /**
             * Only plan.type is sent, as PLAN.
             */
            data class MembershipPlanButton(val plan: MembershipPlan) : Event()
            /**
             * DAYS_SINCE_REG is daysBetween(Date(), memberSince), taken at the moment track runs.
             * memberSince may be null and is passed to daysBetween as it is. PurchasePremium and
             * CancelPremiumFeedback derive this property the same way.
             */
            data class BuyPremiumButton(
                val memberSince: Date?,
                val screen: String,
                val entryPoint: PremiumEntryPoint
            ) : Event()
            /**
             * Sends plan.type, premiumDiscount, the days since registration, savedRoutes and the
             * entry point's value.
             */
            data class PurchasePremium(
                val plan: MembershipPlan,
                val memberSince: Date?,
                val savedRoutes: Int,
                val premiumDiscount: Boolean,
                val entryPoint: PremiumEntryPoint
            ) : Event()
            /**
             * Each reason is reduced to its type, and like every List that list is sent as a JSON
             * string by trackEvent, so an empty reasons list arrives as "[]".
             */
            data class CancelPremiumFeedback(
                val reasons: List<CancellationReasonType>,
                val plan: MembershipPlan,
                val memberSince: Date?,
                val savedRoutes: Int,
            ) : Event()

            object SosAlarmSave : Event()
            object SosAlarmSkip : Event()
        }
        object Part {
            /**
             * PART_IMAGE is hasImage. CONNECTED_TO_VEHICLE is true only when connectedToVehicleId
             * contains a non-whitespace character, so an empty or all-blank id counts as not
             * connected.
             */
            data class PartAdded(val part: SEPart) : Event()
            object PartDeleted : Event()
        }

        object Vehicle {
            /**
             * VEHICLE_MILEAGE is mileage converted to an Int and then divided by 1000 in integer
             * arithmetic, or 0 when mileage is null. For example, 45678 is sent as 45, and 999 is
             * sent as 0, the same value a null mileage gives.
             */
            data class VehicleAdded(val entryPoint: String, val vehicle: SEVehicle) : Event()
            object VehicleDeleted : Event()
        }

        object Crash {
            /**
             * Sends CRASH_FEEDBACK straight through trackEvent instead of through an Event
             * subclass, so it is called as Event.Crash.crashFeedback and never via track.
             * reasonString is the only property, and ctx may be null and is passed on unchanged.
             */
            fun crashFeedback(ctx: Context?, reason: CancelReason) {
                trackEvent(context = ctx, event = MixpanelEvent.CRASH_FEEDBACK, properties = mapOf(
                    MixPanelEventProperty.REASON.value to reason.reasonString
                ))
            }

            /**
             * Both crash objects are sent with no properties.
             */
            object CrashDetectionPhaseOne : Event()
            object CrashDetected : Event()
        }

        data class HardFinish(val isEmergencyFinish: Boolean?) : Event()

        data class OpenPaywall(
            val shownPremiumIntro: Boolean?,
            val entryPoint: PremiumEntryPoint,
        ) : Event()

        object Map {
            /**
             * StartRide and StartNavigation add SOURCE "Android" to SAFETY_TRACKING_ACTIVE, while
             * PauseRide and ResumeRide send only SAFETY_TRACKING_ACTIVE. StartNavigation also
             * sends waypoints as NR_OF_WAYPOINTS and entryPoint as given.
             */
            data class StartRide(
                val safetyTracking: Boolean,
            ) : Event()

            object TooShortRide : Event()
            data class PauseRide(
                val safetyTracking: Boolean,
            ) : Event()
            data class ResumeRide(
                val safetyTracking: Boolean,
            ) : Event()
            data class StartNavigation(
                val waypoints: Int,
                val entryPoint: String,
                val safetyTracking: Boolean,
            ) : Event()
            /**
             * These three safety-tracking objects are sent with no properties, as are
             * StartTripPlanner and TooShortRide.
             */
            object SafetyTrackingIcon : Event()
            object DisableSafetyTracking : Event()
            object EnableSafetyTracking : Event()
            object StartTripPlanner : Event()
            /**
             * Only the waypoint count is sent, as NR_OF_WAYPOINTS.
             */
            data class PreviewOnMap(
                val waypoints: Int,
            ) : Event()
        }

        /**
         * Deals is not an Event and has no branch in track. It only groups DealOpened, which
         * carries its own copies of the three fields, and track reads those.
         */
        data class Deals(
            val dealId: String,
            val deal: String,
            val entryPoint: DealEntryPoint
        ) {
            /**
             * Sends deal as DEAL_NAME, dealId as DEAL_ID, and the entry point's value as
             * ENTRY_POINT.
             */
            data class DealOpened (
                val dealId: String,
                val deal: String,
                val entryPoint: DealEntryPoint
            ) : Event()
        }

        /**
         * Like Deals, GPX only groups its nested events. GPXImport and GPXExport each send routeId
         * and type under their own event name.
         */
        data class GPX(
            val routeId: String,
            val type: String
        ) {
            data class GPXImport (
                val routeId: String,
                val type: String
            ) : Event()


            data class GPXExport (
                val routeId: String,
                val type: String
            ) : Event()
        }

        /**
         * Maps this event to a MixpanelEvent name and an optional property map in a single when
         * expression, then sends both through trackEvent. ctx may be null here, whereas the
         * companion's track requires a non-null Context and only forwards to this method.
         */
        fun track(ctx: Context?) {
            // Objects are matched by equality and data classes with is, and each subclass matches
            // exactly one branch, so branch order has no effect. The result pair is destructured
            // into event and additionalProps. A null map means the event is sent with no
            // properties at all, not with an empty object.
            val (event, additionalProps) = when (this) {
                Onboarding.OnboardingBegin -> Pair(MixpanelEvent.ONBOARDING_BEGIN, null)
                Onboarding.OnboardingComplete -> Pair(MixpanelEvent.ONBOARDING_COMPLETE, null)
                Onboarding.SOSAlarmSaveOnboarding -> Pair(MixpanelEvent.SOS_ALARM_SAVE_ONBOARDING, null)
                Onboarding.SOSAlarmSkipOnboarding -> Pair(MixpanelEvent.SOS_ALARM_SKIP_ONBOARDING, null)
                // App.Open and the other App objects send no properties, while TermsOfService and
                // PrivacyPolicy send their screen.
                App.Open -> Pair(MixpanelEvent.APP_OPEN, null)
                is App.PrivacyPolicy -> Pair(
                    MixpanelEvent.PRIVACY_POLICY,
                    mapOf(Pair(MixPanelEventProperty.SCREEN_NAME.value, this.screen))
                )
                App.FeedbackClicked -> Pair(MixpanelEvent.SEND_FEEDBACK_CLICKED, null)
                App.AppRatingDisplayed -> Pair(MixpanelEvent.APP_RATING_DISPLAYED, null)
                is App.TermsOfService -> Pair(
                    MixpanelEvent.TERMS_OF_SERVICE,
                    mapOf(Pair(MixPanelEventProperty.SCREEN_NAME.value, this.screen))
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
                                // RoadType.FAST is reported as "Highway", and a route without a
                                // roadType sends a null ROAD_PREFERENCE. This when covers every
                                // constant plus null and has no else, so adding a RoadType
                                // constant will not compile until it gets a label here.
                                RoadType.FAST -> "Highway"
                                RoadType.CURVY -> "Curvy"
                                RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                                null -> null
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

                // These object events send only their name; the branches around them build
                // property maps for data classes.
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
                        Pair(MixPanelEventProperty.PLAN.value, this.plan.type),
                    )
                )

                is Premium.BuyPremiumButton -> Pair(
                    MixpanelEvent.BUY_PREMIUM_BUTTON,
                    mapOf(
                        Pair(MixPanelEventProperty.DAYS_SINCE_REG.value, daysBetween(Date(), this.memberSince)),
                        Pair(MixPanelEventProperty.SCREEN_NAME.value, this.screen),
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint.value)
                    )
                )

                is Premium.PurchasePremium -> Pair(
                    MixpanelEvent.PURCHASE_PREMIUM,
                    hashMapOf(
                        Pair(MixPanelEventProperty.PLAN.value, this.plan.type),
                        Pair(MixPanelEventProperty.PREMIUM_DISCOUNT.value, premiumDiscount),
                        Pair(MixPanelEventProperty.DAYS_SINCE_REG.value, daysBetween(Date(), this.memberSince)),
                        Pair(MixPanelEventProperty.NR_OF_SAVED_ROUTES.value, this.savedRoutes),
                        Pair(MixPanelEventProperty.ENTRY_POINT.value, this.entryPoint.value)
                    )
                )

                is Premium.CancelPremiumFeedback -> Pair(
                    MixpanelEvent.CANCEL_PREMIUM_FEEDBACK,
                    hashMapOf(
                        Pair(MixPanelEventProperty.CANCEL_REASON.value, this.reasons.map { it.type }),
                        Pair(MixPanelEventProperty.PLAN.value, this.plan.type),
                        Pair(MixPanelEventProperty.DAYS_SINCE_REG.value, daysBetween(Date(), this.memberSince)),
                        Pair(MixPanelEventProperty.NR_OF_SAVED_ROUTES.value, this.savedRoutes),
                    )
                )

                // These send SOS_ALARM_SAVE and SOS_ALARM_SKIP, names separate from the onboarding
                // pair.
                Premium.SosAlarmSave -> Pair(MixpanelEvent.SOS_ALARM_SAVE, null)
                Premium.SosAlarmSkip -> Pair(MixpanelEvent.SOS_ALARM_SKIP, null)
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

                Crash.CrashDetected -> Pair(MixpanelEvent.CRASH_DETECTED, null)
                // Any Event subclass without a branch above, Home, Tracking and Message among
                // them, falls to the final else and is sent as SCREEN_VIEW with no properties. A
                // new subclass therefore needs its own branch here to be reported under its own
                // name.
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

            // trackEvent is private to the companion but reachable here because Event is nested in
            // the same outer class.
            trackEvent(ctx, event, additionalProps)
        }
    }

    sealed class Properties {
        data class Group(val name: String) : Properties() {}

        data class User(val user: SEUser?) : Properties()
    }

    data class User(val user: SEUser?)

    companion object {
        /**
         * Sends SCREEN_VIEW, the name Event.track gives Home, with no properties through
         * trackEvent, skipping the mapping in Event.track.
         */
        fun instance(ctx: Context) = trackEvent(
            context = ctx,
            event = MixpanelEvent.SCREEN_VIEW,
            properties = null
        )

        /**
         * Only creates the client and discards the returned instance; the false argument means
         * tracking is not opted out by default. Later getInstance calls with the same key and
         * Context reach this same client.
         */
        fun initialize(application: Context) {
            MixpanelAPI.getInstance(application, MixpanelEvent.APIKey, false)
        }

        /**
         * Links events and the people profile to the user's email, then copies profile fields.
         * Email, names and avatar are set only when they are non-null and non-empty, and country
         * only when it is non-null, so a missing field leaves any value already on the profile in
         * place. HasPremium is always written: 1 when hasPremium is true, and 0 when it is false
         * or null.
         */
        fun authenticate(ctx: Context, user: SEUser) {
            // Send an identify call
            val mpApi = MixpanelAPI.getInstance(ctx, MixpanelEvent.APIKey, false)
            // identify sets the distinct id that later tracked events carry, and people.identify
            // points profile updates at the same email.
            mpApi.identify(user.email)
            mpApi.people.identify(user.email)
            user.let {
                mpApi.people.identify(user.email)
                if (!user.email.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.Email.value, user.email)
                if (!user.firstName.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.FirstName.value, user.firstName)
                if (!user.lastName.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.LastName.value, user.lastName)
                if (!user.avatar.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.Image.value, user.avatar)

                when {
                    user.hasPremium == true -> {
                        mpApi.people.set(MixPanelEventProperty.HasPremium.value, 1)
                    }
                    else -> {
                        mpApi.people.set(MixPanelEventProperty.HasPremium.value, 0)
                    }
                }

                user.country?.let { mpApi.people.set(MixPanelEventProperty.Country.value, it) }
            }
        }

        /**
         * Performs the profile part of authenticate without the event-level identify, so tracked
         * events keep whatever distinct id the client already had. The field rules are the same:
         * skip empty values and write HasPremium as 1 or 0.
         */
        fun configureUser(ctx: Context, user: SEUser) {
            val mpApi = MixpanelAPI.getInstance(ctx, MixpanelEvent.APIKey, false)

            user.let {
                mpApi.people.identify(user.email)
                if (!user.email.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.Email.value, user.email)
                if (!user.firstName.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.FirstName.value, user.firstName)
                if (!user.lastName.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.LastName.value, user.lastName)
                if (!user.avatar.isNullOrEmpty())
                    mpApi.people.set(MixPanelEventProperty.Image.value, user.avatar)

                when {
                    user.hasPremium == true -> {
                        mpApi.people.set(MixPanelEventProperty.HasPremium.value, 1)
                    }
                    else -> {
                        mpApi.people.set(MixPanelEventProperty.HasPremium.value, 0)
                    }
                }
                user.country?.let { mpApi.people.set(MixPanelEventProperty.Country.value, it) }
            }
        }

        /**
         * Same as calling event.track(ctx) directly, except that this entry point requires a
         * non-null Context.
         */
        fun track(ctx: Context, event: Event) {
            event.track(ctx)
        }

        /**
         * reset clears the client's stored identity, so events sent after it are no longer tied to
         * the email set by authenticate.
         */
        fun reset(application: Context) {
            MixpanelAPI.getInstance(application, MixpanelEvent.APIKey, false).apply {
                reset()
            }
        }

        /**
         * Sends one event under its value string. With properties, every entry whose value is a
         * List becomes a Gson JSON string and the rest go into a JSONObject. Without properties,
         * only the event name is tracked.
         */
        private fun trackEvent(
            context: Context?,
            event: MixpanelEvent,
            properties: Map<String, Any?>?
        ) {
            val mPanel = MixpanelAPI.getInstance(context, MixpanelEvent.APIKey, false)

            // Example: a map holding TAGS to listOf("a", "b") and ROUTE_ID to "r1" becomes a
            // JSONObject with ROUTE_ID "r1" and TAGS as the string ["a","b"]. Only List values are
            // converted, so a Set or an array is passed to JSONObject as it is.
            if (properties != null) {
                // Values of type List are sent as JSON strings
                val jsonArrayProps =
                    properties.entries.filter { it.value is List<*> }.associate { it.key to Gson().toJson(it.value) }

                // The two maps share no keys, since one keeps only List values and the other drops
                // them, so the + cannot overwrite an entry.
                val eventProps = JSONObject(properties.filterValues { it !is List<*> } + jsonArrayProps)

                mPanel.track(event.value, eventProps)

            } else {
                mPanel.track(event.value)
            }
        }
    }
}
