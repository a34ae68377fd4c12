/*
 * Shows or hides a rain radar raster overlay on a Mapbox style. The overlay follows a visibility
 * setting and the remote rain-map flag. observeRainRadarVisible must run first, since it stores
 * the Style that every add and remove call uses. While the overlay is visible, a refresh timer
 * runs and each new tiles URL replaces the source and layer on the main dispatcher. Hiding the
 * overlay cancels the URL collector and the timer, then removes the layer and source. Pause and
 * resume only stop or restart the timer.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import se.talrolor.garraro.data.repositories.MapSettingsRepository

@Singleton
class RainRadarMapManager @Inject constructor(
    private val remoteConfigManager: FirebaseRemoteConfigManager,
    private val rainRadarApiManager: RainRadarApiManager,
    private val mapSettingsRepository: MapSettingsRepository,
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Each job is cancelled before it is relaunched, so at most one collector of each flow runs at
     * a time.
     */
    private var apiObserveJob: Job? = null
    private var visibleSettingJob: Job? = null
    private var style: Style? = null

    // Observe settings setting to show rain radar
    // Valid Style object has to be provided
    fun observeRainRadarVisible(style: Style) {
        this.style = style
        // A repeat call, for example with a reloaded style, replaces the old settings collector
        // instead of adding a second one.
        visibleSettingJob?.cancel()
        visibleSettingJob = CoroutineScope(dispatcher).launch {
            mapSettingsRepository.rainRadarVisible.collect { visible ->
                if (visible && remoteConfigManager.rainMapEnabled()) {
                    // Start rain map observing
                    rainRadarApiManager.startRefreshRainTimer(0L)
                    observeRainRadarTilesUrl()
                } else {
                    // Stop rain map observing
                    cancelRainRadarTilesUrlObserving()
                    // Style changes run on mainDispatcher, while the collection runs on
                    // dispatcher.
                    launch(mainDispatcher) {
                        removeRainRadarFromMapStyle()
                    }
                }
            }
        }
    }

    fun onAppResume() {
        // The setting's current value is read directly, so resuming restarts the timer only when
        // the overlay is both switched on and enabled remotely.
        val isRainMapShown = mapSettingsRepository.rainRadarVisible.value
        if (!isRainMapShown || !remoteConfigManager.rainMapEnabled()) {
            return
        }
        rainRadarApiManager.startRefreshRainTimer(0L)
    }

    fun onAppPause() {
        rainRadarApiManager.cancelRefreshRainTimer()
    }

    private fun observeRainRadarTilesUrl() {
        apiObserveJob?.cancel()
        apiObserveJob = CoroutineScope(dispatcher).launch {
            rainRadarApiManager.latestTilesUrl.collect { tilesUrl ->
                if (tilesUrl == null) {
                    // A null URL is ignored, and the overlay already on the map stays as it is.
                    return@collect
                }

                // The source ID is fixed, so the old layer and source are removed before the
                // source with the new URL is added.
                launch(mainDispatcher) {
                    // Remove
                    removeRainRadarFromMapStyle()
                }

                val rainSource = getRainSource(tilesUrl)

                launch(mainDispatcher) {
                    // Add
                    addRainRadarToMapStyle(rainSource)
                }
            }
        }
    }

    private fun cancelRainRadarTilesUrlObserving() {
        apiObserveJob?.cancel()
        apiObserveJob = null
        rainRadarApiManager.cancelRefreshRainTimer()
    }

    private fun addRainRadarToMapStyle(rainSource: Source) {
        // The existence checks keep duplicate IDs out of the style. While style is null, both
        // steps do nothing.
        if (style?.styleSourceExists(RAIN_SOURCE_ID) != true) {
            style?.addSource(rainSource)
        }
        if (style?.styleLayerExists(RAIN_RASTER_LAYER_ID) != true) {
            style?.addLayer(rainRasterLayer)
        }
    }

    private fun removeRainRadarFromMapStyle() {
        // The layer is removed before the source because the layer refers to that source.
        style?.removeStyleLayer(RAIN_RASTER_LAYER_ID)
        style?.removeStyleSource(RAIN_SOURCE_ID)
    }

    private fun getRainSource(tilesUrl: String): RasterSource {
        return rasterSource(RAIN_SOURCE_ID) {
            tileSize(256)
            tiles(listOf(tilesUrl))
            // Volatile tiles are kept out of Mapbox's offline cache, since radar frames quickly go
            // out of date.
            volatile(true)
        }
    }

    /**
     * Opacity fades linearly with zoom. For example, it is 0.7 at zoom 4, 0.35 at zoom 7.5 and 0
     * from zoom 11 upward.
     */
    private fun getRasterOpacityExpression(): Expression {
        return interpolate {
            linear()
            zoom()
            stop {
                literal(4.0)
                literal(0.7)
            }
            stop {
                literal(11.0)
                literal(0.0)
            }
        }
    }

    /**
     * The layer is built once, when the manager is constructed, and the same object is added again
     * after each removal.
     */
    private val rainRasterLayer = rasterLayer(RAIN_RASTER_LAYER_ID, RAIN_SOURCE_ID) {
        rasterOpacity(getRasterOpacityExpression())
    }

    companion object {
        private const val RAIN_SOURCE_ID = "RAIN_SOURCE_ID"
        /**
         * The layer ID is public, while the source ID stays private.
         */
        const val RAIN_RASTER_LAYER_ID = "RAIN_RASTER_LAYER_ID"
    }
}
