/*
 * Names the stored fields of a deal record, and each constant exposes its field string through the
 * FieldEnum fieldName property.
 */
package se.talrolor.garraro.data.model

enum class DealFields(val field: String) : FieldEnum {
    ID("id"),
    DATE_START("dateStart"),
    DATE_END("dateEnd"),
    HIDDEN("hidden"),
    IMAGE_RATIO("imageRatio"),
    IMAGE_URL("imageUrl"),
    MIN_INDEX("minIndex"),
    MAX_INDEX("maxIndex"),
    TYPE("type"),
    NAME("name"),
    URL("url");

    override val fieldName: String get() {
        return this.field
    }
}
