/*
 * Edits a longer text on a full screen built with Compose inside a view-based fragment.
 * newInstance stores the starting text and the title in the arguments, and onCreateView reads them
 * back, with missing values becoming empty strings. The screen keeps the edited text in Compose
 * state and opens the keyboard on first show. Done publishes the text under REQUEST_KEY /
 * TEXT_RESULT and then pops the back stack, while Back pops without publishing. The host activity
 * must implement ActivityCommunicator.
 */
package se.talrolor.garraro.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.components.NoLabelTextField
import se.talrolor.garraro.ui.components.TopNavigationBar

/**
 * Full-screen editor for a longer text such as a description; Done sends the text back as the
 * FULL_SCREEN_TEXT_REQUEST_KEY fragment result and closes the screen.
 */
class FullscreenTextFieldFragment : Fragment() {

    private lateinit var binding: FullscreenComposeFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullscreenComposeFragmentBinding.inflate(inflater, container, false)
        // The cast throws if the host activity does not implement ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator
        // A null text passed to newInstance arrives here as an empty string.
        val text = arguments?.getString(TEXT).orEmpty()
        val title = arguments?.getString(TITLE).orEmpty()
        binding.composeView.setContent {
            FullscreenTextFieldScreen(text, title)
        }
        return binding.root
    }

    @Composable
    private fun FullscreenTextFieldScreen(initialText: String, title: String) {
        // initialText is read only on the first composition; after that the remembered state holds
        // the user's edits across recompositions.
        val text = remember { mutableStateOf(initialText) }
        val focusRequester = remember { FocusRequester() }

        // Keyed on Unit so the keyboard opens once, when the editor first shows.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorBackgroundDark))
        ) {
            TopNavigationBar(
                title = title,
                hasBackButton = true,
                hasActionLabel = true,
                actionLabelText = stringResource(R.string.Done),
                onClickBack = { activityCommunicator.popStack() },
                onClickAction = {
                    setFragmentResult(REQUEST_KEY, bundleOf(TEXT_RESULT to text.value))
                    activityCommunicator.popStack()
                }
            )
            NoLabelTextField(
                text = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .focusRequester(focusRequester),
                placeholder = "Aa...",
                singleLine = false,
            )
        }
    }

    companion object {
        private const val TEXT = "TEXT"
        private const val TITLE = "TITLE"
        const val REQUEST_KEY = "FULL_SCREEN_TEXT_REQUEST_KEY"
        const val TEXT_RESULT = "TEXT_RESULT"

        /**
         * The title is required, but the text may be null, which opens an empty editor.
         */
        fun newInstance(text: String?, title: String) = FullscreenTextFieldFragment().apply {
            arguments = Bundle().apply {
                putString(TEXT, text)
                putString(TITLE, title)
            }
        }
    }
}
