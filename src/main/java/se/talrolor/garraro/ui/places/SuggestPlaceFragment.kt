/*
 * Hosts a Compose form for suggesting a new motorcycle place or an edit to an existing one; all
 * form data lives in SuggestPlaceViewModel, and its uiState drives the header, the submit button
 * and the submission handling. Fields such as name, address and website are written straight into
 * the view model as the user types. Category, description and map location are edited on separate
 * fullscreen screens, opened through activityCommunicator, whose results come back through the
 * fragment result listeners registered in onCreate. Launch arguments choose the mode: a place id
 * starts edit mode, while a coordinate pre-fills the location and looks up its address.
 */
package se.talrolor.garraro.ui.places

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelEvent
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.PlaceCategory
import se.talrolor.garraro.data.utils.getAddressWithoutCountryAndPostcodeFromPoint
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.FullscreenTextFieldFragment
import se.talrolor.garraro.ui.components.ButtonSize
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.CenterIconMapboxMap
import se.talrolor.garraro.ui.components.ClickOnlyLabelTextField
import se.talrolor.garraro.ui.components.LabelTextField
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.PrimaryButtonState
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.TopNavigationBar
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading04TextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle

@AndroidEntryPoint
class SuggestPlaceFragment : Hilt_SuggestPlaceFragment() {

    /**
     * Assigned in onCreateView only when the host activity implements ActivityCommunicator; the
     * result listeners, cancel and navigateToFragment all use it, so the host must implement it
     * before any of them run.
     */
    lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Scoped to this fragment and holds all form state; the composables read its properties
     * directly rather than copying them.
     */
    internal val viewModel by viewModels<SuggestPlaceViewModel>()

    private lateinit var binding: FullscreenComposeFragmentBinding
    /**
     * Set only from the PLACE_ID argument and used only to choose the analytics screen in
     * onResume; the composables take edit mode from uiState.isEditing instead.
     */
    private var isEditSuggestion = false

    /**
     * Argument keys. Each newInstance overload fills only its own keys, so a fragment carries
     * either a place id or a coordinate, never both.
     */
    companion object {
        private const val PLACE_ID = "PLACE_ID"
        private const val PLACE_LAT = "PLACE_LAT"
        private const val PLACE_LON = "PLACE_LON"

        /**
         * A null or omitted id still stores the key, but getString then returns null, so the
         * fragment opens in add mode with no preset location.
         */
        fun newInstance(suggestEditPlaceId: String? = null) = SuggestPlaceFragment().apply {
            arguments = Bundle().apply {
                putString(PLACE_ID, suggestEditPlaceId)
            }
        }

        /**
         * Opens in add mode with this coordinate preset; onCreateView then fills in its address.
         */
        fun newInstance(coordinate: Coordinate) = SuggestPlaceFragment().apply {
            arguments = Bundle().apply {
                putDouble(PLACE_LAT, coordinate.latitude)
                putDouble(PLACE_LON, coordinate.longitude)
            }
        }
    }

    /**
     * The listeners are registered here rather than with the view, so results sent by the child
     * screens reach this fragment while it sits under them on the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receives the category picked on PlaceCategorySelectorFragment; a null or empty value
        // leaves the current category unchanged.
        setFragmentResultListener("SELECTED_CATEGORY_REQUEST_KEY") { _, bundle ->
            val category = bundle.getString("SELECTED_CATEGORY")
            if (!category.isNullOrEmpty()) {
                viewModel.updateCategory(PlaceCategory.parseFromPropertyValue(category))
            }
        }

        // A free-text category suggestion pops one extra screen from the stack before it is
        // stored. An empty suggestion does neither, so the extra screen stays open.
        setFragmentResultListener("SUGGESTED_CATEGORY_REQUEST_KEY") { _, bundle ->
            val category = bundle.getString("SUGGESTED_CATEGORY")
            if (!category.isNullOrEmpty()) {
                activityCommunicator.popStack()
                viewModel.updateOtherCategorySuggestion(category)
            }
        }

        // Result of the fullscreen description editor. An empty string is dropped, so this path
        // never clears the description; the previous text stays.
        setFragmentResultListener("FULL_SCREEN_TEXT_REQUEST_KEY") { _, bundle ->
            val text = bundle.getString("TEXT_RESULT")
            if (!text.isNullOrEmpty()) {
                viewModel.updateDescription(text)
            }
        }

        // -1.0 marks a missing value, so the location is updated only when both latitude and
        // longitude differ from -1.0. For example, lat 59.3 with a missing longitude changes
        // nothing.
        setFragmentResultListener("EDIT_PLACE_LOCATION_REQUEST_KEY") { _, bundle ->
            val latitude = bundle.getDouble("EDITED_LOCATION_LAT", -1.0)
            val longitude = bundle.getDouble("EDITED_LOCATION_LON", -1.0)
            if (latitude != -1.0 && longitude != -1.0) {
                viewModel.updateLocation(Coordinate(latitude, longitude))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullscreenComposeFragmentBinding.inflate(inflater, container, false)

        // Media launchers are bound to this fragment here and released in onDestroy;
        // openMediaBottomSheet depends on them being set up.
        MediaManager.setupLaunchers(this)

        (activity as? ActivityCommunicator)?.let {
            activityCommunicator = it
        }

        // Arguments are read each time the view is created. A place id puts the view model into
        // edit mode, and a coordinate both sets the location and starts an address lookup for it.
        arguments?.apply {
            getString(PLACE_ID)?.let {
                isEditSuggestion = true
                viewModel.setupSuggestEdit(placeId = it)
            }

            // The same -1.0 marker as the location result listener: both values must be present
            // before the coordinate is used.
            val latitude = getDouble(PLACE_LAT, -1.0)
            val longitude = getDouble(PLACE_LON, -1.0)
            if (latitude != -1.0 && longitude != -1.0) {
                Coordinate(latitude, longitude).also {
                    fetchAddress(it)
                    viewModel.updateLocation(it)
                }
            }
        }

        setupComposeView()

        return binding.root
    }

    /**
     * Runs on every resume, including each return from a child screen, so the screen view is
     * logged again each time.
     */
    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(
            context,
            if (isEditSuggestion) Screen.SUGGEST_EDIT_PLACE else Screen.SUGGEST_ADD_PLACE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregisterLaunchers()
    }

    /**
     * A cancel event is logged only while a submission is LOADING, and the edit variant includes
     * the place id. Pending analytics timers are cleared and the screen is popped in every case.
     */
    private fun cancel(isEditing: Boolean, submissionState: SuggestPlaceSubmissionState) {
        if (submissionState == SuggestPlaceSubmissionState.LOADING) {
            if (isEditing) {
                MixpanelService.Event.Places.placeEditCancelled(
                    context,
                    viewModel.getEditingPlaceId()
                )
            } else {
                MixpanelService.Event.Places.placeAddCancelled(context)
            }
        }
        // Clears the timers that the Submit button starts, so an abandoned submission does not
        // leave them running.
        MixpanelService.Event.clearAllTimers(context)
        activityCommunicator.popStack()
    }

    /**
     * Resolves a readable address for the point asynchronously. When the lookup yields null, the
     * coordinate's own string form is stored as the address, so the field is never left unset by a
     * failed lookup.
     */
    private fun fetchAddress(coordinate: Coordinate) {
        getAddressWithoutCountryAndPostcodeFromPoint(
            requireContext(),
            coordinate.toPoint()
        ) {
            val address = it ?: coordinate.toPoint().toCoordinateString()
            viewModel.updateAddress(address)
        }
    }

    /**
     * Multi-pick is enabled. Picked images reach mediaManagerCallback, which adds them to the view
     * model; the ten-photo cap in PhotosSection only disables the button and does not trim a
     * larger pick.
     */
    private fun openMediaBottomSheet() {
        MediaManager.openMediaPicker(
            requireActivity(),
            mediaManagerCallback,
            MediaManagerOptions.Builder()
                .withMultiPick(true)
                .build()
        )
    }

    /**
     * Results from the media picker. Success appends the picked URIs as an immutable list; failure
     * shows a short toast, but only while the fragment still has a context.
     */
    private val mediaManagerCallback = object : MediaCallback {
        override fun onSuccess(uriList: ArrayList<Uri>) {
            viewModel.addNewPhotos(uriList.toList())
        }

        override fun onFailure() {
            context?.also {
                Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            SuggestPlaceScreen()
        }
    }

    /**
     * Forced focus clearing hides the keyboard and ends any active text editing before the
     * fullscreen child screen slides in over this one.
     */
    private fun navigateToFragment(focusManager: FocusManager, fragment: Fragment) {
        focusManager.clearFocus(force = true)
        activityCommunicator.navigateFullscreen(fragment, R.anim.slide_in_right, R.anim.slide_out_right)
    }

    /**
     * Collects uiState only while the lifecycle is at least STARTED. The LaunchedEffect restarts
     * each time submissionState changes, so handleSubmissionState runs once for each new state
     * value.
     */
    @Composable
    private fun SuggestPlaceScreen() {
        val state = viewModel.uiState.collectAsStateWithLifecycle()

        LaunchedEffect(state.value.submissionState) {
            handleSubmissionState(state, this@SuggestPlaceFragment)
        }

        Column(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.colorBackgroundDark))) {
            TopNavigationBar(
                title = stringResource(
                    if (state.value.isEditing) {
                        R.string.suggest_an_edit
                    } else {
                        R.string.suggest_a_place
                    }
                ),
                false,
                true,
                actionLabelText = stringResource(R.string.Cancel),
                onClickAction = {
                    cancel(
                        state.value.isEditing,
                        state.value.submissionState
                    )
                },
            )
            ScrollableContent(state.value)
        }
    }

    @Composable
    private fun ScrollableContent(state: SuggestPlaceUiState) {
        // A single focus manager and scroll state are shared by the whole form. A tap anywhere in
        // the column clears focus, and the scroll state lets PhotosSection scroll to the end when
        // photos first appear.
        val focusManager = LocalFocusManager.current
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) { detectTapClearFocus(focusManager) }
                .verticalScroll(scrollState)
        ) {
            TopInfo()
            Divider(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(R.color.divider_color)
            )
            // Removal is offered only in edit mode, and it opens for the place id that the view
            // model is editing.
            if (state.isEditing) {
                SecondaryButton(
                    onClick = { navigateToFragment(focusManager, RemovePlaceFragment.newInstance(viewModel.getEditingPlaceId())) },
                    buttonType = ButtonType.IconAndLabel(R.string.suggest_removal, R.drawable.trashcan),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // These values come straight from view model properties, not from the uiState
            // snapshot. Only the submission state, the submit flag and the edit flag are taken
            // from state.
            PlaceInformationForm(
                category = viewModel.category,
                otherCategorySuggestion = viewModel.categorySuggestion,
                address = viewModel.address,
                placeName = viewModel.placeName,
            )
            // A place with no category yet is drawn with the OTHER icon on the map and passed as
            // OTHER to the location editor.
            MapLocation(viewModel.location, viewModel.category ?: PlaceCategory.OTHER)
            AdditionalDetailsForm(viewModel.description, viewModel.website)
            PhotosSection(
                photos = viewModel.photos,
                onPhotoAdded = { scrollToEnd(scrollState) }
            )
            BottomButtons(state.submissionState, state.submitEnabled, state.isEditing)
        }
    }

    @Composable
    private fun TopInfo() {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.motorcycle_places),
                contentDescription = null,
                modifier = Modifier.size(68.dp)
            )
            Column {
                Text(
                    text = stringResource(R.string.motorcycle_places),
                    style = heading04TextStyle(WeightStyle.SEMI_BOLD, R.color.textColor)
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(R.string.suggest_place_banner_description),
                    style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor)
                )
            }
        }
    }

    /**
     * Name and address are edited in place. Category is a click-only field that opens the category
     * selector with the current free-text suggestion.
     */
    @Composable
    private fun PlaceInformationForm(
        category: PlaceCategory?,
        otherCategorySuggestion: String?,
        address: String,
        placeName: String,
    ) {
        val focusManager = LocalFocusManager.current

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.place_information),
                    style = heading04TextStyle(WeightStyle.SEMI_BOLD, R.color.textColor),
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = stringResource(R.string.required),
                    style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor)
                )
            }
            LabelTextField(
                value = placeName,
                label = stringResource(R.string.place_name_required),
                onValueChange = { viewModel.updatePlaceName(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.place_name_button_placeholder)
            )
            ClickOnlyLabelTextField(
                text = otherCategorySuggestion ?: stringResource(category?.pickingTitleResourceId ?: R.string.empty),
                onClick = { navigateToFragment(focusManager, PlaceCategorySelectorFragment.newInstance(otherCategorySuggestion)) },
                label = stringResource(R.string.category_required),
                modifier = Modifier.fillMaxWidth(),
                asButtonOnly = true,
                placeholder = stringResource(R.string.category_button_placeholder)
            )
            LabelTextField(
                value = address,
                label = stringResource(R.string.address_required),
                onValueChange = { viewModel.updateAddress(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.address_button_placeholder)
            )
        }
    }

    /**
     * Shows a small, non-interactive preview map of the location. Both the Edit link and any tap
     * on the map open EditPlaceMapLocationFragment.
     */
    @Composable
    private fun MapLocation(coordinate: Coordinate?, category: PlaceCategory) {
        val focusManager = LocalFocusManager.current
        // Converts 24dp into pixels, so a density of 2.0 gives 48.0. It becomes 0 when the
        // fragment has no activity.
        val padding = (24 * (activity?.resources?.displayMetrics?.density ?: 0f)).toDouble()
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.map_location),
                    style = heading04TextStyle(WeightStyle.SEMI_BOLD, R.color.textColor),
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = stringResource(R.string.Edit),
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .clickable {
                            // With no coordinate yet, the location editor opens at 0.0, 0.0.
                            navigateToFragment(
                                focusManager,
                                EditPlaceMapLocationFragment.newInstance(
                                    coordinate?.latitude ?: 0.0,
                                    coordinate?.longitude ?: 0.0,
                                    category
                                )
                            )
                        },
                    style = bodyTextStyle(WeightStyle.SEMI_BOLD, R.color.colorPrimary)
                )
            }
            Box(
                modifier = Modifier
                    .height(108.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The map is centred on the coordinate at zoom 12. Top padding of +padding and
                // bottom padding of -padding shift the visible centre down by padding pixels (48
                // px at density 2), which places the bottom-anchored icon lower in the 108dp box.
                CenterIconMapboxMap(
                    modifier = Modifier
                        .height(108.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(colorResource(R.color.systemGray)),
                    mapStyle = viewModel.getDefaultMapStyle(requireActivity()),
                    centerPoint = coordinate?.toPoint(),
                    icon = ContextCompat.getDrawable(requireContext(), category.largeAnnotationImageResource),
                    iconAnchor = IconAnchor.BOTTOM,
                    iconOffset = listOf(0.0, 22.0),
                    cameraOptions = CameraOptions.Builder()
                        .center(coordinate?.toPoint())
                        .zoom(12.0)
                        .padding(EdgeInsets(padding, 0.0, -padding, 0.0))
                        .build(),
                    iconSize = 0.6
                )
                // Transparent overlay that takes the clicks over the map
                Box(
                    modifier = Modifier
                        .height(108.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .clickable {
                            // Being drawn after the map in the Box, this layer sits on top of it
                            // and opens the same location editor as the Edit link.
                            navigateToFragment(
                                focusManager,
                                EditPlaceMapLocationFragment.newInstance(
                                    coordinate?.latitude ?: 0.0,
                                    coordinate?.longitude ?: 0.0,
                                    category
                                )
                            )
                        }
                )
            }
        }
    }

    /**
     * Description opens the fullscreen text editor seeded with the current text. Its result comes
     * back through the FULL_SCREEN_TEXT_REQUEST_KEY listener. The website field writes to the view
     * model on every change.
     */
    @Composable
    private fun AdditionalDetailsForm(description: String, website: String) {
        val focusManager = LocalFocusManager.current

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.additional_details),
                    style = heading04TextStyle(WeightStyle.SEMI_BOLD, R.color.textColor),
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = stringResource(R.string.optional),
                    style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor)
                )
            }
            Box(contentAlignment = Alignment.TopStart) {
                ClickOnlyLabelTextField(
                    text = description,
                    onClick = {
                        navigateToFragment(
                            focusManager,
                            FullscreenTextFieldFragment.newInstance(description, getString(R.string.Description))
                        )
                    },
                    label = stringResource(R.string.Description),
                    modifier = Modifier.fillMaxWidth(),
                    asButtonOnly = true,
                    placeholder = "Aa..."
                )
            }
            LabelTextField(
                value = website,
                label = stringResource(R.string.website),
                placeholder = stringResource(R.string.website_button_placeholder),
                onValueChange = { viewModel.updateWebsite(it) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    // Used to detect when photos are added to an empty list, so the app can perform a scroll.
    private var previousPhotosIsEmpty = false

    /**
     * The Add button is disabled once ten or more photos are listed, so the user can pick more
     * only while below that count.
     */
    @Composable
    private fun PhotosSection(photos: List<PhotoListImage>, onPhotoAdded: suspend () -> Unit) {
        Column {
            Row(
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    modifier = Modifier.weight(1f)
                ) {
                    Text(text = stringResource(R.string.photos), style = heading04TextStyle(WeightStyle.SEMI_BOLD, R.color.textColor))
                    Text(
                        text = stringResource(R.string.add_photos_of_place),
                        style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor)
                    )
                }
                PrimaryButton(
                    onClick = { openMediaBottomSheet() },
                    buttonType = ButtonType.IconAndLabel(R.string.Add, R.drawable.add_image_plus_white_24),
                    buttonSize = ButtonSize.MEDIUM,
                    buttonState = when {
                        photos.size >= 10 -> PrimaryButtonState.DISABLED
                        else -> PrimaryButtonState.DEFAULT
                    }
                )
            }
            PhotosLazyRow(photos, onPhotoAdded)
        }
    }

    /**
     * Triggers a scroll to the end only when the list goes from empty to non-empty. Because the
     * flag starts false, photos that are already present at the first composition, such as in edit
     * mode, cause no scroll.
     */
    @Composable
    private fun PhotosLazyRow(photos: List<PhotoListImage>, onPhotoAdded: suspend () -> Unit) {
        // Keyed on the photo count, so the effect reruns after each add or remove. It is declared
        // before the early return so that it still runs when the list is empty and records that
        // state.
        LaunchedEffect(photos.size) {
            if (previousPhotosIsEmpty && photos.isNotEmpty()) {
                onPhotoAdded()
            }
            previousPhotosIsEmpty = photos.isEmpty()
        }

        // An empty list is replaced by a fixed 32dp gap, and no row is built.
        if (photos.isEmpty()) {
            Spacer(Modifier.height(32.dp))
            return
        }

        LazyRow(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 16.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            content = PhotosLazyRowContent(photos, this@SuggestPlaceFragment)
        )
    }

    /**
     * The bottom Cancel button shares cancel with the top bar, but it uses the submissionState and
     * isEditing values captured at its last recomposition.
     */
    @Composable
    private fun BottomButtons(
        submissionState: SuggestPlaceSubmissionState,
        submitEnabled: Boolean,
        isEditing: Boolean
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                SecondaryButton(
                    onClick = { cancel(isEditing, submissionState) },
                    buttonType = ButtonType.NoIcon(R.string.Cancel),
                    modifier = Modifier.weight(1f)
                )
                // Both the add and the edit timers are started whatever the mode, and cancel
                // clears them all. The submission itself runs in the view model, and its result
                // comes back through uiState.
                PrimaryButton(
                    onClick = {
                        MixpanelService.Event.startTimer(context, MixpanelEvent.PLACE_ADD_SUGGESTED)
                        MixpanelService.Event.startTimer(context, MixpanelEvent.PLACE_EDIT_SUGGESTED)
                        viewModel.submitSuggestion()
                    },
                    buttonType = ButtonType.NoIcon(R.string.submit),
                    modifier = Modifier.weight(1f),
                    buttonState = when(submissionState) {
                        SuggestPlaceSubmissionState.LOADING -> PrimaryButtonState.LOADING
                        else -> {
                            when {
                                !submitEnabled -> PrimaryButtonState.DISABLED
                                else -> PrimaryButtonState.DEFAULT
                            }
                        }
                    }
                )
            }

            Text(
                text = stringResource(R.string.suggest_place_footer),
                style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor),
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }

}
