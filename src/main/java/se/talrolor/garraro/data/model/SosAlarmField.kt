/*
 * Lists SOS alarm contact fields; each constant exposes its string as the FieldEnum field name.
 */
package se.talrolor.garraro.data.model

enum class SosAlarmField(val field: String): FieldEnum {
    FIRST_NAME("firstName"),
    LAST_NAME("lastName"),
    PHONE_NUMBER("phoneNumber"),
    IS_ACTIVE("isActive");

    override val fieldName: String
        get() = this.field
}
