/*
 * Shows and saves an edit form for the signed-in user's profile: first and last name, city, bio,
 * distance unit, private flag and avatar. The form is filled from the activity-scoped
 * CurrentUserViewModel, and each first-name edit is copied into a fragment-scoped
 * EditProfileViewModel that the Save check reads. Save sends a map of UserField values to
 * FirestoreManager.saveUser; on success the same values are written into the shared profile, which
 * is re-posted before navigating back. Avatar changes go through the MediaManager picker: the
 * picked file is decoded, cached and shown at once, then uploaded by StorageManager. Inside
 * SettingsActivity the settings toolbar is used and restored in onStop; in other hosts the
 * fragment's own toolbar is shown as a modal.
 */
package se.talrolor.garraro.ui.editprofile

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.trimNewLinesIfMoreThanThree
import se.talrolor.garraro.data.extensions.trimStartAndEnd
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.ImageUploadCallback
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.UserField
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.setProfileImage
import se.talrolor.garraro.databinding.EditProfileFragmentBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.shake
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.vibratePhone

/**
 * Serves as the click listener for the distance-unit buttons and as the MediaCallback that
 * receives picked images.
 */
class EditProfileFragment : Fragment(), View.OnClickListener, MediaCallback {

    /**
     * Shared with the host activity, so a profile value posted here reaches every observer in that
     * activity.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Set in onAttach with a safe cast; when the host lacks ActivityCommunicator it stays null and
     * every loading or back call below is skipped.
     */
    private var activityCommunicator: ActivityCommunicator? = null
    /**
     * Holds kmButton then milesButton; onClick relies on these positions to keep exactly one
     * selected.
     */
    private val segmentedControlButtons = ArrayList<Button>()
    private lateinit var viewModelEdit: EditProfileViewModel
    private lateinit var binding: EditProfileFragmentBinding
    private lateinit var parentUpdateCallback: HasUpdateCallback
    private lateinit var parentProfileHolder: HoldsProfileImage
    /**
     * Non-null only after setupToolbar ran inside SettingsActivity; onStop uses it to restore that
     * activity's toolbar.
     */
    private var settingsActivity: SettingsActivity? = null

    companion object {
        private const val BIO_CHAR_LIMIT = 140
        private const val BIO_LINE_LIMIT = 10
        fun newInstance() = EditProfileFragment()
        fun getInstance(): Fragment = newInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bio watcher is attached before setupExistingData fills the fields, so loading a
        // stored bio also updates the counter.
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_profile_fragment, container, false)
        binding.editBio.addTextChangedListener(mTextEditorWatcher)

        // Hard casts, so a host that implements neither interface fails here with a
        // ClassCastException.
        parentUpdateCallback = activity as HasUpdateCallback
        parentProfileHolder = activity as HoldsProfileImage
        viewModelEdit = ViewModelProvider(this)[EditProfileViewModel::class.java]
        setupNewImageObserver()
        setNameRequired()
        // Launchers are registered while the view is created and released in onDestroy.
        MediaManager.setupLaunchers(this)
        binding.profile.visibility = View.VISIBLE
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregisterLaunchers()
    }

    override fun onResume() {
        super.onResume()
        // Any value this posts reaches the observer in setupExistingData, which writes the stored
        // profile back into every field.
        currentUserViewModel.getCurrentUserProfile()
        if(context is SettingsActivity) {
            MixpanelService.Screen.track(context, Screen.EDIT_PROFILE)
            EventService.setScreenName(EventScreen.settingsProfileScreen)
        }
    }

    private fun setNameRequired() {
        // Every change to the first-name field, including the setText from loaded data, is copied
        // into viewModelEdit; profileIsValid reads that copy rather than the EditText.
        binding.editFirstName.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModelEdit.setFirstName(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupNewImageObserver() {
        // Only non-null paths are drawn, circle-cropped, into the avatar.
        parentProfileHolder.profileImagePath.observe(viewLifecycleOwner) { uploadedImageUri ->
            if(uploadedImageUri != null) {
                GlideApp.with(this)
                    .load(uploadedImageUri)
                    .circleCrop()
                    .into((binding.avatar))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSegmentedControl()
        setupPrivateSwitch()
        setupToolbar()
        setupDoneAction()
        setupNextAction()
        setupAddProfileImage()
        setupExistingData()
    }

    private fun setupNextAction() {
        // The lambda's value is the Boolean from requestFocus, which the listener reports as the
        // handled result.
        binding.editFirstName.setOnEditorActionListener { _, _, _ ->
            binding.editLastName.requestFocus()
        }
        // Focus is requested on city and then on bio, and the result of the bio request is what
        // the listener returns.
        binding.editLastName.setOnEditorActionListener { _, _, _ ->
            binding.editCity.requestFocus()
            binding.editBio.requestFocus()
        }
    }

    private fun setupExistingData() {
        // Runs for each posted profile; a null value leaves the form as it is.
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                binding.avatar.setProfileImage(
                    user.userId.orEmpty(),
                    user.fullName.orEmpty()
                )
                binding.editFirstName.setText(user.firstName)
                binding.editLastName.setText(user.lastName)
                binding.editCity.setText(user.city)
                binding.editBio.setText(user.bio)
                // The container is hidden, yet the buttons are still set, so the stored unit is
                // the one sent back on save.
                binding.distanceUnitContainer.visibility = View.GONE
                // A null or unrecognised string falls to the else branch, keeping the km default
                // from setupSegmentedControl.
                val distanceUnit = user.distanceUnit?.getDistanceUnitFromString()
                when(distanceUnit) {
                    DistanceUnit.KILOMETER -> {
                        binding.kmButton.isSelected = true
                        binding.milesButton.isSelected = false
                    }
                    DistanceUnit.MILES -> {
                        binding.milesButton.isSelected = true
                        binding.kmButton.isSelected = false
                    }
                    else -> {}
                }
                binding.privateSwitch.isChecked = user.isPrivate
            }
        }
    }

    private fun setupDoneAction() {
        // Set imeOptions to IME_ACTION_DONE
        binding.editCity.imeOptions = EditorInfo.IME_ACTION_DONE

        // Handle the Done action
        binding.editCity.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                v.clearFocus()
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setupAddProfileImage() {
        binding.setOnAddImageClick {
            openMediaBottomSheet()
        }
        binding.avatar.setOnClickListener {
            openMediaBottomSheet()
        }
    }

    /**
     * Opened with oval crop; the outcome arrives in onSuccess or onFailure further down.
     */
    private fun openMediaBottomSheet() {
        MediaManager.openMediaPicker(
            activity = requireActivity(),
            mediaCallback = this,
            withOptions = MediaManagerOptions.Builder()
                .withOvalCrop(true)
                .build()
        )
    }

    private fun uploadNewProfileImage(uri: Uri) {
        StorageManager.uploadProfileImage(uri, object : ImageUploadCallback {
            override fun onSuccess(downloadUri: String) {
                // The profile is read before setHasProfileImage and then re-posted, so observers
                // run again after the flag is set.
                val currentUserProfile = currentUserViewModel.currentUserProfile.value
                currentUserViewModel.setHasProfileImage()
                currentUserViewModel._currentUserProfile.postValue(currentUserProfile)
                context?.let {
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(it)
                    // Writes the current time in milliseconds under "cachedSignature" with a
                    // synchronous commit, so it is stored before this callback returns.
                    sharedPreferences.edit()
                        .putLong("cachedSignature", System.currentTimeMillis())
                        .commit()
                }
            }

            // Removes the bitmap cached in onSuccess(uriList) and redraws the avatar for the same
            // user id.
            override fun onError(exception: Exception?) {
                val userId = AuthManager.getCurrentUser()?.uid.orEmpty()
                CacheService.profileImages.remove(userId)
                binding.avatar.setProfileImage(userId, currentUserViewModel.currentUserProfile.value?.fullName.orEmpty())
                context?.let {
                    Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Only the first uri is used; an empty list does nothing. The bitmap is decoded from the uri's
     * file path and cached under the user id before the avatar is redrawn and the upload starts.
     */
    override fun onSuccess(uriList: ArrayList<Uri>) {
        uriList.firstOrNull()?.let { uri ->
            val userId = AuthManager.getCurrentUser()?.uid.orEmpty()
            CacheService.profileImages.put(userId, BitmapFactory.decodeFile(uri.path))
            binding.avatar.setProfileImage(userId, currentUserViewModel.currentUserProfile.value?.fullName.orEmpty())
            uploadNewProfileImage(uri)
        }
    }

    override fun onFailure() {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    /**
     * Flips only the selected state; saving and the change check read isChecked.
     */
    private fun setupPrivateSwitch() {
        binding.privateSwitch.setOnClickListener {
            it.isSelected = !it.isSelected
        }
    }

    /**
     * Both buttons start deselected and route clicks to onClick; km is then selected as the
     * default until a stored unit arrives.
     */
    private fun setupSegmentedControl() {
        segmentedControlButtons.addAll(listOf(binding.kmButton, binding.milesButton))
        for (button in segmentedControlButtons) {
            button.isSelected = false
            button.setOnClickListener(this)
        }
        binding.kmButton.isSelected = true
    }

    /**
     * With km selected this returns the kilometer string; in every other case, including neither
     * selected, it returns miles.
     */
    private fun getChosenDistanceUnit(): String {
       return if(binding.kmButton.isSelected) {
            return DistanceUnit.KILOMETER.distanceUnit
        } else {
            return DistanceUnit.MILES.distanceUnit
        }
    }

    /**
     * Does nothing once the fragment is detached; only the primary button runs handler, the
     * secondary is built without one.
     */
    private fun showDialogAlert(title: String, message: String, confirmText: String, denyText: String, handler: () -> Unit) {
        val currentActivity = activity ?: return
        val garraroAlert = GarraroAlert.Builder(currentActivity)
            .setTitle(title)
            .setDescription(message)
            .setPrimaryButton(confirmText) {
                handler()
            }
            .setSecondaryButton(denyText)
            .build()
        garraroAlert.show()
        this.hideKeyboard()
    }

    /**
     * Used as the confirm action of the unsaved-changes dialog: pops the back stack and leaves
     * edits unsaved.
     */
    fun handleCancel() {
        activityCommunicator?.let {
            it.popStack()
        }
    }

    /**
     * In SettingsActivity the settings toolbar gets a Save text button with no listener and this
     * fragment's toolbar is hidden; the Save and back handlers below are then attached to the
     * settings toolbar.
     */
    private fun setupToolbar() {
        val shouldHideSettingsToolbar = context is SettingsActivity
        if(shouldHideSettingsToolbar) {
            settingsActivity = activity as SettingsActivity
            settingsActivity?.shouldHideSettingsToolbar(false)
            settingsActivity?.setupRightTextButton(
                show = true,
                text = getString(R.string.Save),
                onClickListener = null
            )
            shouldHideToolbar(true)
        } else shouldHideToolbar(false)
        val toolbar = if(activity is SettingsActivity) {
            (activity as SettingsActivity).binding.settingsToolbar
        } else binding.editProfileToolbar

        val isProfileAsModal = activity !is SettingsActivity
        toolbar.setTitle(getString(R.string.profile_settings))
        toolbar.setIsModal(isProfileAsModal)
        toolbar.setOnClickBack {
            // An unchanged form goes straight back; otherwise the user must confirm leaving.
            if(profileHasNotChanged()) {
                activityCommunicator?.onBackPressed()
            } else {
                showDialogAlert(
                    getString(R.string.changes_not_saved),
                    getString(R.string.Are_you_sure_you_want_to_continue),
                    getString(R.string.Yes),
                    getString(R.string.Cancel),
                    this::handleCancel
                )
            }
        }
        toolbar.setActionText(getString(R.string.Save))
        // Invalid input vibrates and shakes the first-name field; the keyboard is hidden in both
        // cases.
        toolbar.setOnClickAction {
            if (profileIsValid()) {
                saveProfile()
            } else {
                vibratePhone()
                shakeInputField()
            }
            this.hideKeyboard()
        }
    }

    fun shakeInputField() {
        binding.editFirstName.shake()
    }

    /**
     * Distance unit is not compared. A null stored bio equals an empty field, but a null first
     * name never equals the field text, so a missing profile counts as changed.
     */
    private fun profileHasNotChanged(): Boolean {
        val currentUser = currentUserViewModel.currentUserProfile.value
        val isUnchanged = currentUser?.firstName == binding.editFirstName.text.toString() &&
                currentUser.lastName == binding.editLastName.text.toString() &&
                currentUser.city == binding.editCity.text.toString() &&
                currentUser.bio.orEmpty() == binding.editBio.text.toString() &&
                currentUser.isPrivate == binding.privateSwitch.isChecked
        return isUnchanged
    }

    /**
     * A name that was never typed gives false. The banned check lowercases without trimming:
     * "Garraro" is rejected, " garraro" passes.
     */
    private fun profileIsValid(): Boolean {
        val bannedNames = arrayListOf("garraro", "garraro.", ".garraro")
        viewModelEdit.firstName.value?.let { name ->
            return name.isNotBlank() && !bannedNames.contains(name.lowercase())
        } ?: return false
    }

    /**
     * Loading is shown before the request; the bio is trimmed at both ends and its newlines
     * reduced by the extensions before sending.
     */
    private fun saveProfile() {
        activityCommunicator?.setLoading(true)
        val updateData = hashMapOf<UserField, Any?>(
            UserField.FIRST_NAME to binding.editFirstName.text.toString(),
            UserField.LAST_NAME to binding.editLastName.text.toString(),
            UserField.CITY to binding.editCity.text.toString(),
            UserField.BIO to binding.editBio.text.toString().trimStartAndEnd().trimNewLinesIfMoreThanThree(),
            UserField.DISTANCE_UNIT to getChosenDistanceUnit(),
            UserField.IS_PRIVATE to binding.privateSwitch.isChecked
        )
        // On success the sent values are copied into the cached profile object, which is
        // re-posted; the settings host is told the user changed, loading ends and the screen
        // closes.
        val callback = object : UpdateCallback {
            override fun onSuccess(id: String?) {
                val currentUserProfile = currentUserViewModel.currentUserProfile
                currentUserProfile.value?.firstName = updateData[UserField.FIRST_NAME] as? String
                currentUserProfile.value?.lastName = updateData[UserField.LAST_NAME] as? String
                currentUserProfile.value?.city = updateData[UserField.CITY] as? String
                currentUserProfile.value?.bio = updateData[UserField.BIO] as? String
                currentUserProfile.value?.distanceUnit = updateData[UserField.DISTANCE_UNIT] as? String
                // A missing or non-Boolean value becomes false.
                currentUserProfile.value?.isPrivate = updateData[UserField.IS_PRIVATE] as? Boolean ?: false
                currentUserViewModel._currentUserProfile.postValue(currentUserProfile.value)
                if(activity is SettingsActivity) (activity as SettingsActivity).setUserChangedResult()
                activityCommunicator?.setLoading(false)
                activityCommunicator?.onBackPressed()
            }
            override fun onLoading(loading: Boolean) {
                activityCommunicator?.setLoading(loading)
            }
            // Only loading is cleared, so the form stays open with the user's edits.
            override fun onError(exception: Exception?) {
                activityCommunicator?.setLoading(false)
                context?.let {
                    Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
        FirestoreManager.saveUser(
            updateData,
            callback,
            null,
            null
        )
    }

    /**
     * Maintains the remaining-characters counter and the line cap for the bio field.
     */
    private val mTextEditorWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Shown for non-empty text of any length except exactly BIO_CHAR_LIMIT: a
            // 100-character bio shows "40/140", while 0 or 140 characters hide it.
            if(binding.editBio.text.isNotEmpty() && binding.editBio.text.length != BIO_CHAR_LIMIT) binding.textCounter.visibility = View.VISIBLE
            else binding.textCounter.visibility = View.GONE
            binding.textCounter.text = "${BIO_CHAR_LIMIT - s.length}/140"
        }

        // Past ten laid-out lines it deletes from one before selectionEnd to selectionStart; with
        // a plain cursor at 57 that is delete(56, 57), removing the character just typed.
        override fun afterTextChanged(s: Editable) {
            if(binding.editBio.lineCount > BIO_LINE_LIMIT) {
                val position = binding.editBio.selectionEnd
                binding.editBio.text.delete(position - 1, binding.editBio.selectionStart)
            }
        }
    }

    override fun onClick(v: View?) {
        val button = v as? Button
        if(button != null) {
            // Gives -1 for a button not in the list, which deselects both.
            val clickedIndex = this.segmentedControlButtons.indexOf(button)
            segmentedControlButtons.forEachIndexed { index, button ->
                button.isSelected = index == clickedIndex
                // Called on each pass of the loop, so the last call carries the unit of the final
                // selection.
                currentUserViewModel.setDistanceUnit(getChosenDistanceUnit())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so hosts without ActivityCommunicator leave the field null.
        activityCommunicator = activity as? ActivityCommunicator
    }

    private fun shouldHideToolbar(shouldHide: Boolean) {
        binding.editProfileToolbar.setHideToolbar(shouldHide)
    }

    /**
     * Puts the settings toolbar back: Settings title, a back button and both right buttons hidden.
     * In other hosts settingsActivity is null and this does nothing.
     */
    override fun onStop() {
        super.onStop()
        val onClick = View.OnClickListener {
            settingsActivity?.onBackPressed()
        }
        settingsActivity?.setupLeftButton(
            show = true,
            onClickListener = onClick
        )
        settingsActivity?.setupRightIconButton(show = false, icon = null, onClickListener = null)
        settingsActivity?.setupRightTextButton(show = false, text = "", onClickListener = null)
        settingsActivity?.setToolbarTitle(getString(R.string.Settings))
    }
}
