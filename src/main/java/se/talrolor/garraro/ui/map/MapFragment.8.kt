package se.talrolor.garraro.ui.map

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.CurrentRideTrackingState
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.common.GarraroAlert

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

  private var isBackgroundLocationCorrect = false
  private var isBatteryOptimizationCorrect = false
  private var hasMissingSensors = false

  private var searchBarAnimator: ViewPropertyAnimator? = null
  private var searchBarLandscapeAnimator: ViewPropertyAnimator? = null
  private var iconsContainerAnimator: ViewPropertyAnimator? = null
  private var defaultButtonsAnimator: ViewPropertyAnimator? = null
  private var defaultLandscapeButtonsAnimator: ViewPropertyAnimator? = null
  private var addHazardLandscapeButtonAnimator: ViewPropertyAnimator? = null

  private lateinit var binding: MapFragmentBinding
  private val uiState = MutableStateFlow(UiState.DEFAULT)


  private fun setupCrashDetectionBanner() {
    binding.apply {
      // Detection counts as on only when background location and battery optimization are both
      // correct and no sensor is missing.
      if (
        isBackgroundLocationCorrect && isBatteryOptimizationCorrect && !hasMissingSensors
      ) {
        // check, ok
        topViewText.setText(getString(R.string.Crash_Detection_On))
        topViewTextLandscape.setText(getString(R.string.Crash_Detection_On))
        topViewContainer.background = AppCompatResources.getDrawable(
          requireContext(),
          R.drawable.bottom_rounded_card
        )
        // When detection is on, the banner has no click action, so a handler left from the warning
        // state is removed.
        topViewContainer.setOnClickListener(null)
        topViewContainerLandscape.background = AppCompatResources.getDrawable(
          requireContext(),
          R.drawable.top_rounded_card
        )
        topViewContainerLandscape.setOnClickListener(null)
        topViewContainer.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorPrimary
        )
        topViewText.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.colorWhite
          )
        )
        topViewIcon.setImageResource(R.drawable.garraro)
        topViewContainerLandscape.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorPrimary
        )
        topViewTextLandscape.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.colorWhite
          )
        )
        topViewIconLandscape.setImageResource(R.drawable.garraro)
      } else {
        // attention, not ok
        val infoText =
          getString(
            if (hasMissingSensors) {
              R.string.crash_detection_deactivated
            } else {
              R.string.crash_detection_not_optimal
            }
          )
        topViewText.setText(infoText)
        topViewTextLandscape.setText(infoText)
        topViewContainer.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorBackgroundDark
        )
        topViewText.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.textColor
          )
        )
        topViewIcon.setImageResource(R.drawable.garraro)
        topViewContainerLandscape.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorBackgroundDark
        )
        topViewTextLandscape.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.textColor
          )
        )
        topViewIconLandscape.setImageResource(R.drawable.garraro)
        topViewContainer.background = AppCompatResources.getDrawable(
          requireContext(), R.drawable.bottom_rounded_card_ripple
        )
        // Only the warning banner opens the deactivated-detection flow; both orientations get the
        // same handler.
        topViewContainer.setOnClickListener {
          onCrashDetectionDeactivatedBannerClicked()
        }
        topViewContainerLandscape.background =
          AppCompatResources.getDrawable(requireContext(), R.drawable.top_rounded_card)

        topViewContainerLandscape.setOnClickListener {
          onCrashDetectionDeactivatedBannerClicked()
        }
      }
    }
  }

  override fun listenToTrackingServiceUpdates() {
    super.listenToTrackingServiceUpdates()
    listenToIsTrackingFileFailed()
  }

  override fun getIsAnimatingMapCoveringUI(): StateFlow<Boolean> = viewModel.isAnimatingMapCoveringUI

  /**
   * Hides or shows every view that covers the map by sliding it off-screen, and reports the
   * animation through the view model so others can see it is running.
   */
  override fun animateAllMapCoveringUI(isVisible: Boolean) {
    binding.apply {
      // Any running animation is cancelled first so a quick show and hide cannot leave two
      // animators fighting over the same view.
      searchBarAnimator?.cancel()
      searchBarLandscapeAnimator?.cancel()
      iconsContainerAnimator?.cancel()
      defaultButtonsAnimator?.cancel()
      defaultLandscapeButtonsAnimator?.cancel()
      addHazardLandscapeButtonAnimator?.cancel()

      viewModel.updateIsAnimatingMapCoveringUI(true)

      // Hiding moves the search bar up by its height plus its current y, so it ends fully above
      // the top edge; for example a 120px bar at y=40 moves to -160.
      searchBarAnimator = searchBarContainer.animate()
        .translationY(if (isVisible) 0f else -searchBarContainer.height.toFloat() - searchBarContainer.y)
        .setDuration(250L)
      searchBarLandscapeAnimator = searchBarContainerLandscape.animate()
        .translationY(
          if (isVisible) 0f else -searchBarContainerLandscape.height.toFloat() - searchBarContainerLandscape.y
        )
        .setDuration(250L)
      // The icons slide right by their own width, so they leave through the right edge.
      iconsContainerAnimator = iconsContainer.animate()
        .translationX(if (isVisible) 0f else iconsContainer.width.toFloat())
        .setDuration(250L)
        .withStartAction { iconsContainer.visibility = View.VISIBLE }
        .withEndAction {
          // Only the icons animator clears the animating flag; it has no start delay, so it can
          // finish before the delayed button animators when showing.
          viewModel.updateIsAnimatingMapCoveringUI(false)
          iconsContainer.isVisible = isVisible
        }
      defaultButtonsAnimator = defaultButtonsContainer.animate()
        .translationY(if (isVisible) 0f else defaultButtonsContainer.height.toFloat())
        .setDuration(250L)
        .setStartDelay(if (isVisible) 250L else 0L)
        .withStartAction { defaultButtonsContainer.visibility = View.VISIBLE }
        .withEndAction { defaultButtonsContainer.isVisible = isVisible }
      defaultLandscapeButtonsAnimator = centerButtonsLandscape.animate()
        .translationY(if (isVisible) 0f else centerButtonsLandscape.height.toFloat())
        .setDuration(250L)
        .setStartDelay(if (isVisible) 250L else 0L)
      addHazardLandscapeButtonAnimator = addHazardContainerLandscape.animate()
        .translationY(if (isVisible) 0f else addHazardContainerLandscape.height.toFloat())
        .setDuration(250L)
        .setStartDelay(if (isVisible) 250L else 0L)

      // Search bar and default buttons are only toggled while no route is being planned or tracked
      if (uiState.value == UiState.DEFAULT || uiState.value == UiState.PRE_PLANNING) {
        // These chains are appended to the animators built above, so visibility is only changed at
        // start and end when the state is DEFAULT or PRE_PLANNING; in other states the views slide
        // but keep their visibility.
        searchBarAnimator = searchBarAnimator
          ?.withStartAction { searchBarContainer.visibility = View.VISIBLE }
          ?.withEndAction { searchBarContainer.isVisible = isVisible }
        searchBarLandscapeAnimator = searchBarLandscapeAnimator
          ?.withStartAction { searchBarContainerLandscape.visibility = View.VISIBLE }
          ?.withEndAction { searchBarContainerLandscape.isVisible = isVisible }
        defaultButtonsAnimator = defaultButtonsAnimator
          ?.withStartAction { defaultButtonsContainer.visibility = View.VISIBLE }
          ?.withEndAction { defaultButtonsContainer.isVisible = isVisible }
        defaultLandscapeButtonsAnimator = defaultLandscapeButtonsAnimator
          ?.withStartAction { centerButtonsLandscape.visibility = View.VISIBLE }
          ?.withEndAction { centerButtonsLandscape.isVisible = isVisible }
        addHazardLandscapeButtonAnimator = addHazardLandscapeButtonAnimator
          ?.withStartAction { addHazardContainerLandscape.visibility = View.VISIBLE }
          ?.withEndAction { addHazardContainerLandscape.isVisible = isVisible }
      }

      // Nothing moves until this point, so the visibility hooks added above are in place before
      // any animation starts.
      searchBarAnimator?.start()
      searchBarLandscapeAnimator?.start()
      defaultButtonsAnimator?.start()
      defaultLandscapeButtonsAnimator?.start()
      iconsContainerAnimator?.start()
      addHazardLandscapeButtonAnimator?.start()
    }
  }

  private fun listenToIsTrackingFileFailed() {
    // Local to this observer, so it starts as false each time listening begins; it keeps repeated
    // failure signals from stacking alerts while one is open.
    var isAlertOpen = false

    TrackingServiceManager.observeIsTrackingFileFailed(viewLifecycleOwner) { isTrackingFileFailed ->
      if (isTrackingFileFailed && !isAlertOpen) {
        isAlertOpen = true
        MixpanelService.Event.RouteUpload.errorCreatingRouteFile(
          context = context,
          routeId = currentRideRepository.getCurrentRide()?.routeId ?: ""
        )
        GarraroAlert.Builder(requireActivity())
          .setTitle(getString(R.string.warning))
          .setDescription(getString(R.string.unable_to_save_tracking_data_error_description))
          .setIcon(R.drawable.error_triangle)
          .setPrimaryButton(getString(R.string.yes_continue))
          .setSecondaryButton(
            text = getString(R.string.End_ride),
            textColorRes = R.color.colorAlarm,
            onClick = { endRide() }
          )
          .setOnDismiss { isAlertOpen = false }
          .setCancelOnOutsideClick(false)
          .build()
          .show()
      }
    }
  }

  /**
   * Restores a ride left by an earlier session, unless tracking is already running.
   */
  fun checkForBackupResume() {
    if (trackingStateMachine.isTracking()) {
      return
    }
    val currentRide = currentRideRepository.getCurrentRide()

    if (currentRide != null) {
      when (currentRide.state) {
        CurrentRideTrackingState.ENDED -> {
          // An ended ride is only offered for saving when no save is in progress, so the same
          // route is not saved twice.
          if (!currentRideRepository.isSaving()) {
            showUnsavedRouteAlert(currentRide.routeId)
          }
        }

        CurrentRideTrackingState.DRIVING, CurrentRideTrackingState.PAUSED -> {

          // If the fragment has no context, or location permission is missing, the backup is not
          // resumed.
          if (!checkLocationPermission(context ?: return)) return

          startTracking(fromBackup = true)
        }

        else -> {}
      }
    }
  }
}
