/*
 * Supplies a fixed emergency number and a constant named FREE_ICE_LIMIT.
 */
package se.talrolor.garraro.data.managers

object EmergencyManager {

    fun getEmergencyNumber(): String {
        return "112"
    }

    val FREE_ICE_LIMIT = 1

}
