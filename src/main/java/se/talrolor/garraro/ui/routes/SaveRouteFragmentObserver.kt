package se.talrolor.garraro.ui.routes

import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.LineChart
import java.util.HashMap
import kotlin.jvm.internal.Ref
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.databinding.LineChartLayoutBinding

/**
 * Bridges route updates to onRouteChanged, carrying the captured distance, chart bindings, unit
 * and maps so each emitted Route is handled with the same state.
 */
class SaveRouteFragmentObserver(
    private val distance: Ref.DoubleRef?,
    private val fragment: SaveRouteFragment,
    private val binding: LineChartLayoutBinding?,
    private val binding1: LineChartLayoutBinding?,
    private val binding2: LineChartLayoutBinding?,
    private val unit: DistanceUnit?,
    private val firstMap: HashMap<*, *>?,
    private val secondMap: HashMap<*, *>
) :
    Observer<Route> {
    /**
     * Every emission is forwarded unchanged along with all captured fields.
     */
    override fun onChanged(value: Route) {
        onRouteChanged(
            distance,
            fragment,
            binding,
            binding1,
            binding2,
            unit,
            firstMap,
            secondMap,
            value
        )
    }
}

/**
 * Redraws the charts and max values for the emitted route with the captured state.
 */
@Suppress("UNCHECKED_CAST")
private fun onRouteChanged(
    distance: Ref.DoubleRef?, fragment: SaveRouteFragment, binding: LineChartLayoutBinding?,
    binding1: LineChartLayoutBinding?, binding2: LineChartLayoutBinding?, unit: DistanceUnit?,
    firstMap: HashMap<*, *>?, secondMap: HashMap<*, *>, route: Route
) {
    fragment.setCharts(distance!!.element, binding!!, binding1!!, binding2!!, unit!!,
        firstMap as HashMap<LineChart, String>, secondMap as HashMap<LineChart, Boolean>, route)
    fragment.setMaxValues(unit, route)
}
