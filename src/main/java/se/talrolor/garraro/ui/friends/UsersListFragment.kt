/*
 * Shows the signed-in user's friend rows (section headers, friend requests, friends and safety
 * tracking shares) in a RecyclerView, fed by the activity-scoped FirestoreViewModel. onCreateView
 * inflates the layout and keeps the RecyclerView. onActivityCreated casts the host activity and
 * builds the adapter, whose init starts observing the friend list and the search text. Each
 * emission of the friend list replaces the adapter's rows, and each search text runs a Filter that
 * copies matching rows into filteredModels, the list the adapter renders. Taps either write to the
 * friend's Firestore document (accept, decline, mark read) or open profile, chat or web view
 * screens through TabActivityCommunicator.
 */
package se.talrolor.garraro.ui.friends

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.model.Row
import se.talrolor.garraro.data.model.RowType
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.databinding.FriendRowItemBinding
import se.talrolor.garraro.databinding.FriendsSectionBinding
import se.talrolor.garraro.databinding.UsersListFragmentBinding
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.profile.ProfileFragment

abstract class UsersListFragment : Fragment() {

    companion object {
        private const val TAG = "UserListFragment"
    }

    /**
     * Scoped to the host activity, so the friend list and search text are shared with whatever
     * else in that activity uses this view model.
     */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    private lateinit var binding: UsersListFragmentBinding
    private lateinit var recycler: RecyclerView
    private lateinit var manager: LinearLayoutManager
    private lateinit var friendsAdapter: FriendsRecyclerAdapter
    /**
     * parentActivity and activityCommunicator are the same activity cast to two types; both stay
     * unset until onActivityCreated.
     */
    private lateinit var parentActivity: MainActivity
    private lateinit var activityCommunicator: TabActivityCommunicator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.users_list_fragment, container, false)
        recycler = binding.usersList
        binding.usersList.setHasFixedSize(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupShareApp()
    }

    private fun setupShareApp() {
        binding.placeholderContainer.shareAppButton.setOnClickListener {
            parentActivity.shareApp()
        }
    }

    /**
     * Each subclass supplies the Firestore query for its own list.
     */
    abstract fun getQuery(): Query

    /**
     * Must run after onCreateView, because recycler is assigned there and the adapter's init
     * registers observers with viewLifecycleOwner, which exists only once the view has been
     * created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        parentActivity = activity as MainActivity
        activityCommunicator = activity as TabActivityCommunicator
        manager = LinearLayoutManager(activity as Context)
        recycler.layoutManager = manager
        friendsAdapter = FriendsRecyclerAdapter()
        recycler.adapter = friendsAdapter
    }

    /**
     * The default chat message is written only after isFriends has been saved, so a failed accept
     * leaves lastMessage untouched and only logs.
     */
    private fun acceptFriendRequest(friendRef: DocumentReference, friendId: String) {
        friendRef.update("isFriends", true).addOnSuccessListener {
            addDefaultChatMessage(friendRef)
        }.addOnFailureListener {
            Log.d(TAG, "Failed")
        }
    }

    /**
     * Sender and text come from string resources, and whatever toDefaultMessage returns replaces
     * the document's lastMessage field.
     */
    private fun addDefaultChatMessage(friendRef: DocumentReference) {
        val message = Message(
            false,
            getString(R.string.garraro),
            getString(R.string.Start_chatting),
            null, null
        )
        friendRef.update("lastMessage", message.toDefaultMessage())
    }

    /**
     * request.id must be non-null, or the !! throws. The friend is the first member whose id
     * differs from the current user's. Accept only flips isFriends, decline deletes the whole
     * friend document, and any other button id does nothing.
     */
    private fun handleRequestResponse(request: FriendsModel, button: View) {
        val friendRef = FirestoreManager.getFriendDocumentRef(request.id!!)
        val friendId = request.users?.first { it != firestoreViewModel.user?.uid }
        when (button.id) {
            R.id.accept -> {
                friendId?.let { acceptFriendRequest(friendRef, it) }
            }
            R.id.decline -> {
                friendRef.delete()
            }
        }
    }

    /**
     * Only shows the placeholder; the friend-list observer hides it again once rows arrive.
     */
    private fun setupEmptyFriends() {
        binding.placeholderContainer.container.visibility = View.VISIBLE
    }

    private fun navigateToProfile(friendId: String?) {
        if (friendId != null) {
            activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(friendId),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    /**
     * path is the friend document id, which the chat screen receives as its path.
     */
    private fun navigateToChat(path: String, receiver: String?, name: String) {
        activityCommunicator.navigateFullscreen(
            ChatFragment.newInstance(path, receiver, name),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    inner class FriendsRecyclerAdapter : RecyclerView.Adapter<FriendRowViewHolder>(),
        Filterable {

        /**
         * friendModels is the full list that filtering reads; filteredModels is what getItemCount
         * and binding use. Both are replaced on each friend-list emission.
         */
        var friendModels = ArrayList<Row>()
        var filteredModels = ArrayList<Row>()

        init {
            observeFriends()
        }

        /**
         * A single Filter instance whose filteredList is cleared and reused on each run, and which
         * is handed out as FilterResults.values.
         */
        private val friendsFilter = object : Filter() {

            var filteredList: MutableList<Row> = ArrayList()

            override fun performFiltering(searchText: CharSequence?): FilterResults {
                filteredList.clear()

                // An empty search keeps every row, headers and requests included. Any other search
                // keeps only FRIEND rows whose other member's name contains the trimmed,
                // lower-cased text. For example, "An " becomes "an" and matches "Anna".
                if (searchText.isNullOrEmpty()) {
                    filteredList.addAll(friendModels)
                } else {
                    val filterPattern = searchText.toString().lowercase().trim()
                    val filteredByFriend = friendModels.filter {
                        it.type == RowType.FRIEND
                    }
                    val filteredByType = filteredByFriend.filter {
                        val friendModel = it.friendsModel
                        if (friendModel != null) {
                            // The names map is keyed by user id, so only the other member's
                            // name is matched.
                            val friendId = friendModel.users?.first { id ->
                                id != firestoreViewModel.user?.uid
                            }
                            // A missing name counts as "", which matches nothing unless the
                            // pattern is empty. A search of only spaces trims to "", so every
                            // FRIEND row is kept but headers are dropped.
                            val name = friendModel.names?.get(friendId) ?: ""
                            name.lowercase().contains(filterPattern)
                        } else false
                    }
                    filteredList.addAll(filteredByType)
                }

                return FilterResults().apply {
                    values = filteredList
                }
            }

            // Runs on the main thread. noFriends is shown only when the search removed every row
            // while friends exist, which tells "no match" apart from "no friends".
            override fun publishResults(searchText: CharSequence?, result: FilterResults?) {
                filteredModels.clear()
                result?.let {
                    binding.noFriends.visibility = if ((it.values as ArrayList<Row>).isEmpty()
                        && friendModels.isNotEmpty()) View.VISIBLE else View.GONE
                    filteredModels.addAll(it.values as ArrayList<Row>)
                    notifyDataSetChanged()
                }
            }
        }

        override
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendRowViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)

            // The three person rows share the friend row layout. Every other type, such as HEADER,
            // gets the section layout, and the ViewHolder receives only the binding that applies.
            return if (viewType == RowType.FRIEND.ordinal || viewType == RowType.FRIEND_REQUEST.ordinal || viewType == RowType.SAFETY_TRACKING.ordinal) {
                val itemBinding = FriendRowItemBinding.inflate(layoutInflater, parent, false)
                FriendRowViewHolder(null, itemBinding)
            } else {
                val itemBinding = FriendsSectionBinding.inflate(layoutInflater, parent, false)
                FriendRowViewHolder(itemBinding, null)
            }
        }

        override fun getItemCount(): Int = filteredModels.size

        /**
         * The RowType ordinal is the view type, which is why onCreateViewHolder compares against
         * ordinals.
         */
        override fun getItemViewType(position: Int): Int {
            val row = filteredModels[position]
            return row.type.ordinal
        }

        override fun onBindViewHolder(holder: FriendRowViewHolder, position: Int) {
            val row = filteredModels[position]

            // With no signed-in user, nothing type-specific is bound; the profile-image click
            // below is still set.
            AuthManager.currentUser?.let {
                when (row.type) {
                    RowType.HEADER ->
                        row.header?.let { holder.setSection(getString(it)) }
                    RowType.SAFETY_TRACKING ->
                        row.friendsModel?.let { friendModel ->
                            val onClickListener = View.OnClickListener { view ->
                                val friendId = friendModel.currentlySafetyTracking[
                                        friendModel.getOtherUser(it.uid)] as? String
                                if(friendId != null) {
                                    // The tracked id is appended to a fixed base address, and the
                                    // result is opened in the web view.
                                    val baseUrl = "https://safetytracking.example/$friendId"
                                    val webViewFragment = WebViewFragment.newInstance(
                                        baseUrl, true, getString(R.string.safety_tracking)
                                    )
                                    activityCommunicator.navigateFullscreen(
                                        webViewFragment,
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_right
                                    )
                                    EventService.logEvent(Event.viewSafetyTrackingClicked)
                                } else {
                                    Toast.makeText(
                                        context,
                                        getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            holder.bindToSafetyTracking(
                                it, friendModel,
                                getString(R.string.Sharing_safety_tracking),
                                onClickListener
                            )
                        }
                    RowType.FRIEND_REQUEST ->
                        row.friendsModel?.let { friendRequest ->
                            if (friendRequest.users?.first() != it.uid) {
                                holder.bindToRequest(it, friendRequest) {
                                    handleRequestResponse(friendRequest, it)
                                }
                            } else {
                                holder.bindToPendingRequest(it, friendRequest) {
                                    val friendId = row.friendsModel?.users?.first { friendId ->
                                        friendId != firestoreViewModel.user?.uid
                                    }
                                    navigateToProfile(friendId)
                                }
                            }
                        }
                    RowType.FRIEND -> {
                        row.friendsModel?.let { model ->
                            val friendDocu = FirestoreManager.getFriendDocumentRef(model.id!!)
                            val path = FirestoreManager.getFriendDocumentRef(model.id!!).id
                            val friendId = model.users?.first { friendId ->
                                friendId != firestoreViewModel.user?.uid
                            }
                            // Falls back to "No Name" when the names map lacks the friend's id.
                            val name = model.names?.get(friendId) ?: "No Name"

                            holder.bindToFriends(
                                it, model
                            ) { _ ->
                                navigateToChat(path, friendId, name)
                                // The unread indicator is hidden locally right away. The stored
                                // read flag is set only when the last message came from the other
                                // user, using a dotted field path so only that nested field
                                // changes.
                                holder.indicator?.visibility = View.GONE
                                if (model.lastMessage != null) {
                                    if (model.lastMessage!!.sender != it.uid)
                                        friendDocu.update(mapOf("lastMessage.read" to true))
                                }
                            }
                        }
                    }
                }
            }

            // Every non-header row gets a profile-image tap that opens the other member's profile.
            if (row.type != RowType.HEADER) {
                holder.bindToProfileImage {
                    val friendId = row.friendsModel?.users?.first { friendId ->
                        friendId != firestoreViewModel.user?.uid
                    }
                    navigateToProfile(friendId)
                }
            }
        }

        override fun getFilter(): Filter {
            return friendsFilter
        }

        /**
         * Called from the adapter's init. Observers are tied to viewLifecycleOwner, so they stop
         * when the view is destroyed. An empty list shows the placeholder and hides the recycler.
         * A non-empty list shows the new rows, hides the placeholder and reapplies any pending
         * search.
         */
        private fun observeFriends() {
            firestoreViewModel.friendList.observe(viewLifecycleOwner, Observer { friends ->
                if (friends.isEmpty()) {
                    setupEmptyFriends()
                    recycler.visibility = View.GONE
                    notifyDataSetChanged()
                } else {
                    recycler.visibility = View.VISIBLE
                    filteredModels = ArrayList(friends)
                    // friendModels holds copies of the rows, while filteredModels holds its own
                    // list of the emitted rows; filtering always reads from friendModels.
                    friendModels = friends.mapTo(ArrayList())
                    { it.copy() }
                    notifyDataSetChanged()
                    // A search still typed is applied again to the new rows.
                    firestoreViewModel.searchTextInstant.value?.let { filter.filter(it) }
                    binding.placeholderContainer.container.visibility = View.GONE
                }
            })
            observeSearchQuery()
        }

        /**
         * Every search text change refilters the rows. A blank search while there are no friends
         * brings the placeholder back.
         */
        private fun observeSearchQuery() {
            firestoreViewModel.searchTextInstant.observe(viewLifecycleOwner, Observer {
                it?.let { searchText ->
                    filter.filter(searchText)
                    if (searchText.isBlank() && friendModels.isEmpty()) {
                        binding.placeholderContainer.container.visibility = View.VISIBLE
                        binding.noFriends.visibility = View.GONE
                    }
                }
                // noFriends is hidden on each emission, null included. publishResults, which runs
                // later, can show it again when the search has no matches.
                binding.noFriends.visibility = View.GONE
            })
        }
    }
}
