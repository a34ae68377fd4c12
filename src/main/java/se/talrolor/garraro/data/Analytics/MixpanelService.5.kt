package se.talrolor.garraro.data.Analytics

import android.content.Context
import java.util.Locale
import se.talrolor.garraro.data.Analytics.MixpanelEvent.*
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.Place
import se.talrolor.garraro.data.model.PoiModel
import se.talrolor.garraro.ui.onboarding.screens.PushNotificationChoice
import se.talrolor.garraro.ui.places.PlaceRemovalReason
import se.talrolor.garraro.ui.premium.SkipButtonPlacement

// This file is an excerpt of the class MixpanelService. It holds the screen tracking object and
// the event groups for map settings, onboarding, parts, places and planned routes.
// Used here, declared in other parts:
//   Event's companion object: fun trackEvent(ctx: Context?, event: MixpanelEvent, properties: Map<String, Any?>? = null)
class MixpanelService(
    private val preferenceService: PreferenceService,
    private val permissionService: PermissionService,
    private val crashDetectionPermissionsHandlerService: CrashDetectionPermissionsHandlerService
) {
    /**
     * Sealed so that the event objects declared inside its groups are the only Event subtypes; the
     * groups themselves are plain holders of tracking functions.
     */
    sealed class Event {
        object Onboarding {
            object OnboardingBegin : Event()
            object OnboardingComplete : Event()
            object SOSAlarmSaveOnboarding : Event()
            object SOSAlarmSkipOnboarding : Event()

            fun signUp(ctx: Context?, loginMethod: String) {
                val properties = mapOf(
                    MixPanelEventProperty.LOGIN_METHOD.value to loginMethod,
                )
                trackEvent(ctx, SIGN_UP, properties)
            }

            /**
             * The answers list is sent as one property value; an empty list is sent as is.
             */
            fun onboardingQuestionnaire(ctx: Context?, answers: List<String>) {
                val properties = mapOf(
                    MixPanelEventProperty.ANSWERS.value to answers,
                )
                trackEvent(ctx, ONBOARDING_QUESTIONNAIRE, properties)
            }

            fun notificationChoiceOnboarding(ctx: Context?, choice: PushNotificationChoice) {
                val properties = mapOf(
                    MixPanelEventProperty.CHOICE.value to choice.mixpanelValue,
                )
                trackEvent(ctx, NOTIFICATION_CHOICE_ONBOARDING, properties)
            }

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

        object MapSettings {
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

            fun cameraModeChanged(ctx: Context?, cameraAngleSetting: CameraAngleSetting) {
                val properties = mapOf(
                    MixPanelEventProperty.CAMERA_MODE.value to cameraAngleSetting.sharedPrefValue.capitalize(
                        Locale.ENGLISH
                    )
                )
                // Sends SHOW_SPEEDOMETER_TOGGLED, not a camera-mode event, so the camera mode
                // change is counted under that name, carrying only a CAMERA_MODE property with no
                // ACTIVE flag.
                trackEvent(ctx, SHOW_SPEEDOMETER_TOGGLED, properties)
            }

            fun crashDetectionToggled(ctx: Context?, active: Boolean) {
                val properties = mapOf(MixPanelEventProperty.ACTIVE.value to active)
                trackEvent(ctx, CRASH_DETECTION_TOGGLED, properties)
            }
        }


        object Part {
            /**
             * Carries the entry point and part as data for tracking, unlike PartDeleted, which
             * carries nothing.
             */
            data class PartAdded(val entryPoint: String, val part: PartModel) : Event()
            object PartDeleted : Event()
        }

        object Places {
            fun placeSelected(ctx: Context?, place: Place) {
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
                // Every suggestion field may be null: the name and id are sent as null, the
                // category falls back to the UNKNOWN value, and counts fall back to 0.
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
             * Sends no properties, unlike the edit and removal events, which carry the place id.
             */
            fun placeAddCancelled(ctx: Context?) {
                trackEvent(ctx, PLACE_ADD_CANCELLED)
            }

            fun placeEditCancelled(ctx: Context?, placeId: String?) {
                val properties = mapOf(MixPanelEventProperty.ID.value to placeId)
                trackEvent(ctx, PLACE_EDIT_CANCELLED, properties)
            }

            fun placeRemovalSuggested(
                ctx: Context?,
                placeId: String?,
                poiSuggestion: PoiModel.PlacePoiModel?,
                placeRemovalReason: PlaceRemovalReason?,
            ) {
                // Unlike add and edit suggestions, removal sends no image or description counts;
                // the reason is sent as null when none is given.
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
             * NAME_CHANGED records whether the user renamed the shared route before saving it.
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
    }

    object Screen {
        /**
         * The parameter type is the top-level Screen enum, written with its full package because
         * this nested object is also named Screen and would shadow it.
         */
        fun track(ctx: Context?, name: se.talrolor.garraro.data.Analytics.Screen, state: ScreenState? = null) {
            // Uses a mutable HashMap, unlike the mapOf calls elsewhere, because STATE is added
            // afterwards and only when a state is given.
            val properties = hashMapOf(
                MixPanelEventProperty.SCREEN_NAME.value to name.value,
            )

            // With no state the STATE key is left out entirely rather than sent as null, so screen
            // views without a state carry just SCREEN_NAME.
            if (state != null)
                properties[MixPanelEventProperty.STATE.value] = state.value

            // Called through Event's companion because this object sits outside the Event class,
            // where the bare trackEvent name is not in scope.
            Event.trackEvent(ctx, SCREEN_VIEW, properties)
        }
    }
}
