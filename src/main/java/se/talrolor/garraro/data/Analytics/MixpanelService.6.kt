package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.mapbox.geojson.Point
import java.util.Date
import se.talrolor.garraro.data.enums.RoundTripDirection
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.ui.premium.CancellationReasonType

class MixpanelService {

    /**
     * Screen views go through the same trackEvent path as the other events, under the single
     * SCREEN_VIEW event name, with the screen told apart by a property.
     */
    object Screen {
        /**
         * ctx is nullable here and is passed straight on to trackEvent. The state property is
         * added only when a state is given, so screen views without one have just the screen name.
         */
        fun track(ctx: Context?, name: se.talrolor.garraro.data.Analytics.Screen, state: ScreenState? = null) {
            val props = hashMapOf<String, Any>(MixPanelEventProperty.SCREEN_NAME.value to name.value)
            state?.let { props[MixPanelEventProperty.STATE.value] = it.value }

            Event.trackEvent(ctx, MixpanelEvent.SCREEN_VIEW, props)
        }
    }

    /**
     * Event is sealed, so the premium data classes and objects below are the only subclasses in
     * this file. It also groups the helper functions that call trackEvent.
     */
    sealed class Event {
        companion object

        object RoundTrip {
            fun roundTripButtonClicked(ctx: Context?) {
                trackEvent(
                    context = ctx,
                    eventName = MixpanelEvent.ROUND_TRIP_BUTTON_CLICKED
                )
            }

            fun planRouteButtonClicked(ctx: Context?) {
                trackEvent(
                    context = ctx,
                    eventName = MixpanelEvent.PLAN_ROUTE_BUTTON_CLICKED
                )
            }

            fun roundTripEdited(ctx: Context?) {
                trackEvent(
                    context = ctx,
                    eventName = MixpanelEvent.ROUND_TRIP_EDITED
                )
            }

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
                // REQUESTED_DISTANCE divides distanceInMeters by 1000, so if it is an integer type
                // the kilometres are truncated, e.g. 25500 m gives 25. Generated distance is
                // converted through convertLengthUnit and then cut to a whole number.
                trackEvent(
                    context = ctx,
                    eventName = MixpanelEvent.ROUND_TRIP_REQUESTED,
                    params = mapOf(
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
                            distanceInMeters = generatedDistance
                        ).toInt(),
                        MixPanelEventProperty.GENERATED_DURATION.value to generatedDuration.toInt() / 60
                    )
                )
            }

            fun roundTripRequestError(
                ctx: Context?,
                recalculated: Boolean,
                roundTripSettings: RoundTripSettings,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ) {
                // The error event carries the same request properties as roundTripRequested but
                // leaves out the generated distance and duration, since no route was produced.
                // Keep the shared keys matching so the two events can be compared.
                trackEvent(
                    context = ctx,
                    eventName = MixpanelEvent.ROUND_TRIP_REQUEST_ERROR,
                    params = mapOf(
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
             * These classes carry only their fields. They are sent by code that takes an Event,
             * not by a helper in this object.
             */
            data class BuyPremiumButton(
                val memberSince: Date,
                val screen: se.talrolor.garraro.data.Analytics.Screen,
                val entryPoint: EntryPoint
            ) : Event()
            data class PurchasePremium(
                val plan: UserPlanType,
                val premiumDiscount: String?,
                val memberSince: Date,
                val savedRoutes: Int? = null,
                val point: Point? = null,
                val entryPoint: EntryPoint,
            ) : Event()

            data class CancelPremiumFeedback(
                val reasons: List<CancellationReasonType>,
                val plan: UserPlanType,
                val memberSince: Date,
                val savedRoutes: Int? = null,
            ) : Event()

            data class MembershipPlanButton(val plan: UserPlanType) : Event()

            object SosAlarmSave : Event()
            object SosAlarmSkip : Event()

            /**
             * Only the entry point's value string is sent, not the EntryPoint itself.
             */
            fun premiumInfoOpened(
                ctx: Context?,
                entryPoint: EntryPoint,
            ) {
                trackEvent(
                    context = ctx,
                    eventName = MixpanelEvent.PREMIUM_INFO_OPENED,
                    params = mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value,
                    )
                )
            }
        }
    }
}
