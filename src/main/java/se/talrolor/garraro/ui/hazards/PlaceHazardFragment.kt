/*
 * Runs a map screen for placing a new hazard or moving an existing one. The user pans a child map
 * under a fixed annotation image while the chosen centre is kept in the view model. onCreate reads
 * the hazard type and the optional hazard from the arguments. onCreateView builds the toolbar, the
 * map and the bottom panel. The lateinit mapView and mapBoxMap are assigned only inside the
 * map-ready callback, yet onResume and onStop read them. A pan updates the centre on every move
 * frame and reverse-geocodes the address once the gesture ends. The main button then adds or
 * redefines the hazard through the view model and clears the back stack.
 */
package se.talrolor.garraro.ui.hazards

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.toCameraOptions
import com.mapbox.navigation.utils.internal.toPoint
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.utils.getAddressFromPoint
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.onGetAddress
import se.talrolor.garraro.databinding.PlaceHazardFragmentBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.ui.CustomMapFragment
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.MapCommunicator

@AndroidEntryPoint
class PlaceHazardFragment : Hilt_PlaceHazardFragment() {

    companion object {
        private const val ARG_HAZARD = "HAZARD"
        private const val ARG_HAZARD_TYPE = "HAZARD_TYPE"

        /**
         * Creates the screen for a new hazard: with no hazard argument, onCreate leaves
         * isNewHazard true.
         */
        @JvmStatic
        fun newInstance(hazardType: HazardType) =
            PlaceHazardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        ARG_HAZARD_TYPE,
                        hazardType
                    )
                }
            }

        /**
         * Creates the screen for an existing hazard, whose id and coordinate are then used instead
         * of a new hazard's.
         */
        fun newInstance(hazard: Hazard, hazardType: HazardType) =
            PlaceHazardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        ARG_HAZARD,
                        hazard
                    )
                    putSerializable(
                        ARG_HAZARD_TYPE,
                        hazardType
                    )
                }
            }
    }

    // region Variables

    private lateinit var hazardType: HazardType
    /**
     * Null for a new hazard; when set, its coordinate is the initial map centre.
     */
    private var hazard: Hazard? = null
    /**
     * Chooses the button label and whether addHazard or defineHazard runs on confirm.
     */
    private var isNewHazard = false
    private val viewModel: PlaceHazardViewModel by viewModels()

    private lateinit var binding: PlaceHazardFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator

    /**
     * Stays null until setupMap first runs, so the child map fragment is created at most once per
     * instance of this fragment.
     */
    private var mapFragment: CustomMapFragment? = null
    private lateinit var mapView: MapView
    private lateinit var mapBoxMap: MapboxMap
    private lateinit var hazardId: String
    /**
     * Dots animation shown in the address label; it is ended before a new one starts and when a
     * geocoding result arrives.
     */
    private var addressAnimator: ValueAnimator? = null

    @Inject
    lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // hazardType is assigned only here, and setupMap and setupBottomInfo read it.
        arguments?.let {
            val type = it.getSerializable(
                ARG_HAZARD_TYPE
            ) ?: HazardType.UNDEFINED
            if (type is HazardType) {
                hazardType = type
                isNewHazard = true
            }

            hazard = it.getSerializable(ARG_HAZARD) as? Hazard
            // Runs after the type check, so an argument bundle from the two-argument newInstance
            // first sets isNewHazard to true and then to false. hazardId is assigned only on this
            // path, which is the only path where defineHazard reads it.
            hazard?.let { hzd ->
                hazardId = hzd.id
                isNewHazard = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.SET_HAZARD_LOCATION_SCREEN)
        setupOrientation(resources.configuration.orientation)
    }

    override fun onStart() {
        super.onStart()
        // Paired with DID_END_INTERACTION in onDestroy, which brackets this screen's use of the
        // map for the auto-recenter timer.
        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_START_INTERACTION)
        // Lets the layout shrink while the keyboard is open so the description field stays
        // visible; onDestroy switches back to pan mode.
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        // Hands the current camera of this map to the activity before stopping. It relies on the
        // map-ready callback having assigned mapBoxMap.
        mapCommunicator.setCameraOptions(mapBoxMap.cameraState.toCameraOptions())
        super.onStop()
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy, while the binding and the activity window can still
        // be reached.
        this.hideKeyboard()
        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_END_INTERACTION)
        binding.descriptionInput.clearFocus()
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        super.onDestroy()
    }

    // endregion

    // region UI Setup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.place_hazard_fragment, container, false)

        // The hosting activity has to implement both interfaces; otherwise these casts throw.
        activityCommunicator = activity as ActivityCommunicator
        mapCommunicator = activity as MapCommunicator

        setupUI()

        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    private fun setupOrientation(orientationConfig: Int) {
        // Landscape puts the map and the input side by side, and portrait stacks them. Each case
        // gives the map a zero size along the container's axis, so LinearLayout sizes it by
        // weight. Any other orientation value changes no layout and only redraws.
        when (orientationConfig) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.outerContainer.orientation = LinearLayout.HORIZONTAL
                var params = binding.mapView.layoutParams
                params.width = 0
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT
                binding.mapView.layoutParams = params

                val params2 = binding.inputContainer.layoutParams as? LinearLayout.LayoutParams
                params2?.width = 0
                params2?.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                // The input panel takes weight 0.6 in landscape but 0 in portrait, where it only
                // wraps its content.
                params2?.weight = 0.6f
                binding.inputContainer.layoutParams = params2
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.outerContainer.orientation = LinearLayout.VERTICAL
                var params = binding.mapView.layoutParams
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                params.height = 0
                binding.mapView.layoutParams = params

                val params2 = binding.inputContainer.layoutParams as? LinearLayout.LayoutParams
                params2?.width = RelativeLayout.LayoutParams.MATCH_PARENT
                params2?.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                params2?.weight = 0.0f
                binding.inputContainer.layoutParams = params2
            }
        }
        // Reads the lateinit mapView, which exists only after the map-ready callback has run.
        mapView.postInvalidate()
    }

    private fun setupUI() {
        setupToolbar()
        setupMap()
        setupBottomInfo()
    }

    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.place_hazard)
        with(binding.toolbar) {
            actionText = getString(R.string.Cancel)
            // Cancel leaves the whole flow, while back pops a single step. Both first close the
            // keyboard and drop focus.
            onClickAction = SafeClickListener {
                this@PlaceHazardFragment.hideKeyboard()
                binding.descriptionInput.clearFocus()
                activityCommunicator.clearBackStack()
            }
            onClickBack = SafeClickListener {
                this@PlaceHazardFragment.hideKeyboard()
                binding.descriptionInput.clearFocus()
                activityCommunicator.onBackPressed()
            }
        }
    }

    private fun setupMap() {
        // The hazard image is a plain view rather than a map annotation, so it stays put while the
        // map moves underneath it.
        binding.hazardAnnotation.setImageDrawable(
            AppCompatResources.getDrawable(
                requireActivity(),
                hazardType.getAnnotationImageResource(
                    HazardAnnotationState.NONE,
                    viewModel.isCurrentMapStyleDark(requireActivity())
                )
            )
        )

        if (mapFragment == null) {
            val transaction: FragmentTransaction =
                childFragmentManager.beginTransaction()

            val cameraState = mapCommunicator.mainMapCameraState
            // Picks the start centre. An existing hazard uses its own coordinate. Otherwise camera
            // mode NONE uses the main map's centre. Any other mode tries the tracking fix, then
            // the camera manager's last location, then the main map centre. Example: a new hazard
            // while following, with no tracking fix yet, starts at
            // UserCameraManager.latestLocation.
            val coordinate = hazard?.coordinate ?: when (UserCameraManager.cameraMode) {
                CameraMode.NONE -> Coordinate(cameraState.center)
                else -> {
                    Coordinate(
                        TrackingService.latestLocation?.toPoint()
                            ?: UserCameraManager.latestLocation
                            ?: cameraState.center
                    )
                }
            }
            // Seeds the view model, because onMove only updates the centre once the user pans.
            viewModel.centerCoordinate = coordinate

            // Copies the main map's camera but zeroes the padding, so the chosen coordinate sits
            // at the middle of this map view.
            val cameraOption = cameraState.toCameraOptions().toBuilder()
                .padding(EdgeInsets(0.0, 0.0, 0.0, 0.0))
                .center(coordinate.toPoint())
                .build()
            mapFragment = CustomMapFragment(initialCameraOptions = cameraOption)
            // Registers the map-ready callback before the child fragment is committed.
            setMapStyle()

            transaction.replace(R.id.map_view, mapFragment!!).commit()
        }
    }

    // endregion

    // region Setup Info

    private fun setupBottomInfo() {
        binding.hazardIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                requireActivity(),
                hazardType.modalImageResourceId
            )
        )
        binding.hazardTitle.text = getString(hazardType.titleStringResourceId)

        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Stores the full current text on every edit, so the view model always holds the
            // latest description; a null sequence stores null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.description = s?.toString()
            }
        })

        // Example: a fragment made with a Hazard argument shows define_hazard and calls
        // defineHazard on click.
        binding.defineButton.text =
            getString(if (isNewHazard) R.string.report_hazard else R.string.define_hazard)
        binding.defineButton.setSafeOnClickListener {
            defineHazardAndFinish()
        }
    }

    // endregion

    // region Map Setup

    private val onMoveListener = object : OnMoveListener {
        // Updates the centre on every move frame, so confirming mid-gesture still uses the visible
        // centre. Returning false leaves the gesture unconsumed, so the map keeps panning.
        override fun onMove(detector: MoveGestureDetector): Boolean {
            val coordinate = Coordinate(mapBoxMap.cameraState.center)
            viewModel.centerCoordinate = coordinate
            return false
        }

        override fun onMoveBegin(detector: MoveGestureDetector) {
            // Ends any running animation first, so two dots animations never write to the label at
            // once.
            addressAnimator?.end()
            addressAnimator = binding.hazardAddress.startDotsAnimation(getString(R.string.Loading))
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            // Geocodes only when the gesture ends, not on every frame.
            fetchAddress()
        }
    }

    private fun fetchAddress() {
        // Reads the live camera centre rather than viewModel.centerCoordinate, though both follow
        // the same pans.
        val point = Coordinate(mapBoxMap.cameraState.center).toPoint()
        val apiKey = requireContext().getString(R.string.mapbox_access_token)
        val locale = requireContext().getLocale()
        getAddressFromPoint(
            apiKey, point, locale,
            object : onGetAddress {
                override fun onSuccess(address: String) {
                    addressAnimator?.end()
                    binding.hazardAddress.text = address
                }

                // Falls back to the raw coordinate text, so the label never stays on the loading
                // dots.
                override fun onFailure() {
                    addressAnimator?.end()
                    binding.hazardAddress.text =
                        point.toCoordinateString()
                }

                // Only the string overload is used here; the feature overload does nothing.
                override fun onSuccess(feature: CarmenFeature) {}
            }
        )
    }

    private fun setMapStyle() {
        val mapStyle = viewModel.getCurrentMapStyle(requireActivity())

        mapFragment?.getMapAsync { mapboxMap ->
            mapView = mapFragment!!.mapView
            mapBoxMap = mapboxMap
            mapboxMap.loadStyleUri(mapStyle) {
                // The topographic setup runs only once the style has loaded, because it needs the
                // loaded style.
                viewModel.setupTopographicMap(it)
            }

            // Remove logo, scale bar, compass
            mapView.logo.enabled = false
            mapView.scalebar.enabled = false
            mapView.compass.enabled = false

            // Enable user location
            mapView.location.updateSettings {
                enabled = true
                pulsingEnabled = true
                pulsingColor = requireActivity().getColor(R.color.colorPrimary)
                locationPuck = LocationPuck2D(
                    topImage = AppCompatResources.getDrawable(
                        requireActivity(),
                        R.drawable.ic_location_indicator
                    )
                )
            }

            // Pan tracking and the first address lookup start only once the map exists. The
            // initial fetch resolves the starting centre before any pan.
            mapboxMap.addOnMoveListener(onMoveListener)
            addressAnimator =
                binding.hazardAddress.startDotsAnimation(getString(R.string.Loading))
            fetchAddress()
        }
    }

    // endregion

    // region Define Hazard

    private fun defineHazardAndFinish() {
        // Saves the hazard first, then closes the keyboard and leaves the flow, the same exit the
        // toolbar's Cancel uses.
        when (isNewHazard) {
            true -> viewModel.addHazard(hazardType)
            false -> viewModel.defineHazard(hazardId, hazardType)
        }
        this.hideKeyboard()
        binding.descriptionInput.clearFocus()
        activityCommunicator.clearBackStack()
    }

    // endregion
}
