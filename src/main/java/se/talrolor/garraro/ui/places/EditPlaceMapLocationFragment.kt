/*
 * Lets the user choose a place's map location by panning a map under a fixed pin, then hands the
 * chosen coordinate back to the caller as a fragment result. newInstance packs the starting
 * coordinate and category into the arguments. onCreateView reads them back, seeds the view model's
 * center and finds the host activity's communicators. The Compose screen then draws the map. Every
 * pan writes the new center into the view model, and the button reads that center, publishes it
 * under EDIT_PLACE_LOCATION_REQUEST_KEY and pops the back stack.
 */
package se.talrolor.garraro.ui.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.PlaceCategory
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.MovableMapboxMap
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.TopNavigationBar

@AndroidEntryPoint
class EditPlaceMapLocationFragment : Hilt_EditPlaceMapLocationFragment() {
    private val viewModel by viewModels<EditPlaceMapLocationViewModel>()

    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var binding: FullscreenComposeFragmentBinding

    /**
     * Kept separate from the view model's center so the category icon stays anchored at the
     * starting point while the map moves.
     */
    private var initialLocation: Coordinate? = null
    private var placeCategory: PlaceCategory = PlaceCategory.OTHER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FullscreenComposeFragmentBinding.inflate(inflater, container, false)

        // A missing latitude or longitude reads as 0.0, so a fragment built without newInstance
        // starts at (0.0, 0.0).
        arguments?.let { arguments ->
            val lat = arguments.getDouble(INITIAL_LAT, 0.0)
            val lon = arguments.getDouble(INITIAL_LON, 0.0)
            initialLocation = Coordinate(lat, lon)
            // The view model outlives configuration changes, so seeding only when it is still null
            // keeps a position the user already panned to instead of resetting it to the initial
            // one.
            if (viewModel.centerCoordinate == null) {
                viewModel.setCenterCoordinate(Coordinate(lat, lon))
            }

            arguments.getString(INITIAL_CATEGORY)?.let {
                // An unrecognized category string falls back to OTHER, as does a missing one
                // through the field's default.
                placeCategory = PlaceCategory.parseFromPropertyValue(it) ?: PlaceCategory.OTHER
            }
        }

        // The lateinit communicators are assigned only when the activity implements them. The back
        // and place actions call activityCommunicator, so the host is expected to implement
        // ActivityCommunicator.
        activity?.let {
            if (it is ActivityCommunicator) {
                activityCommunicator = it
            }
            if (it is MapCommunicator) {
                mapCommunicator = it
            }
        }

        setupComposeView()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one records the screen
        // view again.
        MixpanelService.Screen.track(context, Screen.PLACE_EDIT_LOCATION)
    }

    private fun setupComposeView() {
        binding.composeView.setContent { EditMapLocationScreen() }
    }

    @Composable
    fun EditMapLocationScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.colorBackgroundDark))
        ) {
            TopNavigationBar(
                title = stringResource(id = R.string.edit_map_location),
                hasBackButton = true,
                onClickBack = {
                    activityCommunicator.popStack()
                }
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {

                // The camera is centered on the view model's coordinate at zoom 15, not on
                // initialLocation, so a recreated screen reopens where the user left the map.
                MovableMapboxMap(
                    modifier = Modifier.fillMaxSize(),
                    mapStyle = viewModel.getMapStyle(requireActivity()),
                    initialPoint = initialLocation?.toPoint(),
                    false,
                    initialPointIcon = ContextCompat.getDrawable(requireContext(), placeCategory.largeAnnotationImageResource),
                    iconAnchor = IconAnchor.BOTTOM,
                    iconOffset = listOf(0.0, 22.0),
                    iconSize = 0.6,
                    onMove = {
                        viewModel.setCenterCoordinate(Coordinate(it))
                    },
                    cameraOptions = CameraOptions.Builder()
                        .center(viewModel.centerCoordinate?.toPoint())
                        .padding(EdgeInsets(0.0, 0.0, 0.0, 0.0))
                        .zoom(15.0)
                        .build()
                )

                // The overlay stays fixed at the box center while the map slides beneath it. The
                // 40dp bottom padding raises it above the exact center, and its 0.6 scale matches
                // the iconSize given to the map icon.
                Image(
                    modifier = Modifier
                        .padding(bottom = 40.dp)
                        .scale(0.6f)
                        .align(Alignment.Center),
                    painter = painterResource(placeCategory.largeAnnotationImageResource),
                    contentDescription = null
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.colorBackgroundDark))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // When no center has been stored, no result is set and the screen still closes, so
                // listeners receive nothing.
                PrimaryButton(
                    onClick = {
                        viewModel.centerCoordinate?.let { coordinate ->
                            // Return the picked location to the caller
                            setFragmentResult(
                                EDIT_PLACE_LOCATION_REQUEST_KEY,
                                bundleOf(
                                    EDITED_LOCATION_LAT to coordinate.latitude,
                                    EDITED_LOCATION_LON to coordinate.longitude
                                )
                            )
                        }
                        activityCommunicator.popStack()
                    },
                    ButtonType.NoIcon(R.string.place),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }


    /**
     * The INITIAL_ keys are private because only newInstance and onCreateView use them. The public
     * keys let the caller register a result listener and read the returned latitude and longitude.
     */
    companion object {
        private const val INITIAL_LAT = "INITIAL_LAT"
        private const val INITIAL_LON = "INITIAL_LON"
        private const val INITIAL_CATEGORY = "INITIAL_CATEGORY"

        const val EDIT_PLACE_LOCATION_REQUEST_KEY = "EDIT_PLACE_LOCATION_REQUEST_KEY"
        const val EDITED_LOCATION_LAT = "EDITED_LOCATION_LAT"
        const val EDITED_LOCATION_LON = "EDITED_LOCATION_LON"

        /**
         * The category travels as its propertyValue string, which onCreateView turns back into an
         * enum with parseFromPropertyValue.
         */
        fun newInstance(
            initialLatitude: Double,
            initialLongitude: Double,
            initialCategory: PlaceCategory
            ): EditPlaceMapLocationFragment {
            val fragment = EditPlaceMapLocationFragment()
            val args = Bundle()
            args.apply {
                putDouble(INITIAL_LAT, initialLatitude)
                putDouble(INITIAL_LON, initialLongitude)
                putString(INITIAL_CATEGORY, initialCategory.propertyValue)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
