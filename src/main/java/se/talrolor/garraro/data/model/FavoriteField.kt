/*
 * Keys of a stored favorite record, exposed through FieldEnum's fieldName.
 */
package se.talrolor.garraro.data.model

enum class FavoriteField(val field: String) : FieldEnum {
    TYPE("type"),
    COORDINATES("coordinates"),
    TEXT("text");

    override val fieldName: String get() = this.field
}
