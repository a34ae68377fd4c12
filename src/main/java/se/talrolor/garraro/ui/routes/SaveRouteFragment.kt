/*
 * Presents a finished ride for review before it is stored. It shows a static Mapbox preview of the
 * track with start and end markers, the distance, duration, speed and elevation figures, and
 * speed, altitude and acceleration charts. It also offers editable name, description, region,
 * scenery, ratings, privacy switches, photo uploads and a trim slider. SaveRouteViewModel holds
 * the route state: the fragment writes user edits straight into viewModel.route, and it redraws
 * the map, figures and charts whenever viewModel.trimmedRoute emits. When no route is known once
 * the map style loads, the ride is read from a local file and the views are set up again. Saving
 * copies the form into the trimmed or untrimmed route, logs analytics and hands the route to the
 * view model; onRouteSaved then clears local state and switches to the tracked-routes tab.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.firebase.firestore.GeoPoint
import com.innovattic.rangeseekbar.RangeSeekBar
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.stfalcon.imageviewer.StfalconImageViewer
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.data.local.sceneries
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FileType
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.CustomGeopoint
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.MetaData
import se.talrolor.garraro.data.model.RatingModel
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.model.getNumericeDurationValue
import se.talrolor.garraro.data.model.getDurationValue
import se.talrolor.garraro.data.model.getAverageSpeedValue
import se.talrolor.garraro.data.model.getAmountOfImagesValue
import se.talrolor.garraro.data.model.getRatingValue
import se.talrolor.garraro.data.model.getRouteDistanceValue
import se.talrolor.garraro.data.model.getSceneryValues
import se.talrolor.garraro.data.model.toPoint
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.services.RidingOrientationTracker
import se.talrolor.garraro.data.utils.MILLISECONDS_PER_SECOND
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.convertAccelerationUnit
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertShortLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getAdjustedTimeFromDuration
import se.talrolor.garraro.data.utils.getDefaultRouteName
import se.talrolor.garraro.data.utils.getPresentableAccelerationUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableElevationUnit
import se.talrolor.garraro.data.utils.getPresentableShortDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableSpeedUnit
import se.talrolor.garraro.data.utils.getScaledByteArrayFromPath
import se.talrolor.garraro.data.utils.getTimeUnitFromDuration
import se.talrolor.garraro.data.utils.pointsFromCustomGeopoints
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.setChart
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.databinding.LineChartLayoutBinding
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.LightBoxOverlay
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.CustomMapFragment
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.map.RouteImageListAdapter

/**
 * Hilt-injected fragment that also acts as a BackPressHandler. Its host must implement
 * TabActivityCommunicator and be a MainActivity, because both casts happen unchecked in onAttach
 * and onCreateView.
 */
@AndroidEntryPoint
class SaveRouteFragment : Hilt_SaveRouteFragment(), BackPressHandler {
    @Inject
    lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Host navigation and loading interface, taken from the context in onAttach; used to pop this
     * screen, switch tabs and clear the loading state.
     */
    internal lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var sceneryAdapter: SceneryAdapter
    private lateinit var binding: RouteDetailFragmentBinding
    /**
     * Route read from the local file in getTrackingData, and null until then. Several setup steps
     * skip their work while it is null, and setCharts uses its presence to choose between the
     * route duration and zero.
     */
    internal var route: Route? = null
    private var polylineManager: PolylineAnnotationManager? = null
    private var pointAnnotationManager: PointAnnotationManager? = null
    /**
     * Primary route line and its wider casing. Both are created together on the first draw, and
     * after that only their geometry is replaced.
     */
    private var line: PolylineAnnotation? = null
    private var casing: PolylineAnnotation? = null
    private lateinit var mapView: MapView
    private var mapBoxMap: MapboxMap? = null
    private var mapFragment: CustomMapFragment? = null
    private lateinit var routeImageListAdapter: RouteImageListAdapter
    /**
     * Start and end marker annotations, reused by setMarkers once both exist.
     */
    private var startAnnotation: PointAnnotation? = null
    private var endAnnotation: PointAnnotation? = null
    /**
     * Open photo lightbox, kept so that the overlay's close and delete buttons can reach it.
     */
    internal var viewer: StfalconImageViewer<Any>? = null

    /**
     * Activity-scoped, so profile and unit settings are shared with the host; the save-route view
     * model below is scoped to this fragment.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    internal val viewModel: SaveRouteViewModel by viewModels()

    /**
     * One click handler passed to every SceneryAdapter instance, so rebuilding the adapter keeps
     * the same toggle behaviour.
     */
    private val sceneryClicked: OnClickScenery = object : OnClickScenery {
        override fun onClick(sceneryItem: SceneryItem) {
            toggleSceneryItem(sceneryItem)
        }
    }

    private lateinit var parentActivity: MainActivity
    /**
     * Id of the route being saved: the ROUTE_ID argument, or the current ride's id when no
     * argument was given. Used for image uploads and deletions and in analytics.
     */
    internal var routeId: String? = null

    /**
     * Resolves the route id and inflates the layout. It then starts the map setup, wires every
     * view section and labels the charts before calling loadUserSavedRoute. Sections that depend
     * on the route field are set up again once the ride file has been read.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        routeId = this.arguments?.getString(ROUTE_ID)
        binding = DataBindingUtil.inflate(inflater, R.layout.route_detail_fragment, container, false)
        this.parentActivity = activity as MainActivity

        // Falls back to the current ride's id when the fragment was created without a ROUTE_ID
        // value, for example through newInstance(null).
        routeId = routeId ?: viewModel.getRouteIdFromCurrentRide()

        setupMapBoxMap()
        setupViews()
        setupCharts()
        viewModel.loadUserSavedRoute()

        // Media launchers are set up with this fragment here and released again in onDestroy.
        MediaManager.setupLaunchers(this)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregisterLaunchers()
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.SAVE_ROUTE)
        EventService.setScreenName(EventScreen.saveRouteScreen)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // TabActivityCommunicator.
        activityCommunicator = context as TabActivityCommunicator
    }

    /**
     * Runs each section's setup in a fixed order. Called with no argument from onCreateView and
     * again with the loaded route from getTrackingData; only setupAddImageContainer reads the
     * argument, which lets it pass its null check on that second call.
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
        setupTrimRoute()
    }

    /**
     * Both the top-bar save button and the bottom ride button lead to saveRoute. The trash icon
     * asks for confirmation before calling deleteAndQuit.
     */
    private fun setupToolbar() {
        binding.topBarTitle.text = this.resources.getString(R.string.Check_and_save_route)
        binding.saveButton.text = getString(R.string.Save)
        binding.saveButton.setOnClickListener {
            saveRoute()
        }

        binding.topBarDismissBtn.setImageResource(R.drawable.trashcan)
        binding.topBarDismissBtnContainer.setOnClickListener {
            // The delete event is logged as soon as the dialog opens, before the user confirms.
            EventService.logEvent(Event.routeDeletedDirectlyAfterCompleted)

            val activity = requireActivity()
            GarraroAlert.Builder(activity)
                .setTitle(getString(R.string.Delete_route))
                .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                .setPrimaryButton(
                    getString(R.string.Delete),
                    R.color.colorAlarm
                ) { deleteAndQuit() }
                .setSecondaryButton()
                .build()
                .show()
        }
    }

    /**
     * Discards the ride. The view model handles the deletion, and the stored log file name is
     * cleared so it is not attached to a later save. Analytics are sent, the save entry point is
     * reset and the camera tracking mode is reset. Finally the screen is popped and the host
     * switches to tab 2.
     */
    internal fun deleteAndQuit() {
        viewModel.handleDelete()
        sharedPrefManager.clearCurrentLogFileName()

        route?.let { MixpanelService.Event.Route.DeleteRoute(true, it).track(context) }
        MixpanelEntryPoints.resetSaveRouteEntryPoint()
        activity?.let { UserCameraManager.resetCameraToTrackingModeNone(it) }

        activityCommunicator.popStack()
        activityCommunicator.setTab(2)
    }

    private fun setupMapImage() {
        // Redraws the preview each time trimming produces a new route. A route with fewer than two
        // points is ignored, since both the line and the camera fit need two. The first and last
        // trimmed points become the start and end markers.
        viewModel.trimmedRoute.observe(viewLifecycleOwner) { route ->
            if (route != null && route.routeDetails.points.size > 1) {
                val points = route.routeDetails.points
                drawRoute(points)
                setMarkers(
                    GeoPoint(points.first().latitude(), points.first().longitude()),
                    GeoPoint(points.last().latitude(), points.last().longitude())
                )

                fitCameraToRoute(points)
            }
        }
    }

    private fun setupUserInfo() {
        binding.userInfoGroup.visibility = View.GONE
    }

    private fun setupDescriptionInputs() {
        binding.descriptionInputContainer.visibility = View.VISIBLE

        // Each keystroke writes the text straight into viewModel.route, so that LiveData must
        // already hold a route before the user types. Text set from code, as getRegion does for
        // the region field, goes through the same path.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.route.value!!.name = s.toString()
            }
        })

        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.route.value!!.description = s.toString()
            }
        })

        binding.regionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.route.value!!.region = s.toString()
            }
        })
    }

    private fun setupAddImageContainer(updatedRoute: Route?) {
        // Skips setup while no route exists, for example on the first call from onCreateView
        // before getTrackingData has loaded the ride. The later call from getTrackingData passes
        // the loaded route.
        if (route == null && updatedRoute == null) return
        binding.addImageContainer.visibility = View.VISIBLE
        binding.separator4.root.visibility = View.VISIBLE

        binding.addImageButton.setOnClickListener {
            pickImage()
        }

        binding.addImageContainer.setOnClickListener {
            pickImage()
        }

        // Opens the lightbox at the tapped index over every upload that has a mediaRef; uploads
        // without one are left out of the list.
        val onClickedImage: (Int) -> Unit = { index ->
            val routeImageList: ArrayList<Any> = arrayListOf()
            viewModel.imageUploads.value?.forEach {
                it.mediaRef?.let { mediaRef ->
                    routeImageList.add(mediaRef)
                }
            }

            viewer = StfalconImageViewer.Builder(context, routeImageList) { view, image ->
                view.setImage(
                    image,
                    SpinnerSize.BIG,
                    false,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.no_image_big)
                )
            }
                .withBackgroundColorResource(R.color.colorBackgroundDark)
                .withOverlayView(LightBoxOverlay(requireContext()).also {
                    it.update(true)
                    it.setOnCloseClick { viewer?.dismiss() }
                    // Deleting from the lightbox removes the image at the viewer's current
                    // position, not the index first tapped, and then closes the viewer. routeId
                    // must be non-null here.
                    it.setOnDeleteClick {
                        viewer?.let { imageViewer ->
                            viewModel.deleteRouteImage(routeId!!, imageViewer.currentPosition())
                            imageViewer.dismiss()
                        }
                    }
                })
                .withStartPosition(index)
                .withHiddenStatusBar(true)
                .show()
            MixpanelService.Screen.track(context, Screen.ROUTE_DETAILS_PHOTOS_GALLERY)
        }

        // Delete button on a thumbnail; the index is its position in the adapter's list.
        val onDeleteImageClicked: (Int) -> Unit = { index ->
            viewModel.deleteRouteImage(routeId!!, index)
        }

        // A new adapter is built for every emission, so the list always reflects the latest
        // uploads. The hint text is hidden as soon as at least one upload exists.
        viewModel.imageUploads.observe(viewLifecycleOwner) { imageUploads ->
            routeImageListAdapter = RouteImageListAdapter(
                requireActivity(), ArrayList(imageUploads), onClickedImage, onDeleteImageClicked, false
            )
            binding.imageList.adapter = routeImageListAdapter

            if (imageUploads.size > 0) {
                binding.addImageText.visibility = View.GONE
            }
        }
    }

    /**
     * Opens a multi-select image picker. Each chosen URI is scaled to a byte array and passed to
     * the view model for upload under routeId. URIs that yield no bytes are skipped silently,
     * while a picker failure shows a toast.
     */
    private fun pickImage() {
        MediaManager.openMediaPicker(requireActivity(), object: MediaCallback {
            override fun onSuccess(uriList: ArrayList<Uri>) {
                uriList.forEach { uri ->
                    getScaledByteArrayFromPath(requireActivity(), uri)?.let { byteArray ->
                        viewModel.addRouteImageAndUpload(routeId, uri, byteArray)
                    }
                }
            }

            override fun onFailure() {
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }, MediaManagerOptions.Builder().withMultiPick(true).setMediaType(FileType.IMAGE).build())
    }

    private fun setupRouteInfoViews() {
        // Converts dp to pixels by truncating the display density to an integer. On a device with
        // density 2.75, scale is 2, so the three icons become 72 px square and the altitude icon
        // becomes 92 px wide.
        val scale = Resources.getSystem().displayMetrics.density.toInt()
        val pixels = scale * 36

        binding.distance.icon.setImageResource(R.drawable.ic_road)
        binding.speed.icon.setImageResource(R.drawable.ic_speed)
        binding.duration.icon.setImageResource(R.drawable.ic_duration)
        binding.altitude.icon.setImageResource(R.drawable.altitude_icon)

        resizeIcon(binding.distance.icon, pixels)
        resizeIcon(binding.speed.icon, pixels)
        resizeIcon(binding.duration.icon, pixels)

        binding.altitude.icon.layoutParams.width = scale * 46
        binding.altitude.icon.layoutParams.height = pixels

        val userModel = currentUserViewModel.currentUserProfile.value
        // Uses kilometres when the profile is missing or getDistanceUnitFromString yields null for
        // its unit string.
        val unit = getDistanceUnitFromString(userModel?.distanceUnit) ?: DistanceUnit.KILOMETER

        // Fills the figures now if the route is already known, and again whenever trimming emits a
        // route.
        this.route?.let {
            setRouteInfo(unit, binding, it)
        }
        viewModel.trimmedRoute.observe(viewLifecycleOwner) { route ->
            route?.let {
                setRouteInfo(unit, binding, it)
            }
        }
    }

    /**
     * Converts each stored value into the chosen unit and formats it with no decimals using
     * Locale.US, so the output does not depend on the device locale. For example, a converted
     * distance of 42.6 shows as 43 followed by the unit label from resources. Duration comes from
     * secondsToElapsedTimeString, and the user line shows an empty date when the route has no
     * start timestamp.
     */
    private fun setRouteInfo(
        unit: DistanceUnit,
        binding: RouteDetailFragmentBinding,
        route: Route
    ) {
        val distanceInUnit = convertLengthUnit(unit, route.distance)
        val distanceString =
            "${String.format(Locale.US, "%.0f", distanceInUnit)} ${getContext()?.resources?.getString(getPresentableDistanceUnit(unit))}"

        val durationString = secondsToElapsedTimeString(route.duration)

        val averageSpeedInUnit = convertSpeedUnit(unit, route.averageSpeed)
        val speedString =
            "${String.format(Locale.US, "%.0f", averageSpeedInUnit)} ${getContext()?.resources?.getString(getPresentableSpeedUnit(unit))}"

        val elevationInUnit = convertShortLengthUnit(unit, route.elevation)
        val elevationString =
            "${String.format(Locale.US, "%.0f", elevationInUnit)} ${getContext()?.resources?.getString(getPresentableShortDistanceUnit(unit))}"

        binding.distance.value.text = distanceString
        binding.duration.value.text = durationString
        binding.speed.value.text = speedString
        binding.altitude.value.text = elevationString

        binding.routeDescription.text = route.description
        val date = route.startTimestamp?.let { timestampToDateString(it) } ?: ""
        binding.userName.text = "${route.username}, $date"
    }

    /**
     * Reassigns the layout params so the view picks up the new size on its next layout.
     */
    private fun resizeIcon(icon: View, pixels: Int) {
        val layoutParams = icon.layoutParams
        layoutParams.width = pixels
        layoutParams.height = pixels
        icon.layoutParams = layoutParams
    }

    /**
     * Starts the scenery grid with no selections, laid out as two horizontal rows.
     */
    private fun setupSceneryInfo() {
        sceneryAdapter = SceneryAdapter(
            requireActivity(),
            sceneries,
            arrayListOf(),
            sceneryClicked
        )
        binding.sceneryGrid.adapter = sceneryAdapter
        binding.sceneryGrid.layoutManager = GridLayoutManager(requireActivity(), 2, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Toggles a scenery tag by its fieldName in the scenery list of viewModel.route, then rebuilds
     * the grid so the selection state is redrawn.
     */
    private fun toggleSceneryItem(sceneryItem: SceneryItem) {
        val route = viewModel.route.value
        val fieldName = sceneryItem.scenery.fieldName

        if (!isSceneryChosen(sceneryItem)) {
            route?.scenery?.add(fieldName)
        } else {
            route?.scenery?.remove(fieldName)
        }

        setSceneryGrid()
    }

    /**
     * Replaces the adapter with one built from the current selections rather than notifying the
     * existing one.
     */
    private fun setSceneryGrid() {
        sceneryAdapter = SceneryAdapter(
            requireActivity(),
            sceneries,
            viewModel.route.value!!.scenery,
            sceneryClicked
        )
        binding.sceneryGrid.adapter = sceneryAdapter
    }

    /**
     * Compares by fieldName. By default it reads the route held by the view model, which must be
     * present.
     */
    private fun isSceneryChosen(
        sceneryItem: SceneryItem,
        source: ArrayList<String>? = viewModel.route.value!!.scenery
    ): Boolean {
        return source!!.any { it == sceneryItem.scenery.fieldName }
    }

    /**
     * Seeds the three rating bars from the loaded route, or from a default RatingModel while none
     * is loaded, and makes them editable. Each change writes the rating into viewModel.route as an
     * integer, so a half-star rating of 3.5 is stored as 3.
     */
    private fun setupRatings() {
        val ratings = route?.rating ?: RatingModel()
        binding.ratingBar1.ratingBar.rating = ratings.funny.toFloat()
        binding.ratingBar1.textView.text = getString(R.string.Fun)
        binding.ratingBar1.ratingBar.setIsIndicator(false)
        binding.ratingBar1.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                viewModel.route.value!!.rating.funny = rating.toInt()
            }
        binding.ratingBar2.ratingBar.rating = ratings.scenery.toFloat()
        binding.ratingBar2.textView.text = getString(R.string.Scenery)
        binding.ratingBar2.ratingBar.setIsIndicator(false)
        binding.ratingBar2.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                viewModel.route.value!!.rating.scenery = rating.toInt()
            }
        binding.ratingBar3.ratingBar.rating = ratings.roadConditions.toFloat()
        binding.ratingBar3.textView.text = getString(R.string.Road_conditions)
        binding.ratingBar3.ratingBar.setIsIndicator(false)
        binding.ratingBar3.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                viewModel.route.value!!.rating.roadConditions = rating.toInt()
            }
    }

    /**
     * Switch states start from the route and default to off, and each change is copied into
     * viewModel.route. saveRoute also reads the switches directly.
     */
    private fun setupSwitchContainer() {
        binding.switchesContainer.visibility = View.VISIBLE
        binding.separator6.root.visibility = View.VISIBLE
        binding.separator7.root.visibility = View.VISIBLE

        val routeIsPrivate = route?.privateRoute ?: false
        binding.privateSwitch.isChecked = routeIsPrivate
        binding.statisticsSwitch.isChecked = route?.showStatistics ?: false
        binding.privateSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.route.value!!.privateRoute = isChecked
        }
        binding.statisticsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.route.value!!.showStatistics = isChecked
        }
    }

    /**
     * Reuses the bottom bar as a save bar: favourite, export and share are hidden and the main
     * button calls saveRoute.
     */
    private fun setupBottomView() {
        binding.bottomView.rideButton.setTitle(getString(R.string.Save_route))
        binding.bottomView.favorite.container.visibility = View.GONE
        binding.bottomView.export.container.visibility = View.GONE
        binding.bottomView.share.container.visibility = View.GONE

        binding.bottomView.rideButton.setOnClick(
            SafeClickListener { saveRoute() }
        )
    }

    /**
     * Slider positions are indices into the route's timestamp list: with 120 timestamps the
     * maximum is 119. The maximum is set only if the route is already loaded. Moving either thumb
     * passes both indices to viewModel.trimRoute, whose result comes back through trimmedRoute and
     * redraws the map, figures and charts.
     */
    private fun setupTrimRoute() {
        binding.trimContainer.visibility = View.VISIBLE
        binding.trimDivider.root.visibility = View.VISIBLE

        route?.let { binding.trimSlider.max = it.routeDetails.timestamps.lastIndex }
        val binding = this.binding

        // The index LiveData only signal a change; the labels show maxTrimTime and minTrimTime
        // from the view model, not the emitted value.
        viewModel.maxTrimIndex.observe(viewLifecycleOwner) {
            binding.trimMaxValue.text = viewModel.maxTrimTime
        }
        viewModel.minTrimIndex.observe(viewLifecycleOwner) {
            binding.trimMinValue.text = viewModel.minTrimTime
        }

        binding.trimSlider.seekBarChangeListener = object : RangeSeekBar.SeekBarChangeListener {
            override fun onStartedSeeking() {}

            override fun onStoppedSeeking() {}

            override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
                viewModel.trimRoute(minThumbValue, maxThumbValue)
            }
        }
    }

    /**
     * Looks up a region name for the starting coordinate through a cloud function. When a name
     * comes back it is written into the region field, and that field's TextWatcher then copies it
     * into viewModel.route. A null coordinate or a null answer leaves the field unchanged.
     */
    private fun getRegion(startingPoint: CustomGeopoint?) {
        startingPoint?.toPoint()?.let {
            CloudFunctionsManager.getRegionFromCoordinate(it) { region ->
                region?.let { binding.regionInput.setText(region) }
            }
        }
    }

    /**
     * Builds the final route and hands it to the view model. The trimmed route is used when it
     * exists, otherwise the untrimmed one, and one of the two must exist. Form values are read
     * from the views at this moment, and the name then passes through getDefaultRouteName. The
     * signed-in user's uid, the uploaded photo ids and the scenery selections are attached, and
     * the metadata records the log file name and the time zone.
     */
    private fun saveRoute() {
        val route = (viewModel.trimmedRoute.value ?: viewModel.route.value)!!
        binding.apply {
            route.name = nameInput.text.toString()
            route.description = descriptionInput.text.toString()
            route.region = regionInput.text.toString()
            route.privateRoute = privateSwitch.isChecked
            route.showStatistics = statisticsSwitch.isChecked
        }

        route.name = getDefaultRouteName(route, requireActivity())
        route.userId = AuthManager.currentUser!!.uid
        route.photos = viewModel.routeImageUuids
        // Scenery always comes from viewModel.route, because the toggles write there even when a
        // trimmed route is being saved.
        route.scenery = viewModel.route.value?.scenery ?: arrayListOf()

        // rawOffset is the zone's standard offset in milliseconds, without daylight saving, and it
        // is divided by MILLISECONDS_PER_SECOND. A missing log file name is stored as an empty
        // string.
        route.routeDetails
            .metadata = MetaData(
                log = sharedPrefManager.getCurrentLogFileName() ?: "",
                timezoneIdentifier = TimeZone.getDefault().id,
                timezoneOffset = TimeZone.getDefault().rawOffset / MILLISECONDS_PER_SECOND
            )

        // The review prompt is requested only when the user already has more than two saved
        // routes: a count of 3 qualifies, 2 does not. On the next line a null count counts as
        // zero, so the first-save date is taken from memberSince when the count is zero or
        // unknown.
        val showInAppReview = (viewModel.currentUserSavedRoutes.value ?: 0) > 2
        val isFirstavedRoute = viewModel.currentUserSavedRoutes.value ?: 0 == 0
        val firstSavedRouteDate = if (isFirstavedRoute) {
            currentUserViewModel.currentUserProfile.value?.memberSince
        } else {
            null
        }

        val isPublic = !route.privateRoute
        val showStatistics = if (route.showStatistics) 1 else 0

        // Analytics payload: the three ratings, the distance in kilometres, values from the
        // get…Value helpers for distance, time, speed and picture count, 1 or 0 flags for public
        // and statistics, and the user id. One entry per scenery value from getSceneryValues is
        // merged in afterwards.
        val eventParameters = EventParameters(
            hashMapOf<EventParameterKey, Any>(
                EventParameterKey.funnyRating to getRatingValue(route.rating.funny),
                EventParameterKey.sceneryRating to getRatingValue(route.rating.scenery),
                EventParameterKey.conditionyRating to getRatingValue(route.rating.roadConditions),
                EventParameterKey.totalDistanceNumber to convertLengthUnit(
                    DistanceUnit.KILOMETER,
                    route.distance
                ),
                EventParameterKey.totalDistance to getRouteDistanceValue(route.distance),
                EventParameterKey.totalTimeNumber to getNumericeDurationValue(route.duration),
                EventParameterKey.totalTime to getDurationValue(route.duration),
                EventParameterKey.averageSpeed to getAverageSpeedValue(route.averageSpeed),
                EventParameterKey.picuresAdded to getAmountOfImagesValue(viewModel.routeImageUuids.size),
                EventParameterKey.isPublic to (if (isPublic) 1 else 0),
                EventParameterKey.showStatistics to showStatistics,
                EventParameterKey.routeUserId to AuthManager.currentUser!!.uid
            ).also {
                it.putAll(getSceneryValues(route.scenery))
            }
        )
        EventService.logEvent(Event.saveCompletedRoute, eventParameters)

        // SaveRouteCallback receives this fragment together with the first-save date, the public
        // flag as 1 or 0, the route and the review flag.
        viewModel.saveRoute(route, SaveRouteCallback(firstSavedRouteDate, this, if (isPublic) 1 else 0, route, showInAppReview))
    }

    /**
     * Finishes a successful save. It reads the Mixpanel save entry point before resetting it and
     * reports the saved file size, 0 when unknown, against routeId. It then resets the orientation
     * tracker, increments the saved-routes counter, clears the log file name and resets the camera
     * mode. Last, it leaves for the tracked-routes tab, showing the in-app review prompt when
     * requested.
     */
    internal fun onRouteSaved(route: Route, showInAppReview: Boolean, fileSize: Long?) {
        MixpanelService.Event.Route.SaveRoute(MixpanelEntryPoints.getSaveRouteEntryPoint(), route).track(context)
        MixpanelEntryPoints.resetSaveRouteEntryPoint()

        MixpanelService.Event.RouteUpload.routeFileSaved(
            context,
            routeId ?: "",
            fileSize ?: 0L
        )

        AppsFlyerService.Event.saveRoute(context)

        RidingOrientationTracker.reset()

        // Unlike saveRoute, an unknown count defaults to -1 here, so the first-saved-route user
        // property is recorded only when the count is known to be zero.
        if ((viewModel.currentUserSavedRoutes.value ?: -1) == 0) {
            MixpanelService.User.Routes.FirstSavedRoute(context, Date())
        }

        FirestoreManager.incrementSavedRoutes()
        sharedPrefManager.clearCurrentLogFileName()
        UserCameraManager.resetCameraToTrackingModeNone(requireActivity())

        if (showInAppReview) closeToRoutesAndShowInAppReview()
        else closeToRoutesFromAsync()
    }

    /**
     * Wraps the points, in their given order, as a GeoJSON LineString.
     */
    private fun drawRoute(coordinates: ArrayList<Point>) {
        val line = LineString.fromLngLats(coordinates)
        drawRouteFromLineString(line)
    }

    /**
     * When both casing and line exist, updates them in place, so repeated trims do not stack up
     * new polylines. Otherwise it creates them once the style has loaded and the manager exists;
     * before that the call draws nothing. The casing is 10 px wide at 0.6 opacity, around a 6 px
     * primary line.
     */
    private fun drawRouteFromLineString(line: LineString) {
        if (casing != null && this.line != null) {
            casing!!.geometry = line
            this.line!!.geometry = line
            polylineManager!!.update(listOf(this.casing!!, this.line!!))
        } else if (polylineManager != null) {
            casing = polylineManager!!.create(
                PolylineAnnotationOptions()
                    .withGeometry(line)
                    .withLineWidth(CASING_LINE_WIDTH)
                    .withLineColor(requireActivity().getColor(R.color.colorCasing))
                    .withLineJoin(LineJoin.ROUND)
                    .withLineOpacity(0.6)
            )
            this.line = polylineManager!!.create(
                PolylineAnnotationOptions()
                    .withGeometry(line)
                    .withLineWidth(LINE_WIDTH)
                    .withLineColor(requireActivity().getColor(R.color.colorPrimary))
                    .withLineJoin(LineJoin.ROUND)
            )
        }
    }

    /**
     * Eases the camera over 2 s to frame all points, with 60 top, 50 side and 150 bottom padding
     * and with bearing and pitch at 0. Skipped until the map is ready, or when fewer than two
     * points are given.
     */
    private fun fitCameraToRoute(points: ArrayList<Point>) {
        if (mapBoxMap != null && points.size > 1) {
            mapBoxMap!!.easeTo(
                mapBoxMap!!.cameraForCoordinates(
                    points,
                    EdgeInsets(
                        MAP_PADDING_TOP,
                        MAP_PADDING_HORIZONTAL,
                        MAP_PADDING_BOTTOM,
                        MAP_PADDING_HORIZONTAL
                    ),
                    0.0,
                    0.0
                ),
                MapAnimationOptions
                    .Builder()
                    .duration(MAP_EASE_DURATION)
                    .build()
            )
        }
    }

    /**
     * Switches the host to the tracked-routes tab first, then pops this screen 300 ms later on the
     * main thread.
     */
    private fun closeToRoutesFromAsync() {
        activityCommunicator.goToSpecificRouteTab(RoutesQuery.MY_TRACKED.index)
        Handler(Looper.getMainLooper()).postDelayed({
            activityCommunicator.popStack()
        }, 300)
    }

    /**
     * Same as closeToRoutesFromAsync, but also asks the host MainActivity to show the in-app
     * review after popping.
     */
    private fun closeToRoutesAndShowInAppReview() {
        activityCommunicator.goToSpecificRouteTab(RoutesQuery.MY_TRACKED.index)
        Handler(Looper.getMainLooper()).postDelayed({
            activityCommunicator.popStack()
            parentActivity.showInAppReview()
        }, 300)
    }

    /**
     * Creates the map child fragment only once per fragment instance, starting at the last known
     * user location. The map-ready callback is registered through setMapStyle before the
     * transaction is committed.
     */
    private fun setupMapBoxMap() {
        if (mapFragment == null) {
            val fm = childFragmentManager
            val ft = fm.beginTransaction()
            mapFragment = CustomMapFragment(
                initialLocation = UserCameraManager.latestLocation
            )
            setMapStyle()

            ft.replace(R.id.mapImageContainer, mapFragment!!)
                .commit()
        }
    }

    /**
     * Configures the map as a static preview: logo, scale bar and compass are hidden and all
     * gestures are disabled. After the style for the current night mode loads, it creates the
     * annotation managers and registers the start and end marker bitmaps under the keys that
     * setMarkers uses, before any marker is created. It then either draws the known route or loads
     * the ride from file.
     */
    private fun setMapStyle() {
        val style =
            currentUserViewModel.getMapStyleForCurrentNightMode(requireActivity())

        mapFragment?.getMapAsync { map ->
            mapView = mapFragment!!.getMapView()
            mapView.logo.enabled = false
            mapView.scalebar.enabled = false
            mapView.compass.enabled = false
            mapView.gestures.apply {
                pitchEnabled = false
                rotateEnabled = false
                pinchToZoomEnabled = false
                doubleTapToZoomInEnabled = false
                scrollEnabled = false
            }

            mapBoxMap = map
            map.loadStyleUri(style) {
                polylineManager = mapView.annotations.createPolylineAnnotationManager()
                pointAnnotationManager = mapView.annotations.createPointAnnotationManager()
                polylineManager!!.lineCap = LineCap.ROUND

                it.addImage(START_MARKER, activity?.getDrawable(R.drawable.start_location_round)!!.toBitmap())
                it.addImage(END_MARKER, activity?.getDrawable(R.drawable.end_location_round)!!.toBitmap())

                if (route != null) {
                    setMarkers(
                        route!!.startCoordinate?.toGeoPoint(),
                        route!!.endCoordinate?.toGeoPoint()
                    )
                    // Known routes are drawn from their stored coordinates, whereas the trim
                    // observer draws from routeDetails.points.
                    val points = pointsFromCustomGeopoints(route!!.routeDetails.coordinates)
                    drawRoute(points)
                } else {
                    getTrackingData()
                }

                if (route != null) {
                    val points = pointsFromCustomGeopoints(route!!.routeDetails.coordinates)
                    fitCameraToRoute(points)
                }
            }
        }
    }

    /**
     * Reads the ride from the local file. On success the route field is set, every section is set
     * up again with that route and the region field is filled from the start coordinate. On
     * failure the error is reported and an alert is shown that cannot be dismissed by tapping
     * outside; its primary button deletes the ride and closes the screen.
     */
    private fun getTrackingData() {
        viewModel.getRouteFromFile { localRoute ->
            activityCommunicator.setLoading(false)
            if (localRoute != null) {
                route = localRoute
                setupViews(localRoute)
                getRegion(localRoute.startCoordinate)
            } else {
                MixpanelService.Event.RouteUpload.errorReadingRouteFileForSaving(context, routeId ?: "")
                GarraroAlert.Builder(requireActivity())
                    .setIcon(R.drawable.error_triangle)
                    .setTitle(
                        resources.getString(R.string.no_tracking_data_error_title)
                    )
                    .setDescription(
                        resources.getString(R.string.no_tracking_data_error_description)
                    )
                    .setCancelOnOutsideClick(false)
                    .setPrimaryButton(onClick = { deleteAndQuit() })
                    .build()
                    .show()
            }
        }
    }

    /**
     * Moves the existing markers when both exist, otherwise creates them once the point manager
     * exists. A null location leaves that marker untouched. Overlap is allowed so both icons stay
     * visible when start and end coincide, as on a round trip.
     */
    private fun setMarkers(startLocation: GeoPoint?, endLocation: GeoPoint?) {
        if (startAnnotation != null && endAnnotation != null) {
            startLocation?.let {
                startAnnotation!!.point = it.toPoint()
                pointAnnotationManager!!.update(startAnnotation!!)
            }
            endLocation?.let {
                endAnnotation!!.point = it.toPoint()
                pointAnnotationManager!!.update(endAnnotation!!)
            }
        } else if (pointAnnotationManager != null) {
            pointAnnotationManager!!.iconAllowOverlap = true
            startLocation?.let {
                val point = it.toPoint()
                val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(START_MARKER)
                    .withIconSize(1.0)
                startAnnotation = pointAnnotationManager!!.create(pointAnnotationOptions)
            }

            endLocation?.let {
                val point = it.toPoint()
                val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(END_MARKER)
                    .withIconSize(1.0)
                endAnnotation = pointAnnotationManager!!.create(pointAnnotationOptions)
            }
        }
    }

    /**
     * Labels the speed, altitude and acceleration charts with the user's units and with a time
     * unit based on the route duration, or 0 while no route is loaded. It draws the charts from
     * the route if one is present and redraws them whenever trimming emits. The speed and altitude
     * charts are marked adaptive, the acceleration chart is not.
     */
    private fun setupCharts() {
        val speedBinding = binding.chart1
        val altitudeBinding = binding.chart2
        val accelerationBinding = binding.chart3

        var adjustedTimeDouble = 0.0

        route?.let {
            adjustedTimeDouble = it.duration
        }
        val timeUnit = activity?.resources?.getString(getTimeUnitFromDuration(adjustedTimeDouble))

        val units: HashMap<LineChart, String> = hashMapOf(
            Pair(
                speedBinding.chart,
                getString(getPresentableSpeedUnit(currentUserViewModel.distanceUnit))
            ),
            Pair(
                altitudeBinding.chart,
                getString(getPresentableElevationUnit(currentUserViewModel.distanceUnit))
            ),
            Pair(
                accelerationBinding.chart,
                getString(getPresentableAccelerationUnit(currentUserViewModel.distanceUnit))
            )
        )

        val adaptive: HashMap<LineChart, Boolean> = hashMapOf(
            Pair(speedBinding.chart, true),
            Pair(altitudeBinding.chart, true),
            Pair(accelerationBinding.chart, false)
        )

        speedBinding.title.text = getString(R.string.Speed)
        speedBinding.yAxis.text =
            getString(getPresentableSpeedUnit(currentUserViewModel.distanceUnit))
        speedBinding.setTimeUnitText(timeUnit)
        speedBinding.setTimeUnitText(timeUnit)

        altitudeBinding.title.text = getString(R.string.Altitude)
        altitudeBinding.yAxis.text =
            getString(getPresentableElevationUnit(currentUserViewModel.distanceUnit))
        altitudeBinding.setTimeUnitText(timeUnit)

        accelerationBinding.title.text = getString(R.string.Acceleration)
        accelerationBinding.yAxis.text =
            getString(getPresentableAccelerationUnit(currentUserViewModel.distanceUnit))
        accelerationBinding.setTimeUnitText(timeUnit)

        val userModel = currentUserViewModel.currentUserProfile.value
        val unit = getDistanceUnitFromString(userModel?.distanceUnit) ?: DistanceUnit.KILOMETER

        route?.let {
            setCharts(
                adjustedTimeDouble,
                speedBinding,
                altitudeBinding,
                accelerationBinding,
                unit,
                units,
                adaptive,
                it
            )
            setMaxValues(unit, it)
        }
        viewModel.trimmedRoute.observe(viewLifecycleOwner) { route ->
            route?.let {
                // The time unit follows the trimmed duration, but only when the route field is
                // set; otherwise it is based on 0.
                val trimmedTimeUnit = activity?.resources?.getString(
                    getTimeUnitFromDuration(if (this@SaveRouteFragment.route != null) it.duration else 0.0)
                )
                speedBinding.setTimeUnitText(trimmedTimeUnit)
                altitudeBinding.setTimeUnitText(trimmedTimeUnit)
                accelerationBinding.setTimeUnitText(trimmedTimeUnit)
                setCharts(
                    adjustedTimeDouble,
                    speedBinding,
                    altitudeBinding,
                    accelerationBinding,
                    unit,
                    units,
                    adaptive,
                    it
                )
                setMaxValues(unit, it)
            }
        }
    }

    /**
     * The adjustedTimeDouble argument is overwritten before use: it becomes the given route's
     * duration when the route field is set, otherwise 0. Speeds and altitudes are converted to the
     * user's unit and rounded to whole numbers, so 47.6 becomes 48.0; accelerations are converted
     * but not rounded. Each series is drawn with its chart's unit label, and a chart missing from
     * the maps gets an empty label and adaptive set to true.
     */
    internal fun setCharts(
        adjustedTimeDouble: Double,
        speedBinding: LineChartLayoutBinding,
        altitudeBinding: LineChartLayoutBinding,
        accelerationBinding: LineChartLayoutBinding,
        unit: DistanceUnit,
        units: HashMap<LineChart, String>,
        adaptive: HashMap<LineChart, Boolean>,
        route: Route
    ) {
        var adjustedTimeDouble = adjustedTimeDouble
        adjustedTimeDouble = if (this.route != null) route.duration else 0.0
        val adjustedTime = getAdjustedTimeFromDuration(adjustedTimeDouble)
        val data: HashMap<LineChart, ArrayList<Double>> = hashMapOf(
            Pair(
                speedBinding.chart,
                ArrayList(route.routeDetails.speeds.map {
                    kotlin.math.round(
                        convertSpeedUnit(
                            unit,
                            it
                        )
                    )
                })
            ),
            Pair(
                altitudeBinding.chart,
                ArrayList(route.routeDetails.altitudes.map {
                    kotlin.math.round(
                        convertShortLengthUnit(
                            unit,
                            it
                        )
                    )
                })
            ),
            Pair(
                accelerationBinding.chart,
                ArrayList(route.routeDetails.accelerations.map {
                    convertAccelerationUnit(
                        unit,
                        it
                    )
                })
            )
        )

        data.forEach { (chart, data) ->
            val name = units[chart] ?: ""
            val isAdaptive = adaptive[chart] ?: true
            setChart(requireActivity(), adjustedTime, data, chart, name, isAdaptive)
        }
    }

    /**
     * Shows the maximum speed, altitude and acceleration in the user's unit as whole numbers; an
     * empty series shows 0.
     */
    internal fun setMaxValues(unit: DistanceUnit, route: Route) {
        val maxSpeed = route.routeDetails.speeds.maxOrNull() ?: 0.0
        val maxAltitude = route.routeDetails.altitudes.maxOrNull() ?: 0.0
        val maxAcceleration = route.routeDetails.accelerations.maxOrNull() ?: 0.0
        val accelerationInUnit = convertAccelerationUnit(unit, maxAcceleration)
        val accelerationString = String.format(Locale.US, "%.0f", accelerationInUnit)
        val speedInUnit = convertSpeedUnit(unit, maxSpeed)
        val speedString = String.format(Locale.US, "%.0f", speedInUnit)
        val elevationInUnit = convertShortLengthUnit(unit, maxAltitude)
        val elevationString = String.format(Locale.US, "%.0f", elevationInUnit)

        binding.maxSpeedValue.text =
            "$speedString ${getContext()?.resources?.getString(getPresentableSpeedUnit(unit))}"
        binding.maxAltitudeValue.text =
            "$elevationString ${getContext()?.resources?.getString(getPresentableShortDistanceUnit(unit))}"
        binding.maxAccelerationValue.text =
            "$accelerationString ${getContext()?.resources?.getString(getPresentableAccelerationUnit(unit))}"
    }

    override fun onBackPress() {

    }

    /**
     * ROUTE_ID is the argument key. START_MARKER and END_MARKER are style image ids shared by
     * setMapStyle and setMarkers, and the widths, paddings and ease duration configure the preview
     * map.
     */
    companion object {
        const val ROUTE_ID = "ROUTE_ID"
        const val START_MARKER = "START_MARKER"
        const val END_MARKER = "END_MARKER"
        const val LINE_WIDTH = 6.0
        const val CASING_LINE_WIDTH = 10.0
        const val MAP_EASE_DURATION = 2000L
        const val MAP_PADDING_TOP = 60.0
        const val MAP_PADDING_HORIZONTAL = 50.0
        const val MAP_PADDING_BOTTOM = 150.0
        /**
         * Builds the fragment with the route id stored under ROUTE_ID; a null id makes
         * onCreateView fall back to the current ride's id.
         */
        fun newInstance(routeId: String?) : SaveRouteFragment {
            return SaveRouteFragment().apply {
                arguments = bundleOf(ROUTE_ID to routeId)
            }
        }
    }
}
