/*
 * Shows one route's details and, depending on RouteDetailMode, lets the user view, create or edit
 * it. newInstance packs the mode and a modal flag into the arguments. onCreateView reads them,
 * picks the view model scope and seeds RouteDetailViewModel from RoutesViewModel's route when it
 * has one. onViewCreated then builds every section and fetches comments and coordinate details
 * only when the route arrived without them. Edits go straight into the Route object held by the
 * view model through text watchers, switches, rating bars and the scenery grid, and updateRoute
 * sends that object to RouteManager. Editing opens a second instance of this fragment as a child
 * in EDIT_ROUTE mode, which shares the parent's view model and hands back through the parent's
 * closeEdit.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import java.util.Locale
import kotlin.math.round
import se.talrolor.garraro.R
import se.talrolor.garraro.addCircleRipple
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.RouteImage
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.data.local.getSceneries
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FileType
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.RatingModel
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteCommentModel
import se.talrolor.garraro.data.model.RouteMediaModel
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.convertAccelerationUnit
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertShortLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getDefaultRouteName
import se.talrolor.garraro.data.utils.getPresentableAccelerationUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableElevationUnit
import se.talrolor.garraro.data.utils.getPresentableShortDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableSpeedUnit
import se.talrolor.garraro.data.utils.getScaledByteArrayFromPath
import se.talrolor.garraro.data.utils.getAdjustedTimeFromDuration
import se.talrolor.garraro.data.utils.getTimeUnitFromDuration
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.data.utils.setChart
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.databinding.AlertDialogWithEdittextBinding
import se.talrolor.garraro.databinding.LineChartLayoutBinding
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.DriveRouteMode
import se.talrolor.garraro.ui.common.DriveRouteModePickerBottomSheetClickListener
import se.talrolor.garraro.ui.common.DriveRouteModePickerBottomSheetDialogFragment
import se.talrolor.garraro.ui.common.LightBoxOverlay
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.map.RouteImageListAdapter
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.shareroute.ShareBottomSheetDialogFragment

/**
 * Argument key for the mode. newInstance and onCreateView spell the same string as a literal, so a
 * change here must be made there too.
 */
private const val ROUTE_MODE = "ROUTE_MODE"

/**
 * onBackPress answers BackPressHandler, and optionClicked answers the drive mode picker that
 * shouldRideRoute opens with this fragment as its listener.
 */
class RouteDetailFragment : Fragment(), BackPressHandler,
    DriveRouteModePickerBottomSheetClickListener {
    companion object {
        /**
         * The defaults give a normal, non-modal viewing screen. The mode travels as a Parcelable,
         * which RouteDetailMode provides by writing its name. isModalOpened later picks the cross
         * icon and blocks navigation to user profiles.
         */
        fun newInstance(routeDetailMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE, isModalOpened: Boolean = false): RouteDetailFragment {
            val fragment = RouteDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("ROUTE_MODE", routeDetailMode)
            bundle.putBoolean(IS_MODAL_OPENED, isModalOpened)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Indices of the two items in the GPX options dialog, in the order showGPXOptionsAlert
         * lists them. trackGPXExportEvent maps them to "Copy" and "Email".
         */
        const val COPY_LINK = 0
        const val EMAIL_LINK = 1
        private const val IS_MODAL_OPENED = "IS_MODAL_OPENED"
    }

    /**
     * Set in onAttach; that cast fails for any host activity that is not a MainActivity.
     */
    private lateinit var parentActivity: MainActivity
    /**
     * Notified in optionClicked once a drive mode is chosen. onAttach refuses any host that does
     * not implement it.
     */
    private var listener: RoutePlaceholderFragment.OnFragmentInteractionListener? = null
    /**
     * Read by most setup steps, which all run inside route?.let or need it non-null. Without a
     * route, most sections stay empty.
     */
    internal var route: Route? = null
    private var routeMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val routesViewModel: RoutesViewModel by activityViewModels()
    internal val firestoreViewModel: FirestoreViewModel by activityViewModels()
    /**
     * In EDIT_ROUTE mode this is the parent fragment's instance, so the editor and the viewer
     * behind it share the route, images, comments and like state.
     */
    internal lateinit var viewModel: RouteDetailViewModel
    private lateinit var mapViewModel: MapViewModel
    private lateinit var binding: RouteDetailFragmentBinding
    private var routeImageListAdapter: RouteImageListAdapter? = null
    internal lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    private var sceneryAdapter: SceneryAdapter? = null
    /**
     * Set only in EDIT_ROUTE mode, to the viewer that opened this editor. UpdateRouteCallback
     * calls its closeEdit after a successful save.
     */
    internal var parentRouteDetail: RouteDetailFragment? = null
    private var isModalOpened: Boolean = false
    /**
     * The most recently opened full-screen gallery. It is replaced each time an image in the list
     * is tapped, and it is internal so that helper actions given this fragment can reach it.
     */
    internal var viewer: StfalconImageViewer<Any>? = null

    /**
     * Given only to the editable scenery grid. The read-only grid is built without a click
     * handler.
     */
    private val sceneryClicked = object : OnClickScenery {
        override fun onClick(sceneryItem: SceneryItem) {
            toggleSceneryItem(sceneryItem)
        }
    }

    /**
     * The comment is deleted on the server only when it has an id, but it is always removed from
     * the view model's list. A comment with a null id therefore disappears from this screen only.
     * The route must be non-null.
     */
    val onDeleteComment = object : OnClickComment {
        override fun clickedDelete(comment: RouteCommentModel) {
            comment.id?.let { RouteManager.deleteComment(route!!, it) }
            viewModel.deleteComment(comment)
        }

    }

    /**
     * Binds the host as MainActivity, as the placeholder's interaction listener and as
     * TabActivityCommunicator. A host missing any of these fails here, before a view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = activity as MainActivity
        if (context is RoutePlaceholderFragment.OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
        activityCommunicator = activity as TabActivityCommunicator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // In edit mode the view model is scoped to the parent detail fragment
        val hostFragment = when (arguments?.getParcelable<RouteDetailMode>("ROUTE_MODE") ?: routeMode) {
            // Without a parent fragment, the editor falls back to a view model scoped to itself.
            RouteDetailMode.EDIT_ROUTE -> parentFragment ?: this
            else -> this
        }
        mapViewModel = ViewModelProvider(requireActivity()).get(MapViewModel::class.java)
        viewModel = ViewModelProvider(hostFragment).get(RouteDetailViewModel::class.java)
        routesViewModel.shouldOpenSaveRoute = false
        // Takes whatever route RoutesViewModel currently holds, so the caller must store the route
        // there before showing this fragment. If it holds none, any route already assigned to the
        // field is kept.
        routesViewModel.route?.let { route = it }

        arguments?.let {
            it.getParcelable<RouteDetailMode>("ROUTE_MODE")?.let { routeDetailMode ->
                routeMode = routeDetailMode
            }

            isModalOpened = it.getBoolean(IS_MODAL_OPENED)
        }

        // setRoute and setRouteDetails post their values. Until the post arrives, getRoute().value
        // is the view model's previous route, which is an empty Route() on first creation.
        route?.let {
            viewModel.setRoute(it)
            viewModel.setRouteDetails(it.routeDetails)
            viewModel.loadUserSavedRoute()
        }

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.route_detail_fragment, container, false
        )

        // Paired with unregisterLaunchers in onDestroy. pickImage relies on these launchers being
        // in place.
        MediaManager.setupLaunchers(this)

        return binding.root
    }

    /**
     * Runs after onCreateView. In EDIT_ROUTE mode the parent must be a RouteDetailFragment, which
     * openEdit guarantees by adding the editor as its child.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator

        if (routeMode == RouteDetailMode.EDIT_ROUTE) {
            parentRouteDetail = parentFragment as RouteDetailFragment
        }
    }

    /**
     * Only EDIT_ROUTE is reported as a screen of its own. NEW_ROUTE, VIEW_ROUTE and VIEW_OWN_ROUTE
     * all count as route details.
     */
    override fun onResume() {
        super.onResume()
        when (routeMode) {
            RouteDetailMode.EDIT_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.EDIT_ROUTE)
                EventService.setScreenName(EventScreen.editRouteScreen)
            }
            else -> {
                MixpanelService.Screen.track(context, Screen.ROUTE_DETAILS)
                EventService.setScreenName(EventScreen.routeDetailsScreen)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        route?.let {
            // A route that already carries comments uses the ones setRoute gave the view model.
            // Otherwise they are fetched, and the callback checks this.view so that a reply
            // arriving after the view is gone changes nothing.
            if (it.comments.size > 0) {
                setupComments()
            } else {
                firestoreViewModel.getRouteComments(it) { otherRoute ->
                    if (this.view != null) {
                        viewModel.setComments(otherRoute.comments)
                        setupComments()
                    }
                }
            }

            // The charts need coordinates, so an empty coordinate list starts a fetch with the
            // loading indicator on. setupRouteDetailsViews turns it off on success, and the else
            // branch turns it off when the view has gone.
            if (it.routeDetails.coordinates.size > 0) {
                setupRouteDetailsViews()
            } else {
                activityCommunicator.setLoading(true)
                firestoreViewModel.getRouteDetails(it) { otherRoute ->
                    if (this.view != null) {
                        viewModel.setRouteDetails(otherRoute.routeDetails)
                        setupRouteDetailsViews()
                    } else {
                        activityCommunicator.setLoading(false)
                    }
                }
            }
        }
    }

    /**
     * Both the immediate path and the fetch path end here, which closes the loading state.
     */
    private fun setupRouteDetailsViews() {
        setupCharts()
        activityCommunicator.setLoading(false)
    }

    /**
     * Also clears the loading indicator, in case a details fetch was still running when the
     * fragment went away.
     */
    override fun onDestroy() {
        super.onDestroy()

        MediaManager.unregisterLaunchers()
        activityCommunicator.setLoading(false)
    }

    /**
     * Runs once from onViewCreated, and again from closeEdit with the saved route. Only the image
     * section uses updatedRoute; the other sections read the route field.
     */
    private fun setupViews(updatedRoute: Route? = null) {
        setupToolbar()
        setupMapImage()
        setupUserInfo()
        setupDescriptionInputs()
        setupAddImageContainer(updatedRoute)
        setupRouteInfoViews()
        setupSceneryInfo()
        setupRatings()
        setupSwitchContainer()
        setupBottomView()
    }

    /**
     * The editor pops itself off its parent's child stack. A viewer with no child open, neither
     * the bigger map nor the editor, asks the activity to pop. Otherwise it closes its top child
     * first.
     */
    override fun onBackPress() {
        if (routeMode == RouteDetailMode.EDIT_ROUTE) {
            parentFragment?.childFragmentManager?.popBackStack()
        } else {
            if (childFragmentManager.fragments.size == 0) {
                activityCommunicator.popStack()
            } else {
                childFragmentManager.popBackStack()
            }
        }
    }

    private fun setupToolbar() {
        // Read-only modes show the route's name, or an empty title without a route. NEW_ROUTE and
        // EDIT_ROUTE show the check-and-save title instead.
        binding.topBarTitle.text = if (routeMode.readOnly) route?.name ?: "" else getString(R.string.Check_and_save_route)
        // Only VIEW_ROUTE, another user's route, gets the dots menu instead of a button.
        // VIEW_OWN_ROUTE's button opens the editor and EDIT_ROUTE's button saves. NEW_ROUTE's
        // button reads Save but does nothing here.
        if (routeMode != RouteDetailMode.VIEW_ROUTE) {
            binding.saveButton.text = when (routeMode) {
                RouteDetailMode.VIEW_OWN_ROUTE -> getString(R.string.Edit)
                else -> getString(R.string.Save)
            }
            binding.saveButton.setOnClickListener {
                when (routeMode) {
                    RouteDetailMode.EDIT_ROUTE -> updateRoute()
                    RouteDetailMode.VIEW_OWN_ROUTE -> openEdit()
                    else -> {}
                }
            }
        } else {
            binding.saveButton.visibility = View.GONE
            binding.dotsContainer.visibility = View.VISIBLE
            binding.dotsContainer.setSafeOnClickListener { showDotsMenu() }
        }
        // A modal presentation shows a cross and any other shows a back arrow. Both run
        // onBackPress.
        val leftButton = when (isModalOpened) {
            true -> R.drawable.cross
            else -> R.drawable.left_arrow
        }
        binding.topBarDismissBtn.setImageResource(leftButton)
        binding.topBarDismissBtnContainer.setOnClickListener {
            onBackPress()
        }
    }

    /**
     * Offers hide and report for this route. Both hand the route to MainActivity, so it must be
     * non-null. Returning true marks the click as handled.
     */
    private fun showDotsMenu() {
        val popup = PopupMenu(requireContext(), binding.dotsContainer)
        popup.inflate(R.menu.social_feed_post_other_options_menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.hide_option -> parentActivity.onRouteBlocked(route!!)
                R.id.report_option -> parentActivity.onRouteReported(route!!)
            }

            true
        }

        popup.show()
    }

    private fun setupMapImage() {
        // The stored map image exists in a dark and a light version, and the one matching the
        // current night mode is loaded.
        val mode = if (requireContext().isUsingNightMode()) LightMode.DARK else LightMode.LIGHT

        route?.let {
            // Without a route id there is no storage path, so no image is loaded.
            it.id?.let { routeId ->
                val storageRef = StorageManager.getMapImageRef(
                    it.userId,
                    routeId, mode
                )
                Glide
                    .with(requireContext())
                    .load(storageRef)
                    .centerCrop()
                    .into(binding.mapImage)
            }

            // The editor gets no bigger-map button. The other modes add RouteMapDetailFragment as
            // a child when the map is tapped.
            if (routeMode != RouteDetailMode.EDIT_ROUTE) {
                binding.biggerMapIcon.visibility = View.VISIBLE
                binding.mapImageContainer.setOnClickListener { openBiggerMap() }
            }
        }
    }

    /**
     * The author line is hidden while a route is being created or edited.
     */
    private fun setupUserInfo() {
        if (!routeMode.readOnly) {
            binding.userInfoGroup.visibility = View.GONE
        }
    }

    /**
     * The inputs are filled from route before the watchers are attached, so the prefill does not
     * write back. After that, each change writes straight into the view model's Route object,
     * which updateRoute later sends.
     */
    private fun setupDescriptionInputs() {
        if (!routeMode.readOnly) {
            binding.descriptionInputContainer.visibility = View.VISIBLE
            route?.let {
                binding.nameInput.setText(it.name)
                binding.descriptionInput.setText(it.description)
                binding.regionInput.setText(it.region)
            }
            binding.nameInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // value!! relies on the view model holding a Route at all times; it starts
                    // with an empty Route().
                    viewModel.getRoute().value!!.name = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            binding.descriptionInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.getRoute().value!!.description = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            binding.regionInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.getRoute().value!!.region = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    /**
     * On the first call updatedRoute is null and route is used. closeEdit passes the saved route,
     * so the image list is rebuilt from its photos.
     */
    private fun setupAddImageContainer(updatedRoute: Route? = null) {
        if (route == null  && updatedRoute == null) return

        val currentRoute = updatedRoute ?: route!!
        // Posts one RouteImage per photo name, replacing the list held by the view model.
        viewModel.loadRouteImageRefs(currentRoute)

        // The section is shown whenever images can be added, and in read-only modes only when the
        // route has photos.
        if (!routeMode.readOnly || currentRoute.photos.size > 0) {
            binding.addImageContainer.visibility = View.VISIBLE
            binding.separator4.root.visibility = View.VISIBLE
        }

        // Read-only screens show the images in a two-column grid without the add controls.
        // Editable screens open the picker from both the button and the whole container.
        if (routeMode.readOnly) {
            binding.addImageButton.visibility = View.GONE
            binding.addImageText.visibility = View.GONE
            binding.imageList.layoutManager = GridLayoutManager(context, 2)
            binding.addImageContainer.gravity = Gravity.CENTER
        } else {
            binding.addImageButton.setOnClickListener { pickImage() }
            binding.addImageContainer.setOnClickListener { pickImage() }
        }

        // Opens a full-screen gallery at the tapped position over the mediaRef of each image in
        // the view model. Images without a mediaRef are left out of the gallery. The overlay gets
        // this fragment for its close and delete actions.
        val onClickedImage = { position: Int ->
            val images: List<Any> = (viewModel.getRouteImages().value as ArrayList<RouteImage>? ?: ArrayList<RouteImage>()).mapNotNull {
                it.mediaRef
            }

            val imageLoader = ImageLoader { imageView: ImageView?, image: Any? ->
                imageView!!.setImage(image, SpinnerSize.BIG, false, AppCompatResources.getDrawable(requireContext(), R.drawable.no_image_big))
            }

            val builder = StfalconImageViewer
                .Builder(requireContext(), images, imageLoader)
                .withBackgroundColorResource(R.color.colorBackgroundDark)
            val overlayView = LightBoxOverlay(requireContext())
            overlayView.update(!routeMode.readOnly)
            overlayView.setOnCloseClick(CloseImageViewerAction(this))
            overlayView.setOnDeleteClick(ShowDeleteImageAlertAction(this))

            viewer = builder
                .withOverlayView(overlayView)
                .withStartPosition(position)
                .withHiddenStatusBar(true)
                .show()

            MixpanelService.Screen.track(context, Screen.ROUTE_DETAILS_PHOTOS_GALLERY)
        }

        // The position goes to deleteRouteImage, which counts only images not yet marked deleted.
        val onDeleteImageClicked = {
            position: Int ->
                viewModel.deleteRouteImage(position)
        }

        // Every new list rebuilds the adapter. A non-empty list shows the section and hides the
        // hint. An empty list hides the section only in read-only modes, so an editor can still
        // reach the add button.
        viewModel.getRouteImages().observe(viewLifecycleOwner, { images ->
            routeImageListAdapter = RouteImageListAdapter(requireActivity(), images, onClickedImage, onDeleteImageClicked, routeMode.readOnly)
            binding.imageList.adapter = routeImageListAdapter

            if (images.size > 0) {
                binding.addImageContainer.visibility = View.VISIBLE
                binding.separator4.root.visibility = View.VISIBLE
                binding.addImageText.visibility = View.GONE
            } else if (routeMode.readOnly) {
                binding.addImageContainer.visibility = View.GONE
                binding.separator4.root.visibility = View.GONE
            }
        })
    }

    /**
     * Several images can be picked at once. Each one is scaled to bytes and skipped if that fails,
     * then added and uploaded under route.id, so the route must be non-null. A route without an id
     * uploads nothing, because addRouteImageAndUpload returns on a null id.
     */
    private fun pickImage() {
        MediaManager.openMediaPicker(requireActivity(), object : MediaCallback {
            override fun onSuccess(uriList: ArrayList<Uri>) {
                uriList.forEach {
                    val imageData =  getScaledByteArrayFromPath(requireActivity(), it) ?: return@forEach

                    viewModel.addRouteImageAndUpload(route!!.id, it, imageData)
                }

            }

            override fun onFailure() {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, MediaManagerOptions.Builder()
            .withMultiPick(true)
            .setMediaType(FileType.IMAGE)
            .build())
    }

    /**
     * No adapter is set while nobody is signed in, so the list keeps whatever adapter it had
     * before.
     */
    private fun setCommentList(comments: ArrayList<RouteCommentModel>) {
        val userId = AuthManager.getCurrentUser()?.uid
        userId?.let {
            binding.commentsList.adapter =
                CommentAdapter(requireActivity(), userId, comments, onDeleteComment)
        }
    }

    /**
     * The label has three states: no comments, list open showing the hide text, and list closed
     * showing the count. For example, three comments with the list hidden show the Show_comments
     * text followed by " (3)".
     */
    private fun setupComments() {
        binding.commentsList.isNestedScrollingEnabled = false
        viewModel.getComments().observe(viewLifecycleOwner, {
            val comments = it ?: ArrayList<RouteCommentModel>()
            binding.showCommentsText.text =
                if (comments.size == 0) getString(R.string.Be_first_to_comment) else {
                    if (binding.commentsList.visibility == View.VISIBLE) {
                        getString(R.string.Hide_comments)
                    } else {
                        getString(R.string.Show_comments) + " (" + comments.size + ")"
                    }
                }

            setCommentList(comments)
        })

        // Toggles only when there are comments. The label is chosen from the visibility before it
        // flips, so a hidden list switches to the hide text as it opens.
        binding.showCommentsText.setOnClickListener {
            val commentsSize = viewModel.getComments().value!!.size
            if (commentsSize > 0) {
                binding.showCommentsText.text =
                    if (binding.commentsList.visibility == View.GONE) {
                        getString(R.string.Hide_comments)
                    } else {
                        getString(R.string.Show_comments) + " (" + commentsSize + ")"
                    }
                binding.commentsList.visibility =
                    if (binding.commentsList.visibility == View.GONE) View.VISIBLE else View.GONE
            }
        }

        // Only the keyboard's send action is handled. A blocked author gets an alert instead of a
        // comment. Otherwise a non-empty message is posted through RouteManager and inserted at
        // index 0 of the view model's list at once, without waiting for the server.
        binding.commentInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val blockedUsers = currentUserViewModel.blockedUsers
                if (blockedUsers.contains(route!!.userId)) {
                    GarraroAlert.showErrorAlert(
                        requireActivity(),
                        getString(R.string.you_have_blocked_user),
                        getString(R.string.you_have_blocked_user_description)
                    )
                } else {
                    val message = binding.commentInput.editableText.toString()
                    if (message.isNotEmpty()) {
                        val timeStamp = Timestamp.now()
                        val userId = AuthManager.getCurrentUser()?.uid
                        // Requires a loaded profile; the author name is copied into the comment.
                        val userName = currentUserViewModel.currentUserProfile.value!!.fullName
                        val publicUser = currentUserViewModel.currentPublicUser.value
                        val comment = RouteCommentModel(
                            message,
                            timeStamp,
                            userId,
                            userName,
                            publicUser
                        )
                        RouteManager.postComment(route!!, comment, CommentsGivenAction(this))
                        viewModel.addComment(comment)
                    }
                }

                // These steps run in every case, including the blocked alert and an empty message:
                // the keyboard closes, the list opens and the input is cleared. Returning false
                // leaves the action unconsumed.
                hideKeyboard()
                binding.commentsList.visibility = View.VISIBLE
                binding.commentInput.setText("")
            }

            false
        }
    }

    /**
     * Both branches show the route's three ratings, or the values of a fresh RatingModel when
     * route is null. In the editable branch, each change is written to the view model's Route
     * after truncating the float, so 3.5 stars would be stored as 3.
     */
    private fun setupRatings() {
        if (!routeMode.readOnly) {
            val rating = route?.rating ?: RatingModel()
            binding.ratingBar1.ratingBar.rating = rating.funny.toFloat()
            binding.ratingBar1.textView.text = getString(R.string.Fun)
            binding.ratingBar1.ratingBar.setIsIndicator(false)
            binding.ratingBar1.ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _: RatingBar, v: Float, _: Boolean ->
                    viewModel.getRoute().value!!.rating.funny = v.toInt()
                }

            binding.ratingBar2.ratingBar.rating = rating.scenery.toFloat()
            binding.ratingBar2.textView.text = getString(R.string.Scenery)
            binding.ratingBar2.ratingBar.setIsIndicator(false)
            binding.ratingBar2.ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _: RatingBar, v: Float, _: Boolean ->
                    viewModel.getRoute().value!!.rating.scenery = v.toInt()
                }

            binding.ratingBar3.ratingBar.rating = rating.roadConditions.toFloat()
            binding.ratingBar3.textView.text = getString(R.string.Road_conditions)
            binding.ratingBar3.ratingBar.setIsIndicator(false)
            binding.ratingBar3.ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _: RatingBar, v: Float, _: Boolean ->
                    viewModel.getRoute().value!!.rating.roadConditions = v.toInt()
                }
        } else {
            val rating = route?.rating ?: RatingModel()
            binding.ratingBar1.ratingBar.rating = rating.funny.toFloat()
            binding.ratingBar1.textView.text = getString(R.string.Fun)
            binding.ratingBar1.ratingBar.setIsIndicator(true)

            binding.ratingBar2.ratingBar.rating = rating.scenery.toFloat()
            binding.ratingBar2.textView.text = getString(R.string.Scenery)
            binding.ratingBar2.ratingBar.setIsIndicator(true)

            binding.ratingBar3.ratingBar.rating = rating.roadConditions.toFloat()
            binding.ratingBar3.textView.text = getString(R.string.Road_conditions)
            binding.ratingBar3.ratingBar.setIsIndicator(true)
        }
    }

    /**
     * Matches on the scenery's fieldName. The default source is the live Route in the view model,
     * while the read-only setup passes route.scenery.
     */
    private fun isSceneryChosen(sceneryItem: SceneryItem, source: ArrayList<String> = viewModel.getRoute().value!!.scenery) : Boolean {
        return source.any { scenery -> scenery ==  sceneryItem.scenery.fieldName }
    }

    /**
     * Adds or removes the fieldName in the view model's Route, then rebuilds the whole grid
     * adapter so the chosen state is redrawn.
     */
    private fun toggleSceneryItem(sceneryItem: SceneryItem) {
        val route = viewModel.getRoute().value!!
        val fieldName = sceneryItem.scenery.fieldName

        if (!isSceneryChosen(sceneryItem)) {
            route.scenery.add(fieldName)
        } else {
            route.scenery.remove(fieldName)
        }

        setSceneryGrid()
    }

    private fun setSceneryGrid() {
        sceneryAdapter = SceneryAdapter(requireActivity(), getSceneries(), viewModel.getRoute().value!!.scenery, sceneryClicked)
        binding.sceneryGrid.adapter = sceneryAdapter
    }
    
    /**
     * Editable modes show every scenery in a horizontal grid two rows high. Read-only modes show
     * only the chosen ones in a single row and drop the separator when none are chosen.
     */
    private fun setupSceneryInfo() {
        route?.let {
            if (!routeMode.readOnly) {
                sceneryAdapter = SceneryAdapter(requireActivity(), getSceneries(), it.scenery, sceneryClicked)
                binding.sceneryGrid.adapter = sceneryAdapter
                binding.sceneryGrid.layoutManager = GridLayoutManager(requireActivity(), 2, GridLayoutManager.HORIZONTAL, false)
            } else {
                val filtered = ArrayList(getSceneries().filter { item -> isSceneryChosen(item, it.scenery) })
                sceneryAdapter = SceneryAdapter(requireActivity(), filtered, it.scenery)

                binding.sceneryGrid.adapter = sceneryAdapter
                binding.sceneryGrid.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

                if (filtered.size < 1) {
                    binding.separator2.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets a square size in pixels. Reassigning layoutParams makes the view request a new layout.
     */
    private fun resizeIcon(view: View, size: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        view.layoutParams = layoutParams
    }
    private fun setupRouteInfoViews() {
        // Density is truncated to a whole number before scaling
        val density = Resources.getSystem().displayMetrics.density.toInt()
        val dpToPx = { dp: Int -> dp * density }

        // With the density truncated, a 2.75 screen counts as 2, so 36 dp becomes 72 px and 46 dp
        // becomes 92 px.
        val iconSize = dpToPx(36)
        val iconSizeAltitude = dpToPx(46)

        binding.apply {
            distance.icon.setImageResource(R.drawable.ic_road)
            speed.icon.setImageResource(R.drawable.ic_speed)
            duration.icon.setImageResource(R.drawable.ic_duration)
            altitude.icon.setImageResource(R.drawable.altitude_icon)

            resizeIcon(distance.icon, iconSize)
            resizeIcon(speed.icon, iconSize)
            resizeIcon(duration.icon, iconSize)
            // The altitude icon is wider than it is tall: 46 by 36 dp.
            altitude.icon.layoutParams.width = iconSizeAltitude
            altitude.icon.layoutParams.height = iconSize
        }
        
        val user: UserModel? = currentUserViewModel.currentUserProfile.value
        // Falls back to kilometres when no profile is loaded or its unit string maps to no
        // DistanceUnit.
        val distanceUnit = user?.distanceUnit.getDistanceUnitFromString() ?: DistanceUnit.KILOMETER

        route?.let { setRouteInfo(distanceUnit, binding, it) }

        val userId = route?.userId
        val isPremium = route?.publicUser?.isPremium
        // The author's avatar is drawn with Compose inside the binding's view. A null userId or
        // premium flag is passed through unchanged.
        binding.userImage.setContent {
            UserImageView(size = 64, userId, isPremium, false, premiumSize = 20)
        }

        binding.userImage.setSafeOnClickListener {
            onUserPressed(userId)
        }

        binding.userName.setSafeOnClickListener {
            onUserPressed(userId)
        }

        // 24 by 24 dp, converted with the exact display density.
        applyCustomSize(
            binding.like,
            24,
            24
        )

        // The like icon and the count follow the view model, which setRoute seeded from likedBy.
        viewModel.getHasLike().observe(viewLifecycleOwner, { hasLike ->
            if (hasLike == true) {
                binding.like.setImageResource(R.drawable.heart_icon)
            } else {
                binding.like.setImageResource(R.drawable.heart_icon_empty)
            }
        })

        viewModel.getAmountOfLikes().observe(viewLifecycleOwner, { amountOfLikes ->
            binding.amountOfLikes.text = amountOfLikes.toString()
        })

        // Blocked authors cannot be liked. Otherwise the view model toggles first; toggleLike sets
        // hasLike synchronously, so the value read back is the new state, and that decides whether
        // RouteManager adds or removes the like.
        binding.like.setOnClickListener {
            val blockedUsers = currentUserViewModel.blockedUsers
            if (blockedUsers.contains(route!!.userId)) {
                GarraroAlert.showErrorAlert(
                    requireActivity(),
                    getString(R.string.you_have_blocked_user),
                    getString(R.string.you_have_blocked_user_description)
                )
            } else {
                viewModel.toggleLike()
                val hasLike = viewModel.getHasLike().value ?: false
                RouteManager.likeRoute(route!!, hasLike, LikeAction(hasLike, this))
            }
        }
    }

    /**
     * Each figure is converted to the user's unit and printed with %.0f and a fixed locale, so it
     * has no decimals. For example, 12.6 converted kilometres prints as "13" followed by the unit
     * string. A detached fragment yields "null" in place of the unit.
     */
    private fun setRouteInfo(unit: DistanceUnit, binding: RouteDetailFragmentBinding, route: Route) {
        val convertedDistance = "%.0f".format(Locale.US, convertLengthUnit(unit, route.distance)) + " " + context?.resources?.getString(
            getPresentableDistanceUnit(unit))
        val elapsedTime = route.duration.secondsToElapsedTimeString()
        val convertedSpeed = "%.0f".format(Locale.US, convertSpeedUnit(unit, route.averageSpeed)) + " " + context?.resources?.getString(
            getPresentableSpeedUnit(unit))
        val convertedAltitude = "%.0f".format(Locale.US, convertShortLengthUnit(unit, route.elevation)) + " " + context?.resources?.getString(
            getPresentableShortDistanceUnit(unit))

        binding.apply {
            distance.value.text = convertedDistance
            duration.value.text = elapsedTime
            speed.value.text = convertedSpeed
            altitude.value.text = convertedAltitude

            routeDescription.text = route.description

            // An empty description collapses its text view to zero height instead of leaving a
            // blank gap.
            if (route.description.isEmpty()) {
                routeDescription.height = 0
            }

            // A missing start time leaves nothing after the comma, as in "name, ".
            val date = route.startTimestamp?.let { timestampToDateString(it) } ?: ""
            userName.text = route.username + ", " + date
        }
    }

    /**
     * Does nothing in a modal, or when the author is the signed-in user. With nobody signed in,
     * the comparison is against an empty string, so any author's profile opens.
     */
    private fun onUserPressed(userId: String?) {
        if (isModalOpened) return
        val currentUserId = AuthManager.getCurrentUser()?.uid ?: ""
        if (userId != currentUserId) {
            activityCommunicator.navigateFullscreen(ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    /**
     * Shown only while creating or editing. Each switch is set from route before its listener is
     * attached, and later changes write straight into the view model's Route.
     */
    private fun setupSwitchContainer() {
        if (!routeMode.readOnly) {
            binding.switchesContainer.visibility = View.VISIBLE
            binding.separator6.root.visibility = View.VISIBLE
            binding.separator7.root.visibility = View.VISIBLE
            binding.privateSwitch.isChecked = route?.privateRoute ?: false
            binding.statisticsSwitch.isChecked = route?.showStatistics ?: false

            binding.privateSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.getRoute().value!!.privateRoute = isChecked
            }

            binding.statisticsSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.getRoute().value!!.showStatistics = isChecked
            }
        }
    }

    /**
     * The photo list sent to RouteManager is rebuilt from the uuids of images not marked deleted,
     * and the name passes through getDefaultRouteName. The full image list, deleted entries
     * included, goes to UpdateRouteCallback, which removes the deleted images only after the save
     * succeeds.
     */
    private fun updateRoute() {
        val route = viewModel.getRoute().value!!
        val currentImages = viewModel.getRouteImages().value ?: ArrayList()

        val callback = UpdateRouteCallback(currentImages, this, route)

        route.photos = ArrayList(currentImages.filter { !it.isDeleted }.map { it.uuid })
        route.name = getDefaultRouteName(route, requireActivity())
        RouteManager.updateRoute(route, callback)
    }

    /**
     * On success the user's route list is reloaded and the whole back stack is cleared. Loading
     * goes to the activity's indicator, and errors show the exception message or an empty one. The
     * route must be non-null.
     */
    internal fun deleteRoute() {
        val callback = object : UpdateCallback {
            override fun onSuccess(carModelId: String?) {
                firestoreViewModel.getUserRoutes(AuthManager.getCurrentUser()?.uid)
                activityCommunicator.clearBackStack()
            }

            override fun onLoading(loading: Boolean) {
                activityCommunicator.setLoading(loading)
            }

            override fun onError(exception: Exception?) {
                activityCommunicator.showErrorPopup(exception?.localizedMessage ?: "")
            }
        }

        MixpanelService.Event.Route.DeleteRoute(false, route!!).track(context)
        RouteManager.deleteRoute(route!!, callback)
    }

    /**
     * Adds the map rather than replacing this view, so this screen stays beneath it. The back
     * stack entry is what lets onBackPress close it.
     */
    private fun openBiggerMap() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right)
            .add(R.id.biggerMapFragment, RouteMapDetailFragment.newInstance())
            .addToBackStack(null)
            .commit()

    }

    /**
     * Adds the editor as a child in fragmentContainer. That lets the editor reach this instance as
     * parentFragment and share its view model.
     */
    private fun openEdit() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right)
            .add(R.id.fragmentContainer, RouteDetailFragment.newInstance(RouteDetailMode.EDIT_ROUTE))
            .addToBackStack(null)
            .commit()
    }

    /**
     * UpdateRouteCallback passes the saved route and the image list. The view model takes them and
     * every section is rebuilt before the editor is popped. With null, only the pop happens.
     */
    internal fun closeEdit(updatedRoute: Route? = null, newImages: ArrayList<RouteImage> = ArrayList()) {
        updatedRoute?.let {
            viewModel.setRouteImages(newImages)
            viewModel.setRoute(it)
            viewModel.setRouteDetails(it.routeDetails)
            setupViews(it)
        }

        childFragmentManager.popBackStack()
    }

    private fun setFavoriteIcon(setFavorite: Boolean) {
        val icon = if (setFavorite) R.drawable.favorite_filled else R.drawable.favorite_outlined
        binding.bottomView.favorite.icon.setImageResource(icon)
    }

    /**
     * A route needs at least two coordinates to be driven; otherwise an error dialog shows.
     * isFollow is true when the route belongs to someone other than the signed-in user.
     */
    private fun shouldRideRoute() {
        if (route != null && route!!.routeDetails.coordinates.size > 1) {
            val isFollow = route?.userId != AuthManager.getCurrentUser()?.uid
            val modal = DriveRouteModePickerBottomSheetDialogFragment(this, isFollow)
            modal.show(activity?.supportFragmentManager!!, tag)
        } else {
            activityCommunicator.getPopup().showErrorDialog(getString(R.string.Something_went_wrong))
        }
    }

    /**
     * Both modes clear the back stack and notify the listener before telling the map what to draw.
     * Turn-by-turn on another user's route runs only through onPremiumAction's callback. Any other
     * option is ignored.
     */
    override fun optionClicked(option: DriveRouteMode) {
        when (option) {
            DriveRouteMode.FOLLOW -> {
                if (route!!.userId == AuthManager.getCurrentUser()?.uid) {
                    MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.CURRENT_USER_FOLLOW)
                } else {
                    MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.OTHER_USER_FOLLOW)
                }
                activityCommunicator.clearBackStack()
                listener?.onFragmentInteraction()
                mapCommunicator.drawFollowLine()
            }
            DriveRouteMode.TBT -> {
                if (route!!.userId == AuthManager.getCurrentUser()?.uid) {
                    MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.CURRENT_USER_TURN_BY_TURN)
                    activityCommunicator.clearBackStack()
                    listener?.onFragmentInteraction()
                    mapCommunicator.previewRoute(route!!)
                } else {
                    parentActivity.onPremiumAction(EntryPoint.OTHER_USER_ROUTE_TURN_BY_TURN) {
                        MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.OTHER_USER_TURN_BY_TURN)
                        activityCommunicator.clearBackStack()
                        listener?.onFragmentInteraction()
                        mapCommunicator.previewRoute(route!!)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The favorite state starts from whether favoritedBy contains the current uid. It is false
     * when the route or the list is missing.
     */
    private fun setupBottomView() {
        setButtonBackground()
        val isFavoriteRoute = route?.favoritedBy?.contains(AuthManager.getCurrentUser()?.uid) ?: false
        viewModel.setFavorite(isFavoriteRoute)

        viewModel.isFavorite().observe(viewLifecycleOwner, { isFavorite -> setFavoriteIcon(isFavorite) })

        binding.bottomView.rideButton.setTitle(
            if (routeMode.readOnly) getString(R.string.Drive_route) else getString(R.string.Save_route)
        )

        // Only the editor offers deletion, behind a confirmation alert whose primary button runs
        // DeleteRouteAction.
        if (routeMode == RouteDetailMode.EDIT_ROUTE) {
            binding.bottomView.deleteButton.visibility = View.VISIBLE
            binding.bottomView.deleteButton.setOnClickListener {
                GarraroAlert.Builder(requireActivity())
                    .setTitle(getString(R.string.Delete_route))
                    .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                    .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm, DeleteRouteAction(this))
                    .setSecondaryButton()
                    .build().show()
            }
        }

        // Favorite, export and share exist only in read-only modes; creating or editing hides
        // them.
        if (routeMode.readOnly) {
            binding.bottomView.favorite.value.text = getString(R.string.Favorite)
            binding.bottomView.favorite.value.textSize = 12f
            binding.bottomView.export.value.text = getString(R.string.Export_GPX)
            binding.bottomView.export.value.textSize = 12f
            binding.bottomView.export.icon.setImageResource(R.drawable.gpx_export)
            binding.bottomView.share.value.text = getString(R.string.Share)
            binding.bottomView.share.value.textSize = 12f
            binding.bottomView.share.icon.setImageResource(R.drawable.share_arrow)

            applyCustomSize(
                binding.bottomView.favorite.icon,
                24,
                24
            )
            applyCustomSize(
                binding.bottomView.export.icon,
                24,
                24
            )
            applyCustomSize(
                binding.bottomView.share.icon,
                24,
                24
            )
        } else {
            binding.bottomView.favorite.container.visibility = View.GONE
            binding.bottomView.export.container.visibility = View.GONE
            binding.bottomView.share.container.visibility = View.GONE
        }

        // In the editor the ride button saves, as the top save button does. In every other mode it
        // opens the drive mode picker.
        binding.bottomView.rideButton.setOnClick {
            when (routeMode) {
                RouteDetailMode.EDIT_ROUTE -> updateRoute()
                else -> shouldRideRoute()
            }
        }

        // Sends the opposite of the current state to RouteManager, then toggles the view model.
        // toggleFavorite sets the value synchronously, so the icon updates at once.
        binding.bottomView.favorite.setOnClick {
            route?.let {
                val isFavorite = viewModel.isFavorite().value ?: false
                if (isFavorite) {
                    MixpanelService.Event.Routes.UnmarkRouteAsFavorite(
                        MixpanelEntryPoints.getViewRouteDetailPageEntryPoint(), it).track(context)
                } else {
                    MixpanelService.Event.Routes.MarkRouteAsFavorite(
                        MixpanelEntryPoints.getViewRouteDetailPageEntryPoint(), it).track(context)
                }

                RouteManager.setIsFavorite(it, !isFavorite)
                viewModel.toggleFavorite()
            }
        }

        // The event is logged on every tap, but the GPX dialog opens only through
        // onPremiumAction's callback.
        binding.bottomView.export.setOnClick {
            EventService.logEvent(Event.routeGPXexportClicked)
            parentActivity.onPremiumAction(EntryPoint.GPX) {
                ShowGpxOptionsAction(this)()
            }
        }

        binding.bottomView.share.setOnClick {
            EventService.logEvent(Event.routeShareBtnClicked)
            // Copied to a local so the null check holds inside the block.
            val route = route
            if (route != null) {
                MixpanelService.Event.Routes.ShareRouteButton(route.id).track(context)
                val mediaModel = RouteMediaModel(route)
                val listener = ShareBottomSheetListener(this)
                val modal = ShareBottomSheetDialogFragment(mediaModel, listener)
                modal.show(requireActivity().supportFragmentManager, modal.tag)
            }
        }
    }

    private fun setButtonBackground() {
        binding.bottomView.apply {
            favorite.container.addCircleRipple()
            export.container.addCircleRipple()
            share.container.addCircleRipple()
        }
    }

    /**
     * Copying uses route.gpx when it is set. A null or blank link is requested from
     * CloudFunctionsManager with the loading indicator on, and CopyGpxTextAction receives the
     * activity. Only the direct copy path tracks the export here.
     */
    internal fun showGPXOptionsAlert() {
        val items = arrayOf<CharSequence>(getString(R.string.copy_link), getString(R.string.email_link))
        val context = binding.root.context
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.Export_GPX))
        builder.setItems(items) { _, selected ->
            when (selected) {
                COPY_LINK -> {
                    val mainActivity = parentActivity

                    if (mainActivity == null) return@setItems
                    else if (route?.gpx.isNullOrBlank()) {
                        activityCommunicator.setLoading(true)
                        CloudFunctionsManager.getGPXLink(route!!.id, CopyGpxTextAction(this, mainActivity))
                    } else {
                        route!!.gpx?.let {
                            trackGPXExportEvent(COPY_LINK)
                            mainActivity.copyTextToClipboard(it)
                        }
                    }
                }
                EMAIL_LINK -> showEmailInputAlert()
            }
        }
        builder.setNegativeButton(getString(R.string.Cancel)) { _, _ -> }
        builder.show()
    }

    /**
     * Any type other than the two constants logs an empty type string. The route must be non-null.
     */
    internal fun trackGPXExportEvent(type: Int) {
        val id = route!!.id
        val typeString = when (type) {
            EMAIL_LINK -> "Email"
            COPY_LINK -> "Copy"
            else -> ""
        }
        MixpanelService.Event.GPX.GPXExport(id, typeString).track(context)
        MixpanelService.User.GPX.IncrementGPXExports(context)
    }

    /**
     * Prefilled with the signed-in user's email. The keyboard's send key clicks the positive
     * button, which can only be fetched after show(), because the dialog creates its buttons then.
     */
    fun showEmailInputAlert() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(binding.root.context)
        builder.setTitle(getString(R.string.email_link))

        val dialogLayout = DataBindingUtil.inflate<AlertDialogWithEdittextBinding>(
            layoutInflater,
            R.layout.alert_dialog_with_edittext,
            requireView().parent as ViewGroup,
            false
        )

        builder.setView(dialogLayout.container)
        builder.setPositiveButton(getString(R.string.Send)) { dialogInterface, i ->
            sendGPXtoEmail(dialogLayout.textInput.editText.text.toString())
        }
        val alertDialog = builder.show()
        val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)

        dialogLayout.textInput.setPlaceholder(getString(R.string.Email))
        dialogLayout.textInput.setValue(AuthManager.getCurrentUser()?.email)
        dialogLayout.textInput.editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        dialogLayout.textInput.editText.imeOptions = EditorInfo.IME_ACTION_SEND
        dialogLayout.textInput.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                button.performClick()
            }

            false
        }
    }

    /**
     * A route without an id sends nothing. isAdded guards the reply, since it can arrive after the
     * fragment has left; in that case no message is shown.
     */
    private fun sendGPXtoEmail(mail: String) {
        route!!.id?.let {
            CloudFunctionsManager.sendGpx(it, mail) { response ->
                if (response && isAdded) {
                    trackGPXExportEvent(EMAIL_LINK)
                    val message = getString(R.string.Sent)
                    showSnackbarMessage(message)
                } else if (isAdded) {
                    showSnackbarMessage(getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Anchored to the activity's content view, so the message is shown over the whole window.
     */
    fun showSnackbarMessage(message: String) {
        val view = requireActivity().findViewById<View>(android.R.id.content)
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Unlike setupRouteInfoViews, this keeps the fractional density: 24 dp on a 2.75 screen gives
     * 66 px.
     */
    private fun applyCustomSize(imageView: ImageView?, widthDp: Int, heightDp: Int) {
        val scale = resources.displayMetrics.density
        val heightPx = (heightDp * scale).toInt()
        val widthPx = (widthDp * scale).toInt()
        imageView?.layoutParams?.height = heightPx
        imageView?.layoutParams?.width = widthPx
    }
    
    /**
     * Charts are hidden in the editor, and in read-only modes unless showStatistics is on.
     * NEW_ROUTE always shows them.
     */
    private fun setupCharts() {
        var shouldShowCharts = routeMode != RouteDetailMode.EDIT_ROUTE
        if (shouldShowCharts && routeMode.readOnly) {
            shouldShowCharts = route!!.showStatistics
        }

        if (shouldShowCharts) {
            val speedChart = binding.chart1
            val attitudeChart = binding.chart2
            val accelerationChart = binding.chart3

            val duration = route?.duration ?: 0.0
            // The time axis unit is chosen from the route's duration, and the same label goes to
            // all three charts.
            val timeUnit = getTimeUnitFromDuration(duration)
            val secondsUnit = activity?.resources?.getString(timeUnit)

            // Unit labels for each chart. Only the acceleration chart skips the custom axis text.
            val charts = hashMapOf(
                speedChart.chart to getString(getPresentableSpeedUnit(currentUserViewModel.getDistanceUnit())),
                attitudeChart.chart to getString(getPresentableElevationUnit(currentUserViewModel.getDistanceUnit())),
                accelerationChart.chart to getString(getPresentableAccelerationUnit(currentUserViewModel.getDistanceUnit()))
            )

            val isCustomAxisText = hashMapOf(
                speedChart.chart to true,
                attitudeChart.chart to true,
                accelerationChart.chart to false
            )

            speedChart.title.text = getString(R.string.Speed)
            speedChart.yAxis.text = getString(getPresentableSpeedUnit(currentUserViewModel.getDistanceUnit()))
            speedChart.setTimeUnitText(secondsUnit)
            speedChart.setTimeUnitText(secondsUnit)

            attitudeChart.title.text = getString(R.string.Altitude)
            attitudeChart.yAxis.text = getString(getPresentableElevationUnit(currentUserViewModel.getDistanceUnit()))
            attitudeChart.setTimeUnitText(secondsUnit)

            accelerationChart.title.text = getString(R.string.Acceleration)
            accelerationChart.yAxis.text = getString(getPresentableAccelerationUnit(currentUserViewModel.getDistanceUnit()))
            accelerationChart.setTimeUnitText(secondsUnit)

            val currentUser: UserModel? = currentUserViewModel.currentUserProfile.value
            val unit = currentUser?.distanceUnit.getDistanceUnitFromString() ?: DistanceUnit.KILOMETER

            route?.let {
                setCharts(duration, speedChart, attitudeChart, accelerationChart, unit, charts, isCustomAxisText, it)
                setMaxValues(unit, it)
            }
        } else {
            binding.chartsContainer.visibility = View.GONE
            binding.separator5.root.visibility = View.GONE
        }
    }

    /**
     * Speeds and altitudes are converted and then rounded; kotlin.math.round rounds half to even,
     * so a converted 42.5 is plotted as 42. Accelerations are converted but keep their fractions.
     * Each series goes to setChart with the adjusted time, its unit label and its axis-text flag.
     */
    private fun setCharts(duration: Double, speedChart: LineChartLayoutBinding, attitudeChart: LineChartLayoutBinding, accelerationChart: LineChartLayoutBinding, unit: DistanceUnit, charts: HashMap<LineChart, String>, isCustomAxisText: HashMap<LineChart, Boolean>, it: Route) {
        val adjustedTime = getAdjustedTimeFromDuration(duration)
        val values = hashMapOf(
            speedChart.chart to  ArrayList(it.routeDetails.speeds.map { s -> round(convertSpeedUnit(unit, s)) }),
            attitudeChart.chart to  ArrayList(it.routeDetails.altitudes.map { a -> round(convertShortLengthUnit(unit, a)) }),
            accelerationChart.chart to  ArrayList(it.routeDetails.accelerations.map { a -> convertAccelerationUnit(unit, a) })
        )

        values.forEach { entry ->
            val description = charts[entry.key] ?: ""
            val isCustomUnitText = isCustomAxisText[entry.key] ?: true

            setChart(requireActivity(), adjustedTime, entry.value, entry.key, description, isCustomUnitText)
        }
    }

    private fun setMaxValues(unit: DistanceUnit, it: Route) {
        // An empty series reports 0. Each maximum is taken on the raw values and converted
        // afterwards.
        val maxSpeed = it.routeDetails.speeds.maxOrNull() ?: 0.0
        val maxAltitude = it.routeDetails.altitudes.maxOrNull() ?: 0.0
        val maxAcceleration = it.routeDetails.accelerations.maxOrNull() ?: 0.0

        val convertedAcceleration =
            "%.0f".format(Locale.US, convertAccelerationUnit(unit, maxAcceleration))
        val convertedSpeed = "%.0f".format(Locale.US, convertSpeedUnit(unit, maxSpeed))
        val convertedAltitude = "%.0f".format(Locale.US, convertShortLengthUnit(unit, maxAltitude))

        binding.maxSpeedValue.text = convertedSpeed + " " + context?.resources?.getString(
            getPresentableSpeedUnit(unit))
        binding.maxAltitudeValue.text = convertedAltitude + " " + context?.resources?.getString(
            getPresentableShortDistanceUnit(unit))
        binding.maxAccelerationValue.text = convertedAcceleration + " " + context?.resources?.getString(
            getPresentableAccelerationUnit(unit))
    }
}
