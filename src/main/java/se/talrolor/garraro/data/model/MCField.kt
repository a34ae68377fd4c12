/*
 * Lists the map keys for vehicle records; fieldName returns the same string as field.
 */
package se.talrolor.garraro.data.model

enum class MCField(val field: String) : FieldEnum {
    VEHICLE_ID("vehicleId"),
    BRAND("brand"),
    TIMESTAMP("timestamp"),
    CC("cc"),
    MILEAGE("mileage"),
    MODEL("model"),
    MODELYEAR("modelYear"),
    HAS_IMAGE("hasImage");

    override val fieldName: String get() = this.field
}
