package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

/**
 * The type of hazard
 *
 * Values: Gravel,Slippery,RoadWork,RoadDamage,Accident,Object,Other,Undefined,Curve,Police,SpeedCamera,AverageSpeedCamera
 */
enum class HazardType(val value: String) {

    /**
     * The annotation and the value must stay identical. Gson reads the annotation, while
     * toString(), encode and decode read value, so the two would diverge otherwise.
     */
    @SerializedName("Gravel") Gravel("Gravel"),

    @SerializedName("Slippery") Slippery("Slippery"),

    @SerializedName("RoadWork") RoadWork("RoadWork"),

    @SerializedName("RoadDamage") RoadDamage("RoadDamage"),

    @SerializedName("Accident") Accident("Accident"),

    @SerializedName("Object") Object("Object"),

    @SerializedName("Other") Other("Other"),

    @SerializedName("Undefined") Undefined("Undefined"),

    @SerializedName("Curve") Curve("Curve"),

    @SerializedName("Police") Police("Police"),

    @SerializedName("SpeedCamera") SpeedCamera("SpeedCamera"),

    @SerializedName("AverageSpeedCamera") AverageSpeedCamera("AverageSpeedCamera");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the serialized value.
     */
    override fun toString(): String = value

    /**
     * encode returns the wire value, for example "RoadWork", only for a HazardType. Any other
     * input, strings included, yields null.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is HazardType) "$data" else null

        /**
         * Returns a found [HazardType] enum if the value can be found, null otherwise.
         */
        fun decode(data: kotlin.Any?): HazardType? = data?.let {
            // Matching compares lowercased toString() of the input against each value. For example
            // "speedcamera" decodes to SpeedCamera, while an unknown name gives null rather than
            // Undefined.
            values().firstOrNull { el ->
                it.toString().lowercase() == "$el".lowercase()
            }
        }
    }
}
