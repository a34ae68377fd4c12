/*
 * Shows one user's friends in a paged list and lets the viewer open a friend's profile or send a
 * friend request. onCreate reads the user id from the arguments, and onCreateView starts the fetch
 * through ProfileFriendListViewModel before it sets up the adapter, the toolbar and the loading
 * state, in that order. Once the friendsList flow holds a non-null value, each filtered friend is
 * paired with a FriendStatus taken from the current user's friends map. Every later change to that
 * map pairs the list again and pushes it to the adapter.
 */
package se.talrolor.garraro.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.garraro.data.model.FriendStatus
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.databinding.ProfileFriendListBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert

@AndroidEntryPoint
@Suppress("TooManyFunctions")
class ProfileFriendList : Hilt_ProfileFriendList(), OnProfileFriendListClickListener {
    lateinit var binding: ProfileFriendListBinding

    private val profileFriendListViewModel: ProfileFriendListViewModel by viewModels()
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private lateinit var profileFriendListAdapter: ProfileFriendListAdapter
    private lateinit var activityCommunicator: ActivityCommunicator

    private var userId: String? = null

    companion object {
        const val USER_ID = "USER_ID"

        /**
         * The id is stored under USER_ID so onCreate can read it back; with the default null,
         * onCreateView starts no fetch.
         */
        fun newInstance(userId: String? = null) = ProfileFriendList().apply {
            arguments = Bundle().apply {
                putString(USER_ID, userId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(USER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_friend_list, container, false)

        // The hosting activity must implement ActivityCommunicator, or this cast throws
        // ClassCastException.
        activityCommunicator = activity as ActivityCommunicator
        binding.friendListToolbar.setTitle(getString(R.string.Friends))

        userId?.let {
            profileFriendListViewModel.fetchFriendsList(it)
        }
        // The adapter must exist before setupFriendList, because both update paths write to the
        // lateinit adapter and would throw if it were still unset.
        setupAdapter()
        setupBackButton()
        setupFriendList()

        return binding.root
    }

    private fun setupAdapter() {
        profileFriendListAdapter = ProfileFriendListAdapter(arrayListOf(), this)
        binding.viewpager.adapter = profileFriendListAdapter
    }

    private fun setupBackButton() {
        binding.friendListToolbar.setIsModal(true)

        binding.friendListToolbar.setOnClickBack {
            activityCommunicator.onBackPressed()
        }
    }

    private fun setupFriendList() {
        binding.loadingSpinner.visibility = View.VISIBLE
        // The spinner stays visible until the list has loaded, even when it loads empty.
        CoroutineScope(Dispatchers.Default).launch {
            // Wait until the friends list has loaded before hiding the spinner
            profileFriendListViewModel.friendsList.first {
                it != null
            }

            launch(Dispatchers.Main) {
                binding.loadingSpinner.visibility = View.GONE
                // Falls back to an empty map when the friends LiveData has no value yet, so every
                // entry except the viewer's own maps to NOT_FRIENDS.
                updateAdapterWithCurrentUserFriends(currentUserViewModel.friends.value ?: hashMapOf())
            }
        }

        // Fires again on each change to the current user's friends, so statuses refresh without
        // refetching the list.
        currentUserViewModel.friends.observe(viewLifecycleOwner) {
            updateAdapterWithCurrentUserFriends(it)
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    internal fun updateAdapterWithCurrentUserFriends(friendsModels: HashMap<String, FriendsModel>) {
        // For each filtered entry, takes the first friends model whose users contain that entry's
        // id. With viewer "a" and no model containing "b", entry "b" becomes NOT_FRIENDS.
        val list = profileFriendListViewModel.filteredFriendsList.map { mapEntry ->
            val friendsModel = friendsModels.values.firstOrNull { friendModel ->
                friendModel.users?.contains(mapEntry.userId) == true
            }
            val status = friendsModel?.parseFriendStatus(AuthManager.getCurrentUser()?.uid)
                ?: FriendStatus.NOT_FRIENDS

            // The viewer's own entry is always marked FRIENDS, whatever its model says.
            return@map Pair(
                mapEntry,
                if (mapEntry.userId == AuthManager.getCurrentUser()?.uid) FriendStatus.FRIENDS else status
            )
        }
        profileFriendListAdapter.updateList(list)
    }

    override fun onItemClicked(itemType: ProfileFriendType, userId: String, userName: String?) {
        when (itemType) {
            ProfileFriendType.IMAGE -> {
                // Tapping the viewer's own image does nothing.
                if (userId != AuthManager.getCurrentUser()?.uid) {
                    activityCommunicator.navigateFullscreen(
                        ProfileFragment.newInstance(userId),
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                    )
                }
            }
            ProfileFriendType.ADD_FRIEND -> {
                // Needs a signed-in user and a non-null userName; the !! operators throw
                // otherwise.
                val uid = AuthManager.getCurrentUser()!!.uid
                val fullName = currentUserViewModel.currentUserProfile.value?.fullName ?: ""
                val userIdMap = hashMapOf(
                    uid to fullName,
                    userId to userName!!,
                )

                // When the daily quota is reached, an alert is shown, the block is logged to
                // analytics and no request is sent.
                if (firestoreViewModel.isFriendRequestDailyQuotaReached()) {
                    GarraroAlert.showErrorAlert(
                        requireActivity(),
                        getString(R.string.friend_request_block_title),
                        getString(R.string.friend_request_block_description)
                    )
                    MixpanelService.Event.Friends.friendRequestBlocked(context)
                    return
                }

                // The participants list starts with the viewer, followed by the tapped user. The
                // map gives each id a display name, and the viewer's name is empty when their
                // profile isn't loaded.
                FriendsManager.sendFriendRequest(listOf(uid, userId), userIdMap)
            }
            else -> {}
        }
    }
}
