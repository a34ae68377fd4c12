/*
 * Drives the user search list. Each change of the shared search text increments searchRequest,
 * then either clears the list to the placeholder or queries Firestore. A reply is applied only if
 * no newer change has happened since its query started. showUsers filters out blocked ids and
 * switches between placeholder, empty text and list. The adapter chooses each row's action from
 * the current user's friends map, and the friends observer rebinds every row when that map
 * changes. Row clicks call back into sendFriendRequest or acceptFriendRequest.
 */
package se.talrolor.garraro.ui.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.garraro.data.model.FriendStatus
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.repositories.BlockedContentRepository
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.databinding.AllUsersFragmentBinding
import se.talrolor.garraro.databinding.UserRowItemBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.main.MainActivity

/**
 * The "all users" tab of the friends screen: users whose keywords match the search text, each with
 * the friend action that fits (add, request sent, accept, friends). Blocked users are hidden.
 */
@AndroidEntryPoint
class AllUsersFragment : Hilt_AllUsersFragment() {

    /**
     * Injected by Hilt, and read only in showUsers to drop blocked users and users who blocked the
     * current user.
     */
    @Inject
    lateinit var blockedContentRepository: BlockedContentRepository

    /**
     * Both view models are scoped to the activity, so this fragment shares the search text and
     * friends state with the activity's other fragments.
     */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    private lateinit var binding: AllUsersFragmentBinding
    private val usersAdapter = UsersAdapter()
    /**
     * Counts changes of the search text. For example, typing "a" then "ab" makes it 1 then 2. If
     * the query for "a" returns after that, its captured 1 differs from 2 and its result is
     * dropped.
     */
    private var searchRequest = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.all_users_fragment, container, false)
        binding.usersList.adapter = usersAdapter
        // The safe cast makes the button do nothing when the host activity is not MainActivity.
        binding.placeholderContainer.shareAppButton.setOnClickListener {
            (activity as? MainActivity)?.shareApp()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are rebound whenever a request is sent, accepted or removed, so each button shows
        // the current status.
        currentUserViewModel.friends.observe(viewLifecycleOwner) {
            usersAdapter.friends = it
            usersAdapter.notifyDataSetChanged()
        }
        firestoreViewModel.searchText.observe(viewLifecycleOwner) { searchText ->
            searchRequest++
            if (searchText.isNullOrBlank()) showUsers(emptyList(), isSearching = false)
            else searchUsers()
        }
    }

    private fun searchUsers() {
        val request = searchRequest
        firestoreViewModel.getAllUsersQuery()
            .limit(firestoreViewModel.getPaginationSize())
            .get()
            .addOnSuccessListener { snapshot ->
                // Only the result of the latest search text is shown.
                if (request != searchRequest) return@addOnSuccessListener
                // The document id is the user id, so it is copied onto the parsed model.
                val users = snapshot.documents.mapNotNull { document ->
                    document.toObject(UserModel::class.java)?.apply { userId = document.id }
                }
                showUsers(users, isSearching = true)
            }
            .addOnCompleteListener { firestoreViewModel.isSearchingUsers.postValue(false) }
    }

    /**
     * The placeholder shows before anything is searched; a search without matches shows the
     * empty text instead of the list.
     */
    private fun showUsers(users: List<UserModel>, isSearching: Boolean) {
        // The blocked ids are looked up once for each user checked by the filter.
        usersAdapter.users = users.filter { it.userId !in blockedContentRepository.getBlockedAndBlockedByIds() }
        usersAdapter.notifyDataSetChanged()
        // Before a search: placeholder shown, empty text hidden, and the list hidden because it is
        // empty. A search with no matches: only the empty text shows. A search with matches: only
        // the list shows.
        binding.placeholderContainer.container.visibility = if (isSearching) View.GONE else View.VISIBLE
        binding.textView.visibility = if (isSearching && usersAdapter.users.isEmpty()) View.VISIBLE else View.GONE
        binding.usersList.visibility = if (usersAdapter.users.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun sendFriendRequest(user: UserModel, userId: String) {
        // With no signed-in user, nothing is checked or sent.
        val currentUserId = AuthManager.currentUser?.uid ?: return
        // The quota is checked first. When it is reached, the alert and the blocked event are the
        // only effects and no request goes out.
        if (firestoreViewModel.isFriendRequestDailyQuotaReached()) {
            GarraroAlert.showErrorAlert(
                requireActivity(),
                getString(R.string.friend_request_block_title),
                getString(R.string.friend_request_block_description)
            )
            MixpanelService.Event.Friends.friendRequestBlocked(context)
            return
        }
        // Maps each participant id to a display name. The current user's name is empty if the
        // profile has not loaded.
        val names = hashMapOf(
            currentUserId to (currentUserViewModel.currentUserProfile.value?.getFullName() ?: ""),
            userId to user.getFullName()
        )
        // The events are tracked only inside the callback passed to sendFriendRequest.
        FriendsManager.sendFriendRequest(listOf(currentUserId, userId), names) {
            MixpanelService.Event.Friends.FriendRequestSent(EntryPoint.SEARCH).track(context)
            MixpanelService.User.Friends.IncrementFriendRequestsSent(context)
        }
    }

    private fun acceptFriendRequest(friendModel: FriendsModel) {
        // The friendship id must be set, because !! throws if it is null.
        FriendsManager.acceptFriendRequest(
            friendModel.id!!,
            Message(false, getString(R.string.garraro), getString(R.string.Start_chatting), null, null)
        )
    }

    inner class UsersAdapter : RecyclerView.Adapter<UserRowViewHolder>() {
        var users: List<UserModel> = emptyList()
        /**
         * Keyed by the other user's id, as onBindViewHolder looks rows up by the row user's id.
         */
        var friends: Map<String, FriendsModel> = emptyMap()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UserRowViewHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = users.size

        override fun onBindViewHolder(holder: UserRowViewHolder, position: Int) {
            val user = users[position]
            // A user without an id gets no row content and no action from this method.
            val userId = user.userId ?: return
            val name = user.getFullName()
            val friendModel = friends[userId]
            // A user with no entry in the friends map counts as NOT_FRIENDS, so the row offers to
            // add them.
            when (friendModel?.parseFriendStatus(AuthManager.currentUser?.uid) ?: FriendStatus.NOT_FRIENDS) {
                FriendStatus.FRIENDS -> holder.bindToAccepted(name, userId)
                FriendStatus.REQUEST_SENT -> holder.bindToFriendRequestSent(name, userId)
                FriendStatus.REQUEST_RECEIVED -> holder.bindToInvitation(name, userId) {
                    friendModel?.let { acceptFriendRequest(it) }
                }
                FriendStatus.NOT_FRIENDS -> holder.bindToAddFriend(name, userId) {
                    sendFriendRequest(user, userId)
                }
            }
        }
    }
}
