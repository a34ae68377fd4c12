package se.talrolor.garraro.data.managers

/**
 * Callback for sensor errors; the errors are ignored
 */
internal object SensorErrorCallback : (SensorErrorType) -> Unit {

    /**
     * Intentionally empty, so sensor errors have no effect.
     */
    override fun invoke(type: SensorErrorType) {
    }
}
