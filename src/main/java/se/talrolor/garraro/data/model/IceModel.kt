/*
 * Holds a mutable name and phone number plus an optional id. toMap copies only name and phone
 * number into a new HashMap keyed by IceField.
 */
package se.talrolor.garraro.data.model

import java.io.Serializable

data class IceModel(
    var name: String = "",
    var phoneNumber: String = "",
    var id: String? = null
) : Serializable {

    fun toMap(): HashMap<IceField, Any> {
        return hashMapOf(
            IceField.NAME to name,
            IceField.PHONE_NUMBER to phoneNumber
        )
    }

}
