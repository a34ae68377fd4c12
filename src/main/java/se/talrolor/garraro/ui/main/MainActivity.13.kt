package se.talrolor.garraro.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mapbox.android.core.permissions.PermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.getGPSAccuracy
import se.talrolor.garraro.data.utils.pickImage
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingInfoFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.settings.SettingsFragments
import se.talrolor.garraro.ui.socialfeed.SocialFeedListType
import se.talrolor.garraro.ui.socialfeed.SocialFeedPostDetailFragment
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

// Shows part of the MainActivity class: the overrides and helpers that handle navigation,
// sharing, contacts, image picking and premium gating. The other parts of the class are
// not shown here. Members declared elsewhere that this part uses:
//   private val callback (an UpdateCallback object)
//   val binding: ActivityMainBinding
//   fun getUserPosition(): Point?
//   fun closeBottomSheet()
//   override fun onBackPressed()
//   fun openRouteDetails(route: Route, openAsModal: Boolean)
//   private fun openPlannedRouteDetails(plannedRoute: PlannedRoute, openAsModal: Boolean)
//   fun navigateFullscreen(fragment: Fragment, enterAnimation: Int, exitAnimation: Int)
//   fun navigateToPremium(entryPoint: EntryPoint)
@AndroidEntryPoint
class MainActivity : AppCompatActivity(),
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

    private lateinit var viewModel: MainViewModel
    private lateinit var sharedContactsViewModel: SharedContactsViewModel
    private lateinit var currentUserViewModel: CurrentUserViewModel
    private lateinit var firestoreViewModel : FirestoreViewModel
    private var fragmentTag: String? = null
    private var popup: PopupDialog? = null

    override fun getCallback(): UpdateCallback = callback

    /**
     * Closes the current screen and clears the loading state once the call action fires.
     */
    public override fun onCall() {
        onBackPressed()
        setLoading(false)
    }

    override fun getMCImagePath(): MutableLiveData<String> = viewModel.mcImage
    override fun getMCImageByteArray(): MutableLiveData<ByteArray> = viewModel.mcImageByteArray

    override fun getPartImagePath(): MutableLiveData<String> = viewModel.partImage

    override fun getPartImageByteArray(): MutableLiveData<ByteArray> = viewModel.partImageByteArray

    override fun getVehicles(): LiveData<ArrayList<MCModel>> = currentUserViewModel.currentUserVehicles

    /**
     * The tag is stored before the picker opens so the result can be routed to the fragment that
     * asked for it.
     */
    override fun handlePickimage(fragmentTag: String) {
        setImageType(fragmentTag)
        pickImage(this)
    }

    override fun resetMCImagePath() {
        viewModel.resetImagePath()
    }

    private fun setImageType(fragmentTag: String) {
        this.fragmentTag = fragmentTag
    }

    override fun resetPartImagePath() {
        viewModel.resetPartImagePath()
    }

    override fun onImportContact() {
        loadContacts()
    }

    /**
     * Without READ_CONTACTS, this only asks for it with request code 3000; the picker is not
     * reopened here once it is granted.
     */
    private fun loadContacts() {
        if (checkSelfPermission(
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val uri: Uri = Uri.parse("content://contacts")
                val intent = Intent(Intent.ACTION_PICK, uri).apply {
                    // Restricting the type to phone items makes the picker return a phone entry
                    // rather than a whole contact.
                    type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                }
                // The chosen contact comes back under request code 55.
                startActivityForResult(intent, 55)
            } catch (e: Exception) {
                // A failure to start the picker is only printed and the user sees nothing.
                e.printStackTrace()
            }
        } else requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 3000)
    }

    override fun navigateToProfile(userId: String) {
        val fragment: Fragment = ProfileFragment.newInstance(userId)
        navigateFullscreen(fragment, R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun navigateToSocialPost(postId: String, commentId: String?) {
        navigateFullscreen(
            SocialFeedPostDetailFragment.newInstance(postId, SocialFeedListType.NONE, commentId),
            R.anim.slide_in_right,
            R.anim.slide_out_right,
        )
    }

    override fun navigateToSafetyTrackingInfo(
        userId: String,
        userName: String
    ) {
        val fragment: Fragment = SafetyTrackingInfoFragment.newInstance(userId, userName)
        navigateFullscreen(fragment, R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun navigateToRoute(routeId: String, withComments: Boolean, fromAppLink: Boolean) {
        setLoading(true)
        viewModel.getRouteById(routeId) { route ->
            if (route != null) {
                if (withComments) {
                    // The route is opened only after its comments load; fromAppLink is passed as
                    // openAsModal.
                    firestoreViewModel.getRouteComments(route) { routeWithComments ->
                        openRouteDetails(routeWithComments, fromAppLink)
                    }
                } else openRouteDetails(route, fromAppLink)
            }
            // Only the null path clears loading here; on success loading is left on for
            // openRouteDetails or the comments callback to handle.
            if (route == null) {
                showToast(getString(R.string.something_went_wrong))
                setLoading(false)
            }
        }
    }

    override fun navigateToPlannedRoute(plannedRouteId: String, fromAppLink: Boolean) {
        setLoading(true)
        FirestoreManager.getPlannedRoute(plannedRouteId) { plannedRoute ->
            if (plannedRoute != null) {
                openPlannedRouteDetails(plannedRoute, fromAppLink)
            }
            // As in navigateToRoute, only a missing planned route clears loading and shows an
            // error toast.
            if (plannedRoute == null) {
                showToast(getString(R.string.something_went_wrong))
                setLoading(false)
            }
        }
    }

    override fun startNewActivity(cls: Class<*>) {
        val location = getUserPosition()
        val accuracy: Float? = binding.mapview.getGPSAccuracy()
        val latitude = location?.latitude()
        val longtitude = location?.longitude()
        // Accuracy is truncated toward zero, e.g. 7.9 becomes 7.
        val gpsAccuracy = accuracy?.toInt()
        val intent = Intent(this, cls)
        // A missing position or accuracy is sent as 0.0 or 0, so the receiving activity cannot
        // tell "unknown" from a real zero.
        intent.putExtra("LATITUDE", latitude ?: 0.0)
        intent.putExtra("LONGITUDE", longtitude ?: 0.0)
        intent.putExtra("GPS_ACCURACY", gpsAccuracy ?: 0)
        // Always opens with no start fragment, unlike startSettingsWithFragment, which sends
        // fragment.type.
        intent.putExtra("SETTINGS_START_FRAGMENT", SettingsFragments.NONE)
        // Both settings launchers use request code 10101, so the result handler cannot tell them
        // apart by code.
        startActivityForResult(intent, 10101)
    }

    override fun startSettingsWithFragment(fragment: SettingsFragments) {
        val location = getUserPosition()
        val accuracy: Float? = binding.mapview.getGPSAccuracy()
        val latitude = location?.latitude()
        val longtitude = location?.longitude()
        val gpsAccuracy = accuracy?.toInt()
        val intent = Intent(this, SettingsActivity::class.java)
        intent.putExtra("LATITUDE", latitude ?: 0.0)
        intent.putExtra("LONGITUDE", longtitude ?: 0.0)
        intent.putExtra("GPS_ACCURACY", gpsAccuracy ?: 0)
        intent.putExtra("SETTINGS_START_FRAGMENT", fragment.type)
        startActivityForResult(intent, 10101)
    }

    private fun setViewPagerItem(index: Int) {
        val id = when (index) {
            0 -> R.id.dealTab
            1 -> R.id.routeTab
            3 -> R.id.friendsTab
            4 -> R.id.profileTab
            // Default is map fragment
            else -> R.id.mapTab
        }
        // Skipping when the tab is already selected avoids resetting the pager to the same page.
        if (id != binding.bottomBar.selectedItemId) {
            // The pager moves before the bottom bar selection, without smooth scrolling.
            binding.viewPager.setCurrentItem(index, false)
            binding.bottomBar.selectedItemId = id
        }
    }

    /**
     * Commits even after state is saved, so the transaction can be lost if the activity is
     * recreated; normal navigation should use navigateFullscreen.
     */
    override fun navigateFullscreenAllowingStateLoss(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
        // The bottom sheet is closed first so the fullscreen fragment is not shown beneath it.
        closeBottomSheet()
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
            .add(R.id.full_screen_fragment_container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun callShareIntent() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(
                R.string.invite_friend_share_body,
                getString(R.string.invite_to_app_link)))
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        val context = this@MainActivity
        // Invite tracking fires once the chooser is shown, whether or not anything is actually
        // shared.
        MixpanelService.Event.Friends.InviteFriends.track(context)
        AppsFlyerService.Event.inviteFriends(context)
        startActivity(shareIntent)
    }

    fun shareApp() {
        callShareIntent()
    }

    override fun showToast(text: String, length: Int) {
        var toastText = text
        // An empty message falls back to the generic error text so no blank toast is shown.
        if (text.isEmpty()) {
            toastText = getString(R.string.something_went_wrong)
        }
        val toast = Toast.makeText(this, toastText, length)
        // Toast.setGravity has no effect on text toasts on newer Android versions, so this
        // centering may not apply.
        toast.setGravity(Gravity.CENTER, 0, 100)
        toast.show()
    }

    /**
     * animIn and animOut are ignored; only entryPoint reaches navigateToPremium.
     */
    fun openPremium(
        animIn: Int? = R.anim.slide_in_right,
        animOut: Int? = R.anim.slide_out_right,
        entryPoint: EntryPoint
    ) {
        navigateToPremium(entryPoint)
    }

    private fun deleteContact(item: IceModel) {
        sharedContactsViewModel.deleteContact(item)
    }

    override fun onListFragmentEdit(item: IceModel?) {
        navigateFullscreen(AddEmergencyContactFragment.newInstance(item), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun onListFragmentDelete(item: IceModel) {
        // The dialog is kept in a field so it can be reached after this method returns.
        popup = PopupDialog(this)
        popup?.showChoiceDialog(
            getString(R.string.You_are_now_about_to_remove, item.name),
            getString(R.string.Are_you_sure),
            getString(R.string.Delete),
            getString(R.string.Cancel)
        ) {
            // Deletion runs only when the user picks the confirming choice.
            deleteContact(item)
        }
    }

    override fun onFindFriendClick() {
        // Result code 1010 is set before onBackPressed so it is already in place if leaving this
        // screen finishes the activity.
        setResult(1010, Intent())
        EventService.logEvent(Event.emergencyContactFindFriendsBtn)
        onBackPressed()
        // Go to friends tab
        setViewPagerItem(3)
    }

    override fun toggleSubscribe(shouldSubscribe: Boolean, friendItem: FriendsModel): Boolean {
        // Non-premium users get the premium screen and friendItem stays unchanged.
        onPremiumAction(EntryPoint.EMERGENCY_CONTACT_TOGGLE) {
            // Toggle from what it is now to what it should be
            friendItem.isSubscribed = shouldSubscribe
        }
        // Always returns false, even when the action ran; the subscription state is changed only
        // through friendItem inside the premium action.
        return false
    }

    /**
     * Prompts for premium if user isn't premium. Else, perform the action.
     */
    fun onPremiumAction(entryPoint: EntryPoint, action: () -> Unit) {
        val isPremium = currentUserViewModel.isPremium
        // The else-if is exhaustive with the if, so exactly one branch runs: the action for
        // premium users, otherwise the premium screen.
        if (isPremium) action() else if (!isPremium) {
            openPremium(
                R.animator.slide_up,
                R.animator.slide_down,
                entryPoint
            )
        }
    }
}
