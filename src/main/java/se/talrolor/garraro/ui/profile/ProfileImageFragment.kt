/*
 * Shows one user's profile image enlarged in a circle, as a square sized from the screen width; a
 * tap on the container pops the back stack. newInstance puts the userId into the arguments, and
 * onCreate reads it back. onActivityCreated then casts the host activity to both communicator
 * interfaces before it sizes and loads the image, so the activity must implement both. A cached
 * image is used if there is one; otherwise it loads from a storage reference through
 * checkIfNewAndGlideLoad.
 */
package se.talrolor.garraro.ui.profile

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.databinding.ProfileImageFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator

class ProfileImageFragment : Fragment() {

    private lateinit var binding: ProfileImageFragmentBinding
    private lateinit var rootFragment : RootFragment
    private lateinit var activityCommunicator: ActivityCommunicator

    /**
     * This is set only when the argument is present; if it is missing, setupImage throws on first
     * access.
     */
    private lateinit var userId : String

    companion object {
        const val USER_ID = "USER_ID"
        @JvmStatic
        fun newInstance(userId: String) = ProfileImageFragment().apply {
            arguments = Bundle().apply {
                putString(USER_ID, userId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(USER_ID)?.let {
            userId = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_image_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces.
        rootFragment = (activity as TabActivityCommunicator).getCurrentRootFragment()
        activityCommunicator = (activity as ActivityCommunicator)

        setupContainer()
        setupImage()
    }

    private fun setupContainer() {
        // A tap anywhere on the container closes the view by popping the activity's stack.
        binding.container.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    private fun setupImage() {
        val displaymetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displaymetrics)
        // This gives a square side; for example, on a screen 1080 px wide, 0.8 × 1080 is 864 px
        // for both width and height.
        val size = (IMAGE_TO_SCREEN_RATIO * displaymetrics.widthPixels).toInt()

        val layoutParams = binding.image.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        // The params are assigned back so the view takes the new size.
        binding.image.layoutParams = layoutParams

        //Profile image
        val userImageRef = StorageManager.getUserImageRef(userId, ImageSize.MEDIUM)
        // The in-memory cache is checked first, so a cached image skips the storage lookup.
        if (CacheService.profileImages.containsKey(userId)) {
            GlideApp.with(activity!!).load(CacheService.profileImages[userId])
                .placeholder(R.drawable.helmet_v2)
                .circleCrop().into(binding.image)
        } else {
            // The placeholder shows while the storage image loads, and circleCrop matches the
            // cached path.
            val glideRequest = GlideApp.with(activity!!).load(userImageRef)
                    .placeholder(R.drawable.helmet_v2).circleCrop()
            checkIfNewAndGlideLoad(userImageRef, glideRequest, binding.image)
        }
    }
}
