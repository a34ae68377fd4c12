/*
 * Builds a shareable route image: a generated map bitmap in light or dark style, overlaid with
 * speed, distance and duration labels the user can toggle, then sent as a snapshot through the
 * system share sheet. The fragment takes the route and any cached map bitmaps from the
 * activity-scoped RoutesViewModel. It keeps per-mode bitmaps and the selected mode in its own
 * ShareRouteViewModel, and LiveData observers redraw the image and overlay colours whenever either
 * changes. Map generation goes through generateMap with a callback, backed by a 2500 ms Timer that
 * calls generateMap again unless the callback or a mode switch stops it first. setupUI must run
 * only after binding, viewModel and route are set in onCreateView.
 */
package se.talrolor.garraro.ui.shareroute

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import se.talrolor.garraro.R
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Platform
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.ShareDataItem
import se.talrolor.garraro.data.local.availableShareDataItems
import se.talrolor.garraro.data.managers.generateMap
import se.talrolor.garraro.data.managers.OnMapsGenerated
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteField
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getBitmapFromView
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableSpeedUnit
import se.talrolor.garraro.data.utils.getUri
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.toDecimals
import se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding
import se.talrolor.garraro.databinding.ShareRouteFragmentBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.routes.RoutesViewModel

@AndroidEntryPoint
class ShareRouteFragment : Hilt_ShareRouteFragment() {

    /**
     * Inflated in onCreateView; every setup method and the timer task read it, so none of them may
     * run before that.
     */
    private lateinit var binding: ShareRouteFragmentBinding
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val routesViewModel: RoutesViewModel by activityViewModels()
    /**
     * Fragment-scoped, unlike the two activity-scoped models above; holds the map bitmap for each
     * LightMode and the currently selected mode as LiveData.
     */
    lateinit var viewModel: ShareRouteViewModel
    /**
     * Replaced in onCreateView by the route from RoutesViewModel when that is non-null; otherwise
     * it stays an empty Route, and the labels and the map are built from that.
     */
    var route: Route = Route()
    /**
     * Maps each toggleable route field to its overlay label. setupList hides labels through it,
     * the mode observer recolours them, and share reads their visibility for tracking. It is
     * filled in setupMapData.
     */
    private var mapDataItems = hashMapOf<RouteField, CustomizableTextWithIconHorizontalBinding>()
    /**
     * A fresh Timer is created on each start because a cancelled Timer cannot schedule again.
     */
    private var retryTimer: Timer = Timer()
    /**
     * Lets stopRetryTimer cancel only a timer that was started and has not yet fired or been
     * stopped; it is written from the Timer thread as well as the main thread.
     */
    private var retryTimerIsRunning: Boolean = false
    /**
     * Set only in onAttach when the host implements TabActivityCommunicator; otherwise it stays
     * uninitialised and any use throws.
     */
    private lateinit var activityCommunicator: TabActivityCommunicator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.share_route_fragment, container, false)
        viewModel = ViewModelProvider(this).get(ShareRouteViewModel::class.java)

        // Bitmaps already generated elsewhere are copied into this fragment's view model, so
        // reloadMapImagesIfMissing can skip regenerating them.
        routesViewModel.route?.let {
            route = it
        }

        routesViewModel.darkRouteImage?.let {
            viewModel.setMapImage(LightMode.DARK, it)
        }

        routesViewModel.lightRouteImage?.let {
            viewModel.setMapImage(LightMode.LIGHT, it)
        }

        // Must follow the assignments above, because it reads route for the labels and map
        // generation and checks mapImages for missing bitmaps.
        setupUI()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.SHARE_ROUTE)
        EventService.setScreenName(EventScreen.shareRouteScreen)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending retry so its task does not call generateMap after the fragment is
        // destroyed.
        stopRetryTimer()
    }

    private fun setupUI() {
        // Map setup
        val lightMode = if (context?.isUsingNightMode() == true) LightMode.DARK else LightMode.LIGHT
        viewModel.setLightMode(lightMode)
        reloadMapImagesIfMissing(lightMode)

        setupMapImage()
        setupShareButton()
        setupCancelButton()
        setupMapData()
        setupList()
        setupMapButtons()
    }

    /**
     * Shows the loading overlay and starts map generation for one mode, with a retry scheduled
     * 2500 ms later. The callback stores the bitmap under the mode it reports, hides the loading
     * view and cancels the retry.
     */
    private fun loadMapImage(mode: LightMode) {
        val callback = object : OnMapsGenerated {
            override fun onGenerated(bitmap: Bitmap, lightMode: LightMode) {
                viewModel.setMapImage(lightMode, bitmap)
                binding.loadingContainer.visibility = View.GONE
                binding.imageBottomOverlay.visibility = View.VISIBLE
                stopRetryTimer()
            }
        }

        // The timer starts before generateMap, so a callback delivered during that call still
        // finds it running and stops it.
        startRetryTimer(mode, callback)

        val style = viewModel.getMapStyleForLightMode(mode)
        generateMap(
            mode,
            style,
            route,
            requireContext(),
            requireActivity(),
            callback
        )

        // Set after the generateMap call; the callback reverses both when the bitmap arrives.
        binding.loadingContainer.visibility = View.VISIBLE
        binding.imageBottomOverlay.visibility = View.GONE
    }

    private fun reloadMapImagesIfMissing(lightMode: LightMode) {
        // The LiveData value is dereferenced with !!, so it must already hold a map, empty or not;
        // a mode with no entry triggers generation.
        if (viewModel.mapImages.value!![lightMode] == null) {
            loadMapImage(lightMode)
        }
    }

    /**
     * Setup light / dark map buttons
     */
    private fun setupMapButtons() {
        val colorSelected = ContextCompat.getColor(requireContext(), R.color.colorDividingLine)
        val colorUnselected =
            ContextCompat.getColor(requireContext(), R.color.colorTransparent)


        val gradientDark =
            ContextCompat.getDrawable(requireContext(), R.drawable.gradient_background_dark)
        val gradientLight =
            ContextCompat.getDrawable(requireContext(), R.drawable.gradient_background_light)

        // Applies the selected mode to the thumbnail frames, overlay gradient, label colours and
        // logo. A DARK map gets light labels and the white logo, and a LIGHT map gets the reverse.
        viewModel.lightMode.observe(viewLifecycleOwner, { lightMode ->
            lightMode?.let {
                when (it) {
                    LightMode.DARK -> {
                        binding.darkMapFrame.setBackgroundColor(colorSelected)
                        binding.lightMapFrame.setBackgroundColor(colorUnselected)
                        binding.imageBottomOverlay.background = gradientDark
                        mapDataItems.forEach { (_, view) ->
                            view.isLight = true
                        }
                        binding.garraroLogo.setImageResource(R.drawable.garraro_logo_share_white)
                    }
                    LightMode.LIGHT -> {
                        binding.darkMapFrame.setBackgroundColor(colorUnselected)
                        binding.lightMapFrame.setBackgroundColor(colorSelected)
                        binding.imageBottomOverlay.background = gradientLight
                        mapDataItems.forEach { (_, view) ->
                            view.isLight = false
                        }
                        binding.garraroLogo.setImageResource(R.drawable.garraro_logo_share_black)
                    }
                }
            }
        })

        // Stops any pending retry for the previous mode before switching, then generates the
        // chosen mode only if no bitmap is stored for it yet.
        binding.darkMap.setOnClickListener {
            stopRetryTimer()
            reloadMapImagesIfMissing(LightMode.DARK)
            viewModel.setLightMode(LightMode.DARK)
        }

        binding.lightMap.setOnClickListener {
            stopRetryTimer()
            reloadMapImagesIfMissing(LightMode.LIGHT)
            viewModel.setLightMode(LightMode.LIGHT)
        }
    }

    /**
     * Map image
     */
    private fun setMapImage(bitmap: Bitmap?) {
        // When the selected mode has no image yet, the null bitmap is passed straight to Glide.
        Glide
            .with(requireContext())
            .load(bitmap)
            .centerCrop()
            .into(binding.mapImage)
    }

    private fun setupMapImage() {
        // Two observers cover both triggers. A mode switch shows the stored bitmap for that mode,
        // and a newly stored bitmap redraws using the current mode. For example, a DARK image
        // arriving while LIGHT is selected leaves the LIGHT image shown.
        viewModel.lightMode.observe(viewLifecycleOwner, {
            setMapImage(viewModel.mapImages.value!![it])
        })

        viewModel.mapImages.observe(viewLifecycleOwner, {
            setMapImage(viewModel.mapImages.value!![viewModel.lightMode.value])
        })
    }

    /**
     * Map data list
     */
    private fun setupList() {
        // A toggle sets the item's enabled flag and shows or hides the matching overlay label; an
        // item whose field has no label in mapDataItems only changes the flag.
        val toggleListener = object : ToggleListener {
            override fun onToggle(item: ShareDataItem, enable: Boolean) {
                item.enabled = enable
                mapDataItems[item.routeField]?.container?.visibility =
                    if (enable) View.VISIBLE else View.GONE
            }
        }

        // The adapter gets the availableShareDataItems list itself, and onToggle writes enabled on
        // those same items.
        val adapter = ShareDataAdapter(
            requireActivity(),
            availableShareDataItems,
            toggleListener
        )

        binding.shareDataList.adapter = adapter
    }

    /**
     * Setup map data
     */
    private fun setupMapData() {
        // views
        mapDataItems = hashMapOf(
            RouteField.AVERAGE_SPEED to binding.mapData1,
            RouteField.DISTANCE to binding.mapData2,
            RouteField.DURATION to binding.mapData3,
        )

        // One unit setting drives both conversions and the unit labels below.
        val distanceUnit = currentUserViewModel.distanceUnit

        // speed
        binding.mapData1.apply {
            icon.setImageResource(R.drawable.ic_speed)
            // Value and unit are split by a newline, and the value is rounded to whole numbers by
            // toDecimals(0).
            value.text =
                "${convertSpeedUnit(
                    distanceUnit,
                    route.averageSpeed
                ).toDecimals(0)}\n${getString(getPresentableSpeedUnit(distanceUnit))}"
        }

        // distance
        binding.mapData2.apply {
            icon.setImageResource(R.drawable.ic_road)
            value.text =
                "${convertLengthUnit(
                    distanceUnit,
                    route.distance
                ).toDecimals(0)}\n${getString(
                    getPresentableDistanceUnit(distanceUnit)
                )}"
        }

        // duration
        binding.mapData3.apply {
            icon.setImageResource(R.drawable.ic_duration)
            // Duration always shows a fixed "min" unit line, whatever distanceUnit is.
            value.text = "${secondsToElapsedTimeString(route.duration)}\nmin"
        }
    }

    /**
     * Schedules one generateMap call for the same mode and callback after 2500 ms. The task runs
     * on the Timer thread, so it clears the flag there and posts the call to the UI thread; it
     * skips the call when the fragment has no activity.
     */
    private fun startRetryTimer(mode: LightMode, callback: OnMapsGenerated) {
        retryTimer = Timer()
        retryTimerIsRunning = true

        retryTimer.schedule(object : TimerTask() {
            override fun run() {

                // Cleared before posting, so a later stopRetryTimer does not cancel a timer that
                // has already fired; only one retry is scheduled per startRetryTimer call.
                retryTimerIsRunning = false

                this@ShareRouteFragment.activity?.runOnUiThread {
                    val style = viewModel.getMapStyleForLightMode(mode)

                    generateMap(
                        mode,
                        style,
                        route,
                        requireContext(),
                        requireActivity(),
                        callback
                    )
                }
            }
        }, 2500)
    }

    private fun stopRetryTimer() {
        // A second call does nothing because the flag is already false.
        if (retryTimerIsRunning) {
            retryTimer.cancel()
            retryTimerIsRunning = false
        }
    }

    /**
     * Captures the map container, overlay labels included, as a bitmap, turns it into a content
     * URI and opens the system chooser with an ACTION_SEND image intent.
     */
    fun share() {
        val mapImage = getBitmapFromView(binding.mapImageContainer)
        val uri = getUri(requireContext(), mapImage)

        // If no URI could be produced, the loading state is cleared and nothing is shared or
        // tracked.
        if (uri == null) {
            activityCommunicator.setLoading(false)
            return
        }

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.check_out, route.name))
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/*"
        }

        // Tracking records which labels appear in the shared image, read from the overlay views'
        // visibility rather than the items' enabled flags.
        val isSpeedVisible =
            mapDataItems[RouteField.AVERAGE_SPEED]?.container?.visibility == View.VISIBLE
        val isDistanceVisible =
            mapDataItems[RouteField.DISTANCE]?.container?.visibility == View.VISIBLE
        val isDurationVisible =
            mapDataItems[RouteField.DURATION]?.container?.visibility == View.VISIBLE

        // A missing route id is sent as an empty string.
        MixpanelService.Event.Share.trackedRouteImage(
            context,
            route.id ?: "",
            Platform.MORE,
            viewModel.lightMode.value,
            isSpeedVisible,
            isDistanceVisible,
            isDurationVisible
        )
        MixpanelService.User.Routes.IncrementRoutesShared(context)

        startActivity(Intent.createChooser(sendIntent, null))
    }

    private fun setupShareButton() {
        binding.shareButton.apply {
            setOnClick {
                EventService.logEvent(Event.shareRouteSent)
                // Below Android 13 the image write needs WRITE_EXTERNAL_STORAGE. If that
                // permission is denied, sharing waits for the permission result; otherwise it runs
                // at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    // Shares only when the result carries this fragment's request code and the
                    // first result is granted; a denial does nothing.
                    activityCommunicator.setOnPermissionRequestCallback { requestCode, grantResults ->
                        if (requestCode == WRITE_REQUEST_CODE &&
                            grantResults.isNotEmpty() &&
                            grantResults.first() == PackageManager.PERMISSION_GRANTED
                        ) {
                            share()
                        }
                    }

                    // Requested through the activity, so the result arrives there rather than at
                    // this fragment; after this request, the callback registered above is the only
                    // path to share.
                    activity?.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        WRITE_REQUEST_CODE
                    )
                } else {
                    share()
                }
            }
            title = getString(R.string.Share)
        }
    }

    private fun setupCancelButton() {
        // Clears any loading state and pops this fragment off the back stack.
        binding.cancelButton.setSafeOnClickListener {
            activityCommunicator.setLoading(false)
            activityCommunicator.popStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only hosts that implement TabActivityCommunicator set activityCommunicator, yet the
        // cancel and share paths use it without a check.
        if (context is TabActivityCommunicator) {
            activityCommunicator = context
        }
    }

    companion object {
        fun newInstance() =
            ShareRouteFragment()


        /**
         * Matched in the permission callback to tell this request apart from others.
         */
        private const val WRITE_REQUEST_CODE = 665
    }
}
