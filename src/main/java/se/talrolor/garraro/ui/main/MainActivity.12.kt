package se.talrolor.garraro.ui.main

import android.animation.ValueAnimator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.core.permissions.PermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.garraro.data.extensions.stopDrawableAnimation
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.repositories.BlockedContentRepository
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.ui.activityfeed.ActivityFeedFragment
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.friends.ChatFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.premium.PremiumInfoFragment
import se.talrolor.garraro.ui.report.ReportFragment
import se.talrolor.garraro.ui.report.ReportType
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment
import se.talrolor.garraro.ui.routes.RouteDetailFragment
import se.talrolor.garraro.ui.routes.RouteDetailMode
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.routes.RoutesViewModel
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener, TabActivityCommunicator,
    MapCommunicator, PhoneCallHandler, HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener, FindFriendListener,
    HasUpdateCallback, SetSubscribeListener,
    HoldsProfileImage,
    ImagePickedHandler,
    LifecycleObserver,
    SearchPlaceFragment.OnSearchResultSelectedListener {

    private lateinit var routesViewModel: RoutesViewModel

    private lateinit var firestoreViewModel: FirestoreViewModel

    private lateinit var popup: PopupDialog
    private var spinnerTextAnimator: ValueAnimator? = null

    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null

    /**
     * Time in milliseconds of the last back press that showed the "press back again" toast. It
     * starts at 0, so the first press always shows the toast.
     */
    private var onRecentBackPressedTime: Long = 0

    @Inject
    lateinit var blockedContentRepository: BlockedContentRepository

    /**
     * While the loading screen is visible, back only dismisses it when the top fragment is a
     * RouteDetailFragment or an ActivityFeedFragment. On any other screen the press is ignored, so
     * a running operation cannot be backed out of.
     */
    override fun onBackPressed() {
        // If the loading screen is visible
        if (binding.loadingScreen.root.visibility == View.VISIBLE) {
            // If the current fragment is the RouteDetailFragment or the ActivityFeedFragment,
            // close the loading screen.
            if (supportFragmentManager.fragments.lastOrNull() is RouteDetailFragment ||
                supportFragmentManager.fragments.lastOrNull() is ActivityFeedFragment
            ) {
                setLoading(false)
            } else {
                return
            }
        }

        // get back stack entry count
        val backStackEntryCount: Int = supportFragmentManager.backStackEntryCount
        // An open bottom sheet takes priority: the press only hides it, and neither the back stack
        // nor the root fragment sees it.
        if (bottomSheetBehaviour != null && bottomSheetBehaviour!!.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehaviour!!.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            if (backStackEntryCount == 0) {
                val currentRootFragment = currentRootFragment
                // If the root fragment is not attached, the press is dropped entirely.
                if (currentRootFragment.isAdded) {
                    if (currentRootFragment.shouldInterceptOnBackPressed()) {
                        currentRootFragment.onBackPressed()
                    } else {
                        // With an empty back stack, leaving the activity takes two presses within
                        // 2000 ms. For example, presses at 10000 and 11500 exit, but presses at
                        // 10000 and 12500 only show the toast again.
                        val currentTime = System.currentTimeMillis()
                        //2secs
                        if (currentTime - onRecentBackPressedTime > 2000) {
                            onRecentBackPressedTime = currentTime
                            Toast.makeText(
                                this,
                                getString(R.string.press_back_again),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            super.onBackPressed()
                        }
                    }
                }
            } else {
                // The newest added fragment gets the first chance to handle back. Only fragments
                // that do not implement BackPressHandler have the stack popped for them.
                val top: Fragment? = supportFragmentManager.fragments.lastOrNull()
                if (top is BackPressHandler) {
                    top.onBackPress()
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onItemSelected(item: Route) {
        openRouteDetails(item)
    }

    fun openRouteDetails(route: Route, openAsModal: Boolean = false) {

        val currentUserId = AuthManager.currentUser?.uid
        // Ownership is decided by comparing against a nullable uid. With no signed-in user the uid
        // is null, which matches only a route whose userId is also null.
        val mode =
            if (currentUserId == route.userId) RouteDetailMode.VIEW_OWN_ROUTE else RouteDetailMode.VIEW_ROUTE

        // The route is put into the shared view model before the detail fragment is created,
        // because the fragment receives only the mode and the modal flag.
        routesViewModel.setRoute(route)

        MixpanelService.Event.Routes.ViewRouteDetailPage(
            MixpanelEntryPoints.viewRouteDetailPageEntryPoint,
            route
        )
            .track(this)

        // Modal opening slides up and down; otherwise the page slides in and out from the right.
        navigateFullscreenAllowingStateLoss(
            fragment = RouteDetailFragment.newInstance(mode, openAsModal),
            enterAnimation = if (openAsModal) R.animator.slide_up else R.anim.slide_in_right,
            exitAnimation = if (openAsModal) R.animator.slide_down else R.anim.slide_out_right
        )
    }

    override fun onItemSelected(item: PlannedRoute) {
        openPlannedRouteDetails(item)
    }

    private fun openPlannedRouteDetails(plannedRoute: PlannedRoute, openAsModal: Boolean = false) {
        val currentUserId = AuthManager.currentUser?.uid
        val mode =
            if (currentUserId == plannedRoute.userId) RouteDetailMode.VIEW_OWN_ROUTE else RouteDetailMode.VIEW_ROUTE
        routesViewModel.setPlannedRoute(plannedRoute)
        navigateFullscreenAllowingStateLoss(
            PlannedRouteDetailFragment.newInstance(mode, openAsModal),
            if (openAsModal) R.animator.slide_up else R.anim.slide_in_right,
            if (openAsModal) R.animator.slide_down else R.anim.slide_out_right
        )
    }

    override fun onRouteBlocked(item: Route) {
        val dialog = GarraroAlert.Builder(this)
            .setTitle(getString(R.string.hide_content_title))
            .setDescription(getString(R.string.hide_content_description))
            .setPrimaryButton(title = getString(R.string.Yes)) {
                // Without an id, nothing is blocked and no lists are reloaded.
                val id = item.id ?: return@setPrimaryButton

                // add id to the blocked routes
                blockedContentRepository.blockRoute(id)

                // reload current routes and friends routes
                firestoreViewModel.reloadCurrentAllRoutes()
                // All three route lists are refreshed so the hidden route disappears from every
                // feed, not just the one where it was blocked.
                firestoreViewModel.getFriendsRoutes()

                // refresh the user's routes
                firestoreViewModel.refreshUserRoutes()
            }
            .setSecondaryButton(title = getString(R.string.No))
            .build()
        dialog.show()
    }

    override fun onRouteReported(item: Route) {
        // A route without an id cannot be reported, so no report screen opens.
        val id = item.id ?: return
        navigateFullscreen(
            fragment = ReportFragment.newInstance(ReportType.TRACKED_ROUTE, id),
            enterAnimation = R.animator.slide_up,
            exitAnimation = R.animator.slide_down
        )
    }

    override fun setLoading(isLoading: Boolean, loadingText: String?) {
        // Posted to the UI thread so callers on background threads can toggle the loading screen.
        runOnUiThread {
            if (isLoading) {
                binding.loadingScreen.spinnerText.visibility =
                    if (loadingText == null) View.GONE else View.VISIBLE
                loadingText?.let { changeLoadingText(it) }
                binding.loadingScreen.root.visibility = View.VISIBLE

                val currentDrawable = binding.loadingScreen.spinner.drawable
                // Returning here keeps an already running spinner from being restarted, which
                // would make it visibly jump back to its first frame.
                if (currentDrawable is AnimatedVectorDrawable && currentDrawable.isRunning) {
                    // Animation is already running, no need to start it again.
                    return@runOnUiThread
                }

                binding.loadingScreen.spinner.setImageDrawable(
                    getDrawable(R.drawable.avd_square_spinner_to_empty)
                )

                // The callback is kept so that stopDrawableAnimation can later detach exactly this
                // loop.
                this.drawableAnimationCallback =
                    binding.loadingScreen.spinner.startInfiniteDrawableAnimation()
            } else {
                binding.loadingScreen.root.visibility = View.GONE

                // The dots animator is ended before hiding, so it stops rewriting the text while
                // the screen is gone.
                spinnerTextAnimator?.end()

                binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)

                this.drawableAnimationCallback = null
            }
        }
    }

    override fun changeLoadingText(text: String) {
        // Any previous dots animation is ended first, so two animators never write to the same
        // TextView.
        spinnerTextAnimator?.end()
        this.spinnerTextAnimator = binding.loadingScreen.spinnerText.startDotsAnimation(text)
    }

    override fun showSuccessAnimation(text: String?, onAnimationEnd: (() -> Unit)?) {
        binding.loadingScreen.root.visibility = View.VISIBLE
        spinnerTextAnimator?.end()

        binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)

        // The spinner is hidden while its drawable is swapped, and shown again only after the
        // check mark has started.
        binding.loadingScreen.spinner.visibility = View.GONE

        // Replace spinner drawable with animated check mark
        val animatedDrawable =
            AppCompatResources.getDrawable(this, R.drawable.avd_check_mark_square_white)
        binding.loadingScreen.spinner.setImageDrawable(animatedDrawable)

        // Update text content
        binding.loadingScreen.spinnerText.text = text
        binding.loadingScreen.spinnerText.visibility = if (text == null) View.GONE else View.VISIBLE

        // The text is revealed left to right by moving one transparent span from the animated
        // index to the end. For a 10-character text at value 4, characters 0 to 3 are visible and
        // 4 to 9 are hidden. Calling setSpan again with the same span object moves it rather than
        // adding another.
        val spannable = SpannableString.valueOf(binding.loadingScreen.spinnerText.text)

        val transparentColorSpan =
            ForegroundColorSpan(
                getColor(R.color.colorTransparent)
            )

        // Create a ValueAnimator to animate characters one by one
        val animator = ValueAnimator.ofInt(0, spannable.length)

        spinnerTextAnimator = animator.apply {
            // The text reveal lasts 700 ms, independent of the check mark's own duration.
            duration = 700
            addUpdateListener { animation ->
                val currentStart = animation.animatedValue as Int
                spannable.setSpan(
                    transparentColorSpan,
                    currentStart,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Update the TextView with spannable text
                binding.loadingScreen.spinnerText.text = spannable
            }
            start()
        }


        // Set up the animation callback
        val checkMarkAnimation = animatedDrawable as? AnimatedVectorDrawable
        // The loading screen is hidden and the caller's callback runs only when the check mark
        // finishes. The drawable is not AnimatedVectorDrawable, so neither happens and the screen
        // stays visible.
        checkMarkAnimation?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                binding.loadingScreen.root.visibility = View.GONE
                onAnimationEnd?.invoke()
                // The spinner drawable is restored so that the next setLoading finds the spinner
                // and not the check mark.
                binding.loadingScreen.spinner.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.avd_square_spinner_to_empty
                    )
                )
                // The callback removes itself so that a later run of the same drawable does not
                // fire it twice.
                checkMarkAnimation.unregisterAnimationCallback(this)
                (animatedDrawable as? AnimatedVectorDrawable)?.reset()

            }
        })
        checkMarkAnimation?.start()
        binding.loadingScreen.spinner.visibility = View.VISIBLE

    }

    override fun showErrorPopup(message: String) {
        popup.showErrorDialog(message)
    }


    override fun getPopup(): PopupDialog = popup

    override fun navigateFullscreen(
        fragment: Fragment,
        @AnimatorRes @AnimRes enterAnimation: Int,
        @AnimatorRes @AnimRes exitAnimation: Int
    ) {
        // Committing a transaction on a destroyed manager or a finishing activity would throw, so
        // the navigation is dropped silently.
        if (supportFragmentManager.isDestroyed || isFinishing) {
            // ignore
            return
        }
        // The bottom sheet is closed first so it does not stay over the new full-screen page.
        closeBottomSheet()
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation,
                enterAnimation,
                exitAnimation
            )
            .add(R.id.full_screen_fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun navigateToPremium(entryPoint: EntryPoint) {
        this.navigateFullscreen(
            PremiumInfoFragment.newInstance(entryPoint, false),
            enterAnimation = R.animator.slide_up,
            exitAnimation = R.animator.slide_down
        )
    }

    /**
     * The Triple is read as first = user id, second = email, third = profile image URL.
     */
    override fun navigateToFriendChat(friend: Triple<String, String, String>) {
        this.navigateFullscreen(
            fragment = ChatFragment.newInstance(userId = friend.first, userEmail = friend.second, profileUrl = friend.third),
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_right
        )
    }

    override fun navigate(
        destination: Fragment,
        @AnimatorRes @AnimRes enterAnimation: Int,
        @AnimatorRes @AnimRes exitAnimation: Int
    ) {
        // Only enter and exit animations are set here, so popping this entry runs no animation,
        // unlike navigateFullscreen.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation
            )
            .add(R.id.fragment_container, destination)
            .addToBackStack(null)
            .commit()

    }
}
