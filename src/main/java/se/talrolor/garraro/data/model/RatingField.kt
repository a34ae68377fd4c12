/*
 * Names the rating fields, exposing each stored name through FieldEnum's fieldName.
 */
package se.talrolor.garraro.data.model

enum class RatingField(private val field: String) : FieldEnum {
    FUNNY("funny"),
    ROAD_CONDITIONS("roadConditions"),
    SCENERY("scenery");

    override val fieldName: String get() {
        return this.field
    }
}
