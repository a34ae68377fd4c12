/*
 * A full-screen Compose form lets the user type a custom place category and hands it back to
 * whichever fragment listens on the request key. newInstance stores any earlier suggestion in the
 * arguments, and onCreateView reads it back, takes the host activity as an ActivityCommunicator
 * and mounts the Compose screen in the inflated binding. Tapping Done posts the text through
 * setFragmentResult and then pops the back stack, while back only pops. An analytics screen view
 * is logged each time the fragment resumes.
 */
package se.talrolor.garraro.ui.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.components.LabelTextField
import se.talrolor.garraro.ui.components.TopNavigationBar
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle

class OtherPlaceCategorySuggestionFragment : Fragment() {
    /**
     * Starting text for the field, read from the arguments in onCreateView; null means the field
     * starts empty.
     */
    private var currentSuggestion: String? = null

    private lateinit var binding: FullscreenComposeFragmentBinding

    private lateinit var activityCommunicator: ActivityCommunicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullscreenComposeFragmentBinding.inflate(inflater, container, false)

        arguments?.let {
            currentSuggestion = it.getString(CURRENT_SUGGESTION)
        }

        // Assigned only when the host activity implements ActivityCommunicator; both the back and
        // Done callbacks read it.
        if (activity is ActivityCommunicator) {
            activityCommunicator = activity as ActivityCommunicator
        }

        setupComposeView()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first creation, so returning to this screen logs
        // another view.
        MixpanelService.Screen.track(context, Screen.PLACE_EDIT_CUSTOM_CATEGORY)
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            OtherPlaceCategorySuggestionScreen()
        }
    }

    @Composable
    private fun OtherPlaceCategorySuggestionScreen() {
        // remember keeps the typed text across recompositions; it is seeded once from
        // currentSuggestion, with null turned into an empty string.
        val suggestedCategory = remember { mutableStateOf(currentSuggestion ?: "") }
        val focusRequester = FocusRequester()
        val focusManager = LocalFocusManager.current

        // LaunchedEffect with Unit as its key runs once when the screen enters composition, moving
        // focus to the text field that carries this requester.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorBackgroundDark))
                .pointerInput(Unit) {
                    // A tap on the background clears focus from the text field, which lets the
                    // user dismiss the keyboard without leaving the screen.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                },
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Done is enabled only for a non-empty value, and the text is not trimmed: "" disables
            // it, while " " enables it and would be sent as is. On Done the result is set before
            // popStack, so the listener registered under SUGGESTED_CATEGORY_REQUEST_KEY receives
            // the bundle holding the text under SUGGESTED_CATEGORY.
            TopNavigationBar(
                title = stringResource(R.string.other_category),
                hasBackButton = true,
                hasActionLabel = true,
                actionLabelText = stringResource(R.string.Done),
                actionEnabled = suggestedCategory.value.isNotEmpty(),
                onClickBack = {
                    activityCommunicator.popStack()
                },
                onClickAction = {
                    setFragmentResult(
                        SUGGESTED_CATEGORY_REQUEST_KEY,
                        bundleOf(SUGGESTED_CATEGORY to suggestedCategory.value)
                    )
                    activityCommunicator.popStack()
                }
            )

            TextsContainer()

            // Each edit writes into suggestedCategory, which recomposes the screen and
            // re-evaluates whether Done is enabled.
            LabelTextField(
                value = suggestedCategory.value,
                label = stringResource(R.string.category_name),
                onValueChange = { suggestedCategory.value = it },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                contentDescription = stringResource(R.string.category),
            )
        }
    }

    @Composable
    fun TextsContainer() {
        // Three static texts explain the suggestion, with the title styled heavier than the two
        // subtitle lines.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.suggest_category_banner_title),
                style = bodyTextStyle(
                    weightStyle = WeightStyle.SEMI_BOLD,
                    color = R.color.textColor,
                )
            )
            Text(
                text = stringResource(R.string.suggest_category_banner_description),
                style = subHeadingTextStyle(
                    weightStyle = WeightStyle.REGULAR,
                    color = R.color.textSubtitleColor,
                )
            )

            Text(
                text = stringResource(R.string.category_suggestion_will_review),
                style = subHeadingTextStyle(
                    weightStyle = WeightStyle.REGULAR,
                    color = R.color.textSubtitleColor,
                )
            )
        }
    }

    /**
     * The request key and the result key are public so a caller can register a result listener and
     * read the value. CURRENT_SUGGESTION stays private because only newInstance writes it.
     */
    companion object {
        private const val CURRENT_SUGGESTION = "CURRENT_SUGGESTION"
        const val SUGGESTED_CATEGORY = "SUGGESTED_CATEGORY"
        const val SUGGESTED_CATEGORY_REQUEST_KEY = "SUGGESTED_CATEGORY_REQUEST_KEY"

        /**
         * An arguments bundle is always attached, even for null; putString stores the null,
         * getString returns it, and the field then starts empty.
         */
        fun newInstance(currentSuggestion: String? = null) =
            OtherPlaceCategorySuggestionFragment().apply {
                arguments = Bundle().apply {
                    putString(CURRENT_SUGGESTION, currentSuggestion)
                }
            }
    }
}
