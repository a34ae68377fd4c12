/*
 * Invokable as a no-argument function; uploads the service's log file, passing true.
 */
package se.talrolor.garraro.data.managers

internal class UploadAndClearLogFileAction(
    private val service: TrackingService
) : () -> Unit {

    override fun invoke() {
        service.loggingManager.uploadLogfile(true)
    }
}
