/*
 * Shows a full-screen popup that loads a web page in a Compose view inside a fragment, with a
 * close button and a loading or error overlay on top. Callers build it with newInstance, which
 * stores the name, id and URL in the fragment arguments. onCreateView reads them back, inflates
 * the binding and sets the Compose content. The web view client reports load results through
 * callbacks that set two saved flags, and those flags decide whether the page is shown or covered.
 * Deep links and the close button both go through the host activity's ActivityCommunicator, and
 * analytics events are logged when the view is created, resumed and destroyed.
 */
package se.talrolor.garraro.ui.main

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.webview.InfoPopupWebViewClient
import se.talrolor.garraro.ui.components.AnimateDottedText
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.CustomWebView
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading04TextStyle

@AndroidEntryPoint
class InfoPopupFragment : Hilt_InfoPopupFragment() {
    /**
     * Scoped to the activity, so this fragment reads the same user profile instance as the
     * activity's other screens.
     */
    private val currentUserViewModel : CurrentUserViewModel by activityViewModels()
    /**
     * These three start empty and are filled from the arguments in onCreateView, before the
     * Compose content or the analytics calls read them.
     */
    private var popupName: String = ""
    private var popupUid: String = ""
    private var popupUrl: String = ""
    /**
     * Only assigned when the host activity implements ActivityCommunicator; the close button and
     * the deep-link handler both read it.
     */
    private lateinit var activityCommunicator: ActivityCommunicator

    private lateinit var binding: FullscreenComposeFragmentBinding

    companion object {
        private const val POPUP_NAME = "POPUP_NAME"
        private const val POPUP_UID = "POPUP_UID"
        private const val POPUP_URL = "POPUP_URL"

        /**
         * Values go into the arguments Bundle instead of constructor fields, so the framework
         * restores them when it recreates the fragment with its no-argument constructor.
         */
        fun newInstance(popupName: String, popupUid: String, popupUrl: String): InfoPopupFragment {
            val fragment = InfoPopupFragment()
            val args = Bundle()
            args.putString(POPUP_NAME, popupName)
            args.putString(POPUP_UID, popupUid)
            args.putString(POPUP_URL, popupUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Must be assigned before setupComposeView, which reaches the compose view through this
        // binding.
        binding= FullscreenComposeFragmentBinding.inflate(inflater, container, false)
        // A missing key falls back to an empty string, so a popup built without newInstance loads
        // an empty URL rather than crashing on null.
        arguments?.let {
            popupName = it.getString(POPUP_NAME, "")
            popupUid = it.getString(POPUP_UID, "")
            popupUrl = it.getString(POPUP_URL, "")
        }
        (activity as? ActivityCommunicator)?.let {
            activityCommunicator = it
        }
        setupComposeView()
        // Sent on every view creation, for example when the fragment comes back from the back
        // stack, and paired with the dismissed event in onDestroyView.
        MixpanelService.Event.InfoPopup.infoPopupDisplayed(
            ctx = context,
            uid = popupUid,
            name = popupName,
            popupUrl
        )

        return binding.root
    }

    /**
     * Screen tracking runs on each resume, so returning to the popup from another screen logs it
     * again.
     */
    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(
            ctx = context,
            name = Screen.DYNAMIC_INFORMATION_POP_UP_SCREEN
        )
    }

    /**
     * Fires when the view is torn down, not only when the user closes the popup, so a back-stack
     * replacement also counts as a dismissal.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MixpanelService.Event.InfoPopup.infoPopupDismissed(
            ctx = context,
            uid = popupUid,
            name = popupName,
            popupUrl
        )
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            InfoPopupScreen()
        }
    }

    @Composable
    fun InfoPopupScreen() {
        // rememberSaveable keeps both flags across configuration changes, so a rotated screen does
        // not show the spinner again over a page that already loaded.
        var isLoading by rememberSaveable { mutableStateOf(true) }
        var showError by rememberSaveable { mutableStateOf(false) }
        // Example: while the first load runs, isLoading is true and the page is covered. After
        // onFirstLoadFinished, both flags are false and the page shows. Once onError sets
        // showError, nothing here clears it, so the error cover stays.
        val showOverlay = isLoading || showError
        // Same dark background as the overlay, so the screen does not flash while the web view is
        // transparent.
        Box (
            Modifier.fillMaxSize().background(colorResource(R.color.colorDark))
        ) {

            CustomWebView(
                url = popupUrl,
                modifier = Modifier
                    .alpha(if (showOverlay) 0f else 1f)
                    .fillMaxSize(),
                customUserAgent = "garraro/android/3.16.4/infopopup",
                customWebViewClient = InfoPopupWebViewClient(
                    firstName = currentUserViewModel.currentUserProfile.value?.firstName,
                    lastName = currentUserViewModel.currentUserProfile.value?.lastName,
                    fullName = currentUserViewModel.currentUserProfile.value?.fullName,
                    userId = currentUserViewModel.currentUserProfile.value?.userId,
                    onError = { showError = true },
                    onFirstLoadError = { showError = true },
                    onInterceptDeepLinks = {
                        activityCommunicator.popStack()
                        try {
                            activityCommunicator.handleLinkUri(Uri.parse(it))
                        } catch (_: Exception) {
                        }
                    },
                    onFirstLoadFinished = { isLoading = false }
                )
            )
            AnimatedVisibility(
                visible = showOverlay,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(Modifier.fillMaxSize().background(colorResource(R.color.colorDark))) {
                    // Error is checked first, so if both flags are true, the error overlay wins
                    // over the spinner.
                    when {
                        showError -> {
                            ErrorOverlay(Modifier.fillMaxWidth().align(Alignment.Center))
                        }

                        isLoading -> {
                            LoadingOverlay(Modifier.fillMaxWidth().align(Alignment.Center))
                        }
                    }
                }
            }

            // Declared last in the Box, so it is drawn above both the web view and the overlay and
            // can close the popup while loading or after an error.
            SecondaryButton(
                onClick = { activityCommunicator.popStack() },
                buttonType = ButtonType.NoLabel(leftImageResourceId = R.drawable.ic_close_icon),
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(end = 16.dp, top = 16.dp),
                forcedStyle = ForcedSecondaryColorStyle.DARK
            )

        }
    }

    @Composable
    fun LoadingOverlay(modifier: Modifier = Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The transparent track shows only the moving arc of the spinner.
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = colorResource(R.color.colorPrimary),
                strokeWidth = 4.dp,
                trackColor = colorResource(R.color.colorTransparent)
            )
            Spacer(Modifier.size(8.dp))
            AnimateDottedText(
                stringResource(R.string.loading_news),
                style = bodyTextStyle(WeightStyle.REGULAR, color = R.color.colorWhite)
            )
        }
    }

    @Composable
    fun ErrorOverlay(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The column aligns left by default, so each child centres itself with its own align
            // modifier.
            Image(
                painter = painterResource(R.drawable.large_error_image_white),
                contentDescription = null, // Decorative image; hide from accessibility tools

                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.size(10.dp))
            Text(
                text = "Oops!",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = heading04TextStyle(WeightStyle.BOLD, color = R.color.colorWhite)
            )
            Spacer(Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.news_could_not_be_loaded),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = bodyTextStyle(
                    weightStyle = WeightStyle.REGULAR,
                    color = R.color.subtitle_forced_dark
                ),
            )
        }
    }
}
