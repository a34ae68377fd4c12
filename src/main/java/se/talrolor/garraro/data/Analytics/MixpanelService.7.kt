package se.talrolor.garraro.data.Analytics

import android.content.Context
import se.talrolor.garraro.data.extensions.roundTo
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.utils.convertLengthUnit

class MixpanelService {
    sealed class Event {
        /**
         * Route only groups event types. Each data class inside extends Event, which is sealed, so
         * every Event subtype is declared in this file.
         */
        object Route {
            data class SaveRoute(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route,
            ) : Event()

            /**
             * newRide defaults to true, so callers that omit it report the deleted route as a new
             * ride.
             */
            data class DeleteRoute(
                val newRide: Boolean = true,
                val route: se.talrolor.garraro.data.model.Route,
            ) : Event()

            data class SavePlannedRoute(
                val entryPoint: String,
                val plannedRouteId: String,
                val route: se.talrolor.garraro.data.model.PlannedRoute,
            ) : Event()
        }

        /**
         * These helpers send events straight to trackEvent instead of building Event instances.
         * The nullable ctx is passed on unchanged.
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
             * The state string is "Decoding" when isDecoding is true and "Uploading" otherwise, so
             * any retry that is not decoding counts as an upload retry.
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
             * Same kilobyte conversion as routeFileSaved: dividing by 1024 and rounding to two
             * decimals turns 1536 into 1.5 and 100 into 0.1.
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
             * Reports the size in the same kilobyte form as the save and upload events, so the
             * three events can be compared directly.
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
             * Distance goes through convertLengthUnit with KILOMETER and toInt() then drops the
             * fraction, so 12.9 becomes 12. Duration uses integer division by 60, so 150 becomes 2
             * and anything under 60 becomes 0.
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
             * isSaved picks the answer: true reports "Save" and false reports "Delete".
             */
            fun unsavedRouteAlertAnswered(ctx: Context?, isSaved: Boolean) {
                trackEvent(
                    ctx, MixpanelEvent.UNSAVED_RIDE_ALERT_ANSWERED, mapOf(
                        MixPanelEventProperty.ANSWER.value to if (isSaved) "Save" else "Delete"
                    )
                )
            }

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
    }
}
