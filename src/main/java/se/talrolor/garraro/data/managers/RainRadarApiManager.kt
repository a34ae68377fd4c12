/*
 * Polls the rain radar weather-map API on a self-rescheduling coroutine timer and publishes each
 * result as a state flow, with a derived flow of tile URL templates. Each run waits the given
 * seconds, fetches through refreshRainRadar and emits the result, including null. It then restarts
 * itself with the maps' computed delay, or 10 seconds. refreshTimerJob holds the one pending run:
 * starting again cancels it, and cancelRefreshRainTimer stops the loop.
 */
package se.talrolor.garraro.data.managers

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.di.RainViewerAPI
import timber.log.Timber

@Singleton
class RainRadarApiManager @Inject constructor(
    private val rainViewerAPI: RainViewerAPI,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Only one run may be pending; each start cancels the previous job before replacing it.
     */
    private var refreshTimerJob: Job? = null
    private val _latestWeatherMaps = MutableStateFlow<RainViewerWeatherMaps?>(null)
    val latestWeatherMaps: StateFlow<RainViewerWeatherMaps?> = _latestWeatherMaps.asStateFlow()
    /**
     * Emits null whenever the maps are null, so collectors lose the tile URL too.
     */
    val latestTilesUrl: Flow<String?> = latestWeatherMaps.map { it?.createTilesURL() }

    fun startRefreshRainTimer(delaySeconds: Long) {
        refreshTimerJob?.cancel()

        refreshTimerJob = CoroutineScope(dispatcher).launch {
            delay(delaySeconds * 1000)
            // Checked after the wait, since a cancel may land while the delay is running.
            if (!isActive) return@launch
            val latestWeatherMaps = refreshRainRadar()
            // The fetch may cancel this very job on a version mismatch; returning here keeps the
            // loop from rescheduling.
            if (!isActive) return@launch
            _latestWeatherMaps.emit(latestWeatherMaps)
            // Reschedule itself; falls back to 10 seconds when no maps were fetched
            startRefreshRainTimer(
                latestWeatherMaps?.getNextRefreshDelay() ?: 10L
            )
        }
    }

    fun cancelRefreshRainTimer() {
        refreshTimerJob?.cancel()
        refreshTimerJob = null
    }

    private suspend fun refreshRainRadar(): RainViewerWeatherMaps? {
        try {
            // Skips the network call while the app is not in the foreground, which leads to the
            // 10-second retry.
            if (!ForegroundManager.isInForeground()) return null
            val weatherMaps = rainViewerAPI.getWeatherMaps()
            if (weatherMaps.version != "2.0") {
                cancelRefreshRainTimer()
                return null
            }
            val delay = weatherMaps.getNextRefreshDelay()
            // A non-positive delay means the next slot has already passed, so the maps count as
            // stale.
            if (delay <= 0) {
                return null
            }
            return weatherMaps
        } catch (e: Exception) {
            Timber.tag("rainApiTest").d("exception: ${e.localizedMessage}")
            return null
        }
    }
}
