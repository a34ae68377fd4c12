/*
 * Feeds a RecyclerView with a list of routes, optionally followed by one loading row. The position
 * just past the last route is the loading slot, and it is counted only while isLoading is true.
 * setIsLoading inserts or removes that slot with a matching notification. setItems and
 * setDistanceUnit only replace fields and do not notify, so the rows on screen change only when
 * something else notifies the adapter.
 */
package se.talrolor.garraro.ui.routes

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.databinding.FragmentRouteBinding
import se.talrolor.garraro.databinding.LoadingViewHolderBinding
import se.talrolor.garraro.ui.common.LoadingViewHolder
import se.talrolor.garraro.ui.common.OnAvatarClickedListener
import se.talrolor.garraro.ui.common.OnLikedListener
import se.talrolor.garraro.ui.common.OnShareListener

class RouteStaticRecyclerAdapter(
    private var routes: List<Route>,
    private val listener: RoutesRootFragment.OnItemSelectedListener,
    private val avatarListener: OnAvatarClickedListener,
    private val onLikedListener: OnLikedListener,
    private val routesQuery: RoutesQuery? = RoutesQuery.FAVORITES,
    private var distanceUnit: DistanceUnit,
    private var onShareListener: OnShareListener,
    private var shouldSetRandomImageIndex: Boolean = false,
    private var isLoading: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "RoutesListFragment"

    companion object {
        private const val ROUTE_TYPE = 0
        private const val LOADING_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LOADING_TYPE -> {
                val loadingBinding = LoadingViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(loadingBinding)
            }
            else -> {
                val routeBinding = FragmentRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The unit given here is fixed when the holder is created, while bind receives the
                // current unit each time, so recycled holders can hold an older constructor value.
                RouteViewHolder(routeBinding, distanceUnit)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only index routes.size is the loading row, and it exists only when getItemCount added
        // one. For example, 3 routes while loading give route rows at 0–2 and a loading row at 3.
        return if (position == routes.size) LOADING_TYPE else ROUTE_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Deciding by position rather than by holder type keeps this in step with getItemViewType,
        // and each is-check avoids binding a holder of the wrong kind.
        if (position == routes.size) {
            // Check if the holder is an instance of LoadingViewHolder before calling bind
            if (holder is LoadingViewHolder) {
                // Call bind on the LoadingViewHolder when it reaches the position beyond the list
                holder.bind(true)
            }
        } else {
            // Check if the holder is an instance of RouteViewHolder before calling bind
            if (holder is RouteViewHolder) {
                // Get the Route item at the current position
                val route = routes[position]
                holder.bind(route, listener, avatarListener, onLikedListener, distanceUnit, onShareListener, shouldSetRandomImageIndex, routesQuery)
            }
        }
    }


    override fun getItemCount(): Int {
        // For example, 4 routes while loading give 5 items, and 4 routes when not loading give 4.
        return routes.size + if (isLoading) 1 else 0 // Adjust the item count based on the loading state
    }

    fun setItems(newRoutes: List<Route>) {
        // No notification is sent, and a loading row that is showing moves to the new routes.size
        // without being told.
        this.routes = newRoutes
    }


    fun setIsLoading(isLoading: Boolean) {
        // Acting only on a real change stops a repeated call from inserting or removing the slot
        // twice, which would put the count out of step with the notifications.
        if (isLoading != this@RouteStaticRecyclerAdapter.isLoading) {
            this@RouteStaticRecyclerAdapter.isLoading = isLoading

            // Notify the adapter to update the UI
            if (isLoading) {
                // The new slot sits at routes.size, the first index past the routes.
                this@RouteStaticRecyclerAdapter.notifyItemInserted(routes.size) // Show loading indicator
            } else {
                this@RouteStaticRecyclerAdapter.notifyItemRemoved(routes.size) // Hide loading indicator
            }
        }
    }

    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        // This only affects later binds, because no rebind is triggered.
        this@RouteStaticRecyclerAdapter.distanceUnit = distanceUnit
    }


}
