package se.talrolor.garraro.data.managers

/**
 * Callback for starting a new tracking; posts a failure flag when it did not succeed.
 */
internal object StartNewTrackingCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Success posts nothing, so the flag stays at whatever it held before.
        if (!success) {
            TrackingService.isTrackingFileFailed.postValue(true)
        }
    }
}
