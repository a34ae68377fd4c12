/*
 * Shows a screen where the user picks friends and sends them a tracked or planned route as a chat
 * message. newInstance puts the media model and a type tag into the arguments, and onCreate reads
 * them back, gives the model to the view model and keeps it in shareMediaModel for the route card
 * and the share button. onCreateView inflates the binding and wires the toolbar, search bar,
 * friend list, route card and share button. The list follows the view model's friends and
 * selectedFriends LiveData and shows selected friends first, or a filtered list while a search
 * query is set. The share button sends one message per selected friend, logs share events and then
 * pops the screen.
 */
package se.talrolor.garraro.ui.shareroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Platform
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.FriendModel
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.data.model.PlannedRouteMediaModel
import se.talrolor.garraro.data.model.RouteMediaModel
import se.talrolor.garraro.data.model.SocialFeedModels.MediaType
import se.talrolor.garraro.databinding.ShareToFriendsFragmentBinding
import se.talrolor.garraro.databinding.UserCheckmarkItemBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.ui.common.ActivityCommunicator

@AndroidEntryPoint
class ShareToFriendsFragment : Hilt_ShareToFriendsFragment() {


    /**
     * Fragment-scoped view model that owns the friends list and the current selection; the
     * adapter, the search filter and the share button all read from it.
     */
    private val shareToFriendsViewModel: ShareToFriendsViewModel by viewModels()
    private lateinit var binding: ShareToFriendsFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Stays null until the first friends emission creates it, so every submitList through this
     * field is a safe call that does nothing before then.
     */
    private var friendCheckboxListAdapter: FriendCheckboxListAdapter? = null
    /**
     * Set only in onCreate. It stays null when the arguments hold no known type tag, which leaves
     * the route card unfilled and makes the share button send nothing.
     */
    private var shareMediaModel: MediaModel? = null
    /**
     * True while the search query is non-empty. sortSelectedFriends checks it to decide between
     * clearing the search and reordering the list.
     */
    private var isSearching: Boolean = false

    companion object {
        private const val SHARE_MEDIA_MODEL = "SHARE_MEDIA_MODEL"
        private const val SHARE_MEDIA_TYPE = "SHARE_MEDIA_TYPE"


        /**
         * Only RouteMediaModel and PlannedRouteMediaModel are written into the Bundle. Any other
         * MediaModel gives an empty Bundle, so onCreate takes its else branch.
         */
        fun newInstance(shareMediaModel: MediaModel) =
            ShareToFriendsFragment().apply {
                arguments = Bundle().apply {
                    if (shareMediaModel is RouteMediaModel) {
                        putString(SHARE_MEDIA_TYPE, MediaType.ROUTE.type)
                        putParcelable(SHARE_MEDIA_MODEL, shareMediaModel)
                    } else if (shareMediaModel is PlannedRouteMediaModel) {
                        putString(SHARE_MEDIA_TYPE, MediaType.PLANNED_ROUTE.type)
                        putParcelable(SHARE_MEDIA_MODEL, shareMediaModel)
                    }
                }
            }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load data for the view model
        (activity as? ActivityCommunicator)?.let {
            activityCommunicator = it
        }

        arguments?.let { args ->
            when (args.getString(SHARE_MEDIA_TYPE)) {
                MediaType.ROUTE.type -> {
                    val routeMediaModel: RouteMediaModel? =
                        args.getParcelable(SHARE_MEDIA_MODEL)
                    routeMediaModel?.let {
                        shareToFriendsViewModel.setSharedMedia(it)
                    }
                    // Assigned even when the parcelable is missing, in which case shareMediaModel
                    // stays null.
                    shareMediaModel = routeMediaModel
                }
                MediaType.PLANNED_ROUTE.type -> {
                    val plannedRouteMediaModel: PlannedRouteMediaModel? =
                        args.getParcelable(SHARE_MEDIA_MODEL)
                    plannedRouteMediaModel?.let {
                        shareToFriendsViewModel.setSharedMedia(it)
                    }

                    shareMediaModel = plannedRouteMediaModel
                }
                else -> {}
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.share_to_friends_fragment,
            container,
            false
        )

        // Set up the UI
        setupUI()

        return binding.root
    }

    /**
     * Runs from onCreateView, after onCreate has set shareMediaModel, which setupRouteCard depends
     * on.
     */
    private fun setupUI() {
        setupToolbar()
        setupSearchBar()
        setupFriendsList()
        setupRouteCard()
        setupShareButton()


    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setIsModal(true)
            setHideAction(true)
            setTitle(getString(R.string.Share_route))
            setOnClickBack(
                SafeClickListener {
                    hideKeyboard()
                    activityCommunicator.onBackPressed()
                }
            )
        }
    }


    private fun setupSearchBar() {
        binding.searchView.apply {
            // Clear the query when the close button is tapped
            val closeButton: View? = this.findViewById(R.id.search_close_btn)
            closeButton?.let {
                it.setOnClickListener {
                    binding.searchView.setQuery("", true)
                    binding.searchView.clearFocus()

                    // Hide the keyboard
                    hideKeyboard()
                }
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false keeps SearchView's default submit handling, after the keyboard
                // is hidden.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    hideKeyboard()
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {

                    // Filters the full friends snapshot from the view model, not the list the
                    // adapter currently shows.
                    val friends: List<FriendModel> =
                        shareToFriendsViewModel.friends.value ?: listOf()

                    if (!newText.isNullOrEmpty()) {
                        isSearching = true

                        // Case-insensitive substring match sorted by name; for example, the query
                        // "an" keeps "Anna" and "Johan". Selected friends are not moved to the top
                        // while searching.
                        val filteredList = friends.filter {
                            it.name.contains(newText, ignoreCase = true)
                        }.sortedBy { it.name }

                        friendCheckboxListAdapter?.submitList(filteredList)
                    } else {
                        // An empty query restores the selected-first ordering.
                        isSearching = false
                        sortSelectedFriends()
                    }
                    return true
                }
            })
        }
    }

    private fun setupFriendsList() {

        // Each emission resubmits the friends sorted only by name, with selection ignored, until
        // the selectedFriends observer reorders them.
        shareToFriendsViewModel.friends.observe(viewLifecycleOwner) { friendsList ->
            friendsList?.let { list ->

                val adapter = friendCheckboxListAdapter ?: FriendCheckboxListAdapter()
                adapter.submitList(list.sortedBy { it.name })

                // The adapter is set on the RecyclerView on every emission, but the same instance
                // is reused after the first.
                binding.friendsList.adapter = adapter

                // Only set the adapter's reference if we had to create it
                if (friendCheckboxListAdapter == null) {
                    friendCheckboxListAdapter = adapter
                }
            }
        }
    }


    private fun setupRouteCard() {
        shareMediaModel?.let {

            // Both route kinds give a (userId, id) pair, which StorageManager uses to locate the
            // map image.
            val mapImageRef = when (it) {
                is RouteMediaModel -> {
                    Pair(it.userId, it.id)
                }
                is PlannedRouteMediaModel -> {
                    Pair(it.userId, it.id)
                }
                else -> null
            }

            // Set the route image
            mapImageRef?.let { ref ->
                StorageManager.getMapImageRef(
                    ref.first,
                    ref.second,
                    if (context?.isUsingNightMode() == true)
                        LightMode.DARK
                    else LightMode.LIGHT
                ).let { imageRef ->
                    GlideApp.with(requireActivity())
                        .load(imageRef)
                        .into(binding.routeMapImage)
                }
            }

            // Set the route name
            binding.routeName.setText(
                when (it) {
                    is RouteMediaModel -> {
                        it.name
                    }
                    is PlannedRouteMediaModel -> {
                        it.name
                    }
                    else -> null
                }
            )
            // Set the route type name
            binding.routeTypeName.text = when (it) {
                is RouteMediaModel -> {
                    getString(R.string.tracked_route)
                }
                is PlannedRouteMediaModel -> {
                    getString(R.string.planned_route)
                }
                else -> null
            }
        }
    }

    /**
     * Rows are identified by userId and count as unchanged when the name also matches. Checkbox
     * state is not compared, so the row click handler sets the checkbox itself.
     */
    inner class FriendCheckboxDiffCallback : DiffUtil.ItemCallback<FriendModel>() {
        override fun areItemsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean {
            return oldItem.userId == newItem.userId
                    && oldItem.name == newItem.name
        }
    }

    inner class FriendCheckboxListAdapter :
        ListAdapter<FriendModel, RecyclerView.ViewHolder>(FriendCheckboxDiffCallback()) {

        /**
         * Every row uses the same layout, so viewType is ignored.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding =
                UserCheckmarkItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return FriendCheckboxViewHolder(itemBinding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // Always true here, since onCreateViewHolder only creates FriendCheckboxViewHolder.
            if (holder is FriendCheckboxViewHolder) {
                holder.bind(getItem(position))
            }
        }

        inner class FriendCheckboxViewHolder(val binding: UserCheckmarkItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(friendModel: FriendModel) {
                binding.friend = friendModel
                val checkbox = binding.checkbox
                // Checked state comes from the view model's selection when the row binds, using
                // FriendModel equality through contains.
                checkbox.isChecked = shareToFriendsViewModel.selectedFriends.value?.contains(
                    friendModel
                ) == true

                val container = binding.container;
                // The whole row toggles the checkbox. It flips the view at once and then reports
                // the change to the view model.
                container.setOnClickListener {
                    checkbox.apply {
                        if (!isChecked) {
                            isChecked = true
                            shareToFriendsViewModel.selectFriend(friendModel)
                        } else {
                            isChecked = false
                            shareToFriendsViewModel.deselectFriend(friendModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts selected friends first and the rest after, each group sorted by name.
     */
    private fun sortSelectedFriends() {

        // During a search this clears the query instead of sorting. setQuery("", true) calls
        // onQueryTextChange with empty text, which sets isSearching to false and calls this method
        // again, and that second call does the sort. Selecting a friend mid-search therefore ends
        // the search.
        if (isSearching) {
            binding.searchView.setQuery("", true)
            binding.searchView.clearFocus()
            hideKeyboard()
            return
        }

        val reorderedList = mutableListOf<FriendModel>();

        // Selected friends
        val selectedFriendsList = shareToFriendsViewModel.selectedFriends.value ?: listOf()

        // Non selected friends
        val nonSelectedFriendsList: List<FriendModel> =
            shareToFriendsViewModel.friends.value?.filter {
                // Membership uses FriendModel equality, so each friend lands in exactly one of the
                // two groups.
                !selectedFriendsList.contains(it)
            } ?: listOf()

        // Add selected friends first (sorted)
        reorderedList.addAll(selectedFriendsList.sortedBy { it.name })

        // Add non-selected friends second (sorted)
        reorderedList.addAll(nonSelectedFriendsList.sortedBy { it.name })

        // Safe call: nothing is shown if the adapter has not been created yet.
        friendCheckboxListAdapter?.submitList(reorderedList)


    }

    private fun setupShareButton() {

        // Runs on every change to the selection, and again with the current value when the view
        // starts, so the order, enabled state and title stay in step.
        shareToFriendsViewModel.selectedFriends.observe(viewLifecycleOwner) { selectedFriends ->
            // Sort the list
            sortSelectedFriends()

            // The button is disabled while nothing is selected.
            binding.shareButton.setDisabled(selectedFriends.isEmpty())

            // Update the share button title based on selections
            binding.shareButton.setTitle(
                when {
                    // Chooses between three strings by count. Two or more selected friends use the
                    // formatted string, for example "share_to_x_friends" with 3.
                    selectedFriends.isEmpty() -> getString(R.string.select_a_friend)
                    selectedFriends.size == 1 -> getString(R.string.share_to_1_friend)
                    else -> getString(R.string.share_to_x_friends, selectedFriends.size)
                }
            )
        }

        // Set up click listener for share button
        binding.shareButton.setOnClick(
            SafeClickListener(){

                // Messages go to each selected friend's friendsId, not userId. The send and every
                // analytics call run once per friend, so three friends give three messages and
                // three of each event.
                shareToFriendsViewModel.selectedFriends.value?.map { friend -> friend.friendsId }?.let { friendIds ->
                    for (friendId in friendIds) {
                        shareMediaModel?.let {

                            // The message text is a bracketed label for the media kind. Other
                            // model types get "[]".
                            FirestoreManager.sendChatMessage(
                                it,
                                when (it) {
                                    is RouteMediaModel -> {
                                        "[${getString(R.string.route)}]"
                                    }

                                    is PlannedRouteMediaModel -> {
                                        "[${getString(R.string.planned_route)}]"
                                    }

                                    else -> {
                                        "[]"
                                    }
                                },
                                friendId
                            )
                            // The analytics events depend on whether a planned or a tracked route
                            // was shared.
                            when(it) {
                                is PlannedRouteMediaModel -> {
                                    MixpanelService.Event.Share.plannedRoute(
                                        requireContext(),
                                        it.id,
                                        Platform.CHAT
                                    )
                                    MixpanelService.User.PlannedRoute.incrementPlannedRoutesShared(
                                        requireContext()
                                    )
                                    AppsFlyerService.Event.plannedRouteShared(
                                        activity
                                    )
                                }
                                is RouteMediaModel -> {
                                    MixpanelService.Event.Share.trackedRoute(
                                        requireContext(),
                                        it.id,
                                        Platform.CHAT
                                    )
                                    MixpanelService.User.Routes.IncrementRoutesShared(
                                        activity
                                    )
                                    AppsFlyerService.Event.trackedRouteShared(
                                        activity
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    // The screen closes only when at least one friend was selected and a media
                    // model exists. Otherwise the user stays on the screen.
                    if (friendIds.isNotEmpty()) {
                        shareMediaModel?.let { activityCommunicator.popStack() }
                    }
                }

            }
        )
    }
}
