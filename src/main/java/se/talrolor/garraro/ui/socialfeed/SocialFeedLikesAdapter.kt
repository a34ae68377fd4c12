/*
 * Shows the users who liked a post in a RecyclerView, each row with an avatar, a name and a friend
 * action button. While the like list is empty it shows numberOfLikes loading skeleton rows. Once
 * updateData fills the list, everything is rebound as like rows. Each LikeViewHolder observes
 * currentUserViewModel.friends through lifecycleOwner. On every emission it works out the friend
 * status for the liked user and resets the button's label, tint, icon and click action. Clicks
 * call FriendsManager to send, cancel or accept a request, and a send first checks
 * firestoreViewModel's daily quota.
 */
package se.talrolor.garraro.ui.socialfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.garraro.data.model.FriendStatus
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.LikeModel
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.activity
import se.talrolor.garraro.databinding.LikeRowItemBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.components.ProfileAvatar

/**
 * The likes list is kept by reference and updateData clears and refills it in place, so the
 * caller's list object changes too.
 */
class SocialFeedLikesAdapter(
    private val likes: ArrayList<LikeModel>,
    private val numberOfLikes: Int,
    private val listener: OnLikeItemClickListener,
    val currentUserViewModel: CurrentUserViewModel,
    val firestoreViewModel: FirestoreViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A full notifyDataSetChanged is needed because both the item count and the view type change:
     * 5 skeleton rows can become 3 like rows.
     */
    fun updateData(newData: ArrayList<LikeModel>) {
        likes.clear()
        likes.addAll(newData)
        notifyDataSetChanged()
    }

    // Skeleton and like rows have their own view types, so once updateData fills the list the
    // skeleton holders are not rebound as like rows.
    override fun getItemViewType(position: Int): Int =
        if (likes.isEmpty()) R.layout.comment_loading_skeleton else R.layout.like_row_item

    /**
     * The view type is itself a layout id, so it picks the layout directly. The skeleton holder is
     * an empty anonymous holder and is never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == R.layout.comment_loading_skeleton) {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.comment_loading_skeleton, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            } else {
                val binding =
                    LikeRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LikeViewHolder(binding)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skeleton holders are not LikeViewHolder; with real likes every row has the like view
        // type, so the cast only meets LikeViewHolder.
        if (likes.isNotEmpty()) {
            // The position is a valid index here, because getItemCount returns likes.size whenever
            // likes is non-empty.
            val like = likes[position]
            (holder as LikeViewHolder).bind(like)
        }
    }

    /**
     * With numberOfLikes = 4 and no data yet, 4 skeletons are shown. After updateData with 3
     * likes, 3 rows are shown. If numberOfLikes is 0 and the list is empty, nothing is shown.
     */
    override fun getItemCount(): Int {
        return if (likes.isEmpty()) numberOfLikes else likes.size
    }

    inner class LikeViewHolder(binding: LikeRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Used for string lookups and for finding the hosting activity when the quota alert is
         * shown.
         */
        val ctx: Context = binding.root.context

        private val profileContainer = binding.profile
        private val profileImageView = binding.profileImage
        private val userName = binding.userName
        val friendRequestButton = binding.friendRequestButton
        // The friends observer of the like this holder shows, removed when the holder is rebound.
        private var friendsObserver: Observer<HashMap<String, FriendsModel>>? = null

        /**
         * Runs on every rebind, so a recycled holder's click handler and avatar always refer to
         * the current like. A like with a null userId gets a click handler that does nothing.
         */
        fun bind(like: LikeModel) {
            profileContainer.setOnClickListener {
                like.userId?.let { listener.onProfileClicked(it) }
            }

            setupFriendRequestButton(like)

            userName.text = like.getUsername()
            profileImageView.setContent {
                ProfileAvatar(
                    userId = like.userId, size = 48, isPremium = like.publicUser?.isPremium ?: false)
            }
        }

        // Displays friend request button to other users
        private fun setupFriendRequestButton(like: LikeModel) {
            // The observer left over from an earlier like is removed first. Otherwise a recycled
            // row would keep restyling its button for the previous user. It is removed on the
            // own-profile path as well.
            friendsObserver?.let { currentUserViewModel.friends.removeObserver(it) }
            if (AuthManager.isOtherUser(like.userId)) {
                // The !! throws if no user is signed in.
                val currentUserId = AuthManager.currentUser!!.uid

                friendRequestButton.visibility = View.VISIBLE
                // Registering through lifecycleOwner means LiveData also drops this observer when
                // that lifecycle is destroyed. If friends already holds a value, the button is
                // styled right away once the owner is active.
                setupObserver(like, currentUserId)
            } else {
                //Do not load friend request button when it is the user's own profile
                friendRequestButton.visibility = View.GONE
            }
        }

        // Observes the friend status and updates the friend request button accordingly
        private fun setupObserver(
            like: LikeModel,
            currentUserId: String
        ) {
            // Observe changes in friends LiveData and get current status
            friendsObserver = Observer<HashMap<String, FriendsModel>> { friendsMap ->
                val friendModel = friendsMap[like.userId]
                // This is null only when there is no entry for the user. In that case the status
                // is NOT_FRIENDS, so the REQUEST_SENT and REQUEST_RECEIVED branches that force it
                // with !! only run when an entry exists.
                val friendRequestId = friendModel?.id
                // Determine friend/request status in real time; no entry means not friends
                val friendRequestStatus = if (friendModel == null) {
                    FriendStatus.NOT_FRIENDS
                } else {
                    friendModel.parseFriendStatus(currentUserId)
                }

                // Rebuilt on every emission. The current user's name falls back to "" if the
                // profile has not loaded yet, and the !! on getUsername throws if the liked user
                // has no name.
                val users = listOf(currentUserId, like.userId!!)
                val requesterNames = hashMapOf(
                    currentUserId to (currentUserViewModel.currentUserProfile.value?.fullName ?: ""),
                    like.userId!! to like.getUsername()!!
                )
                // The listener is replaced on each emission, so a click always acts on the latest
                // captured status.
                friendRequestButton.setOnClickListener {
                    when (friendRequestStatus) {
                        // Send request if the current login user is not friend with profile user and
                        // request has not been sent previously.
                        FriendStatus.NOT_FRIENDS -> {

                            // When the activity cannot be found from ctx, the click returns before
                            // showing the alert or logging the blocked event.
                            if (firestoreViewModel.isFriendRequestDailyQuotaReached()) {
                                val activity = ctx.activity() ?: return@setOnClickListener
                                GarraroAlert.showErrorAlert(activity, ctx.getString(R.string.friend_request_block_title), ctx.getString(R.string.friend_request_block_description))
                                MixpanelService.Event.Friends.friendRequestBlocked(ctx)

                                return@setOnClickListener
                            }

                            // The callback only records analytics with the POST_LIKES entry point.
                            // The button itself changes only when friends emits again.
                            FriendsManager.sendFriendRequest(
                                users,
                                requesterNames
                            ) {
                                MixpanelService.Event.Friends
                                    .FriendRequestSent(EntryPoint.POST_LIKES).track(
                                        friendRequestButton.context)
                                MixpanelService.User.Friends.IncrementFriendRequestsSent(
                                    friendRequestButton.context)

                            }
                        }

                        FriendStatus.REQUEST_SENT -> {
                            // Cancels the pending outgoing request by removing the friends entry
                            // with that id.
                            FriendsManager.removeFriend(friendRequestId!!) { }
                        }

                        FriendStatus.REQUEST_RECEIVED -> {
                            // Accepting sends a Message built from the R.string.garraro and
                            // R.string.Start_chatting strings. Clicking in the FRIENDS state falls
                            // to the empty else branch and does nothing.
                            FriendsManager.acceptFriendRequest(
                                friendRequestId!!,
                                Message(
                                    false, friendRequestButton.context.getString(
                                        R.string.garraro
                                    ),
                                    friendRequestButton.context.getString(R.string.Start_chatting),
                                    null, null
                                )
                            )
                        }

                        else -> {}
                    }

                }

                // This when has no else branch, so as an expression it must cover every
                // FriendStatus value. Adding a new status needs a label here.
                val textId = when (friendRequestStatus) {
                    FriendStatus.NOT_FRIENDS -> ctx.getText(R.string.Add)
                    FriendStatus.FRIENDS -> ctx.getText(R.string.Friends)
                    FriendStatus.REQUEST_SENT -> ctx.getText(R.string.Cancel)
                    FriendStatus.REQUEST_RECEIVED -> ctx.getText(R.string.Accept)
                }
                friendRequestButton.text = textId
                val context = friendRequestButton.context
                val backgroundColor = when (friendRequestStatus) {
                    // Statuses the user can act on to add or accept get the primary color. Sent
                    // and friends get gray.
                    FriendStatus.NOT_FRIENDS, FriendStatus.REQUEST_RECEIVED -> ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )

                    else -> ContextCompat.getColor(context,R.color.colorGray3)
                }
                friendRequestButton.background.setTint(backgroundColor)

                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_friend_request_icon)
                // Established friends show no icon. Every other status shows the friend-request
                // icon at the start edge.
                if (friendRequestStatus == FriendStatus.FRIENDS) {
                    friendRequestButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    friendRequestButton.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                }
            }.also { currentUserViewModel.friends.observe(lifecycleOwner, it) }
        }
    }
}
