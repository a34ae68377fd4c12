/*
 * Fills a RecyclerView with live Route results from a Firestore query. FirestoreRecyclerAdapter
 * supplies the item count and each position's model from the options. Rows appear only while it is
 * listening, which is driven either by a lifecycle owner in the options or by startListening and
 * stopListening calls. This class only creates holders and forwards each model to
 * RouteViewHolder.bind.
 */
package se.talrolor.garraro.ui.routes

import android.view.LayoutInflater
import android.view.ViewGroup

import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions

import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.databinding.FragmentRouteBinding
import se.talrolor.garraro.ui.common.OnAvatarClickedListener
import se.talrolor.garraro.ui.common.OnLikedListener
import se.talrolor.garraro.ui.common.OnShareListener

/**
 * [RecyclerView.Adapter] that can display a [Route].
 */
class RouteRecyclerViewAdapter(
        private val listener: RoutesRootFragment.OnItemSelectedListener,
        options: FirestoreRecyclerOptions<Route>,
        private val avatarListener: OnAvatarClickedListener,
        private val onLikedListener: OnLikedListener,
        private val routesQuery: RoutesQuery = RoutesQuery.DISCOVER,
        private val distanceUnit: DistanceUnit,
        private val onShareListener: OnShareListener
) : FirestoreRecyclerAdapter<Route, RouteViewHolder>(options) {

    val TAG = "RoutesListFragment"

    /**
     * The distance unit goes to the holder at creation and is passed again on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder =
            RouteViewHolder(FragmentRouteBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false), distanceUnit)

    override fun onBindViewHolder(holderRoute: RouteViewHolder, position: Int, model: Route) {
        // Every row receives the same listeners, unit, query and fixed false flag; only the model
        // changes per position.
        holderRoute.bind(model, listener, avatarListener, onLikedListener, distanceUnit, onShareListener,
                false, routesQuery)
    }
}
