/*
 * Shows one list of routes picked by the RoutesQuery in the arguments; the DISCOVER query also
 * gets a place search bar, a filter button with a badge and a count of results. onCreate reads the
 * query and user id, onCreateView inflates the binding and wires the listeners, and setupAdapter
 * chooses which FirestoreViewModel LiveData feeds the RecyclerView. Typed text goes to
 * getSearchResult, and the places it returns are stored in RoutesListViewModel and shown by a
 * child fragment. Picking a place, submitting a name or changing filters fires a MediatorLiveData
 * that calls reloadRoutes. reloadRoutes builds query fields and local filters for the shared
 * FirestoreViewModel, whose observers then refill the adapter or swap in a placeholder.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.R
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.PlacesSearchResult
import se.talrolor.garraro.data.local.QUERY_TYPE
import se.talrolor.garraro.data.local.QueryField
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteField
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.OnGetSearchResult
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.data.utils.RoutesQuery.DISCOVER
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getNeighborsAndCenter
import se.talrolor.garraro.data.utils.getSearchResult
import se.talrolor.garraro.databinding.FragmentRouteListBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.OnAvatarClickedListener
import se.talrolor.garraro.ui.common.OnLikedListener
import se.talrolor.garraro.ui.common.OnShareListener
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.deals.MarginItemDecoration
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.shareroute.ShareRouteFragment

/**
 * The host activity must be a MainActivity that also implements TabActivityCommunicator,
 * MapCommunicator and RoutesRootFragment.OnItemSelectedListener, because the casts in onCreateView
 * and the check in onAttach throw otherwise.
 */
class RoutesListFragment : Fragment() {

    val TAG = "RoutesListFragment"
    private lateinit var binding: FragmentRouteListBinding
    /**
     * Null until onCreate reads the arguments. It decides which LiveData the list observes and
     * whether the search bar, filter button and reload logic are set up at all.
     */
    private var routesQuery: RoutesQuery? = null
    /**
     * User whose routes are listed. getRoutesBy falls back to the signed-in user's uid when this
     * is null, and the avatar listener compares against it so it does not open the profile already
     * being shown.
     */
    private var userId: String? = null
    private lateinit var activityCommunicator : TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var avatarListener: OnAvatarClickedListener
    /**
     * Set in onAttach and cleared in onDetach. Every adapter is built with listener!!, so adapters
     * can only be created while the fragment is attached.
     */
    private var listener: RoutesRootFragment.OnItemSelectedListener? = null
    /**
     * Created in onCreateView only when routesQuery is set. It is swapped into listContainer
     * whenever the discover list ends up empty.
     */
    private lateinit var placeholderFragment: RoutePlaceholderFragment

    /**
     * A single instance made with the fragment and reused: toggleSearchResults puts it into
     * listContainer and takes it out each time the search field gains or loses focus.
     */
    private val searchListFragment = PlacesSearchResultFragment.newInstance()


    private lateinit var mainActivity: MainActivity

    /**
     * Activity-scoped, so the filter state is shared with other fragments of the same activity.
     * The reload and badge observers below react to changes made there.
     */
    private val filterRoutesViewModel: FilterRoutesViewModel by activityViewModels()
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the chosen place, name query and
     * search results belong to this list instance alone.
     */
    private lateinit var routesListViewModel: RoutesListViewModel
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val routesViewModel: RoutesViewModel by activityViewModels()

    /**
     * Reused for the getRoutesBy branch: later emissions update it instead of replacing it. The
     * friends and favorite adapters below are rebuilt on every emission.
     */
    private var adapter: RouteStaticRecyclerAdapter? = null
    private var friendsAdapter: RouteStaticRecyclerAdapter? = null
    private var favoriteAdapter: RouteStaticRecyclerAdapter? = null


    /**
     * Read from a string resource in onCreateView and passed with every place search request.
     */
    private lateinit var MAPBOX_ACCESS_TOKEN: String

    private var rootFragment: RootFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The cast assumes ROUTES_QUERY holds a RoutesQuery, which newInstance always puts.
            // USER_ID may be absent, leaving userId null.
            routesQuery = it.getSerializable(ROUTES_QUERY) as RoutesQuery
            userId = it.getString(USER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_route_list,
            container,
            false
        )

        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        // This model is looked up per fragment, unlike the activity-scoped models declared above.
        routesListViewModel = ViewModelProvider(this)[RoutesListViewModel::class.java]

        mainActivity = activity as MainActivity
        rootFragment = mainActivity.getCurrentRootFragment()
        // Only a non-null query gets a placeholder. The placeholder is built for that same query.
        routesQuery?.let { placeholderFragment = RoutePlaceholderFragment.newInstance(it) }

        // avatarListener is assigned before setAdapter, because the adapter observers read it when
        // they build adapters.
        setAvatarListener()
        // The tag is built from the query's toString, so lists for different queries carry
        // different tags.
        binding.list.tag = "routeList$routesQuery"
        binding.list.isNestedScrollingEnabled = true
        // With no item animator, notifyDataSetChanged rebinds rows without change animations.
        binding.list.itemAnimator = null
        setAdapter()
        setupRecyclerView()
        setupSearchContent()
        setupCancelButton()
        setupFilterButton()
        setupSearchQueryUpdateListener()
        setupRefreshListener()
        setupClearSearchButton()

        // The listeners above read this token only when text changes, which cannot happen before
        // onCreateView returns.
        MAPBOX_ACCESS_TOKEN = getString(R.string.mapbox_access_token)

        return binding.root
    }

    /**
     * Each profile emission calls setupAdapter with the user's distance unit. A missing profile,
     * or a unit string that getDistanceUnitFromString maps to null, falls back to KILOMETER.
     */
    private fun setAdapter() {
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
            val distanceUnit = if (it == null) {
                DistanceUnit.KILOMETER
            } else {
                getDistanceUnitFromString(it.distanceUnit)
            }
            setupAdapter(distanceUnit ?: DistanceUnit.KILOMETER)
        }
    }

    private fun setupRefreshListener() {
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }
    }

    /**
     * FRIENDS is refetched directly. Every other query goes through reloadRoutes, which acts only
     * for DISCOVER and the user route queries, so pulling FAVORITES only clears the spinner. The
     * spinner is cleared at once, not when new data arrives.
     */
    private fun refreshList() {
        if (routesQuery == RoutesQuery.FRIENDS) {
            firestoreViewModel.getFriendsRoutes()
        } else {
            reloadRoutes()
        }
        binding.refreshLayout.isRefreshing = false
    }

    private fun setupRecyclerView() {

        // The dimension is converted to whole pixels, and that margin is applied around each route
        // item.
        val itemMargin: Int = resources.getDimension(R.dimen.activity_vertical_margin_small).toInt()
        binding.list.addItemDecoration(MarginItemDecoration(itemMargin))
    }

    private fun setAvatarListener() {
        avatarListener = object : OnAvatarClickedListener {
            override fun onAvatarClicked(userId: String) {
                // A tap opens a profile only in the three shared lists, and only when the tapped
                // user is neither this list's userId nor the signed-in user. For example, tapping
                // your own avatar in DISCOVER does nothing.
                val allowedRoutesQueries = arrayOf(RoutesQuery.DISCOVER, RoutesQuery.FRIENDS, RoutesQuery.FAVORITES) // These are routesQuery types for lists of routes
                if (allowedRoutesQueries.contains(routesQuery) && this@RoutesListFragment.userId != userId && AuthManager.currentUser?.uid != userId) {
                    activityCommunicator.navigateFullscreen(ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
                }

            }
        }
    }

    /**
     * Picks the data source by query. FAVORITES is sorted newest first by createdTime. FRIENDS is
     * shown in the order received. Every other query, including a null one, observes getRoutesBy.
     * Favorites and friends get a new adapter per emission, while the getRoutesBy branch keeps one
     * adapter and refreshes its items and distance unit. Null emissions are ignored in every
     * branch.
     */
    private fun setupAdapter(distanceUnit: DistanceUnit){
        when(routesQuery){

            RoutesQuery.FAVORITES -> {
                firestoreViewModel.favoriteRoutes.observe(viewLifecycleOwner) { routes ->
                    if (routes != null) {
                        val sortedRoutes = routes.sortedByDescending { route -> route.createdTime }
                        favoriteAdapter =
                            RouteStaticRecyclerAdapter(
                                sortedRoutes,
                                listener!!,
                                avatarListener,
                                onLikedListener,
                                null,
                                distanceUnit,
                                onShareListener
                            )
                        binding.list.adapter = favoriteAdapter
                    }
                }
            }

            RoutesQuery.FRIENDS -> {
                firestoreViewModel.friendsRoutes.observe(viewLifecycleOwner) { routes ->
                    if (routes != null) {
                        friendsAdapter = RouteStaticRecyclerAdapter(
                            routes,
                            listener!!,
                            avatarListener,
                            onLikedListener,
                            null,
                            distanceUnit,
                            onShareListener
                        )
                        binding.list.adapter = friendsAdapter
                    }
                }
            }
            else -> {
                if (routesQuery == DISCOVER) {
                    // Simple paging: on any scroll change, if the list cannot scroll further down
                    // (direction 1), the next page is requested. The check runs on every scroll
                    // event, so loadMoreAllRoutes can be called several times while the list stays
                    // at its end.
                    binding.list.setOnScrollChangeListener { _, _, _, _, _ ->
                        if (!binding.list.canScrollVertically(1)) {
                            firestoreViewModel.loadMoreAllRoutes()
                        }
                    }
                }

                firestoreViewModel.getRoutesBy(
                    routesQuery ?: DISCOVER, // Fall back to discover when no query is set
                    userId ?: AuthManager.currentUser?.uid
                ).observe(viewLifecycleOwner) { routes: List<Route>? ->
                    if (routes != null) {
                        // The first non-null emission creates and attaches the adapter. Later
                        // emissions push the new routes and the current distance unit into the
                        // same adapter.
                        if (adapter == null) {
                            adapter = RouteStaticRecyclerAdapter(
                                routes,
                                listener!!,
                                avatarListener,
                                onLikedListener,
                                null,
                                distanceUnit,
                                onShareListener,
                            )
                            binding.list.adapter = adapter
                        } else {
                            adapter!!.setItems(routes)
                            adapter!!.setDistanceUnit(distanceUnit)
                            adapter!!.notifyDataSetChanged()
                        }

                    }
                }
            }

        }
    }

    /**
     * true puts the search results fragment into listContainer and adds it to the back stack, so
     * Back pops it. false removes it. The search info, cancel button and filter badge visibility
     * then flip to match.
     */
    private fun toggleSearchResults(shouldShow: Boolean) {
        try {
            if (shouldShow) {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.listContainer, searchListFragment)
                    .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                    .addToBackStack(null)
                    .commit()
            } else if (!shouldShow) {
                childFragmentManager
                    .beginTransaction()
                    .remove(searchListFragment)
                    .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                    .commit()
            }

            // Hide the search info while the results are shown
            binding.searchInfoContainer.visibility = if (shouldShow) View.GONE else View.VISIBLE

            // Show the cancel button while the results are shown
            binding.cancelSearchButton.visibility = if (shouldShow) View.VISIBLE else View.GONE

            // Hide the badge container
            binding.filterMenuIconBadgeContainer.visibility = if (shouldShow) View.INVISIBLE else View.VISIBLE

            if (!shouldShow) {
                // Clearing focus fires the focus listener from setupSearchContent, which calls
                // this method again with false; that second pass repeats the same removal and
                // hiding.
                binding.searchBarText.clearFocus()
                hideKeyboard()
            }
        } catch (error: Exception) {
            // Do nothing
        }
    }

    /**
     * The observers and the search bar visibility apply only to DISCOVER. The text, focus and
     * editor listeners are attached for every query, but the bar stays hidden for the others.
     */
    private fun setupSearchContent() {
        val visibility =
            if (routesQuery === DISCOVER) View.VISIBLE else View.GONE

        if (routesQuery === DISCOVER) {

            firestoreViewModel.allRoutes.observe(viewLifecycleOwner) { routes ->

                val lowPaginationAmount = firestoreViewModel.getPaginationSize()
                // The count is capped at the page size. If the page size were 20, 7 routes show
                // "7" and 25 routes show "20+".
                val total = if(routes.size < lowPaginationAmount) routes.size.toString() else "${lowPaginationAmount}+"

                // A chosen place changes the suffix from "near you" to "near <place>" and also
                // shows the clear button. Without a place, the button is made invisible.
                val fromSuggestion =
                    if (routesListViewModel.chosenSearchResult.value == null) {
                        binding.clearSearchContainer.visibility = View.INVISIBLE
                        getString(R.string.near_you)
                    } else {
                        binding.clearSearchContainer.visibility = View.VISIBLE
                        getString(R.string.near, routesListViewModel.chosenSearchResult.value!!.name)
                    }

                val withName =
                    if (routesListViewModel.chosenSearchQuery.value != null) {
                        getString(R.string.with_name, routesListViewModel.chosenSearchQuery.value!!)
                    } else {
                        ""
                    }


                // The filter event is tracked only while the current root fragment is a
                // RoutesRootFragment. routesWithin levels 4, 3 and 2 map to the labels shown, and
                // any other level sends no distance. min defaults to 0 and max to 999 when unset.
                if(activityCommunicator.getCurrentRootFragment() is RoutesRootFragment){
                    MixpanelService.Event.Routes.FilterRoutes(
                        results = routes.size,
                        input = routesListViewModel.chosenSearchResult.value?.name,
                        inputType = if(routesListViewModel.chosenSearchResult.value?.name != null) "Location" else "None",
                        distance = when (filterRoutesViewModel.routesWithin.value) {
                            4 -> "< 10 km"
                            3 -> "< 100 km"
                            2 -> "< 1000 km"
                            else -> null
                        },
                        sort = filterRoutesViewModel.getActiveFilter()?.type?.value,
                        min = filterRoutesViewModel.minDistanceFilter.value ?: 0,
                        max = filterRoutesViewModel.maxDistanceFilter.value ?: 999,
                        tags = filterRoutesViewModel.chosenSceneryFilters.value?.toList() ?: listOf()

                    ).track(context)
                }

                // Show how many routes were found
                binding.searchAmountText.text = "${getString(R.string.Routes_found, total)} $fromSuggestion $withName".trim()

                // An empty list shows the placeholder only once loading has finished; a null
                // loading flag counts as finished. Any other case removes the placeholder.
                when {
                    routes.isEmpty() && firestoreViewModel.isDiscoverLoading.value != true -> {
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.listContainer, placeholderFragment)
                            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                            .addToBackStack(null)
                            .commit()
                    }
                    else -> {
                        childFragmentManager
                            .beginTransaction()
                            .remove(placeholderFragment)
                            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                            .commit()
                    }
                }
            }

        }

        // Show the search bar only if DISCOVER is selected
        binding.searchBarContainer.visibility = visibility

        val searchInput = binding.searchBarText

        // Gaining focus shows the place results and losing it hides them.
        searchInput.setOnFocusChangeListener { _, hasFocus ->
            toggleSearchResults(hasFocus)
        }

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every text change, including the empty text set by cancel or clear, starts a
                // place search with the current locale and user position; replies arrive in
                // onSearchResult.
                getSearchResult(
                    MAPBOX_ACCESS_TOKEN,
                    s.toString(),
                    getLocale(searchInput.context),
                    onSearchResult,
                    mapCommunicator.userPosition
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        searchInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // On Done, blank text becomes null, so submitting an empty field clears the route
                // name filter. A non-blank name is stored as typed, and the resulting change fires
                // the reload mediator.
                EditorInfo.IME_ACTION_DONE -> {
                    // Hide the list when submitting
                    toggleSearchResults(false)

                    // set query
                    val searchQuery = if(binding.searchBarText.text.toString() != "") binding.searchBarText.text.toString() else null
                    routesListViewModel.chooseSearchQuery(searchQuery)


                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // Done still runs.
            false
        }

        // Set size of routes found by search
        binding.searchAmountText.visibility = visibility

        // Shows a count of zero until allRoutes first emits and the observer above replaces the
        // text.
        binding.searchAmountText.text = getString(R.string.Routes_found, "0")

    }

    private fun setupCancelButton() {
        // Hides the results, empties the field and clears both the name and the place. In DISCOVER
        // the cleared values fire the mediator, which reloads routes near the user.
        binding.cancelSearchButton.setOnClickListener {
            toggleSearchResults(false)
            binding.searchBarText.setText("")
            routesListViewModel.chooseSearchQuery(null)
            routesListViewModel.chooseSearchResult(null)

        }
    }

    private fun setupFilterButton() {
        if (routesQuery === DISCOVER) {
            // The badge shows the active filter count and is hidden only when that count is
            // exactly 0.
            filterRoutesViewModel.mediatorActiveFilters.observe(viewLifecycleOwner) { numberOfActiveFilters ->
                binding.filterBadge.visibility =
                    if (numberOfActiveFilters == null || numberOfActiveFilters != 0) View.VISIBLE else View.GONE
                binding.badgeText.text = numberOfActiveFilters.toString()
            }

            binding.filterMenuIcon.setOnClickListener {
                mainActivity.navigateFullscreen(FilterRoutesFragment.newInstance(), R.anim.slide_in_right, R.anim.slide_out_right)            }
        }
    }

    /**
     * Without a chosen place, geohashes come from the user's position at radius level routesWithin
     * (default 3), and the !! requires mapCommunicator to return a list. With a place, they are
     * computed from its geopoint at the same level. A place without a geopoint yields an empty
     * list.
     */
    private fun getGeohashesAndCenter(): ArrayList<String>{
        val geohashes = ArrayList<String>()

        val chosenSearchResult = routesListViewModel.chosenSearchResult.value

        if (chosenSearchResult == null) {
            val radiusLevel = filterRoutesViewModel.routesWithin.value ?: 3
            geohashes.addAll(mapCommunicator.getUserNeighborsAndCenter(radiusLevel)!!)
        } else {
            val latitude = chosenSearchResult.geopoint?.latitude
            val longitude = chosenSearchResult.geopoint?.longitude

            if (latitude != null && longitude != null) {
                val radiusLevel = filterRoutesViewModel.routesWithin.value ?: 3
                geohashes.addAll(getNeighborsAndCenter(latitude, longitude, radiusLevel))
            }
        }

        return geohashes
    }

    /**
     * For DISCOVER, this saves the filters and combines the distance clause (when
     * getDistanceFromQuery returns one), private == false, version == 1 and the search's route
     * queries. These go with the sort order and the scenery and distance local filters into
     * reloadAllRoutes. The detail entry point is then marked as search or discover depending on
     * whether a named place is chosen. USER_ROUTES, MY_PLANNED and MY_TRACKED refetch by userId,
     * which may be null. Other queries do nothing.
     */
    private fun reloadRoutes() {
        if (routesQuery === DISCOVER) {

            // Save the filter settings into shared preferences
            filterRoutesViewModel.saveFilterToSharedPref()

            val queryOrder = filterRoutesViewModel.getQueryOrder()

            val whereQuery: ArrayList<QueryField> = ArrayList()
            val localFilters = arrayListOf(filterRoutesViewModel.getLocalSceneryFilter(), filterRoutesViewModel.getLocalDistanceFilter(currentUserViewModel.distanceUnit))
            val geohashesAndCenter = getGeohashesAndCenter()

            filterRoutesViewModel.getDistanceFromQuery(geohashesAndCenter)?.let { whereQuery.add(it) }
            val privateField = QueryField(RouteField.PRIVATE_ROUTE.fieldName, false, QUERY_TYPE.EQUAL)
            val versionField = QueryField(RouteField.VERSION.fieldName, 1, QUERY_TYPE.EQUAL)
            whereQuery.add(privateField)
            whereQuery.add(versionField)
            whereQuery.addAll(routesListViewModel.getRouteQueries())
            firestoreViewModel.reloadAllRoutes(queryOrder, whereQuery, localFilters)

            if (routesListViewModel.chosenSearchResult.value?.name != null){
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.SEARCH_ROUTES)
            } else {
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.DISCOVER_ROUTES)
            }

        } else if(routesQuery === RoutesQuery.USER_ROUTES || routesQuery === RoutesQuery.MY_PLANNED || routesQuery === RoutesQuery.MY_TRACKED) {
            firestoreViewModel.getUserRoutes(
                userId
            )
        }
    }

    private fun setupSearchQueryUpdateListener() {

        // Only the discover list reloads when the search or the filters change.
        if(routesQuery === DISCOVER) {
            // Any change to the name query, the chosen place or the active filter count sets the
            // mediator, and each emission triggers one reload.
            val mediator = MediatorLiveData<Boolean>()
            mediator.addSource(routesListViewModel.chosenSearchQuery) { mediator.value = true }
            mediator.addSource(routesListViewModel.chosenSearchResult) { mediator.value = true }
            mediator.addSource(filterRoutesViewModel.mediatorActiveFilters) { mediator.value = true }

            // Sources that already hold a value emit once when the view starts, which gives the
            // initial discover load.
            mediator.observe(viewLifecycleOwner) {
                reloadRoutes()
            }

            // Show the loading state and the placeholder when nothing was found
            firestoreViewModel.isDiscoverLoading.observe(viewLifecycleOwner) { isLoading ->
                adapter?.setIsLoading(isLoading)
                // When loading ends with no routes, the placeholder replaces the list. This
                // duplicates the empty check in the allRoutes observer, so whichever runs last
                // decides what is shown.
                if (!isLoading) {
                    // also load placeholder fragment
                    val routes = firestoreViewModel.allRoutes.value
                    if (routes == null || routes.isEmpty()) {
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.listContainer, placeholderFragment)
                            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }
        }
    }

    /**
     * The info row is shown up front only for DISCOVER. The clear action resets the place, the
     * name and the text; the cleared text also fires the text watcher and starts an empty place
     * search.
     */
    private fun setupClearSearchButton() {

        if(routesQuery === DISCOVER) {
            binding.searchInfoContainer.visibility = View.VISIBLE
        }

        binding.clearSearchContainer.setSafeOnClickListener {
            routesListViewModel.chooseSearchResult(null)
            routesListViewModel.chooseSearchQuery(null)
            binding.searchBarText.setText(null)
        }
    }

    /**
     * Returns a new listener on each call, bound to this fragment's views and RoutesListViewModel.
     */
    fun getOnSearchResultListener(): OnSearchResultSelected {
        return object: OnSearchResultSelected {
            override fun onSelectedResult(result: PlacesSearchResult) {
                // Hide the list
                toggleSearchResults(false)

                // The place is stored before the text is set, so the search bar shows the place
                // name; the name filter is left as it was (a place's name is no route name).
                routesListViewModel.chooseSearchResult(result)

                // Setting the text fires afterTextChanged, so a place search for this name starts
                // again. A place with no name leaves the typed text as it was.
                result.name?.let {
                    binding.searchBarText.setText(it)
                }
            }
        }
    }

    /**
     * Successful place lookups replace the results stored in RoutesListViewModel. Failures are
     * ignored, so the previous results stay in place.
     */
    private val onSearchResult = object : OnGetSearchResult {
        override fun onSuccess(results: ArrayList<PlacesSearchResult>) {
            routesListViewModel.setSearchResults(results)
        }
        override fun onFailure(t: Throwable) {}
    }


    private val onShareListener = object : OnShareListener {
        // The route is stored in the activity-scoped RoutesViewModel before the share screen
        // opens.
        override fun onShare(route: Route) {
            EventService.logEvent(Event.routeShareBtnClicked)
            routesViewModel.route = route
            activityCommunicator.navigateFullscreen(ShareRouteFragment.newInstance(), R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    private val onLikedListener = object: OnLikedListener {
        // Liking a route whose author is blocked shows an error alert and reports false. Otherwise
        // the like is sent with an empty completion, and true is reported at once without waiting
        // for the result.
        override fun onLiked(route: Route, liked: Boolean, didLikeCallback: (Boolean) -> Unit) {

            when {
                currentUserViewModel.blockedUsers.contains(route.userId) -> {
                    GarraroAlert.showErrorAlert(requireActivity(), getString(R.string.you_have_blocked_user), getString(
                        R.string.you_have_blocked_user_description
                    ))
                    didLikeCallback(false)
                }
                else -> {
                    RouteManager.likeRoute(route, liked) { }
                    didLikeCallback(true)
                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context passed here is the host activity, and it becomes the item listener used by
        // every adapter.
        if (context is RoutesRootFragment.OnItemSelectedListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means the detached fragment no longer holds the activity.
        listener = null
    }

    /**
     * ROUTES_QUERY and USER_ID are the argument keys that onCreate reads back.
     */
    companion object {
        const val ROUTES_QUERY = "ROUTES_QUERY"
        const val USER_ID = "USER_ID"
        const val INDEX = 1
        const val DISCOVER_TAB = 0

        /**
         * Packs the query and optional user id into the arguments, so they survive recreation and
         * are read again in onCreate.
         */
        @JvmStatic
        fun newInstance(routesQuery: RoutesQuery, userId: String? = null) =
            RoutesListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ROUTES_QUERY, routesQuery)
                    putString(USER_ID, userId)
                }
            }
    }
}
