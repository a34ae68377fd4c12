/*
 * Listens to the accelerometer and gyroscope and forwards their latest readings, throttled, to two
 * callbacks. Sensors are looked up at construction; startSensorUpdates registers this listener and
 * reports missing sensors, and stopSensorUpdates unregisters it. Each event only stores its
 * values, and forwarding happens at most once per updateFrequency milliseconds.
 */
package se.talrolor.garraro.data.managers

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class SensorManager(
    private val sensorManager: android.hardware.SensorManager,
    private val onAccelerationChanged: OnSensorChanged,
    private val onGyroscopeChanged: OnSensorChanged,
    private val updateFrequency: Int,
) : SensorEventListener {
    private var accelerometer: Sensor? = null
    private var gyroscope: Sensor? = null

    private var lastAccValues: FloatArray? = null
    private var lastGyroValues: FloatArray? = null
    /**
     * Starting at 0 lets the first event pass the throttle; with updateFrequency 20, a forward at
     * 1000 blocks the next until 1020.
     */
    private var lastChangeTimestamp = 0L

    init {
        setupSensors()
    }

    private fun setupSensors() {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { sensor ->
            accelerometer = sensor
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.also { sensor ->
            gyroscope = sensor
        }
    }

    fun startSensorUpdates(errorCallback: (error: SensorErrorType?) -> Unit) {
        // The lookup is retried only when both are null, so a one-sensor device keeps its earlier
        // result.
        if (accelerometer == null && gyroscope == null) setupSensors()
        var sensorError: SensorErrorType? = null

        accelerometer?.also { accelerometer ->
            sensorManager.registerListener(this, accelerometer, android.hardware.SensorManager.SENSOR_DELAY_FASTEST)
        } ?: let {
            sensorError = SensorErrorType.NO_ACCELEROMETER
        }
        gyroscope?.also { gyroscope ->
            sensorManager.registerListener(this, gyroscope, android.hardware.SensorManager.SENSOR_DELAY_FASTEST)
        } ?: let {
            // A missing accelerometer plus a missing gyroscope upgrades the error to NO_SENSORS.
            sensorError = if (sensorError == SensorErrorType.NO_ACCELEROMETER) SensorErrorType.NO_SENSORS else SensorErrorType.NO_GYROSCOPE
        }

        // Called exactly once per start, with null when both sensors registered.
        errorCallback(sensorError)
    }

    fun stopSensorUpdates() {
        val acc = accelerometer
        val gyro = gyroscope
        // Unregisters whichever sensors exist, so a device with only one sensor also stops
        // its listener.
        if (acc != null) sensorManager.unregisterListener(this, acc)

        if (gyro != null) sensorManager.unregisterListener(this, gyro)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        val currentTime = System.currentTimeMillis()

        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Holds the event's array itself, not a copy; only the latest reading per sensor
                // survives between forwards.
                lastAccValues = event.values
            }

            Sensor.TYPE_GYROSCOPE -> {
                lastGyroValues = event.values
            }
        }

        // Forward the latest readings at most once per updateFrequency milliseconds
        if ((currentTime - lastChangeTimestamp) >= updateFrequency) {
            lastChangeTimestamp = currentTime
            // Gyroscope values go out before acceleration, both with the same timestamp; each is
            // skipped until its sensor first reports.
            lastGyroValues?.let { onGyroscopeChanged.updateSensorValues(it, currentTime) }
            lastAccValues?.let { onAccelerationChanged.updateSensorValues(it, currentTime) }
        }
    }
}
