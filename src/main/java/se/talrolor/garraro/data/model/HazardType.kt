/*
 * Defines the fixed set of twelve hazard kinds and, for each, the keys and Android resource ids
 * used to store, draw, voice and label it. A hazard comes in either as a stored property string
 * through createFromPropertyValue or as the API model through createFromApiType. It goes out
 * through propertyValue, toApiType, getRemoteConfigValue or getMixpanelType. Drawing picks a
 * drawable from the constant, an annotation state and a dark flag in the two image methods, while
 * the constructor fields carry the modal, button, settings and text resources. No state is shared:
 * every field is a val, and every method returns a result that depends only on the constant and
 * its arguments.
 */
package se.talrolor.garraro.data.model

import androidx.annotation.StringRes
import se.talrolor.garraro.R
import app.garraro.hazards.models.HazardType as GarraroHazardType

enum class HazardType(
    val propertyValue: String,
    val mapImageId: String,
    val modalImageResourceId: Int,
    val buttonImageResourceId: Int,
    val settingsImageResourceId: Int,
    @get:StringRes val titleStringResourceId: Int,
    @get:StringRes val buttonStringResourceId: Int,
    @get:StringRes val voicePromptStringResourceId: Int
) {

    /**
     * From GRAVEL through AVERAGE_SPEED_CAMERA, title and button text use the same string
     * resource. mapImageId is the constant name plus _HAZARD, so ROAD_WORK gives ROAD_WORK_HAZARD.
     */
    GRAVEL(
        propertyValue = "gravel",
        mapImageId = "GRAVEL_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_gravel,
        buttonImageResourceId = R.drawable.hazard_button_gravel,
        settingsImageResourceId = R.drawable.gravel_icon,
        titleStringResourceId = R.string.gravel,
        buttonStringResourceId = R.string.gravel,
        voicePromptStringResourceId = R.string.gravel_voice_prompt
    ),
    SLIPPERY(
        propertyValue = "slippery",
        mapImageId = "SLIPPERY_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_slippery,
        buttonImageResourceId = R.drawable.hazard_button_slippery,
        settingsImageResourceId = R.drawable.slippery_icon,
        titleStringResourceId = R.string.slippery,
        buttonStringResourceId = R.string.slippery,
        voicePromptStringResourceId = R.string.slippery_voice_prompt
    ),
    ROAD_WORK(
        propertyValue = "roadWork",
        mapImageId = "ROAD_WORK_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_road_work,
        buttonImageResourceId = R.drawable.hazard_button_road_work,
        settingsImageResourceId = R.drawable.road_work_icon,
        titleStringResourceId = R.string.road_work,
        buttonStringResourceId = R.string.road_work,
        voicePromptStringResourceId = R.string.road_work_voice_prompt
    ),
    ROAD_DAMAGE(
        propertyValue = "roadDamage",
        mapImageId = "ROAD_DAMAGE_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_road_damage,
        buttonImageResourceId = R.drawable.hazard_button_road_damage,
        settingsImageResourceId = R.drawable.road_damage_icon,
        titleStringResourceId = R.string.road_damage,
        buttonStringResourceId = R.string.road_damage,
        voicePromptStringResourceId = R.string.road_damage_voice_prompt
    ),
    OBJECT(
        propertyValue = "object",
        mapImageId = "OBJECT_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_object,
        buttonImageResourceId = R.drawable.hazard_button_object,
        settingsImageResourceId = R.drawable.object_icon,
        titleStringResourceId = R.string.object_on_road,
        buttonStringResourceId = R.string.object_on_road,
        voicePromptStringResourceId = R.string.object_voice_prompt
    ),
    ACCIDENT(
        propertyValue = "accident",
        mapImageId = "ACCIDENT_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_accident,
        buttonImageResourceId = R.drawable.hazard_button_accident,
        settingsImageResourceId = R.drawable.accident_icon,
        titleStringResourceId = R.string.accident,
        buttonStringResourceId = R.string.accident,
        voicePromptStringResourceId = R.string.accident_voice_prompt
    ),

    POLICE(
        propertyValue = "police",
        mapImageId = "POLICE_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_police,
        buttonImageResourceId = R.drawable.hazard_button_police,
        settingsImageResourceId = R.drawable.police_icon,
        titleStringResourceId = R.string.police,
        buttonStringResourceId = R.string.police,
        voicePromptStringResourceId = R.string.police_voice_prompt
    ),
    /**
     * CURVE pairs dangerous_curve text and icon with dangerous_corner_voice_prompt, and
     * getMixpanelType reports it as Dangerous Corner, so the naming is not uniform across resource
     * kinds.
     */
    CURVE(
        propertyValue = "curve",
        mapImageId = "CURVE_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_curve,
        buttonImageResourceId = R.drawable.hazard_button_curve,
        settingsImageResourceId = R.drawable.dangerous_curve_icon,
        titleStringResourceId = R.string.dangerous_curve,
        buttonStringResourceId = R.string.dangerous_curve,
        voicePromptStringResourceId = R.string.dangerous_corner_voice_prompt
    ),
    /**
     * SPEED_CAMERA and AVERAGE_SPEED_CAMERA are the two constants that premiumTypes returns.
     */
    SPEED_CAMERA(
        propertyValue = "speedCamera",
        mapImageId = "SPEED_CAMERA_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_speed_camera,
        buttonImageResourceId = R.drawable.hazard_button_speed_camera,
        settingsImageResourceId = R.drawable.speed_camera_icon,
        titleStringResourceId = R.string.speed_camera,
        buttonStringResourceId = R.string.speed_camera,
        voicePromptStringResourceId = R.string.speed_camera_voice_prompt
    ),
    AVERAGE_SPEED_CAMERA(
        propertyValue = "averageSpeedCamera",
        mapImageId = "AVERAGE_SPEED_CAMERA_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_average_speed_camera,
        buttonImageResourceId = R.drawable.hazard_button_average_speed_camera,
        settingsImageResourceId = R.drawable.average_speed_camera_icon,
        titleStringResourceId = R.string.average_speed_camera,
        buttonStringResourceId = R.string.average_speed_camera,
        voicePromptStringResourceId = R.string.average_speed_camera_voice_prompt
    ),

    /**
     * OTHER and UNDEFINED pass propertyValue positionally. They share the button image, settings
     * icon, the hazard title and the undefined voice prompt, and differ only in modal image,
     * mapImageId and button text (other_hazard versus other).
     */
    OTHER(
        "other",
        mapImageId = "OTHER_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_other,
        buttonImageResourceId = R.drawable.hazard_button_other,
        settingsImageResourceId = R.drawable.hazard_other_icon,
        titleStringResourceId = R.string.hazard,
        buttonStringResourceId = R.string.other_hazard,
        voicePromptStringResourceId = R.string.undefined_voice_prompt
    ),
    /**
     * UNDEFINED is the only constant whose getRemoteConfigValue is null. It maps to
     * GarraroHazardType.Undefined in both directions.
     */
    UNDEFINED(
        "undefined",
        mapImageId = "UNDEFINED_HAZARD",
        modalImageResourceId = R.drawable.hazard_modal_undefined,
        buttonImageResourceId = R.drawable.hazard_button_other,
        settingsImageResourceId = R.drawable.hazard_other_icon,
        titleStringResourceId = R.string.hazard,
        buttonStringResourceId = R.string.other,
        voicePromptStringResourceId = R.string.undefined_voice_prompt
    );

    /**
     * Picks the small map drawable with an exhaustive when that has no else, so a new constant
     * fails compilation until it gets a pair here. isDark selects the _dark variant; for example,
     * POLICE with isDark true gives hazard_police_mini_dark.
     */
    fun getMiniAnnotationImageResource(isDark: Boolean): Int {
        return when (this) {
            GRAVEL -> if (isDark) R.drawable.hazard_gravel_mini_dark else R.drawable.hazard_gravel_mini
            SLIPPERY -> if (isDark) R.drawable.hazard_slippery_mini_dark else R.drawable.hazard_slippery_mini
            ROAD_WORK -> if (isDark) R.drawable.hazard_road_work_mini_dark else R.drawable.hazard_road_work_mini
            ROAD_DAMAGE -> if (isDark) R.drawable.hazard_road_damage_mini_dark else R.drawable.hazard_road_damage_mini
            OBJECT -> if (isDark) R.drawable.hazard_object_mini_dark else R.drawable.hazard_object_mini
            ACCIDENT -> if (isDark) R.drawable.hazard_accident_mini_dark else R.drawable.hazard_accident_mini
            OTHER -> if (isDark) R.drawable.hazard_other_mini_dark else R.drawable.hazard_other_mini
            UNDEFINED -> if (isDark) R.drawable.hazard_undefined_mini_dark else R.drawable.hazard_undefined_mini
            CURVE -> if (isDark) R.drawable.hazard_curve_mini_dark else R.drawable.hazard_curve_mini
            POLICE -> if (isDark) R.drawable.hazard_police_mini_dark else R.drawable.hazard_police_mini
            SPEED_CAMERA -> if (isDark) R.drawable.hazard_speed_camera_mini_dark else R.drawable.hazard_speed_camera_mini
            AVERAGE_SPEED_CAMERA -> if (isDark) R.drawable.hazard_average_speed_camera_mini_dark else R.drawable.hazard_average_speed_camera_mini
        }
    }

    /**
     * The outer when chooses the hazard, the inner when chooses one of the three annotation
     * states, and isDark picks the _dark variant. Every outer branch returns its inner result, so
     * the outer when yields no value itself. For example, SPEED_CAMERA with QUESTION_MARK and
     * isDark false returns hazard_speed_camera_question_mark.
     */
    fun getAnnotationImageResource(annotationState: HazardAnnotationState, isDark: Boolean): Int {
        when (this) {
            GRAVEL -> {
                // Each inner when has no else, so a new HazardAnnotationState value must be
                // handled in all twelve branches before this compiles.
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_gravel_dark else R.drawable.hazard_gravel
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_gravel_question_mark_dark else R.drawable.hazard_gravel_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_gravel_check_mark_dark else R.drawable.hazard_gravel_check_mark
                }
            }
            SLIPPERY -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_slippery_dark else R.drawable.hazard_slippery
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_slippery_question_mark_dark else R.drawable.hazard_slippery_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_slippery_check_mark_dark else R.drawable.hazard_slippery_check_mark
                }
            }
            ROAD_WORK -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_road_work_dark else R.drawable.hazard_road_work
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_road_work_question_mark_dark else R.drawable.hazard_road_work_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_road_work_check_mark_dark else R.drawable.hazard_road_work_check_mark
                }
            }
            ROAD_DAMAGE -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_road_damage_dark else R.drawable.hazard_road_damage
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_road_damage_question_mark_dark else R.drawable.hazard_road_damage_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_road_damage_check_mark_dark else R.drawable.hazard_road_damage_check_mark
                }
            }
            OBJECT -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_object_dark else R.drawable.hazard_object
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_object_question_mark_dark else R.drawable.hazard_object_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_object_check_mark_dark else R.drawable.hazard_object_check_mark
                }
            }
            ACCIDENT -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_accident_dark else R.drawable.hazard_accident
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_accident_question_mark_dark else R.drawable.hazard_accident_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_accident_check_mark_dark else R.drawable.hazard_accident_check_mark
                }
            }
            OTHER -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_other_dark else R.drawable.hazard_other
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_other_question_mark_dark else R.drawable.hazard_other_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_other_check_mark_dark else R.drawable.hazard_other_check_mark
                }
            }
            UNDEFINED -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_undefined_dark else R.drawable.hazard_undefined
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_undefined_question_mark_dark else R.drawable.hazard_undefined_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_undefined_question_mark_dark else R.drawable.hazard_undefined_question_mark
                }
            }
            CURVE -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_curve_dark else R.drawable.hazard_curve
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_curve_question_mark_dark else R.drawable.hazard_curve_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_curve_check_mark_dark else R.drawable.hazard_curve_check_mark
                }
            }
            POLICE -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_police_dark else R.drawable.hazard_police
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_police_question_mark_dark else R.drawable.hazard_police_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_police_check_mark_dark else R.drawable.hazard_police_check_mark
                }
            }
            SPEED_CAMERA -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_speed_camera_dark else R.drawable.hazard_speed_camera
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_speed_camera_question_mark_dark else R.drawable.hazard_speed_camera_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_speed_camera_check_mark_dark else R.drawable.hazard_speed_camera_check_mark
                }
            }
            AVERAGE_SPEED_CAMERA -> {
                return when (annotationState) {
                    HazardAnnotationState.NONE -> if (isDark) R.drawable.hazard_average_speed_camera_dark else R.drawable.hazard_average_speed_camera
                    HazardAnnotationState.QUESTION_MARK -> if (isDark) R.drawable.hazard_average_speed_camera_question_mark_dark else R.drawable.hazard_average_speed_camera_question_mark
                    HazardAnnotationState.CHECK_MARK -> if (isDark) R.drawable.hazard_average_speed_camera_check_mark_dark else R.drawable.hazard_average_speed_camera_check_mark
                }
            }
        }
    }

    /**
     * Returns a fixed title-cased label with spaces for each constant. Some labels differ from the
     * constant name: OBJECT gives Object On Road and CURVE gives Dangerous Corner. Renaming a
     * constant keeps its label, while editing a string changes the value callers receive.
     */
    fun getMixpanelType(): String {
        return when (this) {
            GRAVEL -> "Gravel"

            SLIPPERY -> "Slippery"

            ROAD_WORK -> "Road Work"

            ROAD_DAMAGE -> "Road Damage"

            OBJECT -> "Object On Road"

            ACCIDENT -> "Accident"

            OTHER -> "Other"

            UNDEFINED -> "Undefined"

            CURVE -> "Dangerous Corner"

            POLICE -> "Police"

            SPEED_CAMERA -> "Speed Camera"

            AVERAGE_SPEED_CAMERA -> "Average Speed Camera"
        }
    }

    /**
     * Returns the same string as propertyValue for every constant except UNDEFINED, which falls to
     * else and gives null. Because of that else branch, a newly added constant still compiles here
     * and returns null until it is listed.
     */
    fun getRemoteConfigValue(): String? {
        return when (this) {
            GRAVEL -> "gravel"

            SLIPPERY -> "slippery"

            ROAD_WORK -> "roadWork"

            ROAD_DAMAGE -> "roadDamage"

            OBJECT -> "object"

            ACCIDENT -> "accident"

            OTHER -> "other"

            CURVE -> "curve"

            POLICE -> "police"

            SPEED_CAMERA -> "speedCamera"

            AVERAGE_SPEED_CAMERA -> "averageSpeedCamera"

            else -> null
        }
    }

    /**
     * Maps each constant one-to-one onto the API type, and createFromApiType is the exact inverse.
     * Calling toApiType and then createFromApiType returns the starting constant for all twelve.
     */
    fun toApiType(): GarraroHazardType {
        return when (this) {
            GRAVEL -> GarraroHazardType.Gravel
            SLIPPERY -> GarraroHazardType.Slippery
            ROAD_WORK -> GarraroHazardType.RoadWork
            ROAD_DAMAGE -> GarraroHazardType.RoadDamage
            OBJECT -> GarraroHazardType.Object
            ACCIDENT -> GarraroHazardType.Accident
            OTHER -> GarraroHazardType.Other
            UNDEFINED -> GarraroHazardType.Undefined
            CURVE -> GarraroHazardType.Curve
            POLICE -> GarraroHazardType.Police
            SPEED_CAMERA -> GarraroHazardType.SpeedCamera
            AVERAGE_SPEED_CAMERA -> GarraroHazardType.AverageSpeedCamera
        }
    }

    companion object {
        /**
         * Does a linear, case-sensitive scan of the constants, comparing propertyValue rather than
         * the enum name. roadWork gives ROAD_WORK, while ROAD_WORK or RoadWork give null. values()
         * builds a new array on every call.
         */
        fun createFromPropertyValue(propertyValue: String): HazardType? {
            for (hazardType in HazardType.values()) {
                if (hazardType.propertyValue == propertyValue) {
                    return hazardType
                }
            }
            // Unknown or misspelled strings end here as null instead of throwing as valueOf would,
            // so callers must handle the missing case.
            return null
        }

        /**
         * This is a getter, so each read builds a new two-element list. Membership here changes
         * none of the other mappings in this enum.
         */
        val premiumTypes get() = listOf(SPEED_CAMERA, AVERAGE_SPEED_CAMERA)

        /**
         * The when has no else, so the code stops compiling if the API type gains a case, until
         * that case is mapped here. The branch order differs from toApiType (Accident comes before
         * Object), but every pair matches.
         */
        fun createFromApiType(apiType: GarraroHazardType): HazardType {
            return when (apiType) {
                GarraroHazardType.Gravel -> GRAVEL
                GarraroHazardType.Slippery -> SLIPPERY
                GarraroHazardType.RoadWork -> ROAD_WORK
                GarraroHazardType.RoadDamage -> ROAD_DAMAGE
                GarraroHazardType.Accident -> ACCIDENT
                GarraroHazardType.Object -> OBJECT
                GarraroHazardType.Other -> OTHER
                GarraroHazardType.Undefined -> UNDEFINED
                GarraroHazardType.Curve -> CURVE
                GarraroHazardType.Police -> POLICE
                GarraroHazardType.SpeedCamera -> SPEED_CAMERA
                GarraroHazardType.AverageSpeedCamera -> AVERAGE_SPEED_CAMERA
            }
        }
    }
}
