package se.talrolor.garraro.ui.main

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import androidx.preference.PreferenceManager
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.utils.pickImage
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.onboarding.StartingActivity
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener

/**
 * Hosts the tab pager and routes fragment callbacks to the managers held by BaseActivity.
 */
@AndroidEntryPoint
class MainActivity : BaseActivity(),
    PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener,
    TabActivityCommunicator,
    MapCommunicator,
    PhoneCallHandler,
    HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener,
    FindFriendListener,
    HasUpdateCallback,
    SetSubscribeListener,
    HoldsProfileImage,
    ImagePickedHandler,
    LifecycleObserver,
    SearchPlaceFragment.OnSearchResultSelectedListener {

    private var shouldShowTracking: Boolean = false

    fun signOut(signOutType: SignOutType) {
        // Clear preview and settings before logging out
        tripPlannerManager.clearPreviewAndSettings()

        // Ensure tracking is stopped on logout
        TrackingServiceManager.endTracking(this)

        // Preserve preferences we actually want
        clearSharedPref()

        // Logout is logged before reset so the event is still attributed to the signed-out user.
        MixpanelService.Event.Authentication.logout(this, signOutType)
        MixpanelService.reset(this)
        val intent = Intent(this, StartingActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from StartingActivity
        // cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Clears all sharedPreferences except for "hasAskedNotificationPermission".
     */
    private fun clearSharedPref() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Read before clearing, since the value is gone once clear() is applied; a missing key
        // reads as false.
        val hasAskedNotificationPermission =
            prefs.getBoolean("hasAskedNotificationPermission", false)
        // clear() and putBoolean in one editor: Android applies clear() first regardless of call
        // order, so the preserved flag survives while every other key is removed; apply() writes
        // asynchronously.
        prefs.edit().clear().putBoolean("hasAskedNotificationPermission", hasAskedNotificationPermission).apply()
    }

    override fun setTab(index: Int) {
        setViewPagerItem(index)
    }

    override fun goToSpecificRouteTab(routeTabIndex: Int) {
        // Switch tab and scroll to the proper tab bar index:
        setTab(1)
        // Both casts are safe calls, so if the routes root or its showing fragment is another
        // type, only the tab switch happens.
        val routesTabFragment = (currentRootFragment as? RoutesRootFragment)?.showingFragment
        (routesTabFragment as? RoutesFragment)?.goToTopTabBarIndex(routeTabIndex)
    }

    override fun handlePickImage(fragmentTag: String?) {
        // Throws if the tag is null; callers must always pass a fragment tag.
        setImageType(fragmentTag!!)
        pickImage(this)
    }

    /**
     * Runs when the activity is already alive and receives a new launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent compares unequal here, so tracking is only requested by an explicit
        // action.
        if (intent?.action == "SHOW_TRACKING_UI") {
            shouldShowTracking = true
            setViewPagerItem(2)
        }

        checkExtras(intent)

        intent?.let { handleLinkIntent(it) }

    }

    override fun searchResultSelected(
        point: Point,
        bbox: BoundingBox?,
        waypointSource: WaypointSource
    ) {
        mapManager.handleLocationSearch(
            point = point,
            waypointSource=waypointSource,
            bbox=bbox
        )
    }



    override fun updateTabBadgeAt(position: Int, number: Int) {
    }

    override fun addBadgeToTabAt(position: Int) {
    }

    /**
     * Always null; no position hash is provided at any precision.
     */
    override fun getUserPositionHash(precision: Int): String? = null

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }

}
