/*
 * Names the missing motion sensors; NO_SENSORS means neither sensor exists.
 */
package se.talrolor.garraro.data.managers

enum class SensorErrorType {
    NO_ACCELEROMETER,
    NO_GYROSCOPE,
    NO_SENSORS
}
