/*
 * Pairs each part property with its stored key name, exposed through FieldEnum.fieldName.
 */
package se.talrolor.garraro.data.model

enum class PartField(val field: String): FieldEnum {
    PART_ID("partId"),
    CATEGORY("category"),
    BRAND("brand"),
    /**
     * CREATED uses the key timestamp, not created.
     */
    CREATED("timestamp"),
    MODEL("model"),
    YEAR("modelYear"),
    CONNECTED_TO_VEHICLE("connectedToVehicleId"),
    HAS_IMAGE("hasImage"),
    NOTES("notes");
    override val fieldName get() = this.field
}
