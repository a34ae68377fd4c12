/*
 * Redraws the save screen each time the route changes. The observer holds the distance reference,
 * chart bindings, unit and chart maps captured at setup. It passes them with the new route to
 * onRouteChanged, which sets the charts and then the maximum values.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.LineChart
import java.util.HashMap
import kotlin.jvm.internal.Ref
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.databinding.LineChartLayoutBinding

/**
 * Distance is held as a DoubleRef, so each update reads the latest element written to it, not the
 * value from construction.
 */
class SaveRouteFragmentObserver(
    private val distance: Ref.DoubleRef?,
    private val fragment: SaveRouteFragment,
    private val speedBinding: LineChartLayoutBinding?,
    private val altitudeBinding: LineChartLayoutBinding?,
    private val accelerationBinding: LineChartLayoutBinding?,
    private val unit: DistanceUnit?,
    private val units: HashMap<*, *>?,
    private val adaptive: HashMap<*, *>
) :
    Observer<Route> {
    override fun onChanged(value: Route) {
        onRouteChanged(
            distance,
            fragment,
            speedBinding,
            altitudeBinding,
            accelerationBinding,
            unit,
            units,
            adaptive,
            value
        )
    }
}

/**
 * Redraws the charts and max values for the emitted route with the captured state.
 */
@Suppress("UNCHECKED_CAST")
private fun onRouteChanged(
    distance: Ref.DoubleRef?, fragment: SaveRouteFragment, speedBinding: LineChartLayoutBinding?,
    altitudeBinding: LineChartLayoutBinding?, accelerationBinding: LineChartLayoutBinding?,
    unit: DistanceUnit?, units: HashMap<*, *>?, adaptive: HashMap<*, *>, route: Route
) {
    // Every nullable argument is force-unwrapped and both maps are cast unchecked. The observer
    // must therefore be built with all of them non-null and the maps keyed by LineChart.
    fragment.setCharts(distance!!.element, speedBinding!!, altitudeBinding!!, accelerationBinding!!,
        unit!!, units as HashMap<LineChart, String>, adaptive as HashMap<LineChart, Boolean>, route)
    fragment.setMaxValues(unit, route)
}
