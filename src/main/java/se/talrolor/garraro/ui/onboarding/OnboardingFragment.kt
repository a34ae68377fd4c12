/*
 * Runs the onboarding flow as a fragment whose single Compose view shows one screen at a time,
 * chosen by the view model's current index into its list of onboarding blocks. Screen callbacks
 * mostly call viewModel.onNext, which moves the index and drives the slide animation between
 * screens. When the view model's completion flag turns true, a launched effect creates the user
 * and either finishes onboarding in StartingActivity or shows a dialog that allows one retry
 * before signing out. On resume, the session is checked and an unfinished user without a valid
 * session is pushed to sign out.
 */
package se.talrolor.garraro.ui.onboarding

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService.Event.Experiment
import se.talrolor.garraro.data.Analytics.MixpanelService.Event.Onboarding
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.components.AlertDialog
import se.talrolor.garraro.ui.onboarding.screens.CommunityScreen
import se.talrolor.garraro.ui.onboarding.screens.CrashDetectionScreen
import se.talrolor.garraro.ui.onboarding.screens.HazardsSpeedCameraScreen
import se.talrolor.garraro.ui.onboarding.screens.InviteFriendsScreen
import se.talrolor.garraro.ui.onboarding.screens.OverviewOutcomesScreen
import se.talrolor.garraro.ui.onboarding.screens.PremiumInfoFragmentWrapperScreen
import se.talrolor.garraro.ui.onboarding.screens.PushNotificationChoice
import se.talrolor.garraro.ui.onboarding.screens.PushNotificationScreen
import se.talrolor.garraro.ui.onboarding.screens.QuestionnaireScreen
import se.talrolor.garraro.ui.onboarding.screens.RiderProfileScreen
import se.talrolor.garraro.ui.onboarding.screens.RouteDiscoveryScreen
import se.talrolor.garraro.ui.onboarding.screens.SegmentPlacesScreen
import se.talrolor.garraro.ui.onboarding.screens.TrackingStatsScreen
import se.talrolor.garraro.ui.onboarding.screens.UserInfoLocationScreen
import se.talrolor.garraro.ui.onboarding.screens.UserInfoNameScreen
import se.talrolor.garraro.ui.onboarding.screens.ValuePropositionScreen

/**
 * The view model is scoped to this fragment through viewModels(), so its index, block list and
 * completion flag outlive view and configuration changes for as long as the fragment instance
 * lives.
 */
@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {
    companion object {
        fun newInstance() = OnboardingFragment()
    }

    private val viewModel: OnboardingViewModel by viewModels()
    /**
     * Assigned in onCreateView before setupComposeView reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FullscreenComposeFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullscreenComposeFragmentBinding.inflate(inflater, container, false)
        // These begin events go to three separate analytics sinks, and they run again each time
        // the fragment's view is recreated, together with startOnboarding.
        Onboarding.OnboardingBegin.track(context)
        AppsFlyerService.Event.onboardingBegin(context)
        EventService.logEvent(Event.onboardingBegin)
        // Runs before sendExperimentEvent and setupComposeView, so both read the view model after
        // startOnboarding has been called.
        viewModel.startOnboarding(this.activity)
        sendExperimentEvent()
        setupComposeView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only a StartingActivity host gets the session check; any other host returns without
        // refreshing the token.
        val startingActivity = activity as? StartingActivity ?: return
        // Users whose session turned invalid before finishing onboarding are asked to sign out
        AuthManager.forceRefreshTokenEnsureSignedIn { isSignedIn ->
            if (isSignedIn) return@forceRefreshTokenEnsureSignedIn
            // Skipped once onboarding is complete, so the sign-out alert does not appear while the
            // account is being created by the launched effect in setupComposeView.
            if (viewModel.onboardingComplete.value) return@forceRefreshTokenEnsureSignedIn
            // The alert cannot be closed by tapping outside, and its only button signs out with
            // INVALID_USER.
            GarraroAlert.Builder(startingActivity)
                .setCancelOnOutsideClick(false)
                .setTitle(getString(R.string.attention))
                .setDescription(getString(R.string.signed_out_error_description))
                .setPrimaryButton {
                    startingActivity.signOut(SignOutType.INVALID_USER)
                }
                .build()
                .show()
        }
    }

    /**
     * Sends the experiment-start event with the group only when the view model's experiment name
     * is non-empty.
     */
    private fun sendExperimentEvent() {
        if (viewModel.onboardingExperimentName != "") {
            Experiment.experimentStarted(
                context,
                viewModel.onboardingExperimentName,
                viewModel.onboardingExperimentGroup
            )
        }
    }

    /**
     * Registered as a property initializer, during fragment construction, because the Activity
     * Result API requires registration before the fragment is created.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Onboarding.notificationChoiceOnboarding(
                context,
                if (isGranted) PushNotificationChoice.ACCEPTED else PushNotificationChoice.DECLINED
            )
            // The flow advances whether or not the permission was granted, so a denial never
            // blocks onboarding.
            viewModel.onNext(activity)
        }

    /**
     * Chooses one of three outcomes. Notifications already on: advance and log ACCEPTED. API 33 or
     * higher: show the system prompt and let the launcher callback advance. Anything else: log
     * UNKNOWN and advance, e.g. an API 31 device with notifications off never sees a dialog.
     */
    private fun requestPermission() {
        val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
        val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
        if (areNotificationsEnabled) {
            viewModel.onNext(activity)
            Onboarding.notificationChoiceOnboarding(context, PushNotificationChoice.ACCEPTED)
            return
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that there
        // is nothing to request.
        val canAskForPermission =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        if (canAskForPermission) {
            // The view model is told a request was made before the system dialog is launched.
            viewModel.setHasAskedNotificationPermission()
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            Onboarding.notificationChoiceOnboarding(context, PushNotificationChoice.UNKNOWN)
            viewModel.onNext(activity)
        }
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            val context = LocalContext.current
            val onboardingComplete =
                viewModel.onboardingComplete.collectAsStateWithLifecycle()

            // rememberSaveable keeps the dialog's visibility and the retry count across
            // configuration changes and saved-state restoration.
            val showCreateUserErrorDialog = rememberSaveable { mutableStateOf(false) }
            // Retry counter: 0 means the next failure offers Try again; after one retry it is 1,
            // so the next failure offers OK and signs out.
            val createUserErrorFinalRetry = rememberSaveable { mutableIntStateOf(0) }
            // Keyed on the completion value, the effect restarts only when that value changes; a
            // later creation attempt starts only after the flag changes again.
            LaunchedEffect(key1 = onboardingComplete.value) {
                if (!onboardingComplete.value) return@LaunchedEffect
                (activity as? StartingActivity)?.setLoading(true, getString(R.string.creating_user))
                // Runs in the effect's coroutine, so leaving the composition or a key change
                // cancels the wait.
                val success = viewModel.createUser(context)
                if (success) {
                    (activity as? StartingActivity)?.finishOnboarding()
                } else {
                    (activity as? StartingActivity)?.setLoading(false)
                    showCreateUserErrorDialog.value = true
                }
            }
            if (showCreateUserErrorDialog.value) {
                // Neither back press nor an outside tap closes the dialog, so its button is the
                // only way out.
                AlertDialog(
                    {
                        showCreateUserErrorDialog.value = false
                        // With a count of 0, the click increments it to 1 and retries. A second
                        // failure finds 1 and signs out with CREATE_USER_RETRY, so there is at
                        // most one retry.
                        if (createUserErrorFinalRetry.intValue > 0) {
                            (activity as? StartingActivity)?.signOut(SignOutType.CREATE_USER_RETRY)
                        } else {
                            createUserErrorFinalRetry.intValue++
                            viewModel.retryOnboardingFinish()
                        }
                    },
                    stringResource(R.string.warning),
                    stringResource(R.string.could_not_create_user),
                    buttonStringResourceId = if (createUserErrorFinalRetry.intValue > 0) R.string.OK else R.string.Try_again,
                    properties = DialogProperties(
                        dismissOnClickOutside = false,
                        dismissOnBackPress = false
                    ),
                    forcedStyle = LightMode.DARK
                )
            }
            // The animation key is the view model's index. Comparing target with initial index
            // sets the direction: moving from 2 to 3 slides the new screen in from +width and the
            // old one out to -width, and moving back mirrors this. SizeTransform(false) turns off
            // clipping during the size change.
            AnimatedContent(
                targetState = viewModel.currentIndex,
                modifier = Modifier.fillMaxSize(),
                transitionSpec = {
                    if (targetState > initialState) {
                        slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width } using SizeTransform(
                            false
                        )
                    } else {
                        slideInHorizontally { width -> -width } togetherWith slideOutHorizontally { width -> width } using SizeTransform(
                            false
                        )
                    }
                },
                label = "Animated Onboarding Screens",
            ) { targetState ->
                if (viewModel.shouldSkipBlock(targetState, activity)) {
                    // Blocks the view model says to skip render the plain dark screen instead of
                    // their content.
                    EmptyScreen()
                    return@AnimatedContent
                }
                // getOrNull returns null for an index outside the list, such as index 5 in a list
                // of five blocks, so the null branch draws an empty screen instead of throwing.
                when (viewModel.onboardingBlocks.getOrNull(targetState)) {
                    OnboardingBlock.VALUE_PROPOSITION ->
                        ValuePropositionScreen(
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            },
                        )

                    OnboardingBlock.OVERVIEW_OUTCOMES ->
                        OverviewOutcomesScreen(
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            },
                        )

                    OnboardingBlock.RIDER_PROFILE ->
                        RiderProfileScreen(
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            },
                        )

                    // Answers are tracked in analytics before they are handed to the view model.
                    OnboardingBlock.QUESTIONNAIRE ->
                        QuestionnaireScreen(
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            },
                            onAnswersSelected = { answers ->
                                Onboarding.onboardingQuestionnaire(context, answers)
                                viewModel.onQuestionnaireAnswersSelected(answers)
                            },
                        )

                    OnboardingBlock.USER_NAME ->
                        UserInfoNameScreen(
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            },
                            onNameAdded = { firstName, lastName ->
                                viewModel.onNameAdded(firstName, lastName)
                            },
                        )

                    // The selected city goes to the view model together with the composition's
                    // context.
                    OnboardingBlock.USER_LOCATION ->
                        UserInfoLocationScreen(
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            },
                            onLocationSelected = { city ->
                                viewModel.onLocationSelected(city, context)
                            },
                        )

                    // The permission path goes through requestPermission, which advances on its
                    // own. The continue callback moves on without any request.
                    OnboardingBlock.PUSH_NOTIFICATION ->
                        PushNotificationScreen(
                            onRequestPermission = {
                                requestPermission()
                            },
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            }
                        )

                    // The paywall is a fragment embedded through childFragmentManager, so its
                    // lifecycle follows this fragment's.
                    OnboardingBlock.PAYWALL ->
                        PremiumInfoFragmentWrapperScreen(
                            fragmentManager = childFragmentManager,
                            onContinueOnboarding = {
                                viewModel.onNext(activity)
                            },
                        )

                    // The first lambda opens the share sheet through StartingActivity and does not
                    // advance; only the trailing lambda moves to the next block.
                    OnboardingBlock.INVITE_FRIENDS ->
                        InviteFriendsScreen(
                            {
                                (activity as? StartingActivity)?.openAppInviteShare()
                            }
                        ) {
                            viewModel.onNext(activity)
                        }

                    // This informational screen and the ones below it only take a continue
                    // callback that advances the index.
                    OnboardingBlock.ROUTE_DISCOVERY ->
                        RouteDiscoveryScreen(
                            { viewModel.onNext(activity) },
                        )

                    OnboardingBlock.CRASH_DETECTION ->
                        CrashDetectionScreen(
                            { viewModel.onNext(activity) },
                        )

                    OnboardingBlock.COMMUNITY ->
                        CommunityScreen(
                            { viewModel.onNext(activity) },
                        )

                    OnboardingBlock.SEGMENT_PLACES ->
                        SegmentPlacesScreen(
                            { viewModel.onNext(activity) },
                        )

                    OnboardingBlock.TRACKING_STATS ->
                        TrackingStatsScreen(
                            { viewModel.onNext(activity) },
                        )

                    OnboardingBlock.HAZARDS_SPEED_CAMERA ->
                        HazardsSpeedCameraScreen(
                            { viewModel.onNext(activity) },
                        )

                    // Reached when the index is out of range.
                    null ->
                        EmptyScreen()
                }
            }
        }
    }

    /**
     * Fills the whole area with colorDark and draws nothing else. Used for skipped blocks and for
     * indices with no block.
     */
    @Composable
    fun EmptyScreen() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorDark))
        )
    }
}
