/*
 * Enum of place categories whose JSON names match their `value` strings, so Gson maps each
 * constant by its SerializedName. toString returns `value`, and encode and decode convert between
 * constants and strings through it.
 */
package app.garraro.places.models

import com.google.gson.annotations.SerializedName

/**
* Possible values: <ul><li>`Cafe`</li><li>`Restaurant`</li><li>`GasStation`</li><li>`Accommodation`</li><li>`CampSpot`</li><li>`MotorcycleShop`</li><li>`TouristAttraction`</li><li>`ScenicSpot`</li><li>`PitStop`</li></ul>
*
* Values: Cafe,Restaurant,GasStation,Accommodation,CampSpot,MotorcycleShop,TouristAttraction,ScenicSpot,PitStop
*/
enum class Category(val `value`: String){
        @SerializedName("Cafe") Cafe("Cafe"), @SerializedName("Restaurant") Restaurant("Restaurant"), @SerializedName("GasStation") GasStation("GasStation"), @SerializedName("Accommodation") Accommodation("Accommodation"), @SerializedName("CampSpot") CampSpot("CampSpot"), @SerializedName("MotorcycleShop") MotorcycleShop("MotorcycleShop"), @SerializedName("TouristAttraction") TouristAttraction("TouristAttraction"), @SerializedName("ScenicSpot") ScenicSpot("ScenicSpot"), @SerializedName("PitStop") PitStop("PitStop");override fun toString(): kotlin.String {
        return `value`
    }
        companion object {
            /**
             * Returns null for anything that is not a Category, including null.
             */
            fun encode(data: kotlin.Any?): kotlin.String? {
                return (data as? Category)?.toString()
            }

            /**
             * Null input yields null, and so does any value matching no constant.
             */
            fun decode(data: kotlin.Any?): Category? {
                if (data == null) {
                    return null
                }
                // Both sides are lowercased so matching ignores case, e.g. "gasstation" or
                // "GASSTATION" both decode to GasStation.
                val sanitizedValue = data.toString().lowercase()
                Category.values().forEach { enumValue ->
                    if (data == enumValue || sanitizedValue == enumValue.toString().lowercase()) {
                        return enumValue
                    }
                }
                return null
            }
        }
    }
