/*
 * Shows a Compose form inside a fragment where the user picks a reason for removing a place, adds
 * optional free text and submits a removal suggestion. The fragment inflates a binding that holds
 * a ComposeView. It hands the place id from its arguments to the view model and takes the host
 * activity as its ActivityCommunicator before it sets the Compose content. The screen reads
 * uiState and the view model's reason and text fields, and sends every edit and submit back to the
 * view model. Changes in submission state are turned into navigation or a toast, so the
 * communicator must be set before the composition runs.
 */
package se.talrolor.garraro.ui.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.PrimaryButtonState
import se.talrolor.garraro.ui.components.NoLabelTextField
import se.talrolor.garraro.ui.components.TopNavigationBar
import se.talrolor.garraro.ui.components.heading04TextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle
import se.talrolor.garraro.ui.components.WeightStyle

@AndroidEntryPoint
class RemovePlaceFragment : Hilt_RemovePlaceFragment() {

    companion object {
        private const val PLACE_ID = "PLACE_ID"
        /**
         * The id is stored under PLACE_ID even when it is null; a null id makes getString return
         * null in onCreateView, so setupOriginalPlace is not called.
         */
        fun newInstance(placeId: String?) = RemovePlaceFragment().apply {
            arguments = Bundle().apply { putString(PLACE_ID, placeId) }
        }
    }

    internal val viewModel: RemovePlaceViewModel by viewModels()
    lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var binding: FullscreenComposeFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullscreenComposeFragmentBinding.inflate(inflater, container, false)

        // This runs on every onCreateView, so when the view is recreated setupOriginalPlace is
        // called again with the same id.
        arguments?.getString(PLACE_ID)?.let { viewModel.setupOriginalPlace(it) }
        // Precondition: the host activity must implement ActivityCommunicator; otherwise the
        // lateinit field stays unset and the first back, success or error handler throws
        // UninitializedPropertyAccessException.
        if (activity is ActivityCommunicator)
            activityCommunicator = activity as ActivityCommunicator

        setupComposeView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume, so each return of the screen to the foreground records one more
        // view, not only the first creation.
        MixpanelService.Screen.track(context, Screen.SUGGEST_DELETE_PLACE)
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            RemovePlaceScreen()
        }
    }

    @Composable
    fun RemovePlaceScreen() {
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        val focusManager = LocalFocusManager.current

        // Keyed on submissionState, so the effect runs again only when that value changes. SUCCESS
        // closes the screen. ERROR shows the toast and then resets to IDLE, so the key changes on
        // a later failure (IDLE to ERROR) and the toast appears again.
        LaunchedEffect(state.submissionState) {
            when (state.submissionState) {
                SuggestPlaceSubmissionState.SUCCESS -> activityCommunicator.popStack()
                SuggestPlaceSubmissionState.ERROR -> {
                    activityCommunicator.showToast(
                        requireContext().getString(R.string.error_suggesting_place)
                    )
                    viewModel.changeSubmissionStateToIdle()
                }
                else -> {}
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorBackgroundDark))
                .pointerInput(Unit) {
                    // Any press on the background clears focus, which also drops the keyboard.
                    // tryAwaitRelease suspends until the pointer is lifted or cancelled.
                    detectTapGestures(
                        onPress = {
                            focusManager.clearFocus()
                            tryAwaitRelease()
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top bar action and the bottom button both call submitRemovalSuggestion, and both
            // are gated by state.submitEnabled.
            TopNavigationBar(
                title = stringResource(id = R.string.remove_place),
                true,
                true,
                actionLabelText = stringResource(R.string.submit),
                actionEnabled = state.submitEnabled,
                onClickBack = { activityCommunicator.popStack() },
                onClickAction = { viewModel.submitRemovalSuggestion() }
            )
            Text(
                stringResource(id = R.string.remove_place_screen_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
                style = heading04TextStyle(weightStyle = WeightStyle.SEMI_BOLD, color = R.color.textColor)
            )

            // The current choice comes from viewModel.selectedReason rather than from the
            // collected uiState.
            ReasonsLazyColumn(reason = viewModel.selectedReason)

            NoLabelTextField(
                text = viewModel.additionalInfo,
                onValueChange = { viewModel.updateAdditionalInfo(it) },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(120.dp)
                    .fillMaxWidth(),
                placeholder = "${stringResource(id = R.string.additional_information)}...",
                singleLine = false,
            )

            // A weight of 1 takes up the leftover height, pushing the button and footer to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            PrimaryButton(
                onClick = { viewModel.submitRemovalSuggestion() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                buttonType = ButtonType.NoIcon(titleResourceId = R.string.submit),
                buttonState = when {
                    // LOADING is checked first, so while a submission runs the button shows
                    // loading even if submitEnabled is true. For example, IDLE with submitEnabled
                    // true gives DEFAULT, and IDLE with false gives DISABLED.
                    state.submissionState == SuggestPlaceSubmissionState.LOADING -> PrimaryButtonState.LOADING
                    state.submitEnabled -> PrimaryButtonState.DEFAULT
                    else -> PrimaryButtonState.DISABLED
                }
            )
            Text(
                stringResource(id = R.string.remove_place_screen_footer),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                style = subHeadingTextStyle(
                    weightStyle = WeightStyle.REGULAR,
                    color = R.color.textSubtitleColor
                )
            )
        }
    }

    @Composable
    fun ReasonsLazyColumn(reason: PlaceRemovalReason?) {
        val focusManager = LocalFocusManager.current

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // There is one row per enum entry, in declaration order. A row is marked selected when
            // it equals reason, so a null reason leaves every row unselected.
            items(PlaceRemovalReason.entries) {
                // Focus is cleared before the selection updates, so tapping a reason closes the
                // keyboard left open by the text field.
                RadioSelectionRow(
                    optionText = stringResource(
                        it.titleStringResourceId
                    ),
                    selected = (reason == it),
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.updateSelectedReason(it)
                    }
                )
            }
        }
    }
}
