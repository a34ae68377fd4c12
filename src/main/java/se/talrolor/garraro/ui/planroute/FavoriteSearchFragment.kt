/*
 * Lets the user pick a place for one favorite slot, either from a text search that is sent along
 * with the user's position or from the list of recent searches. onCreateView reads the slot index,
 * loads a copy of that favorite from the shared CurrentUserViewModel and then wires the views.
 * Typing switches the one searchList between live results from onSearchResult and recent searches
 * observed from the view model. Any selection goes through updateFavorite, which writes the
 * favorite back and pops the back stack.
 */
package se.talrolor.garraro.ui.planroute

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
import java.util.ArrayList
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.local.PlacesSearchResult
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.model.FavoriteType
import se.talrolor.garraro.data.model.FavoriteWaypointModel
import se.talrolor.garraro.data.model.RecentSearchResult
import se.talrolor.garraro.data.utils.OnGetSearchResult
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getSearchResult
import se.talrolor.garraro.databinding.FavoriteSearchFragmentBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.showKeyboard
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.routes.OnSearchResultSelected
import se.talrolor.garraro.ui.routes.PlacesSearchResultRecyclerViewAdapter
import se.talrolor.garraro.ui.routes.RecentSearchResultHandler

class FavoriteSearchFragment : Fragment() {

    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var binding: FavoriteSearchFragmentBinding
    private lateinit var MAPBOX_ACCESS_TOKEN: String
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var favorite: FavoriteWaypointModel
    /**
     * Index of the favorite slot in the view model's favorite list; -1 means no slot was passed.
     */
    private var favoriteIndex = -1
    private lateinit var activityCommunicator: ActivityCommunicator


    /**
     * Builds a waypoint from the chosen result, using an empty address when the result has no
     * feature. The result is stored as a recent search only when it has a center, but the waypoint
     * is saved either way.
     */
    private val onSelectedListener = object: OnSearchResultSelected{
        override fun onSelectedResult(result: PlacesSearchResult) {
            val address = result.carmenFeature?.placeName() ?: ""
            val bbox = result.carmenFeature?.bbox()
            val center = result.carmenFeature?.center()
            val waypoint = WaypointModel(address, result.carmenFeature?.center(),address)
            if (center != null) {
                currentUserViewModel.addPreviousSearch(RecentSearchResult(address, center,bbox))
            }
            updateFavorite(waypoint)
        }
    }

    private val recentSearchResultHandler = object: RecentSearchResultHandler {
        override fun onPreviousSearchSelected(recentSearchResult: RecentSearchResult) {
            updateFavorite(recentSearchResult.toWaypointModel())
        }

        // setPreviousSearches registers the recent-searches observer again, so the list is redrawn
        // after the delete.
        override fun onPreviousSearchDeleted(recentSearchResult: RecentSearchResult) {
            currentUserViewModel.deletePreviousSearch(recentSearchResult)
            setPreviousSearches()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.favorite_search_fragment, container, false)

        // newInstance always writes this key, so a fragment built that way never falls back to
        // Bundle's default of 0.
        arguments?.let { args ->
            favoriteIndex = args.getInt(FAVORITE_INDEX)
        }

        MAPBOX_ACCESS_TOKEN = getString(R.string.mapbox_access_token)
        // Both casts throw ClassCastException unless the host activity implements MapCommunicator
        // and ActivityCommunicator.
        mapCommunicator = activity as MapCommunicator
        activityCommunicator = activity as ActivityCommunicator
        // favorite stays uninitialized when the list is null or has no entry for favoriteIndex;
        // setupUI, onResume, the text watcher and updateFavorite guard on that.
        currentUserViewModel._currentUserFavoriteLocations.value?.get(favoriteIndex)?.let { favorite = it.copy() }

        binding.searchBarText.requestFocus()
        showKeyboard(binding.searchBarText)
        setupUI()
        return binding.root
    }

    /**
     * A favorite that failed to load is tracked as the add screen.
     */
    override fun onResume() {
        super.onResume()
        if(this::favorite.isInitialized && favorite.isEditing){
            MixpanelService.Screen.track(context,Screen.EDIT_FAVORITE_DESTINATION)
        }else {
            MixpanelService.Screen.track(context,Screen.ADD_FAVORITE_DESTINATION)
        }
    }

    companion object {
        const val FAVORITE_INDEX = "FAVORITE_INDEX"

        /**
         * The default of -1 opens the add screen with no slot, so updateFavorite will close the
         * screen without saving.
         */
        fun newInstance(editedFavoriteIndex: Int = -1): FavoriteSearchFragment {
            val fragment =  FavoriteSearchFragment();
            val args = Bundle();
            args.putInt(FAVORITE_INDEX, editedFavoriteIndex);
            fragment.arguments = args;

            return fragment;
        }
    }


    private fun setupUI(){
        setupSearchBar()
        setupCancelButton()
        setupBackButton()
        setPreviousSearches()
        // Without a loaded favorite, the title and delete button keep their layout defaults.
        if(this::favorite.isInitialized){ setFavoriteValues() }
    }

    private fun setupSearchBar(){
        with(binding.searchBarText){
            addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // setFavoriteValues puts the saved address into this field, which fires this
                    // watcher. Because that text equals the favorite's address, no search starts
                    // and recent searches are shown instead. For example, editing home at
                    // "Storgatan 1" shows recents until the user changes at least one character.
                    if(s.toString().isNotEmpty() && (!this@FavoriteSearchFragment::favorite.isInitialized || s.toString() != favorite.waypointModel?.address)) {
                        val userLocation = mapCommunicator.userPosition
                        // Keep the recent searches observer from replacing the incoming results
                        stopPreviousRouteObserver()
                        getSearchResult(MAPBOX_ACCESS_TOKEN,s.toString(),getLocale(context),onSearchResult,userLocation)
                    } else {
                        setPreviousSearches()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button is shown only while the field holds text.
                    binding.cancelSearchButton.visibility = if(s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
            })

            setOnEditorActionListener {_, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                }
                // Returning false lets the system still carry out its default handling of the
                // editor action.
                false
            }
        }
        binding.searchBarContainer.setOnClickListener {
            binding.searchBarText.requestFocus()
            showKeyboard(binding.searchBarText)
        }
    }

    private fun setupBackButton(){
        binding.closeButton.setOnClickListener {
            hideKeyboard()
            activityCommunicator.popStack()
        }
    }

    private fun setupCancelButton(){
        binding.cancelSearchButton.setOnClickListener{
            // Clearing the text also fires the watcher's empty-text branch, which shows the recent
            // searches.
            binding.searchBarText.setText("")
            setPreviousSearches()
        }
    }

    /**
     * Shows live results under the search-results title and replaces whatever adapter was set
     * before.
     */
    private fun setSearchList(results:ArrayList<PlacesSearchResult> = ArrayList()){
        val adapter = PlacesSearchResultRecyclerViewAdapter(results,onSelectedListener)
        binding.searchList.adapter = adapter
        binding.searchListTitle.text = this.activity?.getText(R.string.Search_Results)
    }

    private fun setFavoriteValues(){
        // Only an edited favorite starts with its address; adding starts with an empty field.
        binding.searchBarText.setText(if(favorite.isEditing) favorite.waypointModel?.address ?: "" else "")

        // Any type not listed returns here, before the delete button is set up.
        when(favorite.type){
            FavoriteType.HOME -> binding.title.text = getString(if(favorite.isEditing) R.string.edit_home else R.string.Add_Home)
            FavoriteType.WORK -> binding.title.text = getString(if(favorite.isEditing) R.string.edit_work else R.string.Add_Work)
            FavoriteType.ADDFAVORITE -> binding.title.text = getString(R.string.add_favorite)
            // The current address is formatted into the title string and may be null.
            FavoriteType.CUSTOM -> binding.title.text = getString(R.string.edit_custom,favorite.waypointModel?.address)
            else -> return
        }

        if(favorite.isEditing) {
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener {
                // Deletes by slot index together with the local copy, then closes the screen.
                currentUserViewModel.deleteFavorite(favoriteIndex,favorite)
                hideKeyboard()
                activityCommunicator.popStack()
            }
        }else{
            binding.deleteButton.visibility = View.INVISIBLE
        }

    }

    private fun updateFavorite(waypointModel: WaypointModel){
        // An index of -1 means no favorite slot was passed, and an unloaded favorite has nothing
        // to edit; then the selection only closes the screen without saving anything.
        if(favoriteIndex != -1 && this::favorite.isInitialized) {
            // favorite is a copy, so the view model's list changes only through addOrEditFavorite.
            favorite.waypointModel = waypointModel
            currentUserViewModel.addOrEditFavorite(favoriteIndex, favorite)
        }
        hideKeyboard()
        activityCommunicator.popStack()
    }

    private fun setPreviousSearches(){
        // The observer is tied to the view lifecycle. Each emission replaces the adapter with no
        // live results plus the recent searches, so a later emission would overwrite search
        // results. That is why the observer is removed before each query.
        currentUserViewModel.currentUserSearches.observe(viewLifecycleOwner) { previousSearches ->
                val adapter = PlacesSearchResultRecyclerViewAdapter(ArrayList<PlacesSearchResult>(),
                    onSelectedListener, previousSearches, recentSearchResultHandler)
                    binding.searchList.adapter = adapter
                    binding.searchListTitle.text = this.activity?.getText(R.string.Recent_Searches)
        }
    }

    private val onSearchResult = object : OnGetSearchResult{
        override fun onSuccess(results: ArrayList<PlacesSearchResult>) {
            // A reply can arrive after the field has been cleared. For example, typing "a" and
            // then clearing it leaves the field empty, so the late results are dropped and the
            // recent searches stay visible.
            if(binding.searchBarText.text.toString().isNotEmpty()) {
                setSearchList(results)
            }
        }

        // A failed search leaves the current list unchanged. Because the recent-searches observer
        // was already removed, the list stays as it was until the text changes again.
        override fun onFailure(t: Throwable) {
        }
    }

    private fun stopPreviousRouteObserver(){
        // Removes every observer this view lifecycle has on the searches LiveData, so
        // setPreviousSearches must be called to show recents again.
        currentUserViewModel.currentUserSearches.removeObservers(viewLifecycleOwner)
    }

}
