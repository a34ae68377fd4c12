/*
 * Shows a selected place in a bottom sheet whose content is drawn with Compose inside a view-based
 * fragment. The view model's selectedPlace drives visibility: a null place hides the sheet, and a
 * non-null one rebuilds the Compose content. The view model's uiState supplies the title, address,
 * photos, description, website and planning-button mode. Sheet-state callbacks write the expanded
 * flag back into that state, which then picks the header icon, what a header tap does and whether
 * scrolling is reset. The waypoint buttons log an event, hand the place to the view model as
 * start, stop or destination, and then hide the sheet.
 */
package se.talrolor.garraro.ui.places

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.SubcomposeAsyncImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.model.Image
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.databinding.PlaceBottomSheetBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ModalHeader
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle

/**
 * Hilt entry point, so the viewModels() delegate below can get a Hilt-provided view model factory.
 */
@AndroidEntryPoint
class PlaceBottomSheetFragment : Hilt_PlaceBottomSheetFragment() {

    /**
     * Set in onCreateView; touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: PlaceBottomSheetBinding
    /**
     * Assigned only when the hosting activity implements ActivityCommunicator; the website and
     * suggest-edit clicks call into it.
     */
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Assigned only when the hosting activity implements MapCommunicator; read once in
     * onCreateView.
     */
    private lateinit var mapCommunicator: MapCommunicator
    /**
     * Scoped to this fragment, so it survives configuration changes that recreate the view.
     */
    private val viewModel: PlaceBottomSheetViewModel by viewModels()

    companion object {
        private const val PEEK_HEIGHT_PORTRAIT_DP = 360
        private const val PEEK_HEIGHT_LANDSCAPE_DP = 176

        // Any orientation other than ORIENTATION_LANDSCAPE, including ORIENTATION_UNDEFINED, gets
        // the portrait value: landscape gives 176, everything else gives 360. The result is a dp
        // count, not pixels.
        fun getPeekHeightForOrientation(orientationConfig: Int): Int {
            return if (orientationConfig == Configuration.ORIENTATION_LANDSCAPE) {
                PEEK_HEIGHT_LANDSCAPE_DP
            } else {
                PEEK_HEIGHT_PORTRAIT_DP
            }
        }

        // Takes no arguments; the place to show comes from the view model's selectedPlace, not
        // from fragment arguments.
        fun newInstance(): PlaceBottomSheetFragment = PlaceBottomSheetFragment()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        binding = PlaceBottomSheetBinding.inflate(inflater, container, false)

        (activity as? ActivityCommunicator)?.let { activityCommunicator = it }
        (activity as? MapCommunicator)?.let { mapCommunicator = it }

        // Copies the map's tracking or route-following flag into the view model once, when the
        // view is created. Later changes on the map side are not pushed from this fragment.
        viewModel.setIsInTrackingOrFollowRouteLine(mapCommunicator.getIsInTrackingOrFollowRouteLine())

        // Starts observing before the first content is set. Each new view begins collapsed at the
        // peek height that matches the current orientation.
        setupPlaceObserving()
        setupComposeView()
        updatePeekHeight(resources.configuration.orientation)

        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        return binding.root
    }

    /**
     * Runs only when the activity handles the configuration change itself instead of being
     * recreated, so the peek height is recomputed here for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePeekHeight(newConfig.orientation)
    }

    private fun updatePeekHeight(orientationConfig: Int) {
        // Chooses the dp constant by orientation, then passes it through getSizeInDp with the
        // current context before handing it to setPeekHeight.
        setPeekHeight(getSizeInDp(requireContext(), getPeekHeightForOrientation(orientationConfig)))
    }

    /**
     * Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a recreated
     * view registers a fresh one.
     */
    private fun setupPlaceObserving() {
        viewModel.selectedPlace
            .asLiveData()
            .observe(viewLifecycleOwner) { place ->
                if (place == null) {
                    // If clearing the selection in onStateHidden makes selectedPlace null, this
                    // branch asks for HIDDEN again.
                    setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                } else {
                    // Resets the Compose content for the newly selected place; the content itself
                    // reads its data from uiState.
                    setupComposeView()
                }
            }
    }

    /**
     * Logs the analytics event before dispatching, so it is logged even for WaypointType values
     * that fall into the empty else branch.
     */
    private fun addPlaceAsWaypoint(waypointType: WaypointType) {
        MixpanelService.Event.TripPlanner.waypointAdded(context, WaypointSource.PLACE, waypointType)
        // Only START, STOP and DESTINATION reach the view model; any other value just logs and
        // hides the sheet.
        when (waypointType) {
            WaypointType.START -> viewModel.setPlaceAsStart()
            WaypointType.STOP -> viewModel.addPlaceAsStop()
            WaypointType.DESTINATION -> viewModel.setPlaceAsEnd()
            else -> Unit
        }
        // The sheet is hidden after every choice, whatever branch ran.
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            PlaceBottomSheet()
        }
    }

    @Composable
    private fun PlaceBottomSheet() {
        // Collected with the lifecycle, so updates stop while the view is below STARTED and every
        // change recomposes the sheet.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val expanded = state.isExpanded
        // The icon matches what onClose does: an expanded sheet shows the down button and
        // collapses, a collapsed sheet shows the close button and is hidden.
        val icon = if (expanded) R.drawable.modal_down_button else R.drawable.modal_close_button

        Column(modifier = Modifier.fillMaxSize()) {
            // A tap on the header only toggles between collapsed and expanded; hiding happens only
            // through the close button. The click lambdas read state.isExpanded through the
            // delegate when they run, so they always see the current value, not the value from
            // when they were created.
            ModalHeader(
                // An expanded sheet collapses, a collapsed one is dismissed
                onClose = {
                    if (state.isExpanded) {
                        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                    } else {
                        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                    }
                },
                title = state.title,
                modifier = Modifier.clickable {
                    setBottomSheetState(
                        if (state.isExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
                    )
                },
                supportingText = state.category?.titleResourceId?.let { stringResource(id = it) } ?: "",
                customCloseButtonPainter = painterResource(id = icon),
            )
            BottomSheetContent(state)
        }
    }

    @Composable
    private fun BottomSheetContent(state: PlaceBottomSheetUiState) {
        // Scroll position is remembered across recompositions, so the reset below is the only
        // thing that scrolls the content back to the top.
        val scrollState = rememberScrollState()
        val configuration = LocalConfiguration.current
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Keyed on the expanded flag, so it restarts on every change but acts only on collapse.
        // Scrolling back to 0 means the collapsed peek shows the top buttons and address, not
        // wherever the user had scrolled to.
        LaunchedEffect(state.isExpanded) {
            if (!state.isExpanded) {
                scrollState.scrollTo(0)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(colorResource(id = R.color.colorBackgroundDark))
                .verticalScroll(scrollState)
        ) {
            // In landscape all planning buttons sit in one row at the top. In portrait one primary
            // button goes at the top and the rest go at the bottom.
            if (isLandscape) {
                LandscapeButtonsRow(state.planningButtonsState)
            } else {
                PrimaryButtonPortrait(state.planningButtonsState)
            }

            Text(
                text = state.address,
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                style = bodyTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor)
            )

            // An empty photo list leaves out the row entirely, including its vertical padding.
            if (state.photos.isNotEmpty()) {
                ImagesLazyRow(state.photos)
            }

            // A null or empty description shows nothing; the elvis below only satisfies the String
            // type.
            if (state.description?.isNotEmpty() == true) {
                Text(
                    text = state.description ?: "",
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                    style = bodyTextStyle(WeightStyle.REGULAR, R.color.textColor)
                )
            }

            // The start and bottom padding sit outside the clip and click area, while the inner
            // padding sits inside, so the rounded touch ripple covers the icon, the text and 4dp
            // around them.
            state.website?.let { website ->
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 4.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .clickable { activityCommunicator.openDefaultBrowser(website) }
                        .padding(top = 4.dp, end = 16.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.globe_orange_24),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )

                    Text(
                        text = stringResource(id = R.string.website),
                        style = bodyTextStyle(WeightStyle.REGULAR, R.color.colorPrimary)
                    )
                }
            }

            // Portrait only; in landscape the waypoint buttons are already in the top row, and
            // there is no suggest-edit button.
            if (!isLandscape) {
                BottomButtonsPortrait(state.planningButtonsState, state.placeId)
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    private fun PrimaryButtonPortrait(state: PlaceBottomSheetPlanningButtonsState) {
        // HIDDEN renders nothing here. PLANNING offers a stop; any other visible state offers the
        // destination.
        if (state == PlaceBottomSheetPlanningButtonsState.HIDDEN) return

        val label = if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) R.string.add_stop else R.string.set_as_destination
        val icon = if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) R.drawable.stop_button_icon else R.drawable.end_button_icon
        val buttonType: ButtonType = ButtonType.IconAndLabel(titleResourceId = label, leftImageResourceId = icon)

        // The click handler compares against the same captured state, so the label, icon and
        // waypoint type always agree.
        PrimaryButton(
            onClick = {
                val waypointType =
                    if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) {
                        WaypointType.STOP
                    } else {
                        WaypointType.DESTINATION
                    }

                addPlaceAsWaypoint(waypointType)
            },
            buttonType = buttonType,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        )
    }

    @Composable
    private fun LandscapeButtonsRow(state: PlaceBottomSheetPlanningButtonsState) {
        // In PLANNING the order is Stop (primary), Destination, Start. In any other visible state
        // it is Destination (primary), Stop, Start. Start is always the last button.
        if (state == PlaceBottomSheetPlanningButtonsState.HIDDEN) return

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            val label1 =
                if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) R.string.stop else R.string.destination
            val icon1 =
                if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) R.drawable.stop_button_icon else R.drawable.end_button_icon
            val waypointType1 =
                if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) WaypointType.STOP else WaypointType.DESTINATION

            PrimaryButton(
                onClick = { addPlaceAsWaypoint(waypointType1) },
                buttonType = ButtonType.IconAndLabel(
                    titleResourceId = label1,
                    leftImageResourceId = icon1
                ),
                modifier = Modifier.weight(1f)
            )

            val label2 =
                if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) R.string.destination else R.string.stop
            val icon2 =
                if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) R.drawable.end_button_icon else R.drawable.stop_button_icon
            val waypointType2 =
                if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) WaypointType.DESTINATION else WaypointType.STOP

            SecondaryButton(
                onClick = { addPlaceAsWaypoint(waypointType2) },
                buttonType = ButtonType.IconAndLabel(
                    titleResourceId = label2,
                    leftImageResourceId = icon2
                ),
                modifier = Modifier.weight(1f)
            )

            val waypointType3 = WaypointType.START

            SecondaryButton(
                onClick = { addPlaceAsWaypoint(waypointType3) },
                buttonType = ButtonType.IconAndLabel(
                    titleResourceId = R.string.start_location,
                    leftImageResourceId = R.drawable.start_button_icon
                ),
                modifier = Modifier.weight(1f)
            )
        }
    }

    @Composable
    private fun BottomButtonsPortrait(state: PlaceBottomSheetPlanningButtonsState, placeId: String) {
        // The divider and the suggest-edit button show in every state, including HIDDEN; only the
        // two waypoint buttons depend on the state.
        Divider(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(id = R.color.divider_color)
        )

        // These buttons complement PrimaryButtonPortrait. In PLANNING the top offers a stop and
        // this section offers destination and start. Otherwise the top offers destination and this
        // section offers stop and start.
        if (state != PlaceBottomSheetPlanningButtonsState.HIDDEN) {
            val label1 = if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) {
                R.string.change_destination
            } else {
                R.string.set_as_stop
            }

            val icon1 = if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) {
                R.drawable.end_button_icon
            } else {
                R.drawable.stop_button_icon
            }

            val waypointType = if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) {
                WaypointType.DESTINATION
            } else {
                WaypointType.STOP
            }

            SecondaryButton(
                onClick = { addPlaceAsWaypoint(waypointType) },
                buttonType = ButtonType.IconAndLabel(
                    titleResourceId = label1,
                    leftImageResourceId = icon1
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth()
            )

            val label2 = if (state == PlaceBottomSheetPlanningButtonsState.PLANNING) {
                R.string.change_start_location
            } else {
                R.string.set_as_start_location
            }

            val waypointType2 = WaypointType.START

            SecondaryButton(
                onClick = { addPlaceAsWaypoint(waypointType2) },
                buttonType = ButtonType.IconAndLabel(
                    titleResourceId = label2,
                    leftImageResourceId = R.drawable.start_button_icon
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
            )
        }

        // Opens the edit-suggestion screen full screen for this placeId, sliding up on entry and
        // down on exit.
        SecondaryButton(
            onClick = {
                activityCommunicator.navigateFullscreen(
                    SuggestPlaceFragment.newInstance(placeId),
                    R.animator.slide_up,
                    R.animator.slide_down
                )
            },
            buttonType = ButtonType.IconAndLabel(
                titleResourceId = R.string.suggest_an_edit,
                leftImageResourceId = R.drawable.edit_pen_24
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        )
    }

    @Composable
    private fun ImagesLazyRow(images: List<Image>) {
        LazyRow(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each photo loads its large variant and crops it to fill the fixed box, so images of
            // any aspect ratio show at the same size.
            items(images) { image ->
                ImageSubcomposeBox {
                    SubcomposeAsyncImage(
                        model = image.large,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }

    @Composable
    internal fun ImageSubcomposeBox(content: @Composable BoxScope.() -> Unit) {
        // Every photo slot has a fixed 273 by 211 dp size, and the gray background shows while the
        // image is loading.
        Box(
            modifier = Modifier
                .height(211.dp)
                .width(273.dp)
                .background(colorResource(id = R.color.systemGray6))
                .clip(RoundedCornerShape(16.dp)),
            content = content
        )
    }

    /**
     * Writes the expanded flag back to the view model; it comes back as uiState.isExpanded and
     * drives the header icon, the close behaviour and the scroll reset.
     */
    override fun onStateExpanded() {
        viewModel.setIsExpanded(true)
    }

    override fun onStateCollapsed() {
        viewModel.setIsExpanded(false)
    }

    /**
     * Hiding the sheet in any way, including after a waypoint is added, clears the selected place
     * in the view model.
     */
    override fun onStateHidden() {
        viewModel.clearSelectedPlace()
    }
}
