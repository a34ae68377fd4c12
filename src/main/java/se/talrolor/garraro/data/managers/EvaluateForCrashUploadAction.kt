/*
 * Invokable as a no-argument function; uploads the service's log file, passing false.
 */
package se.talrolor.garraro.data.managers

internal class EvaluateForCrashUploadAction(
    private val service: TrackingService
) : () -> Unit {

    override fun invoke() {
        service.loggingManager.uploadLogfile(false)
    }
}
