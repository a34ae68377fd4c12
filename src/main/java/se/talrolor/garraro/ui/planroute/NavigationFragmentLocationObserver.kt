/*
 * Updates the speed limit badges each time Mapbox delivers a matched location, and ignores raw
 * locations. When the speed limit setting is off, all four containers are hidden. Otherwise it
 * picks one pair of portrait and landscape containers and texts: the pair shown beside the
 * speedometer when that is enabled, or the solo pair when it is not. It hides the other pair of
 * containers and passes the chosen views to visibility and text updaters, which are built from the
 * current limit in km/h.
 */
package se.talrolor.garraro.ui.planroute

import android.location.Location
import androidx.core.view.isVisible
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.ui.speedlimit.model.UpdateSpeedLimitValue
import se.talrolor.garraro.data.utils.OrientationUtils

class NavigationFragmentLocationObserver(private val fragment: NavigationFragment) : LocationObserver {
  /**
   * Intentionally empty: only map-matched locations carry the speed limit used here.
   */
  override fun onNewRawLocation(rawLocation: Location) {

  }

  override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
    // Returning early keeps every badge hidden and skips the speed limit API call while the
    // setting is off.
    if (!fragment.mapSettingsRepository.showSpeedLimit) {
      fragment.binding.speedLimitContainer.isVisible = false
      fragment.binding.speedLimitContainerLandscape.isVisible = false
      fragment.binding.speedLimitSoloContainer.isVisible = false
      fragment.binding.speedLimitSoloContainerLandscape.isVisible = false
      return
    }
    // The API value can be absent, so speedLimit may be null, and the updaters below then receive
    // null.
    val speedLimits = fragment.speedLimitApi.updateSpeedLimit(locationMatcherResult.speedLimit).value as UpdateSpeedLimitValue?
    val speedLimit = speedLimits?.speedKPH
    // Only one layout variant stays visible. With the speedometer on, the solo containers are
    // hidden and the combined ones are returned. With it off, the reverse happens.
    val speedLimitLpContainers = if (fragment.mapSettingsRepository.showSpeedometer) {
      listOf(fragment.binding.speedLimitSoloContainer, fragment.binding.speedLimitSoloContainerLandscape).forEach {
        it.isVisible = false
      }
      Pair(
        fragment.binding.speedLimitContainer,
        fragment.binding.speedLimitContainerLandscape
      )
    } else {
      listOf(fragment.binding.speedLimitContainer, fragment.binding.speedLimitContainerLandscape).forEach {
        it.isVisible = false
      }
      Pair(
        fragment.binding.speedLimitSoloContainer,
        fragment.binding.speedLimitSoloContainerLandscape
      )
    }
    // This branches on the same showSpeedometer flag as above, so the texts always belong to the
    // containers chosen there.
    val speedLimitLpTexts = if (fragment.mapSettingsRepository.showSpeedometer) {
      Pair(
        fragment.binding.speedLimitText,
        fragment.binding.speedLimitTextLandscape
      )
    } else {
      Pair(
        fragment.binding.speedLimitSoloText,
        fragment.binding.speedLimitSoloTextLandscape
      )
    }
    // Each updater gets the portrait and landscape view together. Visibility is applied before the
    // text.
    OrientationUtils.setOnBoth(speedLimitLpContainers.first, speedLimitLpContainers.second, SpeedLimitVisibilityUpdater(fragment, speedLimit))
    OrientationUtils.setOnBoth(speedLimitLpTexts.first, speedLimitLpTexts.second, SpeedLimitTextUpdater(fragment, speedLimit))
  }
}
