/*
 * Holds an SOS contact's name, phone number and active flag; isActive defaults to true for new
 * instances.
 */
package se.talrolor.garraro.data.model

data class SosAlarmModel(
    var firstName: String = "",
    var lastName: String = "",
    var phoneNumber: String = "",
    @JvmField var isActive: Boolean = true
) {
    /**
     * Returns a new map of all four values, keyed by SosAlarmField entries.
     */
    fun toMap(): HashMap<SosAlarmField, Any> {
        return hashMapOf(
            SosAlarmField.FIRST_NAME to firstName,
            SosAlarmField.LAST_NAME to lastName,
            SosAlarmField.PHONE_NUMBER to phoneNumber,
            SosAlarmField.IS_ACTIVE to isActive
        )
    }
}
