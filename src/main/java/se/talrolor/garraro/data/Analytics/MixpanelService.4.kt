package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.mapbox.geojson.Point
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.utils.convertLengthUnit

// This file shows part 4 of 14 of the MixpanelService class: the sealed Event hierarchy, with its
// GPX, hazard, info popup and map event groups and their payloads.
// Used here, declared in other parts:
//   Event's companion object, with trackEvent(ctx, event, properties), where properties has a default
class MixpanelService {

    sealed class Event {
        object GPX {
            data class GPXExport(val routeId: String?, val type: String) : Event()
            data class GPXImport(val routeId: String?, val type: String) : Event()
        }

        /**
         * HazardWarnings, InfoPopup and GPX are plain objects, not Event subtypes, so they only
         * group names; only the nested data classes and objects extend Event.
         */
        object HazardWarnings {
            /**
             * Tracked at once through the companion's trackEvent, instead of being modelled as an
             * Event value.
             */
            fun hazardWarningsToggled(ctx: Context?, active: Boolean) {
                trackEvent(
                    ctx, MixpanelEvent.HAZARD_WARNINGS_TOGGLED, mapOf(
                        MixPanelEventProperty.ACTIVE.value to active
                    )
                )
            }

            fun reportHazard(ctx: Context?, hazard: Hazard) {
                // The map from getDefaultMixpanelProperties must be mutable, since apply puts
                // extra keys into it before it is sent.
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.REPORT_HAZARD,
                    hazard
                        .getDefaultMixpanelProperties()
                        .apply {
                            // SOURCE is put after the hazard's default properties are built, so it
                            // replaces any SOURCE value those defaults already hold.
                            put(MixPanelEventProperty.SOURCE.value, "Android")
                        }

                )
            }

            /**
             * MY_OWN_HAZARD is the only field this adds beyond report; the still-there and
             * not-there events build the same payload shape.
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
             * Unlike the other hazard events, this one sends only the hazard defaults, with no
             * SOURCE or MY_OWN_HAZARD key added.
             */
            fun passedHazardWarning(ctx: Context?, hazard: Hazard) {
                trackEvent(
                    ctx,
                    MixpanelEvent.PASSED_HAZARD_WARNING,
                    hazard.getDefaultMixpanelProperties()
                )
            }
        }

        object InfoPopup {
            /**
             * Every string is sent unchanged; empty values are not filtered out.
             */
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

        object Map {

            /**
             * A null point is allowed for every map event, so a ride event can be built before any
             * location fix exists.
             */
            data class TooShortRide(val point: Point?) : Event()

            data class StartTripPlanner(val point: Point?) : Event()

            /**
             * The waypoints count is taken as given; nothing here checks that it is zero or more.
             */
            data class StartNavigation(
                val entryPoint: String,
                val point: Point?,
                val waypoints: Int, val safetyTracking: Boolean
            ) : Event()

            data class StartRide(val point: Point?, val safetyTracking: Boolean) :
                Event()

            data class PauseRide(val point: Point?, val safetyTracking: Boolean) :
                Event()

            data class ResumeRide(val point: Point?, val safetyTracking: Boolean) :
                Event()

            data class PreviewOnMap(val waypoints: Int) : Event()
            /**
             * These carry no payload, so each is a single shared instance rather than a data
             * class.
             */
            object EnableSafetyTracking : Event()
            object DisableSafetyTracking : Event()
            object SafetyTrackingIcon : Event()

            fun skipWaypoint(ctx: Context?) {
                /**
                 * No properties are passed, so this relies on the default that trackEvent
                 * declares.
                 */
                trackEvent(
                    ctx = ctx,
                    event = MixpanelEvent.SKIP_WAYPOINT,
                )
            }

            fun endRide(
                ctx: Context?,
                point: Point?,
                isSafetyTracking: Boolean,
                rideDistance: Double,
                nrOfCoordinates: Int
            ) {
                // The distance goes through convertLengthUnit for kilometres, then toInt()
                // truncates rather than rounds, so a converted 2.9 is sent as 2 and anything under
                // 1 is sent as 0.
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
    }
}
