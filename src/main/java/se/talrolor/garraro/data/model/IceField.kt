/*
 * Lists the two field keys, name and phoneNumber, and exposes each through FieldEnum's fieldName.
 */
package se.talrolor.garraro.data.model

enum class IceField(val field: String) : FieldEnum {
    NAME("name"),
    PHONE_NUMBER("phoneNumber");

    override val fieldName: String get() {
        return this.field
    }
}
