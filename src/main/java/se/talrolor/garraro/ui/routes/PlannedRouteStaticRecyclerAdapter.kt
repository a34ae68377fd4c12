/*
 * Supplies RecyclerView rows for a list of planned routes: each holder inflates a
 * FragmentPlannedRouteBinding, and every bind passes one route, the three listeners and the
 * current distance unit to PlannedRouteViewHolder.bind. The route list and the unit are held in
 * mutable fields that setItems and setDistanceUnit replace. getItemCount and onBindViewHolder read
 * these fields whenever the RecyclerView next asks for them.
 */
package se.talrolor.garraro.ui.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.databinding.FragmentPlannedRouteBinding
import se.talrolor.garraro.ui.common.OnAvatarClickedListener

class PlannedRouteStaticRecyclerAdapter(
    private var plannedRoutes: List<PlannedRoute>,
    private val listener: RoutesRootFragment.OnItemSelectedListener,
    private val avatarListener: OnAvatarClickedListener,
    private val rideButtonListener: OnRideButtonListener,
    private var distanceUnit: DistanceUnit
) : RecyclerView.Adapter<PlannedRouteViewHolder>() {

    val TAG = "RoutesListFragment"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : PlannedRouteViewHolder {
        val binding = FragmentPlannedRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder also gets the unit here, but bind receives the adapter's current unit on
        // every call, so a holder created before setDistanceUnit still shows the newer unit.
        return PlannedRouteViewHolder(binding, distanceUnit)
    }

    override fun onBindViewHolder(holder: PlannedRouteViewHolder, position: Int) {
        holder.bind(plannedRoutes[position], listener, avatarListener, rideButtonListener, distanceUnit)
    }

    override fun getItemCount(): Int = plannedRoutes.size
    /**
     * Item ids come from the route id's hashCode; with a null id Kotlin's hashCode gives 0.
     */
    override fun getItemId(position: Int): Long = plannedRoutes[position].id.hashCode().toLong()

    fun setItems(newPlannedRoutes: List<PlannedRoute>) {
        // The list is only swapped. Row counts and contents follow from the next time the
        // RecyclerView queries the adapter.
        plannedRoutes = newPlannedRoutes
    }

    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        this.distanceUnit = distanceUnit
    }

    interface OnRideButtonListener {
        fun onRideButtonTapped(plannedRoute: PlannedRoute)
        fun onShareButtonTapped(plannedRoute: PlannedRoute)
    }
}
