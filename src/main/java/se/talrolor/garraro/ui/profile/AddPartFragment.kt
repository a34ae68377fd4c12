/*
 * Provides a screen for adding a new part or accessory, or for editing one passed in through the
 * arguments bundle, with brand, model, year, category, linked vehicle and image. Field values live
 * in AddPartViewModel: text watchers push typed text into it, and LiveData observers set up in
 * setupEditable redraw the fields and the save button's disabled state from it. Category and
 * vehicle choices go through ItemPickerBottomSheetDialogFragment, which calls back into
 * onCategoryClicked and onConnectedVehicleClicked. Picked images arrive through MediaManager's
 * onSuccess into newPartImage. Saving and deleting go through FirestoreManager and the view model,
 * then rewrite the shared part list in CurrentUserViewModel and pop the screen through the host's
 * ActivityCommunicator.
 */
package se.talrolor.garraro.ui.profile

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.fadeOutAnimation
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.BottomSheetItemModel
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.GarageAddImageButtonState
import se.talrolor.garraro.data.model.PartField
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.KeyboardUtils
import se.talrolor.garraro.data.utils.setPartImage
import se.talrolor.garraro.data.utils.toCommaSeparatedString
import se.talrolor.garraro.databinding.FragmentAddPartBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.shake
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.onboarding.mc.AddPartViewModel
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.vibratePhone

/**
 * Acts as the item-picker listener, the back-press handler and the media callback, so the bottom
 * sheet, the host activity and MediaManager all report back into this one instance. onAttach must
 * run before any save, delete or dialog flow, because popup and activityCommunicator are taken
 * from the host there.
 */
open class AddPartFragment : Fragment(), OnCategoryPartBottomSheetDialogClickListener, BackPressHandler, MediaCallback {
    /**
     * Set in onCreateView; every method that touches views assumes that has run.
     */
    private lateinit var binding: FragmentAddPartBinding
    /**
     * Rebuilt on each tap of the category or vehicle row, so it holds the most recently shown
     * picker.
     */
    private lateinit var bottomSheet: ItemPickerBottomSheetDialogFragment
    /**
     * Non-null only when hosted by SettingsActivity; the ?. calls on it make the settings toolbar
     * setup do nothing in other hosts.
     */
    private var settingsActivity: SettingsActivity? = null
    var activityCommunicator: ActivityCommunicator? = null
    private var parentActivity: HasUpdateCallback? = null
    /**
     * Source for the vehicle names shown in the connected-vehicle row; if the host is not a
     * HoldsMCImage, getVehicleById returns null.
     */
    private var parentMCHolder: HoldsMCImage? = null
    /**
     * Taken from the host in onAttach with !!, so a host without an ActivityCommunicator or
     * without a popup makes attaching throw.
     */
    lateinit var popup: PopupDialog
    /**
     * Scoped to this fragment through ViewModelProvider(this), so its values survive configuration
     * changes.
     */
    lateinit var viewModel: AddPartViewModel

    /**
     * Shared with the host activity; holds the user's vehicle and part lists, and save and delete
     * post a rewritten part list into it.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Holds the newly picked image Uri; null means no new image, which both the unsaved-changes
     * check and the save-without-image prompt rely on.
     */
    private val newPartImage = MutableLiveData<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AddPartViewModel::class.java)
        arguments?.let {
            // The as? cast yields null when the stored parcelable is not a PartModel, and that
            // null is still passed to setupPartModel.
            val partModel: PartModel? = it.getParcelable<Parcelable>(PART_MODEL) as? PartModel
            viewModel.setupPartModel(partModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_part, container, false)
        // Toolbar choice depends on the host: inside SettingsActivity the activity's own toolbar
        // is shown and the fragment's is hidden; elsewhere the fragment's toolbar shows, and in
        // MainActivity it is marked modal.
        when (activity) {
            is SettingsActivity -> {
                this.settingsActivity = activity as SettingsActivity
                (activity as SettingsActivity).shouldHideSettingsToolbar(false)
                this.shouldHideToolbar(true)
            }
            is MainActivity -> {
                binding.addPartToolbar.setIsModal(true)
                this.shouldHideToolbar(false)
            }
            else -> {
                this.shouldHideToolbar(false)
            }
        }
        // Resize mode shrinks the layout above the soft keyboard; onStop switches the window back
        // to pan mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Launchers are registered here and released in onDestroy, so the media picker is used
        // between these two calls.
        MediaManager.setupLaunchers(this)
        // The listener hides the bottom save bar while the keyboard is up; onStop removes it.
        setupKeyboardListener()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregisterLaunchers()
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Clears every registered keyboard listener, not only the one this fragment added.
        KeyboardUtils.removeAllKeyboardToggleListeners()
        // Puts the SettingsActivity toolbar back into its parts-list state: a back button, no
        // right buttons and the parts title, so the edit actions do not stay after leaving.
        val backListener = OnClickListener {
            activityCommunicator?.onBackPressed()
        }
        settingsActivity?.setupLeftButton(true, backListener)
        settingsActivity?.setupRightIconButton(false, null, null)
        settingsActivity?.setupRightTextButton(false, "", null)
        settingsActivity?.setToolbarTitle(getString(R.string.Parts_and_Accessories_settings))
    }

    /**
     * Runs after onViewCreated and each time the screen comes back, reapplying observers, the
     * cancel button and the title; a present part model is tracked as the edit screen, otherwise
     * as the add screen.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.partModel != null) {
            MixpanelService.Screen.track(context, Screen.EDIT_PART, ScreenState.PROFILE)
        } else {
            MixpanelService.Screen.track(context, Screen.ADD_PART, ScreenState.PROFILE)
        }
        setupEditable()
        setupCancelButton()
        if (viewModel.isEditing()) {
            setToolbarTitle(getString(R.string.edit_accessory))
        } else {
            setToolbarTitle(getString(R.string.add_accessory))
            // In add mode the toolbar action, the trash icon, is hidden since there is no stored
            // part to delete.
            binding.addPartToolbar.setHideAction(true)
        }
        // context is the host activity here, so this is true only inside SettingsActivity.
        if (context is SettingsActivity) {
            EventService.setScreenName(EventScreen.settingsPartScreen)
        }
    }

    private fun setupKeyboardListener() {
        KeyboardUtils.addKeyboardToggleListener(requireActivity(), object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                Log.d("keyboard32", "keyboard visible: $isVisible")
                // Keyboard visible means save bar hidden, and the reverse.
                toggleSaveButton(!isVisible)
            }
        })
    }

    private fun toggleSaveButton(show: Boolean) {
        // Animates only on a real change: fading in only from GONE and out only from VISIBLE, so
        // repeated events with the same state do nothing.
        when {
            show && binding.bottomBar.visibility == View.GONE -> binding.bottomBar.fadeInAnimation(100L) {}
            !show && binding.bottomBar.visibility == View.VISIBLE -> binding.bottomBar.fadeOutAnimation(50L, View.GONE) {}
        }
    }

    /**
     * Writes the title to both toolbars; the SettingsActivity one is skipped when another activity
     * hosts the fragment.
     */
    fun setToolbarTitle(title: String) {
        settingsActivity?.setToolbarTitle(title)
        binding.addPartToolbar.setTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order: toolbar and delete actions, image and save button, field observers, defaults with
        // text watchers, then cancel handling.
        setupToolbar()
        setupViews()
        setupEditable()
        setupDefaultViews()
        setupCancelButton()
    }

    /**
     * Sets up the delete action on both the SettingsActivity toolbar and the fragment toolbar. In
     * edit mode a tap asks for confirmation first; handleDelete is called directly only when
     * isEditing is false at tap time.
     */
    private fun setupToolbar() {
        val deleteListener = OnClickListener {
            when (viewModel.isEditing()) {
                true -> showDeletePopUp()
                false -> handleDelete()
            }
        }
        when (viewModel.isEditing()) {
            true -> {
                binding.addPartToolbar.setTitle(getString(R.string.edit_accessory))
                settingsActivity?.setupRightIconButton(true, resources.getDrawable(R.drawable.trashcan, null), deleteListener)
                binding.addPartToolbar.setActionIcon(resources.getDrawable(R.drawable.trashcan, null))
                binding.addPartToolbar.setOnClickAction {
                    when (viewModel.isEditing()) {
                        true -> showDeletePopUp()
                        false -> handleDelete()
                    }
                }
            }
            else -> {
                binding.addPartToolbar.setTitle(getString(R.string.add_accessory))
                // Passing false keeps the settings toolbar's trash button hidden in add mode.
                settingsActivity?.setupRightIconButton(false, resources.getDrawable(R.drawable.trashcan, null), deleteListener)
                binding.addPartToolbar.setHideAction(true)
                binding.addPartToolbar.setOnClickAction {
                    when (viewModel.isEditing()) {
                        true -> showDeletePopUp()
                        false -> handleDelete()
                    }
                }
            }
        }
    }

    private fun showDeletePopUp() {
        // The description shows brand and model joined by toCommaSeparatedString; deletion runs
        // only from the primary button, and the secondary button uses its defaults.
        GarraroAlert.Builder(requireActivity())
            .setTitle(getString(R.string.delete_accessory))
            .setDescription(toCommaSeparatedString(viewModel.brand.value.toString(), viewModel.model.value.toString()))
            .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm) {
                handleDelete()
            }
            .setSecondaryButton()
            .build()
            .show()
    }

    private fun closeWithoutSaving() {
        // Asks for confirmation only when fields differ from their start values or a new image was
        // picked; otherwise the screen is popped at once. Confirming calls handleCancel, which
        // also pops the stack.
        if (viewModel.hasValueChanged() || newPartImage.value != null) {
            showDialogAlert(
                title = getString(R.string.changes_not_saved),
                message = getString(R.string.Are_you_sure_you_want_to_continue),
                confirmText = getString(R.string.Yes),
                denyText = getString(R.string.Cancel)
            ) {
                handleCancel()
            }
        } else {
            activityCommunicator?.popStack()
        }
    }

    /**
     * The settings toolbar's left button and the fragment toolbar's back button both lead to the
     * same unsaved-changes check as a system back press.
     */
    private fun setupCancelButton() {
        val listener = OnClickListener {
            closeWithoutSaving()
        }
        settingsActivity?.setupLeftButton(true, listener)
        binding.addPartToolbar.setOnClickBack(listener)
    }

    private fun openMediaBottomSheet() {
        // Crops picked images to a 4 by 3 shape; results come back through onSuccess or onFailure.
        val options = MediaManagerOptions.Builder().setCropRatio(Pair(4f, 3f)).build()
        MediaManager.openMediaPicker(requireActivity(), this, options)
    }

    override fun onSuccess(uriList: ArrayList<Uri>) {
        // Only the first Uri is used; an empty list posts null, which clears newPartImage while
        // the view model is still marked as having a changed image.
        val firstUri = uriList.firstOrNull()
        viewModel.setHasImageChanged()
        // postValue delivers later on the main thread, so the observer in setupViews sees the new
        // image after this returns.
        newPartImage.postValue(firstUri)
    }

    override fun onFailure() {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the four category entries, each marked selected when it equals the current category,
     * and installs a click handler that shows them in a fresh picker. The category observer reruns
     * this, so the selected mark follows the latest choice.
     */
    private fun setupCategoryPickerBottomSheet() {
        val vehiclePart = BottomSheetItemModel(
            getString(R.string.vehicle_part),
            getString(R.string.exhausts_headlights_suspension),
            (viewModel.partCategory.value == PartCategoryType.VEHICLE_PART),
            PartCategoryType.VEHICLE_PART.id
        )
        val apparel = BottomSheetItemModel(
            getString(R.string.apparel),
            getString(R.string.gear_helmets_jackets),
            (viewModel.partCategory.value == PartCategoryType.APPAREL),
            PartCategoryType.APPAREL.id
        )
        val gadget = BottomSheetItemModel(
            getString(R.string.gadget),
            getString(R.string.accessories_other_equipment),
            (viewModel.partCategory.value == PartCategoryType.GADGET),
            PartCategoryType.GADGET.id
        )
        val other = BottomSheetItemModel(
            getString(R.string.other),
            getString(R.string.bike_related_suprise),
            (viewModel.partCategory.value == PartCategoryType.OTHER),
            PartCategoryType.OTHER.id
        )
        binding.partInputLayout.Category.setOnClickListener {
            bottomSheet = ItemPickerBottomSheetDialogFragment.newInstance(
                BottomSheetType.PART_CATEGORY,
                arrayListOf(vehiclePart, apparel, gadget, other)
            )
            bottomSheet.listener = this
            // The picker is shown under this fragment's own tag.
            bottomSheet.show(requireActivity().supportFragmentManager, tag)
        }
    }

    /**
     * Reads currentUserVehicles with !!, so the vehicle list must be loaded before the
     * connected-vehicle observer fires. Missing brand, model or id become empty strings.
     */
    private fun setupConnectedToVehicleBottomSheet() {
        val models = currentUserViewModel.currentUserVehicles.value!!.map {
            BottomSheetItemModel(
                it.brand ?: "",
                it.model ?: "",
                (it.vehicleId == viewModel.connectedToVehicleId.value),
                it.vehicleId ?: ""
            )
        }.toCollection(arrayListOf())
        // The "not connected" entry is always appended last with the id "none" and is marked
        // selected only when the current value equals "none"; handleSave stores it as an empty id.
        models.add(
            BottomSheetItemModel(
                getString(R.string.not_connected),
                "",
                "none" == viewModel.connectedToVehicleId.value,
                "none"
            )
        )
        binding.partInputLayout.ConnectedToVehicle.setOnClickListener {
            bottomSheet = ItemPickerBottomSheetDialogFragment.newInstance(
                BottomSheetType.CONNECTED_TO_VEHICLE,
                models
            )
            bottomSheet.listener = this
            bottomSheet.show(requireActivity().supportFragmentManager, tag)
        }
    }

    private fun setupViews() {
        // Shows the stored image for the part id, or looks up an empty id for a new part.
        setPartImage(binding.partInputLayout.imageMc, viewModel.partId ?: "")
        // Loads a newly picked image into the preview, then sets the add-image button: CHANGE when
        // editing or when the view model reports an image, else ADD. A null value skips the load
        // but still updates the button.
        newPartImage.observe(viewLifecycleOwner) { newImage ->
            newImage?.let {
                GlideApp.with(this)
                    .load(it)
                    .placeholder(R.drawable.part_placeholder_image) // Placeholder while loading
                    .error(R.drawable.part_placeholder_image)       // Placeholder for error
                    .into(binding.partInputLayout.imageMc)
            }
            binding.partInputLayout.addImageButton.setState(
                if (viewModel.isEditing() || viewModel.hasPartImage()) {
                    GarageAddImageButtonState.CHANGE
                } else {
                    GarageAddImageButtonState.ADD
                }
            )
        }
        binding.partInputLayout.imageContainer.setSafeOnClickListener {
            openMediaBottomSheet()
        }
        binding.partInputLayout.addImageButton.setOnClick(SafeClickListener {
            openMediaBottomSheet()
        })
        // A blank brand blocks saving and shakes the brand field. A new part without a picked
        // image needs confirmation first; an edited part is saved only when hasValueChanged is
        // true, otherwise the tap does nothing.
        binding.buttons.saveButton.setOnClick { v ->
            if (!viewModel.brand.value.isNullOrBlank()) {
                if (!viewModel.isEditing()) {
                    if (newPartImage.value != null) {
                        handleSave()
                    } else {
                        showDialogAlert(
                            title = getString(R.string.Save_without_image),
                            message = getString(R.string.Are_you_sure_you_want_to_continue),
                            confirmText = getString(R.string.Yes),
                            denyText = getString(R.string.Cancel)
                        ) { handleSave() }
                    }
                } else {
                    if (viewModel.hasValueChanged()) handleSave()
                }
            } else {
                vibrateAndShake()
            }
        }
    }

    /**
     * Feedback for a blank brand: the phone vibrates and the brand field shakes.
     */
    private fun vibrateAndShake() {
        vibratePhone()
        binding.partInputLayout.brand.autoCompleteLayout.shake()
    }

    /**
     * Connects each view model LiveData to its field and to the save button's disabled state. In
     * edit mode the button stays disabled until something differs from the start values; in add
     * mode only a blank brand disables it.
     */
    private fun setupEditable() {
        binding.profile.visibility = View.GONE
        // A null or unknown category shows the Category placeholder in the input-field colour.
        viewModel.partCategory.observe(viewLifecycleOwner) { category ->
            setupCategoryPickerBottomSheet()
            binding.partInputLayout.categoryText.setTextColor(requireActivity().getColor(R.color.textColor))
            binding.partInputLayout.categoryText.text = when (category) {
                PartCategoryType.VEHICLE_PART -> getString(R.string.vehicle_part)
                PartCategoryType.APPAREL -> getString(R.string.apparel)
                PartCategoryType.GADGET -> getString(R.string.gadget)
                PartCategoryType.OTHER -> getString(R.string.other)
                else -> {
                    binding.partInputLayout.categoryText.setTextColor(requireActivity().getColor(R.color.color_input_fields))
                    getString(R.string.category)
                }
            }
        }
        // Example: editing with a changed model but blank brand gives isDisabled = !true || !false
        // = true; adding with a brand set gives !true = false.
        viewModel.hasValuesChanged.observe(viewLifecycleOwner) { hasValuesChanged ->
            val isInputValid = !viewModel.brand.value.isNullOrBlank()
            val isDisabled = when {
                viewModel.isEditing() -> !hasValuesChanged || !isInputValid
                else -> !isInputValid
            }
            binding.setDisabled(isDisabled)
        }
        viewModel.brand.observe(viewLifecycleOwner) { brand ->
            binding.partInputLayout.brand.setValue(brand)
            when (viewModel.isEditing()) {
                // The !! requires brand to be non-null whenever it is emitted.
                true -> binding.setDisabled(if (viewModel.hasValueChanged()) brand!!.isBlank() else true)
                else -> {
                    binding.setDisabled(brand!!.isBlank())
                    binding.setEnabled(false)
                }
            }
        }
        viewModel.model.observe(viewLifecycleOwner) { model ->
            binding.partInputLayout.model.setValue(model)
            if (viewModel.isEditing()) {
                binding.setDisabled(!viewModel.hasValueChanged())
            }
        }
        // TYPE_CLASS_NUMBER makes the year field show a numeric keyboard; handleSave still falls
        // back to 0 when the text is not a number.
        binding.partInputLayout.modelYear.autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
        viewModel.modelYear.observe(viewLifecycleOwner) { modelYear ->
            binding.partInputLayout.modelYear.setValue(modelYear)

            if (viewModel.isEditing()) {
                binding.setDisabled(!viewModel.hasValueChanged())
            }
        }
        // Rebuilds the vehicle picker so its selection mark follows, then shows the placeholder
        // for null or empty, the not-connected text for the id none, and otherwise the vehicle's
        // brand and model.
        viewModel.connectedToVehicleId.observe(viewLifecycleOwner) { connectedToVehicleId ->
            setupConnectedToVehicleBottomSheet()
            if (connectedToVehicleId.isNullOrEmpty()) {
                binding.partInputLayout.connectedToVehicleText.text = getString(R.string.connected_to_vehicle)
                binding.partInputLayout.connectedToVehicleText.setTextColor(requireActivity().getColor(R.color.color_input_fields))
            } else {
                when (connectedToVehicleId) {
                    "none" -> {
                        binding.partInputLayout.connectedToVehicleText.text = getString(R.string.not_connected)
                        binding.partInputLayout.connectedToVehicleText.setTextColor(requireActivity().getColor(R.color.textColor))
                    }
                    else -> {
                        // When no vehicle has this id, brand and model are both null and
                        // toCommaSeparatedString receives two nulls.
                        val brand = getVehicleById(connectedToVehicleId)?.brand
                        val model = getVehicleById(connectedToVehicleId)?.model
                        binding.partInputLayout.connectedToVehicleText.text = toCommaSeparatedString(brand, model)
                        binding.partInputLayout.connectedToVehicleText.setTextColor(requireActivity().getColor(R.color.textColor))
                    }
                }
            }
            if (viewModel.isEditing()) {
                binding.setDisabled(!viewModel.hasValueChanged())
            }
        }
    }

    /**
     * Leaves without saving; onDestroyView then clears the view model through resetModel.
     */
    fun handleCancel(){
        activityCommunicator?.popStack()
    }

    /**
     * Shows a loading state and deletes through the view model. On success it removes the part
     * with the same id from the shared list, posts that list back, tells SettingsActivity the
     * parts changed and pops the screen after the success animation; on failure it clears loading
     * and shows an error. The analytics event is sent in both cases.
     */
    private fun handleDelete() {
        activityCommunicator?.setLoading(true, getString(R.string.deleting))
        viewModel.deletePart { isSuccess ->
            MixpanelService.Event.Part.PartDeleted.track(context)
            if(isSuccess) {
                // If the list has not loaded, an empty list is posted in its place.
                val currentParts = currentUserViewModel.currentUserParts.value ?: arrayListOf()
                currentParts.firstOrNull { it.partId == viewModel.partId }?.let { currentParts.remove(it) }
                currentUserViewModel._currentUserParts.postValue(currentParts)
                if (activity is SettingsActivity) {
                    (activity as SettingsActivity).setPartsChangedResult()
                }
                activityCommunicator?.showSuccessAnimation(getString(R.string.part_deleted)) {
                    activityCommunicator?.popStack()
                }
            } else {
                activityCommunicator?.setLoading(false)
                activityCommunicator?.showErrorPopup(getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Searches the host's vehicle list rather than currentUserVehicles, and returns null when
     * there is no holder, no list or no match.
     */
    private fun getVehicleById(connectedToVehicleId: String): MCModel? {
        return parentMCHolder?.getVehicles()?.value?.firstOrNull { it.vehicleId == connectedToVehicleId }
    }

    private fun showDialogAlert(
        title: String,
        message: String,
        confirmText: String,
        denyText: String,
        handler: () -> Unit
    ) {
        // Runs handler only when the confirm choice is picked, then hides the keyboard.
        popup.showChoiceDialog(
            title,
            message,
            confirmText,
            denyText
        ) {
            handler()
        }
        hideKeyboard()
    }

    /**
     * Builds a PartModel with defaults for missing values, sends it and any new image to
     * FirestoreManager, and on success replaces the part in the shared list and pops the screen.
     * Example: year text 2019 gives 2019, while empty text or 19a gives 0; a missing category
     * becomes OTHER; the vehicle id none is stored as an empty id.
     */
    fun handleSave() {
        activityCommunicator?.setLoading(true, getString(R.string.saving))
        val partModel = PartModel(
            partCategory = viewModel.partCategory.value ?: PartCategoryType.OTHER,
            brand = viewModel.brand.value ?: "",
            model = viewModel.model.value ?: "",
            modelYear = viewModel.modelYear.value?.toLongOrNull() ?: 0,
            connectedToVehicleId = viewModel.connectedToVehicleId.value.toString().takeIf { it != "none" } ?: "",
            hasImage = viewModel.hasPartImage()
        )
        // This local shadows the LiveData field, so the rest of the method and the callback use
        // the value read at this moment.
        val newPartImage = newPartImage.value

        // Only a part without a stored id sends the PartAdded event; its hasImage is set from
        // whether a new image was picked, and the entry point is SETTINGS only inside
        // SettingsActivity.
        if (viewModel.partModel?.partId.isNullOrEmpty()) {
            val entryPoint = when (context) {
                is SettingsActivity -> EntryPoint.SETTINGS
                is MainActivity -> EntryPoint.PROFILE
                else -> EntryPoint.PROFILE
            }
            partModel.hasImage = newPartImage != null
            MixpanelService.Event.Part.PartAdded(entryPoint.value, partModel).track(context)
        }
        // mcId carries the view model's part id and uri the picked image or null.
        FirestoreManager.savePart(HashMap<PartField, Any?>(partModel.toMap()), object : UpdateCallback {
            override fun onSuccess(id: String?) {
                val currentParts = currentUserViewModel.currentUserParts.value ?: arrayListOf()
                // Removes any entry with the edited part's id, so adding partModel below replaces
                // it rather than listing it twice.
                currentParts.firstOrNull { it.partId == viewModel.partId }?.let { currentParts.remove(it) }
                // Uses the id returned by the save, so the shared list holds the stored id.
                partModel.partId = id

                when {
                    newPartImage != null -> {
                        partModel.hasImage = true
                        id?.let {
                            // Caches the bitmap decoded from the Uri's path under the returned id;
                            // nothing is cached when the id is null.
                            CacheService.partsImages.put(
                                it,
                                BitmapFactory.decodeFile(newPartImage.path)
                            )
                        } // Path points to file on disk
                    }
                }

                currentParts.add(partModel)
                currentUserViewModel._currentUserParts.postValue(currentParts)
                if (activity is SettingsActivity) {
                    (activity as SettingsActivity).setPartsChangedResult()
                }
                // The message depends on whether a part model was passed in at the start, not on
                // the returned id.
                val message =
                    if (viewModel.partModel == null) getString(R.string.part_saved)
                    else getString(R.string.part_edited)
                activityCommunicator?.showSuccessAnimation(message) {
                    activityCommunicator?.popStack()
                }
            }

            // This fragment turns loading on and off itself, so the callback's loading events are
            // ignored.
            override fun onLoading(loading: Boolean) {}


            override fun onError(exception: Exception?) {
                // Clears the loading state set at the start of handleSave and keeps the screen
                // open, with the typed values still in place.
                activityCommunicator?.setLoading(false)
                activityCommunicator?.showErrorPopup(getString(R.string.something_went_wrong))
            }
        }, mcId = viewModel.partId, uri = newPartImage)
    }

    fun shouldHideBackButton(hide: Boolean) {
        // Hides only the back button of the fragment's own toolbar.
        binding.addPartToolbar.setHideBackButton(hide)
    }

    fun shouldHideToolbar(hide: Boolean) {
        binding.addPartToolbar.setHideToolbar(hide)
    }

    /**
     * Sets the save button title by mode and adds text watchers that push every keystroke into the
     * view model; those updates reach the observers in setupEditable, which write the value back
     * into the field and recompute the disabled state.
     */
    private fun setupDefaultViews() {
        binding.setEnabled(true)
        binding.profile.visibility = View.GONE
        setupCancelButton()
        if (viewModel.isEditing()) {
            binding.buttons.saveButton.setTitle(getString(R.string.save))
        } else {
            binding.buttons.saveButton.setTitle(getString(R.string.add_accessory))
        }
        binding.partInputLayout.brand.autoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not used
            }
            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.updateBrand(sequence.toString())
            }
            override fun afterTextChanged(p0: Editable?) {
                // Not used
            }
        })
        binding.partInputLayout.model.autoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not used
            }
            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.updateModel(sequence.toString())
            }
            override fun afterTextChanged(p0: Editable?) {
                // Not used
            }
        })
        binding.partInputLayout.modelYear.autoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not used
            }
            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.updateModelYear(sequence.toString())
            }
            override fun afterTextChanged(p0: Editable?) {
                // Not used
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the host to each interface with as?, so a host lacking one leaves that field null;
        // the popup's !! makes attaching throw when there is no ActivityCommunicator or it returns
        // no popup.
        parentActivity = activity as? HasUpdateCallback
        parentMCHolder = activity as? HoldsMCImage
        activityCommunicator = activity as? ActivityCommunicator
        popup = activityCommunicator?.getPopup()!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's fields whenever the view is destroyed, so typed values are not
        // kept past that point.
        viewModel.resetModel()
    }

    override fun onCategoryClicked(type: String) {
        // Maps the picker's id back to a PartCategoryType; an id with no match leaves the category
        // unchanged.
        val newCategory = PartCategoryType.values().firstOrNull {
            type == it.id
        }
        newCategory?.let { viewModel.setCategory(it) }
    }

    override fun onConnectedVehicleClicked(id: String) {
        currentUserViewModel.currentUserVehicles.value?.firstOrNull {
            it.vehicleId == id
        }
        // Stores the picked id as the connected vehicle, including none for the not-connected
        // entry.
        viewModel.setConnectedBike(id)
        if (id == getString(R.string.none)) viewModel.setConnectedBike(id)
    }

    override fun onBackPress() {
        // System back goes through the same unsaved-changes check as the toolbar back button.
        closeWithoutSaving()
    }

    companion object {
        const val TAG = "AddPartFragment"
        const val PART_MODEL = "PartModel"
        /**
         * Without a part the fragment gets no arguments, so onCreate skips setupPartModel; with
         * one, the part is stored under PART_MODEL for onCreate to read.
         */
        fun newInstance(partModel: PartModel? = null): AddPartFragment {
            val fragment = AddPartFragment()
            partModel?.let {
                val bundle = Bundle()
                bundle.putParcelable(PART_MODEL, it)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
