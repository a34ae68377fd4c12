/*
 * Shows the users who liked one social feed post, reading that post from the activity-scoped
 * SocialFeedViewModel. newInstance stores the post id and list type in the arguments, and
 * onCreateView reads them before setup runs. setup then picks a source: the posts of the given
 * list, or the single nonListPost when the type is NONE. Every emission builds a new
 * SocialFeedLikesAdapter. Back presses and profile taps go through the host activity's
 * ActivityCommunicator.
 */
package se.talrolor.garraro.ui.socialfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.databinding.SocialFeedLikesFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.profile.ProfileFragment

class SocialFeedLikesFragment : Fragment(), OnLikeItemClickListener {

    /**
     * activityViewModels gives the instances owned by the activity, so this fragment sees the same
     * feed state as the fragments that opened it.
     */
    private val viewModel: SocialFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    private lateinit var binding: SocialFeedLikesFragmentBinding
    private lateinit var postId: String
    private lateinit var listType: SocialFeedListType
    private lateinit var activityCommunicator: ActivityCommunicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.social_feed_likes_fragment, container, false)
        // Needs the arguments that newInstance sets, because setup reads the lateinit listType
        // right after this block.
        arguments?.let {
            postId = it.getString(POST_ID) ?: ""
            // A missing type becomes NONE, which sends setup to nonListPost instead of a list.
            listType = it.getParcelable(LIST_TYPE) ?: SocialFeedListType.NONE
        }

        // The host activity must implement ActivityCommunicator, or this cast throws.
        activityCommunicator = (activity as ActivityCommunicator)

        setup()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Tracking
        MixpanelService.Screen.track(context, Screen.POST_LIKES)
        // Runs on every resume, so returning from a profile logs the screen again in both
        // services.
        EventService.setScreenName(EventScreen.socialPostLikesScreen)
    }

    private fun setup() {
        if (listType != SocialFeedListType.NONE) {
            // Observing with viewLifecycleOwner ends updates when the view is destroyed, though
            // the ViewModel outlives it.
            viewModel.getPostsInList(listType).observe(
                viewLifecycleOwner, { posts ->
                    if (posts != null) {
                        // If the post has left the list, the adapter is not replaced and the last
                        // one stays shown.
                        val post = posts.find { it.id == postId }
                        if (post != null) {
                            val adapter = SocialFeedLikesAdapter(
                                post.likes,
                                post.numberOfLikes.toInt(),
                                this,
                                currentUserViewModel,
                                firestoreViewModel,
                                this
                            )
                            binding.likesList.adapter = adapter
                        }
                    }
                }
            )
        } else {
            // A NONE type means the post was opened outside any feed list.
            viewModel.nonListPost.observe(
                viewLifecycleOwner, { post ->
                    if (post != null) {
                        val adapter = SocialFeedLikesAdapter(
                            post.likes,
                            post.numberOfLikes.toInt(),
                            this,
                            currentUserViewModel,
                            firestoreViewModel,
                            this
                        )
                        binding.likesList.adapter = adapter
                    }
                }
            )
        }
        // Runs whichever source was chosen, once per created view.
        setupOnClickListeners()
    }

    private fun setupOnClickListeners() {
        binding.backBtnContainer.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    /**
     * Opens the liker's profile full screen, sliding in from the right.
     */
    override fun onProfileClicked(userId: String) {
        activityCommunicator.navigateFullscreen(
            ProfileFragment.newInstance(userId),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    companion object {
        private const val POST_ID = "POST_ID"
        private const val LIST_TYPE = "LIST_TYPE"

        /**
         * The arguments set here are the only source of postId and listType in onCreateView.
         */
        fun newInstance(postId: String, listType: SocialFeedListType) =
            SocialFeedLikesFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString(POST_ID, postId)
                            putParcelable(LIST_TYPE, listType)
                        }
                }
    }
}
