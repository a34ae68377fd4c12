/*
 * Holds two outlines in screen coordinates, border and barrier, together with the map's visual
 * center in screen space.
 */
package se.talrolor.garraro.data.utils

import com.mapbox.maps.ScreenCoordinate

data class ExplorerPerimeters(
  val border: List<ScreenCoordinate>,
  val barrier: List<ScreenCoordinate>,
  val mapVisualCenter: ScreenCoordinate,
)
