/*
 * Hosts the settings flow. A single container, R.id.settings, holds preference and detail
 * fragments, and a shared toolbar and loading overlay sit over them. The nested HeaderFragment
 * builds the root preference list. Fragments call back into the activity through its listener
 * interfaces to navigate, show loading, pick images or contacts and report results. Picked images
 * land in SettingsViewModel, routed by the fragmentTag recorded before the picker opens, and
 * picked contacts land in SharedContactsViewModel. Vehicle, part, user and find-friends changes
 * all go into one lazily created result Intent returned with SETTINGS_RESULT. Sign-out and account
 * deletion clear local data and preferences, then restart at StartingActivity in a cleared task.
 */
package se.talrolor.garraro.ui.settings

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.google.firebase.Timestamp
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.UserPlan
import se.talrolor.garraro.data.enums.SubscriptionProvider
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.garraro.data.extensions.stopDrawableAnimation
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.BillingPeriod
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.model.getPremiumMemberSinceValue
import se.talrolor.garraro.data.repositories.CurrentRideRepository
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.data.repositories.TrackedRidesRepository
import se.talrolor.garraro.data.services.ClipboardService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.OnImagePickedCallback
import se.talrolor.garraro.data.utils.dateToFormat
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.imageOnActivityResult
import se.talrolor.garraro.data.utils.imageOnRequestPermissionsResult
import se.talrolor.garraro.data.utils.pickImage
import se.talrolor.garraro.databinding.AlertDialogWithEdittextBinding
import se.talrolor.garraro.databinding.SettingsActivityBinding
import se.talrolor.garraro.ui.alarm.AlarmFragment
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.editprofile.EditProfileFragment
import se.talrolor.garraro.ui.onboarding.StartingActivity
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.premium.PremiumCancelFragment
import se.talrolor.garraro.ui.premium.PremiumInfoFragment
import se.talrolor.garraro.ui.premium.PremiumViewModel
import se.talrolor.garraro.ui.sos.SosFragment
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

/**
 * Same text as the literal key that onSaveInstanceState and onCreate use to save and restore the
 * activity title.
 */
private const val TITLE_TAG: String = "settingsActivityTitle"
/**
 * Same text as the "MC" branch in imageCallback, so a pick started with this tag fills mcImage and
 * mcImageByteArray.
 */
private const val MC_TAG: String = "MC"
/**
 * Same text as the "Profile" branch in imageCallback, which hands the picked file to
 * viewModel.setProfileImage.
 */
private const val PROFILE: String = "Profile"
/**
 * Request code given to startActivityForResult in loadContacts and matched in onActivityResult
 * together with RESULT_OK.
 */
private const val PICK_CONTACT = 55
/**
 * Kept distinct from PICK_CONTACT so that the permission answer and the picker answer go to
 * separate callbacks without being confused.
 */
private const val PERMISSIONS_REQUEST_READ_CONTACTS = 3000

/**
 * Besides the many listener callbacks, the activity owns the shared result Intent and Bundle, the
 * current PopupDialog, and the loading overlay's animation handles. A new loading animation
 * therefore has to end the previous one before replacing it.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity(),
   PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, HasUpdateCallback,
   HoldsProfileImage, HoldsMCImage, ActivityCommunicator, PhoneCallHandler, ImagePickedHandler,
   AddEmergencyContactFragment.OnAddIceFragmentListener, ICEListFragment.OnListFragmentInteractionListener,
   FindFriendListener, SetSubscribeListener {

   /**
    * Assigned in onCreate by setContentView. Every toolbar and loading helper below reads it, so
    * none of them may run before onCreate.
    */
   lateinit var binding: SettingsActivityBinding
   /**
    * Replaced by a fresh PopupDialog before the crash simulation and contact deletion dialogs, so
    * getPopup returns whichever instance was created last.
    */
   private lateinit var popup: PopupDialog
   override fun getPopup(): PopupDialog = popup
   /**
    * Handle returned by startInfiniteDrawableAnimation. It is kept so that setLoading(false),
    * showSuccessAnimation and onPause all stop the same loop. It is null whenever no loop has been
    * started.
    */
   private var drawableAnimationCallback: Animatable2.AnimationCallback? = null
   /**
    * Holds either the dots animation from changeLoadingText or the reveal animation from
    * showSuccessAnimation. It is always ended before being replaced.
    */
   private var spinnerTextAnimator: ValueAnimator? = null
   private lateinit var sharedContactsViewModel: SharedContactsViewModel
   private lateinit var premiumViewModel: PremiumViewModel
   private lateinit var currentUserViewModel: CurrentUserViewModel
   /**
    * resultIntent and resultBundle are created together by createResultIntent and then reused.
    * Successive results therefore pile their extras into one Bundle.
    */
   private lateinit var resultIntent: Intent
   private lateinit var resultBundle: Bundle
   /**
    * Records which screen asked for an image. imageCallback switches on this value when the picker
    * returns, so it must be set before pickImage runs.
    */
   private var fragmentTag: String? = null

   @Inject
   lateinit var sharedPrefManager: SharedPrefManager

   @Inject
   lateinit var trackingStateMachine: TrackingStateMachine

   @Inject
   lateinit var trackedRidesRepository: TrackedRidesRepository

   @Inject
   lateinit var currentRideRepository: CurrentRideRepository

   @Inject
   lateinit var subscriptionsRepository: SubscriptionsRepository

   private lateinit var viewModel: SettingsViewModel

   /**
    * Exposes updateCallback through HasUpdateCallback, so fragments' save operations drive this
    * activity's loading overlay and back navigation.
    */
   override val callback: UpdateCallback
      get() = updateCallback

   /**
    * Hides the overlay and pops one screen, but only when more than one entry is on the back
    * stack. With exactly one pushed screen, that screen stays visible.
    */
   override fun onCall() {
      setLoading(false)

      if (supportFragmentManager.backStackEntryCount > 1) {
         supportFragmentManager.popBackStack()
      }
   }

   /**
    * Cancel goes back exactly one screen when there is one to pop.
    */
   override fun onCancel() {
      popStack()
   }

   /**
    * Adds the fragment over the current one rather than replacing it, and records the step on the
    * back stack. The same enter/exit pair is reused for the pop animations.
    */
   override fun navigateFullscreen(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
      supportFragmentManager.beginTransaction()
         .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
         .add(R.id.settings, fragment)
         .addToBackStack(null)
         .commit()
   }

   /**
    * Opens the premium info screen fullscreen with the given entry point. The false argument marks
    * it as not part of onboarding.
    */
   override fun navigateToPremium(entryPoint: EntryPoint) {
      navigateFullscreen(
         PremiumInfoFragment.newInstance(entryPoint, false),
         R.anim.slide_in_right,
         R.anim.slide_out_right
      )
   }

   /**
    * Pushes the fragment over the current one with the slide-in/slide-out pair for both the push
    * and the pop.
    */
   override fun navigate(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
      supportFragmentManager.beginTransaction()
         .setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
         )
         .add(R.id.settings, fragment)
         .addToBackStack(null)
         .commit()
   }

   /**
    * The count check turns a pop on an empty back stack into a no-op.
    */
   override fun popStack() {
      if (supportFragmentManager.backStackEntryCount > 0) {
         supportFragmentManager.popBackStack()
      }
   }

   /**
    * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry and leaves only the
    * HeaderFragment. The toolbar is reshown because fullscreen screens may have hidden it.
    */
   override fun clearBackStack() {
      supportFragmentManager.popBackStack(
         null,
         FragmentManager.POP_BACK_STACK_INCLUSIVE
      )

      binding.settingsToolbar.hideToolbar = false
   }

   /**
    * Example: after handlePickImage("MC"), the picked path goes to mcImage and its bytes to
    * mcImageByteArray. A tag that matches no branch drops the result. postValue is used so the
    * values can be set from any thread the image helper reports on.
    */
   private val imageCallback: OnImagePickedCallback = object: OnImagePickedCallback {
      override fun onSuccess(filePath: String, byteArray: ByteArray?) {
         when (fragmentTag) {
            "Profile" -> {
               viewModel.setProfileImage(filePath, byteArray)
            }

            "MC" -> {
               viewModel.mcImage.postValue(filePath)
               viewModel.mcImageByteArray.postValue(byteArray)
            }

            "AddPartFragment" -> {
               viewModel.partImage.postValue(filePath)
               viewModel.partImageByteArray.postValue(byteArray)
            }
         }
      }
   }

   /**
    * onSuccess hides the overlay and goes back one screen through onCall. onLoading mirrors the
    * caller's loading state. onError shows the exception message, which may be null, in the error
    * dialog.
    */
   private val updateCallback: UpdateCallback = object : UpdateCallback {
      override fun onSuccess(id: String?) {
         setLoading(false)
         onCall()
      }

      override fun onLoading(loading: Boolean) {
         setLoading(loading)
      }

      override fun onError(exception: Exception?) {
         popup.showErrorDialog(exception?.message)
      }
   }

   /**
    * The image holder members all delegate to SettingsViewModel. Fragments therefore observe the
    * very LiveData that imageCallback posts to.
    */
   override val profileImagePath: LiveData<String?>
      get() = viewModel.profileImage
   override val profileImageByteArray: LiveData<ByteArray?>
      get() = viewModel.profileImageByteArray
   override val MCImagePath: MutableLiveData<String?>
      get() = viewModel.mcImage
   override val MCImageByteArray: MutableLiveData<ByteArray?>
      get() = viewModel.mcImageByteArray
   override fun getPartImagePath(): MutableLiveData<String?>
      = viewModel.partImage
   override fun getPartImageByteArray(): MutableLiveData<ByteArray?>
      = viewModel.partImageByteArray
   /**
    * The vehicle list comes from the activity-scoped CurrentUserViewModel, the same instance the
    * result setters read.
    */
   override fun getVehicles(): LiveData<ArrayList<MCModel>>
      = currentUserViewModel.currentUserVehicles

   /**
    * The order of steps matters here. The popup and view models are created first. The navigation
    * bar colours are set before setContentView. SettingsViewModel is fetched after the binding
    * exists. HeaderFragment is added only on a fresh start; after recreation the restored back
    * stack and the saved title are used instead.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      popup = PopupDialog(this)

      // ViewModelProvider(this) scopes these view models to the activity. Fragments that ask for
      // them with the activity as owner share these same instances.
      sharedContactsViewModel = ViewModelProvider(this).get(SharedContactsViewModel::class.java)
      premiumViewModel = ViewModelProvider(this).get(PremiumViewModel::class.java)
      currentUserViewModel = ViewModelProvider(this).get(CurrentUserViewModel::class.java)

      setNavigationBarColors()
      binding = DataBindingUtil.setContentView(this, R.layout.settings_activity)
      viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

      // Tracks the screen view and sets the event screen name once per creation, which includes
      // recreation.
      MixpanelService.Screen.track(this, Screen.SETTINGS)
      EventService.setScreenName(EventScreen.settingsScreen)

      if (savedInstanceState == null) {
         supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings, HeaderFragment())
            .commit()
      } else {
         // Restores the title saved by onSaveInstanceState, using the same key.
         title = savedInstanceState.getCharSequence("settingsActivityTitle")
      }

      // Handle change of title while navigating
      supportFragmentManager.addOnBackStackChangedListener {
         // The title is reset only when the stack is empty, which is when the header list is
         // showing again.
         if (supportFragmentManager.backStackEntryCount == 0) {
            setTitle(R.string.Settings)
         }
      }

      supportActionBar?.setDisplayHomeAsUpEnabled(true)

      // Runs only on a fresh start; after recreation the FragmentManager restores the start
      // fragment from the intent extras.
      if (savedInstanceState == null) {
         navigateToStartFragment()
      }

      // The toolbar back arrow routes through onBackPressed, so the loading guard and the
      // BackPressHandler delegation apply to it as well.
      setupLeftButton(true) {
         onBackPressed()
      }
      setToolbarTitle(getString(R.string.Settings))
   }

   /**
    * Stops the spinner loop while the activity is paused, using the handle stored by setLoading.
    */
   override fun onPause() {
      super.onPause()
      binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)
   }

   /**
    * Reads the SETTINGS_START_FRAGMENT extra. The EDIT_PROFILE value pushes EditProfileFragment
    * under the user settings title. NONE, any other value, or a missing extra leaves the header
    * list showing.
    */
   private fun navigateToStartFragment() {
      val startFragment = intent?.extras?.getString("SETTINGS_START_FRAGMENT")

      if (startFragment != null) {
         when (startFragment) {
            SettingsFragments.EDIT_PROFILE_FRAGMENT.type -> {
               navigateTo(EditProfileFragment(), getString(R.string.User_settings))
            }
            SettingsFragments.NONE.type -> {
               return
            }
         }
      }
   }

   /**
    * Reads the DARK_MODE preference and falls back to isUsingNightMode when the key is unset. In
    * light mode the light-navigation-bar flag makes the bar draw dark icons. Assigning
    * systemUiVisibility replaces any other visibility flags set on the decor view.
    */
   private fun setNavigationBarColors() {
      val preferences = PreferenceManager.getDefaultSharedPreferences(this)
      val isNightMode = preferences.getBoolean(DARK_MODE, isUsingNightMode())

      if (isNightMode) {
         window.navigationBarColor = getColor(R.color.sectionColor)
      } else {
         window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
         window.navigationBarColor = getColor(R.color.colorDividingLine)
      }
   }

   /**
    * Used by screens such as the web view to take over the whole area. navigateTo and
    * onBackPressed also set this flag.
    */
   fun shouldHideSettingsToolbar(hide: Boolean) {
      binding.settingsToolbar.setHideToolbar(hide)
   }

   /**
    * Installs the back handler for the current screen, and the last call wins. A false value for
    * show hides the button but still stores the listener.
    */
   fun setupLeftButton(show: Boolean, onClickListener: View.OnClickListener?) {
      binding.settingsToolbar.setOnClickBack(onClickListener)
      binding.settingsToolbar.setHideBackButton(!show)
   }

   /**
    * The icon and text variants share one action slot and one click listener, so the later call
    * replaces the earlier one's handler.
    */
   fun setupRightIconButton(
      show: Boolean,
      icon: Drawable? = null,
      onClickListener: View.OnClickListener?
   ) {
      binding.settingsToolbar.setOnClickAction(onClickListener)
      binding.settingsToolbar.setActionIcon(icon)
      binding.settingsToolbar.setHideAction(!show)
   }

   /**
    * The text button writes to the same action slot as setupRightIconButton. Any icon set there
    * stays unless that method is called again.
    */
   fun setupRightTextButton(
      show: Boolean,
      text: String? = null,
      onClickListener: View.OnClickListener?
   ) {
      binding.settingsToolbar.setActionText(text)
      binding.settingsToolbar.setOnClickAction(onClickListener)
      binding.settingsToolbar.setHideAction(!show)
   }

   /**
    * Resets the spinner drawable on every call, because showSuccessAnimation swaps in the check
    * mark. When showing, the text line appears only for non-null text. When hiding, the text
    * animator is ended and the spinner loop is stopped and forgotten.
    */
   override fun setLoading(isLoading: Boolean, loadingText: String?) {
      binding.loadingScreen.spinner.setImageDrawable(
         getDrawable(R.drawable.avd_square_spinner_to_empty)
      )

      if (isLoading) {
         binding.loadingScreen.spinnerText.visibility = if (loadingText != null) View.VISIBLE else View.GONE

         if (loadingText != null) {
            changeLoadingText(loadingText)
         }

         binding.loadingScreen.root.visibility = View.VISIBLE

         drawableAnimationCallback = binding.loadingScreen.spinner.startInfiniteDrawableAnimation()
      } else {
         binding.loadingScreen.root.visibility = View.GONE

         spinnerTextAnimator?.end()
         binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)
         drawableAnimationCallback = null
      }
   }

   /**
    * Ends the running text animation before starting a new dots animation, so two animators never
    * write the same TextView.
    */
   override fun changeLoadingText(text: String) {
      spinnerTextAnimator?.end()
      spinnerTextAnimator = binding.loadingScreen.spinnerText.startDotsAnimation(text)
   }

   /**
    * Stops any loading animation, switches the spinner to the check-mark drawable and reveals the
    * text. The spinner stays hidden while it is being set up and is shown again at the end. The
    * overlay hides, and onAnimationEnd runs, when the drawable's own animation ends, not when the
    * text animator does.
    */
   override fun showSuccessAnimation(text: String?, onAnimationEnd: (() -> Unit)?) {
      binding.loadingScreen.root.visibility = View.VISIBLE
      spinnerTextAnimator?.end()
      binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)
      binding.loadingScreen.spinner.visibility = View.GONE
      binding.loadingScreen.spinner.setImageDrawable(
         getDrawable(R.drawable.avd_check_mark_square_white)
      )
      binding.loadingScreen.spinnerText.text = text
      binding.loadingScreen.spinnerText.visibility = if (text != null) View.VISIBLE else View.GONE

      // Animate spinner text
      val spannable =
         SpannableString.valueOf(binding.loadingScreen.spinnerText.text) as Spannable
      // One span object is reused, so each setSpan call moves it rather than stacking several
      // transparent spans.
      val transparentSpan = ForegroundColorSpan(getColor(R.color.colorTransparent))

      // Example for the text "Saved" (length 5): the animator runs from 0 to 5 over 1000 ms. At
      // value 2 the transparent span covers indices 2 to 5, so only "Sa" is visible. The text is
      // revealed from left to right.
      spinnerTextAnimator =
         ValueAnimator.ofInt(0, spannable.length).apply {
            duration = (1000)

            addUpdateListener {
               val value = it.animatedValue as Int
               spannable.setSpan(transparentSpan, value, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

               binding.loadingScreen.spinnerText.text = spannable
            }

            start()
         }

      (binding.loadingScreen.spinner.drawable as? AnimatedVectorDrawable)?.apply {
         registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
               super.onAnimationEnd(drawable)

               binding.loadingScreen.root.visibility = View.GONE
               onAnimationEnd?.invoke()
               // Restores the spinner drawable so the overlay is ready for the next loading state.
               binding.loadingScreen.spinner.setImageDrawable(getDrawable(R.drawable.avd_square_spinner_to_empty))
            }
         })
         start()
      }

      binding.loadingScreen.spinner.visibility = View.VISIBLE
   }

   /**
    * Shows the message through whichever PopupDialog is current.
    */
   override fun showErrorPopup(message: String) {
      popup.showErrorDialog(message)
   }


   /**
    * Every result is passed to the emergency-call and image handlers first, whatever its request
    * code. It is then checked against the contacts code here.
    */
   override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)

      handlePermissionResultEmergencyCall(requestCode, grantResults, this)
      imageOnRequestPermissionsResult(requestCode, permissions, grantResults, this)

      // This is the request code loadContacts uses for READ_CONTACTS; on grant the picker opens
      // straight away.
      if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
         // An empty grantResults array, which the platform returns when the request is
         // interrupted, is treated as a denial.
         if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            loadContacts()
         } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
         }
      }
   }

   /**
    * Each result is forwarded to the image, media and auth handlers whatever its code, so their
    * request codes must not collide with PICK_CONTACT.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)

      imageOnActivityResult(requestCode, resultCode, data, this, imageCallback)
      MediaManager.onMediaActivityResult(requestCode, resultCode, data)
      AuthManager.onActivityResult(requestCode, resultCode, data)

      // This is the request code of the contact picker started in loadContacts.
      if (resultCode == Activity.RESULT_OK && requestCode == PICK_CONTACT) {
         val contactData: Uri? = data!!.data

         if (contactData != null) {
            // A null cursor leaves both number and name null, so nothing is posted.
            val cursor = contentResolver.query(contactData, null, null, null, null)

            cursor?.moveToFirst()

            // getColumnIndexOrThrow throws an IllegalArgumentException if the returned row lacks
            // the column. Nothing is posted unless both the number and the name are non-null.
            val number: String? = cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
            val name: String? = cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))

            if (number != null && name != null) {
               // The contact is handed over through the activity-scoped SharedContactsViewModel
               // rather than by a direct fragment call.
               sharedContactsViewModel.pickedContact.postValue(
                  IceModel(
                     name,
                     number
                  )
               )
            }
         }
      }
   }

   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      // Saved under the key that onCreate reads back when savedInstanceState is non-null.
      outState.putCharSequence("settingsActivityTitle", title)
   }

   override fun onSupportNavigateUp(): Boolean {
      // The pop runs synchronously so its result is known. When an entry was popped, the toolbar
      // is reshown.
      if (supportFragmentManager.popBackStackImmediate()) {
         binding.settingsToolbar.setHideToolbar(false)
         return true
      }
      return super.onSupportNavigateUp()
   }

   /**
    * The preference library calls this when a Preference with a fragment class is clicked. The
    * class is built through the fragment factory, given the preference's extras as arguments and
    * targeted at the calling preference fragment. Returning true tells the library that navigation
    * was handled here, including the cases where nothing is pushed.
    */
   override fun onPreferenceStartFragment(
      caller: PreferenceFragmentCompat,
      pref: Preference
   ): Boolean {
      // Instantiate the new Fragment
      val args = pref.extras
      var fragment: Fragment? = pref.fragment?.let {
         val newFragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, it)

         // Pass potential context parameter that is received for a particular item
         if (newFragment is AlarmFragment) {
            // Copies the launching intent's GPS_ACCURACY into the arguments as GPS_LIMIT. It is 0
            // when the intent or its extras are absent, and getInt also returns 0 when the key is
            // missing.
            val gpsLimitInt = intent?.extras?.getInt("GPS_ACCURACY") ?: 0
            args.putInt("GPS_LIMIT", gpsLimitInt)
         } else if (newFragment is PremiumInfoFragment) {
            args.putBoolean("IS_ONBOARDING", false)
         }

         newFragment.apply {
            arguments = args
            setTargetFragment(caller, 0)
         }
      }


      // AlarmFragment is not shown straight away. The user first chooses whether the simulated
      // crash notifies ICE contacts, and both answers go to afterSimulateCrashPopUp with the
      // matching flag.
      if (fragment is AlarmFragment) {
         popup = PopupDialog(this)
         popup.showTwoChoiceDialog(
            getString(R.string.Simulate_crash),
            getString(R.string.Alert_simulateCrash),
            getString(R.string.Yes),
            getString(R.string.No),
            { afterSimulateCrashPopUp(fragment, pref, true) },
            { afterSimulateCrashPopUp(fragment, pref, false) },
            R.drawable.crash_alarm_icon
         )
      } else {
         // The dark mode switch never opens a screen. Other preferences without a fragment class
         // still reach navigateTo with null, which only updates the toolbar title.
         if (pref.key != DARK_MODE) {
            navigateTo(fragment, pref.title.toString())
         }
      }

      return true
   }

   /**
    * Shows the alarm screen first. It then stores the ICE choice and sets fetching-address to true
    * in CurrentUserViewModel before starting the crash alarm, which is always marked as simulated.
    * crashCallback later clears that flag.
    */
   private fun afterSimulateCrashPopUp(fragment: Fragment?, pref: Preference, shouldNotifyICEAndIsSimulated: Boolean) {
      navigateTo(fragment, pref.title.toString())
      EventService.logEvent(Event.simulateCrashBtnClicked)
      val countryCode = getLocale(this).country
      currentUserViewModel.setShouldNotifyICEAndIsSimulated(shouldNotifyICEAndIsSimulated)
      currentUserViewModel.setFetchingAddress(true)

      // getDouble returns 0.0 when the key is missing. The values are null only when the intent or
      // its extras are absent.
      val lat = intent?.extras?.getDouble("LATITUDE")
      val lng = intent?.extras?.getDouble("LONGITUDE")

      CloudFunctionsManager.startCrashAlarm(
         simulated = true,
         notifyICEContacts = shouldNotifyICEAndIsSimulated,
         latitude = lat,
         longitude = lng,
         callback = ::crashCallback,
         regionCode = countryCode
      )
   }

   /**
    * Callback for startCrashAlarm. It pushes the crash id, the address and the SOS flag into
    * CurrentUserViewModel, then clears the fetching flag set in afterSimulateCrashPopUp.
    */
   fun crashCallback(
      crashId: String?,
      address: String?,
      shouldSetSOSAlarm: Boolean = false
   ) {
      currentUserViewModel.setUserAddress(address)
      currentUserViewModel.setCrashId(crashId)
      currentUserViewModel.setShouldSetSOSAlarm(shouldSetSOSAlarm)
      currentUserViewModel.setFetchingAddress(false)
   }

   /**
    * The style is chosen from the title. The localized Simulate crash and cancel premium titles
    * get a hidden toolbar and fade animations. Any other title shows the toolbar with that title
    * and slides the fragment in. A caller must pass exactly those strings to get the fullscreen
    * style. A null fragment changes only the toolbar.
    */
   fun navigateTo(fragment: Fragment?, toolbarTitle: String) {
      if (
         toolbarTitle == getString(R.string.Simulate_crash)
         || toolbarTitle == getString(R.string.cancel_premium)
      ) {
         binding.settingsToolbar.setHideToolbar(true)

         fragment?.let {
            supportFragmentManager
               .beginTransaction()
               .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
               .add(R.id.settings, it)
               .addToBackStack(null)
               .commit()
         }
      } else {
         binding.settingsToolbar.setHideToolbar(false)
         setToolbarTitle(toolbarTitle)

         fragment?.let {
            supportFragmentManager
               .beginTransaction()
               .setCustomAnimations(
                  R.anim.slide_in_right,
                  R.anim.slide_out_right,
                  R.anim.slide_in_right,
                  R.anim.slide_out_right
               )
               .add(R.id.settings, it)
               .addToBackStack(null)
               .commit()
         }
      }
   }

   /**
    * Both pick entry points record the tag before the picker opens, because the result arrives
    * later in onActivityResult and imageCallback needs the tag.
    */
   override fun handlePickImage(fragmentTag: String?) {
      setImageType(fragmentTag!!)
      pickImage(this)
   }

   override fun handlePickimage(fragmentTag: String) {
      setImageType(fragmentTag)
      pickImage(this)
   }

   /**
    * Clears the vehicle image held in SettingsViewModel so the next screen does not see a previous
    * pick.
    */
   override fun resetMCImagePath() {
      viewModel.resetImagePath()
   }

   /**
    * Clears the part image held in SettingsViewModel, the counterpart of resetMCImagePath.
    */
   override fun resetPartImagePath() {
      viewModel.resetPartImagePath()
   }

   private fun setImageType(fragmentTag: String) {
      this.fragmentTag = fragmentTag
   }

   fun setToolbarTitle(text: String) {
      binding.settingsToolbar.setTitle(text)
   }

   private fun createResultIntent() {
      // The two fields are always assigned together, so checking both keeps them in step. Later
      // calls reuse the existing pair.
      if (!::resultIntent.isInitialized && !::resultBundle.isInitialized) {
         resultIntent = Intent()
         resultBundle = Bundle()
      }
   }

   /**
    * Each result setter adds its key to the shared Bundle and applies it again with setResult. For
    * example, saving vehicles and then the user returns both UPDATED_VEHICLES and UPDATED_USER in
    * one result.
    */
   fun setVehiclesChangedResult() {
      createResultIntent()

      resultBundle.putParcelableArrayList(UPDATED_VEHICLES, currentUserViewModel._currentUserVehicles.value)
      resultIntent.putExtras(resultBundle)
      setResult(SETTINGS_RESULT, resultIntent)
   }

   /**
    * The same pattern as setVehiclesChangedResult, using the current parts list under
    * UPDATED_PARTS.
    */
   fun setPartsChangedResult() {
      createResultIntent()

      resultBundle.putParcelableArrayList(UPDATED_PARTS, currentUserViewModel._currentUserParts.value)
      resultIntent.putExtras(resultBundle)
      setResult(SETTINGS_RESULT, resultIntent)
   }

   /**
    * The same pattern for the current profile under UPDATED_USER. A null profile is stored as a
    * null entry.
    */
   fun setUserChangedResult() {
      createResultIntent()

      resultBundle.putParcelable(UPDATED_USER, currentUserViewModel._currentUserProfile.value)
      resultIntent.putExtras(resultBundle)
      setResult(SETTINGS_RESULT, resultIntent)
   }

   override fun onImportContact() {
      loadContacts()
   }

   private fun loadContacts() {
      // Without the permission it is requested with PERMISSIONS_REQUEST_READ_CONTACTS, and
      // onRequestPermissionsResult calls back into this method when granted.
      if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
         requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), PERMISSIONS_REQUEST_READ_CONTACTS)
      } else {
         // ACTION_PICK with the phone content type asks for a single phone row, whose NUMBER and
         // DISPLAY_NAME onActivityResult reads. A failure to start the picker only prints the
         // stack trace.
         try {
            val intent = Intent(
               Intent.ACTION_PICK,
               Uri.parse("content://contacts")
            ).apply {
               type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }

            startActivityForResult(intent, PICK_CONTACT)
         } catch (e: Exception) {
            e.printStackTrace()
         }
      }
   }

   /**
    * Asks for confirmation first, with the contact's name in the title. Only the Delete button
    * runs deleteContact.
    */
   override fun onListFragmentDelete(item: IceModel) {
      popup = PopupDialog(this)
      popup.showChoiceDialog(
         getString(R.string.You_are_now_about_to_remove, item.name),
         getString(R.string.Are_you_sure),
         getString(R.string.Delete),
         getString(R.string.Cancel),
         {deleteContact(item) }
      )
   }

   private fun deleteContact(item: IceModel) {
      sharedContactsViewModel.deleteContact(item)
   }

   /**
    * Editing reuses the add-contact screen, prefilled with the item and pushed fullscreen.
    */
   override fun onListFragmentEdit(item: IceModel) {
      navigateFullscreen(
         AddEmergencyContactFragment.newInstance(item),
         R.anim.slide_in_right,
         R.anim.slide_out_right
      )
   }

   /**
    * Returns FIND_FRIENDS=true to the caller along with any extras set earlier, logs the event and
    * then finishes the activity.
    */
   override fun onFindFriendClick() {
      createResultIntent()

      resultBundle.putBoolean(FIND_FRIENDS, true)
      resultIntent.putExtras(resultBundle)
      setResult(SETTINGS_RESULT, resultIntent)

      EventService.logEvent(Event.emergencyContactFindFriendsBtn)
      finish()
   }

   /**
    * A null isPremium value counts as not premium, in which case the user is sent to the premium
    * screen with the SETTINGS entry point.
    */
   fun onPremiumAction(action: () -> Unit) {
      val isPremium = currentUserViewModel.isPremium.value == true

      if (isPremium) {
         action.invoke()
      } else if (!isPremium) {
         navigateToPremium(EntryPoint.SETTINGS)
      }
   }

   /**
    * Always returns false. The subscription change is carried by ToggleSubscribeAction, which runs
    * only for premium users.
    */
   override fun toggleSubscribe(shouldSubscribe: Boolean, friendItem: FriendsModel): Boolean {
      onPremiumAction(ToggleSubscribeAction(friendItem, shouldSubscribe))
      return false
   }

   /**
    * Only logs the purchase, and a null offer is ignored. memberSince falls back to the current
    * time when the profile or its date is missing. The billing period maps to a plan type, and
    * hasTrial chooses TRIAL over PREMIUM for the user-plan property.
    */
   override fun handlePurchasePremiumEvent(
      playStoreSubscriptionOffer: PlayStoreSubscriptionOffer?,
      entryPoint: EntryPoint
   ) {
      if (playStoreSubscriptionOffer == null) {
         return
      }

      val user = currentUserViewModel.currentUserProfile.value
      val memberSince = user?.memberSince ?: Timestamp.now()
      val totalPremiumMemberSince = getPremiumMemberSinceValue(memberSince)
      // This when expression is exhaustive, so any new BillingPeriod value needs its own branch
      // here.
      val userPlanType = when (playStoreSubscriptionOffer.billingPeriod) {
         BillingPeriod.ONE_MONTH -> UserPlanType.ONE_MONTH
         BillingPeriod.SIX_MONTHS -> UserPlanType.SIX_MONTH
         BillingPeriod.TWELVE_MONTHS -> UserPlanType.TWELVE_MONTH
      }

      val parameters = EventParameters(
         hashMapOf(
            EventParameterKey.productId to playStoreSubscriptionOffer.productId,
            EventParameterKey.beenPremiumFor to totalPremiumMemberSince
         )
      )

      EventService.logEvent(Event.premiumPurchased, parameters)
      MixpanelService.Event.Premium.PurchasePremium(
         plan = userPlanType,
         premiumDiscount = playStoreSubscriptionOffer.saleTag,
         memberSince = memberSince.toDate(),
         entryPoint = entryPoint,
      ).track(this)

      val userPlan = if (playStoreSubscriptionOffer.hasTrial) {
         UserPlan.TRIAL
      } else {
         UserPlan.PREMIUM
      }

      MixpanelService.User.Premium.Plan(this, userPlan, userPlanType)

      MixpanelService.Event.Subscriptions.newSubscriptionPurchased(
         this,
         SubscriptionType.createWithProductId(playStoreSubscriptionOffer.productId),
         entryPoint = entryPoint
      )

      MixpanelService.User.Subscriptions.updateEntryPoint(this, entryPoint)
   }

   /**
    * Behaves like navigateFullscreen but commits even after the state has been saved. The
    * transaction can be lost if the activity is then recreated.
    */
   override fun navigateFullscreenAllowingStateLoss(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
      supportFragmentManager.beginTransaction()
         .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
         .add(R.id.settings, fragment)
         .addToBackStack(null)
         .commitAllowingStateLoss()
   }

   /**
    * A null resolveActivity means no app handles the URL, and in that case nothing is opened.
    */
   override fun openDefaultBrowser(url: String) {
      val openURL = Intent(Intent.ACTION_VIEW)
      openURL.data = Uri.parse(url)
      if (openURL.resolveActivity(packageManager) != null) {
         startActivity(openURL)
      }
   }

   /**
    * All cleanup runs inside the AuthManager callback, in this order: local rides, the tracking
    * service, preferences, then the analytics logout before the reset. StartingActivity then opens
    * in a new, cleared task so no settings screen remains behind it.
    */
   fun signOut(signOutType: SignOutType) {
      AuthManager.signOut {

         currentRideRepository.deleteCurrentRide()
         trackedRidesRepository.removeAllRides()

         TrackingServiceManager.endTracking(this)
         clearSharedPref()

         MixpanelService.Event.Authentication.logout(this, signOutType)
         MixpanelService.reset(this)

         val startActivityIntent = Intent(this, StartingActivity::class.java)

         startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
         this.startActivity(startActivityIntent)
         this.finish()
      }
   }

   /**
    * Wipes every default preference, including DARK_MODE, except hasAskedNotificationPermission.
    * Within one editor, clear() is applied before the puts. If the flag was true, it is read first
    * and written back in the same edit, so only that key survives.
    */
   fun clearSharedPref() {
      val preferenceManager = PreferenceManager.getDefaultSharedPreferences(this)
      val askNotificationPermissionBeenHandledType = "hasAskedNotificationPermission"
      val traktingStarted = preferenceManager.getBoolean(askNotificationPermissionBeenHandledType, false)

      preferenceManager.edit()
         .clear()
         .putBoolean(askNotificationPermissionBeenHandledType, traktingStarted)
         .apply()
   }

   // Picked images are delivered through imageCallback instead
   override fun setImageCallback(imagePickedCallback: OnImagePickedCallback) {
   }

   /**
    * Kept empty because permission results are handled directly in onRequestPermissionsResult.
    */
   override fun setOnPermissionRequestCallback(callback: (Int, IntArray) -> Unit) {
   }

   /**
    * The root preference screen, built from header_preferences. onCreatePreferences wires the
    * click listeners. onActivityCreated observes the subscription to toggle the premium items.
    * onResume registers for preference changes to apply dark mode. It reaches the activity by
    * casting to SettingsActivity.
    */
   @AndroidEntryPoint
   class HeaderFragment: Hilt_SettingsActivity_HeaderFragment(),
      SharedPreferences.OnSharedPreferenceChangeListener {

      @Inject
      lateinit var purchaseManager: PurchaseManager

      @Inject
      lateinit var remoteConfigManager: FirebaseRemoteConfigManager

      /**
       * viewModels() scopes this to the fragment itself, so it is a separate instance from the
       * activity's CurrentUserViewModel.
       */
      internal val currentUserViewModel: CurrentUserViewModel by viewModels()
      /**
       * Created in onActivityCreated. The GPX and manage-subscription dialogs use it, so they must
       * run after that point.
       */
      private lateinit var popup: PopupDialog
      /**
       * Found in onCreatePreferences and read by setDistanceListener's observer.
       */
      private var distancePreference: Preference? = null
      private var darkModePreference: SwitchPreference? = null

      /**
       * Runs after the view exists, so viewLifecycleOwner can be used for both observers.
       */
      override fun onActivityCreated(savedInstanceState: Bundle?) {
         super.onActivityCreated(savedInstanceState)
         popup = PopupDialog(requireActivity())

         setDistanceListener()

         // Each emission recomputes the visibility of the items. An active subscription shows
         // manage, info, cancel and, in Sweden only, SOS. Otherwise restore and get premium are
         // shown. A null subscription counts as inactive.
         currentUserViewModel.premium
            .asLiveData()
            .observe(viewLifecycleOwner) { userSubscription ->

               val manageSubscriptions: Preference? = findPreference("manageSubscriptions")
               val restorePurchase: Preference? = findPreference("restorePurchase")
               val getPremium: Preference? = findPreference("getPremium")
               val premiumInfo: Preference? = findPreference("premiumInfo")
               val sosAlarm: Preference? = findPreference("sosAlarm")
               val cancelSubscription: Preference? = findPreference("cancelSubscription")

               manageSubscriptions?.isVisible = userSubscription?.active ?: false
               restorePurchase?.isVisible = !(userSubscription?.active ?: false)
               getPremium?.isVisible = !(userSubscription?.active ?: false)
               premiumInfo?.isVisible = userSubscription?.active ?: false
               sosAlarm?.isVisible = (userSubscription?.active ?: false) && isSweden()
               cancelSubscription?.isVisible = userSubscription?.active ?: false

               // The info title shows the expiry formatted as yyyy-MM-dd, or an empty title when
               // no expiry is set.
               if (userSubscription?.active == true) {
                  premiumInfo?.setTitle(
                     if (userSubscription.expires == null) "" else getString(
                        R.string.Subscriber_until,
                        dateToFormat("yyyy-MM-dd", userSubscription.expires)
                     )
                  )
               }
            }
      }

      override fun onResume() {
         super.onResume()

         // Set up a listener whenever a key changes
         preferenceManager.sharedPreferences
            ?.registerOnSharedPreferenceChangeListener(this)
      }

      /**
       * Inflates header_preferences and wires every listener. The dark mode switch is disabled if
       * tracking is active when the list is created; this is not checked again later.
       */
      override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
         setPreferencesFromResource(R.xml.header_preferences, rootKey)

         distancePreference = findPreference("prefDistance")
         darkModePreference = findPreference<SwitchPreference?>(DARK_MODE)

         val settingsActivity = activity as? SettingsActivity
         settingsActivity?.let {
            val isTracking = it.trackingStateMachine.isTracking
            if (isTracking) {
               darkModePreference?.isEnabled = false
            }
         }

         val signOut: Preference? = findPreference("signOut")
         val deleteData: Preference? = findPreference("deleteData")
         val deleteStats: Preference? = findPreference("deleteStats")
         val inviteFriends: Preference? = findPreference("inviteFriends")
         val faq: Preference? = findPreference("FAQ")
         val terms: Preference? = findPreference("terms")
         val sendFeedback: Preference? = findPreference("sendFeedback")
         val manageSubscriptions: Preference? = findPreference("manageSubscriptions")
         val resetStatistics: Preference? = findPreference("resetStatistics")
         val resetUserData: Preference? = findPreference("resetUserData")
         val rateApp: Preference? = findPreference("rateApp")
         val sosAlarm: Preference? = findPreference("sosAlarm")
         val importGPX: Preference? = findPreference("importGPX")
         val settingsFooter: Preference? = findPreference("settingsFooter")
         val cancelSubscription: Preference? = findPreference("cancelSubscription")
         val restorePurchase: Preference? = findPreference("restorePurchase")

         // Initial SOS visibility comes from isPremium. The subscription observer in
         // onActivityCreated later overwrites it.
         sosAlarm?.isVisible = currentUserViewModel.isPremium.value == true && isSweden()

         sosAlarm?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            (requireActivity() as SettingsActivity).navigateTo(
               SosFragment.newInstance(true),
               getString(R.string.SOS_Alarm)
            )
            true
         }

         // Delete data and reset statistics open confirmation flows instead of acting at once.
         deleteData?.onPreferenceClickListener = openDeleteDataPopup
         deleteStats?.onPreferenceClickListener = openResetStatisticsPopup
         signOut?.onPreferenceClickListener = openSignOutPopup

         inviteFriends?.onPreferenceClickListener = handleInviteFriend()
         faq?.onPreferenceClickListener = handleFAQ()
         sendFeedback?.onPreferenceClickListener = handleFeedback()
         terms?.onPreferenceClickListener = handleTerms()

         manageSubscriptions?.onPreferenceClickListener = handleManageSubscriptions()
         restorePurchase?.onPreferenceClickListener = handleRestorePurchase()
         cancelSubscription?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            (requireActivity() as SettingsActivity).navigateTo(
               PremiumCancelFragment.newInstance(),
               getString(R.string.cancel_premium)
            )
            true
         }

         resetStatistics?.onPreferenceClickListener = handleResetStatistics()
         resetUserData?.onPreferenceClickListener = handleResetUserData()
         rateApp?.onPreferenceClickListener = handleRateApp()

         importGPX?.onPreferenceClickListener = handleImportGPX()

         settingsFooter?.setTitle("App Version: 3.16.4\nBuild: 31604395")
      }

      /**
       * Opens the reauthentication bottom sheet. The account is not deleted from this listener.
       */
      private val openDeleteDataPopup = Preference.OnPreferenceClickListener {
         startDeleteDataReauthenticateFlow()
         true
      }

      /**
       * Nothing happens if the fragment is detached. DeleteAccountReauthListener receives the
       * activity and this fragment.
       */
      private fun startDeleteDataReauthenticateFlow() {
         activity?.let {
            val deleteAccount = DeleteAccountBottomSheetDialogFragment()

            deleteAccount.setupListener(DeleteAccountReauthListener(it, this))
            deleteAccount.show(it.supportFragmentManager, deleteAccount.tag)
         }
      }

      /**
       * Shows the overlay, then acts on the result. On success it logs, clears preferences, hides
       * the overlay and restarts at StartingActivity in a cleared task. On failure it hides the
       * overlay and shows an alert. The callback needs the fragment to still be attached, since
       * requireContext and requireActivity throw otherwise.
       */
      internal fun deleteAccount() {
         (activity as? SettingsActivity)?.setLoading(true)

         AuthManager.deleteUserAccount { success ->
            if (success) {
               val context = requireContext()
               EventService.logEvent(Event.userDataDeleted)
               MixpanelService.Event.Settings.userDataDeleted(context)

               (activity as? SettingsActivity)?.clearSharedPref()
               (activity as? SettingsActivity)?.setLoading(false)

               val startActivityIntent = Intent(activity, StartingActivity::class.java)
               startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

               requireActivity().startActivity(startActivityIntent)
               requireActivity().finish()
            } else {
               (activity as? SettingsActivity)?.setLoading(false)

               requireActivity().let {
                  GarraroAlert.Builder(it)
                     .setTitle(getString(R.string.something_went_wrong))
                     .setDescription(getString(R.string.delete_account_error_alert_description))
                     .setPrimaryButton()
                     .build()
                     .show()
               }
            }
         }
      }

      /**
       * The primary button carries OpenSignOutAction built with this fragment. The secondary
       * button uses the builder's default.
       */
      private val openSignOutPopup = Preference.OnPreferenceClickListener {
         requireActivity().let {
            GarraroAlert.Builder(it)
               .setTitle(getString(R.string.Sign_out))
               .setDescription(getString(R.string.Do_you_want_to_sign_out))
               .setPrimaryButton(
                  getString(R.string.Sign_out),
                  R.color.colorAlarm,
                  OpenSignOutAction(this)
               )
               .setSecondaryButton()
               .build()
               .show()
         }

         true
      }


      /**
       * Passes SignOutType.MANUAL so the activity logs this as a manual logout.
       */
      internal fun signOut() {
         (activity as? SettingsActivity)?.signOut(SignOutType.MANUAL)
      }

      /**
       * The first of two confirmations. resetStatistics asks again through askConfirmation before
       * calling the cloud function.
       */
      private val openResetStatisticsPopup = Preference.OnPreferenceClickListener {
         requireActivity().let {
            GarraroAlert.Builder(it)
               .setTitle(getString(R.string.Reset_driver_statistics))
               .setDescription(getString(R.string.Do_you_want_to_reset_your_driver_statistics))
               .setPrimaryButton(
                  getString(R.string.Reset),
                  R.color.colorAlarm,
                  OpenResetStatisticsAction(this)
               )
               .setSecondaryButton()
               .build()
               .show()
         }

         true
      }

      /**
       * The overlay appears only after the second confirmation. ResetStatisticsAction receives
       * this fragment to handle the outcome.
       */
      internal fun resetStatistics() {
         askConfirmation {
            (activity as? SettingsActivity)?.setLoading(true)
            CloudFunctionsManager.resetStatistics(ResetStatisticsAction(this))
         }
      }

      /**
       * callback is wrapped in AskConfirmationAction as the primary button's action. The secondary
       * button uses the builder's default.
       */
      private fun askConfirmation(callback: () -> Unit) {
         requireActivity().let {
            GarraroAlert.Builder(it)
               .setTitle(getString(R.string.Confirm))
               .setDescription(getString(R.string.Are_you_sure))
               .setPrimaryButton(
                  getString(R.string.Confirm),
                  R.color.colorAlarm,
                  AskConfirmationAction(callback)
               )
               .setSecondaryButton()
               .build()
               .show()
         }
      }

      /**
       * Compares the locale's country code with "SE". An empty or different country code counts as
       * not Sweden.
       */
      fun isSweden(): Boolean {
         return getLocale(requireContext()).country == "SE"
      }

      /**
       * Observes the profile with the view lifecycle. The cast throws if prefDistance is not a
       * DistanceUnitPreference.
       */
      private fun setDistanceListener() {
         currentUserViewModel.currentUserProfile.observe(
            viewLifecycleOwner
         ) {
            if (it != null) {
               val distancePreference = distancePreference

               if (distancePreference != null) {
                  distancePreference as DistanceUnitPreference
                  getDistanceUnitFromString(it.distanceUnit)
               }
            }
         }
      }

      /**
       * Logs the click with the settings screen as its source, then starts the token request.
       */
      private fun handleImportGPX(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            val parameters = EventParameters(
               hashMapOf(
                  EventParameterKey.screen to EventParameterValue.settings
               )
            )

            EventService.logEvent(Event.getGPXUrlButtonClicked, parameters)
            showImportGPXAlerts()
            true
         }
      }

      private fun handleFeedback(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            openEmail()
            true
         }
      }

      /**
       * The terms open in the in-app WebViewFragment rather than an external browser.
       */
      private fun handleTerms(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            EventService.logEvent(Event.conditionsForTheServiceOpened)
            MixpanelService.Event.App.TermsOfService(Screen.SETTINGS).track(context)
            startWebView(getString(R.string.url_terms_of_service))
            true
         }
      }

      /**
       * Tries the store URL first. If no app handles it, ActivityNotFoundException leads to the
       * web page inside WebViewFragment.
       */
      private fun openRating() {
         try {
            val marketIntent = Intent(
               Intent.ACTION_VIEW,
               Uri.parse(getString(R.string.app_marker_url))
            )

            startActivity(marketIntent)
         } catch (ex: ActivityNotFoundException) {
            startWebView(getString(R.string.app_play_web_url))
         }
      }

      private fun handleFAQ(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            EventService.logEvent(Event.helpAndFAQOpened)
            startWebView(getString(R.string.FAQ))
            true
         }
      }

      /**
       * The overlay covers the token request, and the result is dropped if the fragment has lost
       * its activity. Non-premium users with 3 or more imported routes (a null count counts as 0)
       * go to the premium screen; everyone else sees the link dialog. Example: a non-premium user
       * with 2 imports gets the dialog, and one with 3 gets the premium screen.
       */
      private fun showImportGPXAlerts() {
         (activity as? SettingsActivity)?.setLoading(true)

         CloudFunctionsManager.getGPXTokenURL { importedRoutes: Int?, token: String? ->
            (activity as? SettingsActivity)?.setLoading(false)
            if (activity == null) return@getGPXTokenURL

            when {
               currentUserViewModel.isPremium.value != true && ((importedRoutes ?: 0) >= 3) -> {
                  (activity as SettingsActivity).navigateToPremium(EntryPoint.GPX)
               }

               else -> showFirstImportGPXAlert(currentUserViewModel.isPremium.value == true, importedRoutes, token)
            }
         }
      }

      /**
       * Takes the fragment explicitly and returns early when the token or the context is null. It
       * copies the link built from the token, shows a toast and logs copyURL.
       */
      internal fun copyLinkPressed(token: String?, fragment: HeaderFragment) {
         if (token == null || fragment.context == null)
            return

         val clipboardService = ClipboardService(fragment.context!!)

         clipboardService.copyTextToClipboard("https://gpx.routeshare.example/$token")
         Toast.makeText(fragment.activity, fragment.getString(R.string.link_copied_to_clipboard),
            Toast.LENGTH_SHORT).show()

         val parameters = EventParameters(
            hashMapOf(
               EventParameterKey.type to EventParameterValue.copyURL
            )
         )

         EventService.logEvent(Event.getGPXUrlRecieved, parameters)
      }

      /**
       * Builds a dialog with an email field prefilled with the signed-in user's address. The view
       * is inflated against the fragment view's parent for its layout params but is not attached
       * to it.
       */
      private fun sendEmailPressed(fragment: HeaderFragment, token: String?) {
         if (fragment.context == null) return

         val alertDialog = AlertDialog.Builder(fragment.context!!)
         alertDialog.setTitle(fragment.getString(R.string.email_gpx))
         alertDialog.setMessage(fragment.getString(R.string.email_gpx_link_description))

         val alertBinding = DataBindingUtil.inflate<AlertDialogWithEdittextBinding>(
            fragment.layoutInflater,
            R.layout.alert_dialog_with_edittext,
            fragment.requireView().parent as ViewGroup,
            false)

         alertDialog.setView(alertBinding.container)

         alertDialog.setPositiveButton(fragment.getString(R.string.Send)) { _, _ ->
            sendEmailConfirmed(token, fragment, alertBinding)
         }

         val alert = alertDialog.show()
         // The button is looked up after show() because an AlertDialog's buttons exist only once
         // it is shown.
         val positiveText = alert.getButton(AlertDialog.BUTTON_POSITIVE)

         alertBinding.textInput.setPlaceholder(fragment.getString(R.string.Email))
         alertBinding.textInput.setValue(AuthManager.currentUser?.email)
         alertBinding.textInput.editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

         alertBinding.textInput.editText.imeOptions = EditorInfo.IME_ACTION_SEND
         // The keyboard's send action clicks the positive button, so the keyboard and the button
         // follow the same path. Returning false leaves the event unconsumed.
         alertBinding.textInput.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND)
               positiveText.performClick()
            false
         }
      }

      /**
       * Nothing happens without a token. A missing first name or email is passed as an empty
       * string. The toast appears right after the call starts, without waiting for its outcome.
       */
      private fun sendEmailConfirmed(
         token: String?,
         fragment: HeaderFragment,
         alertBinding: AlertDialogWithEdittextBinding
      ) {
         if (token != null) {
            val firstName = fragment.currentUserViewModel.currentUserProfile.value?.firstName ?: ""
            val email = alertBinding.textInput.editText.text?.toString() ?: ""

            CloudFunctionsManager.sendImportGPX(firstName, token, email)

            Toast.makeText(fragment.activity, fragment.getString(R.string.Export_GPX_Completed), Toast.LENGTH_SHORT).show()

            val parameters = EventParameters(
               hashMapOf(
                  EventParameterKey.type to EventParameterValue.sentToMail
               )
            )

            EventService.logEvent(Event.getGPXUrlRecieved, parameters)
         }
      }

      /**
       * The description depends on the case. Premium with a token gives the description plus the
       * link. Non-premium with a token and a count gives the count sentence, the description and
       * the link. Any other case gives empty text, but both buttons still show. Example:
       * non-premium, importedRoutes=1 and a token present gives the without-premium string
       * formatted with 1, then the link.
       */
      private fun showFirstImportGPXAlert(
         isPremium: Boolean,
         importedRoutes: Int?,
         token: String?
      ) {

         val description: String = when {
            isPremium && token != null -> {
               "${getString(R.string.import_gpx_description)}\n\nhttps://gpx.routeshare.example/${token}"
            }

            token != null && importedRoutes != null -> {
               "${
                  getString(
                     R.string.import_gpx_description_without_premium,
                     importedRoutes
                  )
               }\n\n${getString(R.string.import_gpx_description)}\n\nhttps://gpx.routeshare.example/${token}"
            }

            else -> {
               ""
            }
         }

         popup.showTwoChoiceDialog(
            getString(R.string.import_gpx),
            description,
            getString(R.string.copy_link),
            getString(R.string.send_email),
            { copyLinkPressed(token, this) },
            { sendEmailPressed(this, token) },
            R.drawable.gpx_import_orange
         )
      }

      /**
       * Prefills the body with brand, model, build id, SDK level and the app version.
       * ACTION_SENDTO with a mailto URI limits the choice to email apps.
       */
      private fun openEmail() {
         val mailto = "mailto:${getString(R.string.feedback_link)}"
         val emailIntent =
            Intent(Intent.ACTION_SENDTO)
               .setData(Uri.parse(mailto))
               .putExtra(Intent.EXTRA_TEXT, "\n\n\n--" +
                  "\nDevice: ${Build.BRAND} ${Build.MODEL} ${Build.ID} " +
                  "\nOS version: ${Build.VERSION.SDK_INT} " +
                  "\nApp version: 3.16.4 " +
                  "\nBuild nr: 31604395\n\n")

         try {
            // feedbackSent is logged before startActivity. If no app handles the intent,
            // feedbackOpenedButNotSent is logged as well.
            EventService.logEvent(Event.feedbackSent)
            MixpanelService.Event.App.FeedbackClicked.track(context)
            startActivity(emailIntent)
         } catch (e: ActivityNotFoundException) {
            // cannot send email, for example no email client is installed
            EventService.logEvent(Event.feedbackOpenedButNotSent)

         }
      }

      /**
       * Opens the url in a WebViewFragment, pushed through the activity's navigateTo with an empty
       * title.
       */
      private fun startWebView(url: String) {
         val activity = requireActivity() as SettingsActivity
         val fragment = WebViewFragment.newInstance(url)
         activity.shouldHideSettingsToolbar(true)
         activity.navigateTo(fragment, "")
      }

      /**
       * The path depends on the provider. None or UNKNOWN shows a could-not-find-membership error.
       * GOOGLE opens the subscriptions link directly. GARRARO shows an info dialog with the expiry
       * date, using today when it is unknown. PADDLE asks before opening the website. Any other
       * provider is named in an error dialog.
       */
      private fun handleManageSubscriptions(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            val url = getString(R.string.subscriptions_link)
            val subscription = currentUserViewModel.premium.value

            fun openPlayStoreMembership() {
               val openURL = Intent(Intent.ACTION_VIEW)

               openURL.data = Uri.parse(url)
               startActivity(openURL)
            }

            when (val provider = subscription?.provider) {
               null -> popup.showErrorDialog(getString(R.string.could_not_find_membership))
               SubscriptionProvider.GOOGLE -> openPlayStoreMembership()
               SubscriptionProvider.GARRARO -> {
                  popup.showOkDialog(
                     getString(R.string.Manage_Subscription_settings),
                     getString(
                        R.string.handle_garraro_premium_description,
                        DateFormat.getDateInstance().format(
                           currentUserViewModel.premium.value?.expires ?: Date()
                        )
                     ),
                     ManageSubscriptionsNoOpAction,
                  )
               }
               SubscriptionProvider.PADDLE -> {
                  requireActivity().let {
                     GarraroAlert.Builder(it)
                        .setTitle(getString(R.string.Manage_Subscription_settings))
                        .setDescription(getString(R.string.manage_subscription_at_website_prompt_description))
                        .setPrimaryButton(
                           getString(R.string.Continue),
                           onClick = OpenManageSubscriptionsLinkAction(this)
                        )
                        .setSecondaryButton()
                        .build()
                        .show()
                  }
               }
               SubscriptionProvider.UNKNOWN -> popup.showErrorDialog(getString(R.string.could_not_find_membership))
               else -> {
                  popup.showErrorDialog(
                     getString(
                        R.string.handle_other_provider_premium_description,
                        provider?.value
                     )
                  )
               }
            }

            true
         }
      }

      private fun handleRestorePurchase(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            (activity as? SettingsActivity)?.let {
               CoroutineScope(Dispatchers.Default).launch {
                  // The watcher is launched on the Default dispatcher before startRestorePurchase
                  // is called. It receives this fragment, the activity and the coroutine scope.
                  RestorePurchaseWatcher(this@HeaderFragment, it)(this)
               }
               purchaseManager.startRestorePurchase()
            }

            true
         }
      }

      private fun handleInviteFriend(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            callShareIntent()
            true
         }
      }

      /**
       * Shares plain text through a chooser with no title. The body embeds the invite link string,
       * and both analytics services log the invite.
       */
      private fun callShareIntent() {
         val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friend_share_body, getString(R.string.invite_to_app_link)))
            type = "text/plain"
         }

         val shareIntent = Intent.createChooser(sendIntent, null)
         MixpanelService.Event.Friends.InviteFriends.track(context)
         AppsFlyerService.Event.inviteFriends(context)
         startActivity(shareIntent)
      }

      /**
       * Only the "darkMode" key, which equals DARK_MODE, is handled, and its value defaults to
       * true when missing. setDefaultNightMode applies app-wide and recreates the activities that
       * are already started.
       */
      override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
         if (key == "darkMode") {
            val darkModeEnabled = sharedPreferences?.getBoolean(DARK_MODE, true)
            if (darkModeEnabled!!) {
               AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            } else {
               AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
         }
      }

      private fun handleRateApp(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            // Tracks that the rating was displayed before trying the store, and logs the
            // store-opened event afterwards.
            MixpanelService.Event.App.AppRatingDisplayed.track(context)
            openRating()

            EventService.logEvent(Event.rateAppThroughAppStoreOpened)
            true
         }
      }

      /**
       * Only logs the event. The statistics reset itself runs from the deleteStats preference's
       * popup.
       */
      private fun handleResetStatistics(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            EventService.logEvent(Event.driverStatisticsReseted)
            true
         }
      }

      /**
       * Only logs the event. Account deletion goes through the deleteData preference and the
       * reauthentication sheet.
       */
      private fun handleResetUserData(): Preference.OnPreferenceClickListener? {
         return Preference.OnPreferenceClickListener {
            EventService.logEvent(Event.userDataDeleted)
            true
         }

      }
   }

   /**
    * Back is ignored while the loading overlay is visible. With exactly one entry on the stack,
    * the header title and toolbar are restored before the pop. The last fragment in the manager
    * gets onBackPress if it is a BackPressHandler; otherwise the default pop or finish runs.
    */
   override fun onBackPressed() {
      // Disable back navigation when loading
      if (binding.loadingScreen.root.visibility == View.VISIBLE) {
         return
      }

      // on the last fragment
      if (supportFragmentManager.backStackEntryCount == 1) {
         setToolbarTitle(getString(R.string.Settings))
         shouldHideSettingsToolbar(false)
      }

      val currentFragment = supportFragmentManager.fragments.last()
      (currentFragment as? BackPressHandler)?.let {
         it.onBackPress()
      } ?: kotlin.run {
         super.onBackPressed()
      }
   }

   /**
    * DARK_MODE is both the switch preference's key and the stored value read in
    * setNavigationBarColors. SETTINGS_RESULT and the UPDATED_* and FIND_FRIENDS keys make up the
    * result contract that the caller reads.
    */
   companion object {
      const val DARK_MODE = "darkMode"
      const val SETTINGS_RESULT = 10101
      const val UPDATED_VEHICLES: String = "updatedVehicles"
      const val UPDATED_PARTS: String = "updatedParts"
      const val UPDATED_USER: String = "updatedUser"
      const val FIND_FRIENDS: String = "findFriends"
   }
}
