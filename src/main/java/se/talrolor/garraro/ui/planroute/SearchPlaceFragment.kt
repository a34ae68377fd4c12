/*
 * Shows a place search screen where the user can type a query, pick a favorite or reuse a recent
 * search, and hands the chosen place back to the parent fragment, the activity, or both. Typed
 * text goes to getSearchResult with the user's position as proximity, and the results replace the
 * list adapter. Empty text brings back the recent searches observed from CurrentUserViewModel.
 * Portrait and landscape each have their own list views, which share the same adapters; the
 * orientation decides which container is visible. Picking a place pops this fragment off the
 * parent's child back stack, and onDestroy uses isSearchResultSelected to decide on the
 * auto-recenter timer and the tab bar.
 */
package se.talrolor.garraro.ui.planroute

import android.content.res.Configuration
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
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.local.PlacesSearchResult
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.model.FavoriteType
import se.talrolor.garraro.data.model.FavoriteWaypointModel
import se.talrolor.garraro.data.model.RecentSearchResult
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getSearchResult
import se.talrolor.garraro.data.utils.OnGetSearchResult
import se.talrolor.garraro.databinding.SearchPlaceFragmentBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.showKeyboard
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment
import se.talrolor.garraro.ui.routes.OnSearchResultSelected
import se.talrolor.garraro.ui.routes.PlacesSearchResultRecyclerViewAdapter
import se.talrolor.garraro.ui.routes.RecentSearchResultHandler

/**
 * The host activity must implement both MapCommunicator and TabActivityCommunicator, because
 * onCreateView casts it to each without a check.
 */
@AndroidEntryPoint
class SearchPlaceFragment : Hilt_SearchPlaceFragment() {

    /**
     * Assigned in onCreateView; onDestroy checks isInitialized because it can run without a view
     * ever being created.
     */
    private lateinit var binding: SearchPlaceFragmentBinding

    /**
     * Read from the arguments and used to prefill the search bar.
     */
    private var currentWaypointAddress: String? = null
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var activityCommunicator: TabActivityCommunicator
    /**
     * Set only when the parent fragment implements the interface; parentSearchListener is looked
     * up only when this stays null.
     */
    private var parentListener: OnWaypointSelectedListener? = null
    private var parentSearchListener: OnSearchResultSelectedListener? = null
    /**
     * -1 means no waypoint slot. With -1 the parent listener is never notified, and choosing a
     * favorite does nothing.
     */
    private var waypointIndex: Int = -1
    /**
     * Set to true just before the activity listener is notified, so onDestroy skips
     * DID_END_INTERACTION and leaves the tab bar hidden.
     */
    private var isSearchResultSelected: Boolean = false

    @Inject
    lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.search_place_fragment,
            container, false
        )

        // newInstance always puts both keys; a bundle missing WAYPOINT_INDEX would give 0, not -1.
        arguments?.let {
            waypointIndex = it.getInt(WAYPOINT_INDEX)
            currentWaypointAddress = it.getString(CURRENT_WAYPOINT_ADDRESS)
        }

        (parentFragment as? OnWaypointSelectedListener)?.let { safeCallListener ->
            parentListener = safeCallListener
        }
        // Falls back to the activity only if no parent fragment listener was found.
        if (parentListener == null) {
            (activity as? OnSearchResultSelectedListener)?.let { safeCallListener ->
                parentSearchListener = safeCallListener
            }
        }

        // Both communicators must be set before setupUI, because prefilling the search bar fires
        // afterTextChanged at once, and that reads mapCommunicator.userPosition.
        mapCommunicator = activity as MapCommunicator
        activityCommunicator = activity as TabActivityCommunicator
        setupUI()

        // Only portrait opens the keyboard on creation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.searchBarText.requestFocus()
            showKeyboard(binding.searchBarText)
        }

        return binding.root
    }

    /**
     * Runs only when the activity handles configuration changes itself; otherwise the fragment is
     * recreated and onResume applies the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.TRIP_PLANNER_SEARCH_WAYPOINT)
        // setupOrientation clears focus, so focus and the keyboard must be requested after it.
        val orientation = resources.configuration.orientation
        setupOrientation(orientation)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.searchBarText.requestFocus()
            showKeyboard(binding.searchBarText)
        }
        // The tab bar stays hidden while this screen is shown; onDestroy may bring it back.
        activityCommunicator.animateTabBarVisibility(false)
    }

    override fun onDestroy() {
        if (!isSearchResultSelected) {
            this.autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_END_INTERACTION)
        }
        // If the parent's newest child is a NavigationFragment, navigation has started, so the tab
        // bar and the favorites editing state are left untouched.
        val lastFragment =
            this.parentFragment?.childFragmentManager?.fragments?.lastOrNull()
        if (lastFragment is NavigationFragment) {
            super.onDestroy()
            return
        }

        // The tab bar comes back only when the parent is neither a RoundTripGeneratorFragment nor
        // a PlanRouteFragment and no search result was handed to the activity.
        if (this::activityCommunicator.isInitialized && (this.parentFragment !is RoundTripGeneratorFragment && this.parentFragment !is PlanRouteFragment) && !this.isSearchResultSelected) {
            activityCommunicator.animateTabBarVisibility(true)
        }
        super.onDestroy()
        // Editing mode is reset on the shared favorites adapter, which also backs the landscape
        // list.
        val adapter: SearchPlaceFavoriteRecyclerViewAdapter? =
            if (this::binding.isInitialized) binding.favorites.adapter as? SearchPlaceFavoriteRecyclerViewAdapter else null
        adapter?.updateIsEditing(false)
    }

    /**
     * Any other orientation value leaves both containers as they are.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.searchBarText.clearFocus()
                binding.listsContainerLandscape.visibility = View.GONE
                binding.listsContainer.visibility = View.VISIBLE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.searchBarText.clearFocus()
                binding.listsContainerLandscape.visibility = View.VISIBLE
                binding.listsContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Reports a chosen place to whichever listeners apply, then closes the screen. Both listeners
     * may be called if both are set.
     */
    private fun chooseWaypointAndPop(
        chosenWaypoint: WaypointModel,
        location: Point? = null,
        waypointSource: WaypointSource,
        bbox: BoundingBox? = null,
    ) {
        hideKeyboard()
        // The parent is told which waypoint slot to fill, so a valid index is needed.
        if (waypointIndex != -1 && parentListener != null) {
            parentListener?.waypointSelected(
                waypointModel = chosenWaypoint,
                atIndex = waypointIndex,
                waypointSource = waypointSource,
            )
        }
        // The activity listener needs a point, so a place without coordinates is not reported to
        // it. The flag is set before the pop so onDestroy sees it.
        if (location != null && this.parentSearchListener != null) {
            this.isSearchResultSelected = true
            this.parentSearchListener!!.searchResultSelected(
                location,
                bbox,
                waypointSource
            )
        }
        // Pops from the parent's child manager; with no parent fragment, nothing is popped.
        this.parentFragment?.childFragmentManager?.popBackStack()
    }

    private fun setupUI() {
        setupSearchBar()
        setupCancelButton()
        setupBackButton()
        setupFavoritesList()
        setPreviousSearches()
    }

    private fun setupSearchBar() {
        // Local copies let the anonymous listener reach the binding and the fragment without
        // qualified this.
        val binding = this.binding
        val fragment = this
        binding.searchBarText.apply {
            addTextChangedListener(object : TextWatcher {
                // The cancel button shows only when the bar holds text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().isEmpty()) {
                        binding.cancelSearchButton.visibility = View.GONE
                    } else {
                        binding.cancelSearchButton.visibility = View.VISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit starts a new query, the empty one included;
                    // onSearchResult.onSuccess drops results once the bar is empty.
                    val userPosition = mapCommunicator.userPosition
                    // Stops the recent-searches observer so a new emission cannot replace the
                    // search results adapter.
                    fragment.stopPreviousRouteObserver()
                    s?.let {
                        getSearchResult(
                            accessToken = getString(R.string.mapbox_access_token),
                            query = it.toString(),
                            locale = getLocale(context),
                            onSearchResult = onSearchResult,
                            proximity = userPosition
                        )
                    }
                    // Clearing the text subscribes again, so the list shows recent searches.
                    if (s.toString().isEmpty()) {
                        fragment.setPreviousSearches()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) { /*Nothing implemented*/
                }

            })
            // Returning false lets the default editor action still run after the keyboard is
            // hidden.
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.hideKeyboard()
                }
                false
            }
            //Check if the user has already selected an address and pre-fill the text in the searchbar accordingly
            if (currentWaypointAddress != null) {
                // setText fires the TextWatcher, so a prefilled address starts a search at once.
                setText(currentWaypointAddress)
            }
        }
        // Tapping anywhere on the bar container focuses the text field and opens the keyboard.
        binding.searchBarContainer.setOnClickListener {
            showKeyboard(binding.searchBarText)
            binding.searchBarText.requestFocus()
        }
    }

    /**
     * Closes without choosing anything, so isSearchResultSelected stays false and onDestroy ends
     * the recenter interaction.
     */
    fun onClosePressed() {
        hideKeyboard()
        this.parentFragment?.childFragmentManager?.popBackStack()
    }

    private fun setupBackButton() {
        binding.backButtonContainer.setOnClickListener {
            onClosePressed()
        }
    }

    private fun setupCancelButton() {
        binding.cancelSearchButton.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which resubscribes to recent searches
            // too.
            binding.searchBarText.setText("")
            setPreviousSearches()
        }
    }

    /**
     * Adds fixed entries to the emitted list in place. An empty list becomes [MYPOSITION,
     * ADDFAVORITE, EDITFAVORITES], then HOME is inserted at 1 and WORK at 2, giving [MYPOSITION,
     * HOME, WORK, ADDFAVORITE, EDITFAVORITES]. The current location entry keeps the user position
     * from the moment of emission.
     */
    private fun setupFavoritesList() {
        currentUserViewModel.currentUserFavoriteLocations
            .observe(viewLifecycleOwner, {
                //TODO: why is index of 0 current Location
                val currentLocation = WaypointModel(
                    getString(R.string.current_location),
                    mapCommunicator.userPosition
                )

                if (!it.contains(FavoriteWaypointModel(FavoriteType.MYPOSITION))) {
                    it.add(
                        0,
                        FavoriteWaypointModel(
                            FavoriteType.MYPOSITION,
                            currentLocation
                        )
                    )
                }
                if (!it.contains(FavoriteWaypointModel(FavoriteType.ADDFAVORITE))) {
                    it.add(
                        FavoriteWaypointModel(FavoriteType.ADDFAVORITE)
                    )
                }
                if (!it.contains(FavoriteWaypointModel(FavoriteType.EDITFAVORITES))) {
                    it.add(
                        FavoriteWaypointModel(FavoriteType.EDITFAVORITES)
                    )
                }
                if (!it.contains(FavoriteWaypointModel(FavoriteType.HOME))) {
                    it.add(
                        1,
                        FavoriteWaypointModel(FavoriteType.HOME)
                    )
                }
                if (!it.contains(FavoriteWaypointModel(FavoriteType.WORK))) {
                    it.add(
                        2,
                        FavoriteWaypointModel(FavoriteType.WORK)
                    )
                }



                // One adapter serves both orientations, so the editing state is shared between
                // them.
                activity?.let { safeActivity ->
                    val adapter = SearchPlaceFavoriteRecyclerViewAdapter(
                        activity = safeActivity,
                        favorites = it,
                        favoritePressedHandler = favoritePressedHandler
                    )

                    binding.favorites.adapter = adapter
                    binding.favoritesLandscape.adapter = adapter

                }
            })
    }

    private val favoritePressedHandler = object : FavoritePressedHandler {
        // Both list views hold the same adapter, so updating the portrait one covers landscape as
        // well.
        override fun onEditingChanged(isEditing: Boolean) {
            val adapter: SearchPlaceFavoriteRecyclerViewAdapter? =
                binding.favorites.adapter as? SearchPlaceFavoriteRecyclerViewAdapter
            adapter?.updateIsEditing(isEditing)
        }

        override fun onSelectedFavorite(favorite: FavoriteWaypointModel) {
            // In editing mode a tap opens FavoriteSearchFragment for that entry's position in the
            // view model's current list; indexOf gives -1 if the entry is not found there.
            if (favorite.isEditing) {
                val currentFavorites = currentUserViewModel._currentUserFavoriteLocations.value
                currentFavorites?.let {
                    val index = currentFavorites.indexOf(favorite)
                    activityCommunicator.navigateFullscreen(
                        FavoriteSearchFragment.newInstance(index),
                        R.animator.slide_up,
                        R.animator.slide_down,
                    )
                }
            } else {
                // Outside editing mode, a favorite is used only when a waypoint slot exists and
                // the favorite has a waypoint.
                val chosenFavorite = favorite.waypointModel
                if (waypointIndex != -1
                    && chosenFavorite != null)
                    chooseWaypointAndPop(
                        chosenWaypoint = chosenFavorite,
                        location = chosenFavorite.location,
                        waypointSource = WaypointSource.FAVORITE
                    )
            }
        }

        // Opens the same editor as an edited favorite, passing the index of the tapped entry.
        override fun onAddFavoritePressed(favorite: FavoriteWaypointModel) {
            val currentFavorites = currentUserViewModel._currentUserFavoriteLocations.value
            currentFavorites?.let {
                val index = currentFavorites.indexOf(favorite)
                activityCommunicator.navigateFullscreen(
                    FavoriteSearchFragment.newInstance(index),
                    R.animator.slide_up,
                    R.animator.slide_down,
                )
            }
        }
    }

    private val recentSearchResultHandler = object : RecentSearchResultHandler {
        // The parent is notified only with a valid index, but the activity is notified whenever
        // its listener is set, using the saved location directly.
        override fun onPreviousSearchSelected(recentSearchResult: RecentSearchResult) {
            if (waypointIndex != -1 && parentListener != null)
                parentListener?.waypointSelected(
                    waypointModel = recentSearchResult.toWaypointModel(),
                    atIndex = waypointIndex,
                    waypointSource = WaypointSource.SEARCH,
                )
            if (this@SearchPlaceFragment.parentSearchListener != null) {
                this@SearchPlaceFragment.isSearchResultSelected = true
                this@SearchPlaceFragment.parentSearchListener?.searchResultSelected(
                    recentSearchResult.location,
                    recentSearchResult.bbox,
                    WaypointSource.SEARCH
                )
            }
            // Closes the screen the same way chooseWaypointAndPop does, without going through it.
            hideKeyboard()
            this@SearchPlaceFragment.parentFragment?.childFragmentManager?.popBackStack()
        }

        // After deleting, the list reloads by observing the recent searches again.
        override fun onPreviousSearchDeleted(recentSearchResult: RecentSearchResult) {
            currentUserViewModel.deletePreviousSearch(
                recentSearchResult
            )
            setPreviousSearches()
        }

    }

    private val onSearchResult = object : OnGetSearchResult {
        override fun onSuccess(results: ArrayList<PlacesSearchResult>) {
            // A response that arrives after the bar was cleared is ignored, so the recent searches
            // stay visible.
            if (!binding.searchBarText.text.isNullOrEmpty()) {
                setSearchList(results)
            }
        }

        // Failures are ignored, and the list keeps whatever it showed before.
        override fun onFailure(t: Throwable) {
        }
    }

    private val onSelectedListener = object : OnSearchResultSelected {
        override fun onSelectedResult(result: PlacesSearchResult) {
            // With no feature, the address is empty and the coordinate null, so nothing is saved
            // to recent searches and the activity is not notified.
            val address: String = result.carmenFeature?.placeName() ?: ""
            val boundingBox: BoundingBox? = result.carmenFeature?.bbox()
            val coordinate: Point? = result.carmenFeature?.center()
            val chosenWaypoint: WaypointModel = WaypointModel(
                title = address,
                location = coordinate,
                address = address
            )
            // Only results with a center point are stored as recent searches.
            coordinate?.let {
                currentUserViewModel.addPreviousSearch(
                    RecentSearchResult(
                        name = address,
                        location = coordinate,
                        bbox = boundingBox
                    )
                )
            }
            chooseWaypointAndPop(
                chosenWaypoint,
                location = coordinate,
                waypointSource = WaypointSource.SEARCH,
                bbox = boundingBox,
            )
        }
    }

    /**
     * Each call builds a new adapter, replacing recent searches or earlier results in both
     * orientations.
     */
    private fun setSearchList(results: ArrayList<PlacesSearchResult> = arrayListOf()) {
        val adapter = PlacesSearchResultRecyclerViewAdapter(
            searchResults = results,
            onSelectedListener = onSelectedListener
        )
        binding.searchList.adapter = adapter
        binding.searchListLandscape.adapter = adapter

        binding.searchListTitle.text = activity?.getText(R.string.Search_Results)
        binding.searchListTitleLandscape.text = activity?.getText(R.string.Search_Results)
    }

    /**
     * Each call adds another observer on currentUserSearches; every emission rebuilds the adapters
     * with that list.
     */
    private fun setPreviousSearches() {
        currentUserViewModel.currentUserSearches
            .observe(viewLifecycleOwner, {
                // No live results here; the adapter shows only the previous searches.
                val searchResults = arrayListOf<PlacesSearchResult>()
                val adapter = PlacesSearchResultRecyclerViewAdapter(
                    searchResults = searchResults,
                    onSelectedListener = onSelectedListener,
                    previousSearches = it,
                    recentSearchResultHandler = recentSearchResultHandler
                )
                binding.searchList.adapter = adapter
                binding.searchListLandscape.adapter = adapter

                binding.searchListTitle.text = activity?.getText(R.string.Recent_Searches)
                binding.searchListTitleLandscape.text = activity?.getText(R.string.Recent_Searches)
            })
    }

    /**
     * Removes every observer this view owner has on currentUserSearches, including each one added
     * by setPreviousSearches.
     */
    private fun stopPreviousRouteObserver() {
        currentUserViewModel.currentUserSearches
            .removeObservers(viewLifecycleOwner)
    }

    /**
     * Implemented by a parent fragment that fills a waypoint at a given position.
     */
    interface OnWaypointSelectedListener {
        fun waypointSelected(
            waypointModel: WaypointModel,
            atIndex: Int,
            waypointSource: WaypointSource,
        )
    }

    /**
     * Implemented by the activity, which gets a point and an optional bounding box.
     */
    interface OnSearchResultSelectedListener {
        fun searchResultSelected(point: Point, bbox: BoundingBox?, waypointSource: WaypointSource)
    }

    companion object {

        /**
         * Public so other classes can read the same argument key.
         */
        const val WAYPOINT_INDEX = "WAYPOINT_INDEX"
        private const val CURRENT_WAYPOINT_ADDRESS = "CURRENT_WAYPOINT_ADDRESS"

        /**
         * With the default index of -1, no parent waypoint slot is filled, so only the activity
         * listener can receive results.
         */
        fun newInstance(newWaypointIndex: Int = -1, currentWaypointAddress: String? = null) =
            SearchPlaceFragment().apply {
                arguments = Bundle().apply {
                    putInt(WAYPOINT_INDEX, newWaypointIndex)
                    putString(CURRENT_WAYPOINT_ADDRESS, currentWaypointAddress)
                }
            }
    }
}
