/*
 * Callback that receives a sensor reading's values array and its timestamp.
 */
package se.talrolor.garraro.data.managers

interface OnSensorChanged {

    fun updateSensorValues(values: FloatArray, timestamp: Long)
}
