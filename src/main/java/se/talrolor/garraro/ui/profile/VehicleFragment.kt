/*
 * Drives a screen for adding a new vehicle or editing an existing one: brand, model, year, cc and
 * mileage fields, a photo chosen through MediaManager, and save or delete through
 * FirestoreManager. onCreate seeds a fragment-scoped AddVehicleViewModel from the optional MCModel
 * argument. onCreateView loads brand/model rows from a raw CSV and registers the media launchers,
 * and onViewCreated wires the toolbar, text watchers, autocomplete and buttons. Text watchers push
 * each edit into the view model, and LiveData observers push values back into the fields and
 * enable or disable saving. A successful save or delete also rewrites the activity-scoped vehicle
 * list in CurrentUserViewModel, and the host activity must implement ActivityCommunicator.
 */
package se.talrolor.garraro.ui.profile

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.shake
import se.talrolor.garraro.vibratePhone
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.fadeOutAnimation
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.Brand
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.GarageAddImageButtonState
import se.talrolor.garraro.data.model.MCField
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.CSVParser
import se.talrolor.garraro.data.utils.KeyboardUtils
import se.talrolor.garraro.data.utils.convertLengthUnitToMeter
import se.talrolor.garraro.data.utils.setVehicleImage
import se.talrolor.garraro.data.utils.toCommaSeparatedString
import se.talrolor.garraro.databinding.McFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.settings.SettingsActivity

/**
 * Declared open so subclasses can replace save, delete, cancel, loading and toolbar behaviour. As
 * MediaCallback it receives picker results in onSuccess/onFailure, and as BackPressHandler it
 * sends back presses through the same unsaved-changes check as the close buttons.
 */
open class VehicleFragment : Fragment(), MediaCallback, BackPressHandler {

    /**
     * Filled in onCreateView from the CSV, so getBrands and getModels must not run before the view
     * is created.
     */
    private lateinit var brandsData: List<Brand>
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Set only by setupToolbar when the host is a SettingsActivity; otherwise it stays null and
     * every settingsActivity?. call is skipped.
     */
    private var settingsActivity : SettingsActivity? = null

    private lateinit var activityCommunicator: ActivityCommunicator
    lateinit var binding: McFragmentBinding
    lateinit var popup: PopupDialog

    lateinit var viewModel: AddVehicleViewModel
    /**
     * A non-null value means a newly picked image that is not yet saved; close() treats it as an
     * unsaved change, and handleSave uploads it.
     */
    private val newVehicleImage = MutableLiveData<Uri?>(null)

    companion object {
        const val TAG = "MC"
        const val MC_MODEL = "MCModel"

        // With a null model no arguments bundle is set, so onCreate skips setupVehicleModel and
        // the view model keeps its default state.
        fun newInstance(model: MCModel? = null): VehicleFragment {
            return VehicleFragment().apply {
                model?.let {
                    val bundle = Bundle()
                    bundle.putParcelable(MC_MODEL, it)
                    arguments = bundle
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setupLaunchers in onCreateView, so the launchers registered for this fragment
        // are released with it.
        MediaManager.unregisterLaunchers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, unlike currentUserViewModel, which is shared with the host
        // activity.
        viewModel = ViewModelProvider(this).get(AddVehicleViewModel::class.java)

        arguments?.let{ args ->
            viewModel.setupVehicleModel(vehicle = args.getParcelable(MC_MODEL) as? MCModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil
            .inflate(inflater,R.layout.mc_fragment,container,false)

        val inputStream = resources.openRawResource(R.raw.brands)
        brandsData = CSVParser.toDataSet(inputStream.reader())

        binding.skipButton.root.visibility = View.GONE
        binding.spacer.visibility = View.GONE

        // Registered while the view is created, before the fragment reaches STARTED, which
        // AndroidX requires for activity-result launchers.
        MediaManager.setupLaunchers(
            this
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The window resizes around the keyboard only while this screen is started; onStop puts
        // back ADJUST_PAN.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Added on each start and removed in onStop, so only one keyboard listener is live at a
        // time.
        setupKeyboardListener()
    }

    override fun onStop() {
        super.onStop()

        // Listeners registered in onStart are removed here, so a stopped fragment no longer
        // toggles the bottom bar.
        KeyboardUtils.removeAllKeyboardToggleListeners()

        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        // Restores the settings toolbar for the screen underneath: the back button, no trash icon,
        // and the vehicle settings title.
        settingsActivity?.let {
            it.setupLeftButton(true) {
                activityCommunicator.onBackPressed()
            }
            it.setupRightIconButton(false,null,null)
            it.setToolbarTitle(getString(R.string.Vehicle_settings))
        }
    }

    override fun onResume() {
        super.onResume()

        // Also runs from onViewCreated; running it on resume re-applies the button title and
        // toolbar actions after returning to this screen.
        setupEditable()

        // Edit mode keeps the toolbar action (the trash icon from setupEditable), while add mode
        // hides it and installs the cancel handling.
        if (viewModel.isEditing()) {
            setToolbarTitle(getString(R.string.edit_vehicle))
        } else {
            setToolbarTitle(getString(R.string.add_vehicle))
            setupCancelButton()
            binding.editVehicleToolbar.setHideAction(true)
        }

        // Here the context is the host activity, so the analytics screen name is set only when
        // hosted by settings.
        if (context is SettingsActivity) {
            EventService.setScreenName(EventScreen.settingsVehicleScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupToolbar must run first because it sets settingsActivity, which setupEditable and
        // setupCancelButton read.
        setupToolbar()
        setupDoneAction()
        setupNextAction()
        setupViews()
        setupEditable()
        setupDefaultViews()
        setupAutoComplete()
        setupCancelButton()
    }

    private fun setupKeyboardListener() {
        KeyboardUtils.addKeyboardToggleListener(requireActivity(), object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                Log.d("keyboard32", "keyboard visible: $isVisible")
                // The bottom save bar is hidden while the soft keyboard is open and fades back in
                // once it closes.
                toggleSaveButton(!isVisible)
            }
        })
    }

    private fun toggleSaveButton(show: Boolean) {
        // The visibility checks stop a fade from restarting when the bar is already in the
        // requested state.
        if (show && binding.bottomBar.visibility == View.GONE) {
            binding.bottomBar.fadeInAnimation(100L) {}
        } else if (!show && binding.bottomBar.visibility == View.VISIBLE) {
            binding.bottomBar.fadeOutAnimation(50L, View.GONE) {}
        }
    }

    private fun setupToolbar() {
        // A null activity fails both type checks and falls to the else branch, which leaves the
        // toolbar shown.
        activity.let {
            when(it) {
                is SettingsActivity -> {
                    settingsActivity = it
                    it.shouldHideSettingsToolbar(false)
                    shouldHideToolbar(true)
                }
                is MainActivity -> {
                    // Inside MainActivity the fragment's own toolbar is shown and styled as a
                    // modal.
                    binding.editVehicleToolbar.setIsModal(true)
                    shouldHideToolbar(false)
                }
                else -> shouldHideToolbar(false)
            }
        }
    }

    private fun setupAutoComplete() {
        setupBrandAutoComplete()
    }

    /**
     * A null brand leaves the current model adapter untouched.
     */
    private fun setupModelAutoComplete(brand: String?) {
        brand?.let {
            val models = getModels(brand).map { it }
            val modelAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, models)
            binding.mcLayout.model.autoComplete.setAdapter(modelAdapter)
        }
    }

    private fun setupBrandAutoComplete() {
        val brands = getBrands().map { it }
        val brandAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, brands)
        binding.mcLayout.brand.autoComplete.setAdapter(brandAdapter)
        // Only picking a suggestion narrows the model list to that brand; typing a brand by hand
        // does not update the model suggestions.
        binding.mcLayout.brand.autoComplete.setOnItemClickListener { parent, _, position, _ ->
            val item = parent.adapter.getItem(position)
            val brand = item.toString()
            setupModelAutoComplete(brand)
            binding.mcLayout.model.autoComplete.requestFocus()
        }
    }

    /**
     * The CSV holds one row per brand and model, so the set collapses repeated brands;
     * mutableSetOf keeps first-seen order. For rows (X, A), (X, B), (Y, C) the result is {X, Y}.
     */
    private fun getBrands(): Set<String> {
        val result = mutableSetOf<String>()
        brandsData.forEach {
            result.add(it.name)
        }
        return result
    }
    /**
     * Matches brand names exactly and case-sensitively; with the rows above, getModels("X") gives
     * [A, B], and an unknown brand gives an empty list.
     */
    private fun getModels(brand: String): List<String> {
        val result = mutableListOf<String>()
        brandsData.filter { it.name == brand }.forEach{
            result.add(it.model)
        }
        return result
    }

    /**
     * The keyboard action moves focus brand → model → year → cc → mileage, and the result of
     * requestFocus is returned as the handled flag.
     */
    private fun setupNextAction() {
        binding.mcLayout.brand.autoComplete.setOnEditorActionListener { _, _, _ ->
            binding.mcLayout.model.autoComplete.requestFocus()
        }
        binding.mcLayout.model.autoComplete.setOnEditorActionListener { _, _, _ ->
            binding.mcLayout.modelYear.autoComplete.requestFocus()
        }
        binding.mcLayout.modelYear.autoComplete.setOnEditorActionListener { _, _, _ ->
            binding.mcLayout.cc.autoComplete.requestFocus()
        }
        binding.mcLayout.cc.autoComplete.setOnEditorActionListener { _, _, _ ->
            binding.mcLayout.mileage.autoComplete.requestFocus()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created here because it needs the activity; showNoImagePopUP and showCancelPopUp depend
        // on it.
        popup = PopupDialog(requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not an ActivityCommunicator fails immediately with a
        // RuntimeException.
        when (context) {
            is ActivityCommunicator -> {
                activityCommunicator = context
            }
            else -> throw RuntimeException("$context must implement ActivityCommunicator")
        }
    }

    private fun close() {
        // Unsaved work is either a field change reported by the view model or a picked image that
        // has not been saved yet.
        if (viewModel.hasValueChanged() || newVehicleImage.value != null) {
            showCancelPopUp()
        } else {
            activityCommunicator.popStack()
        }
    }

    private fun setupCancelButton() {
        settingsActivity?.let {
            it.setupLeftButton(true) { close() }
        }
        binding.editVehicleToolbar.setOnClickBack {
            close()
        }
    }

    private fun setupViews() {
        // Shows the stored image for an existing vehicle; a new vehicle passes an empty id.
        setVehicleImage(
            imageView = binding.mcLayout.mcImage,
            vehicleId = viewModel.getVehicleId().orEmpty()
        )

        // A null URI leaves the current image in place, but the add/change button state is still
        // refreshed. The button shows ADD only in add mode when the vehicle has no image yet.
        newVehicleImage.observe(viewLifecycleOwner) {
            it?.let {
                GlideApp.with(this)
                    .load(it)
                    .placeholder(R.drawable.vehicle_placeholder_image)
                    .error(R.drawable.vehicle_placeholder_image)
                    .into(binding.mcLayout.mcImage)
            }
            binding.mcLayout.addImageButton.setState(
                if (!viewModel.isEditing() && !viewModel.hasVehicleImage())
                    GarageAddImageButtonState.ADD
                else
                    GarageAddImageButtonState.CHANGE
            )
        }

        // A blank brand blocks saving with a vibration and a shake. In add mode, saving goes ahead
        // directly when an image was picked and otherwise asks for confirmation first. In edit
        // mode, a click saves only when the view model reports a change.
        binding.buttons.saveButton.setOnClick {
            if (viewModel.brand.value.isNullOrBlank()) {
                vibrateAndShake()
                return@setOnClick
            }
            if (!viewModel.isEditing()) {
                viewModel.brand.value?.let {
                    if (newVehicleImage.value != null) {
                        handleSave()
                    } else {
                        showNoImagePopUP()
                    }
                }
            } else if (viewModel.hasValueChanged()) {
                handleSave()
            }
        }

        binding.mcLayout.imageContainer.setSafeOnClickListener {
            openMediaBottomSheet()
        }

        binding.mcLayout.addImageButton.setOnClick(SafeClickListener {
            openMediaBottomSheet()
        })

        // Year, cc and mileage use the numeric keyboard, since handleSave parses them as numbers.
        binding.mcLayout.modelYear.autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
        binding.mcLayout.cc.autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
        binding.mcLayout.mileage.autoComplete.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private fun openMediaBottomSheet() {
        // Crops picked images to a 4:3 aspect ratio.
        val options = MediaManagerOptions.Builder()
            .setCropRatio(Pair(4f, 3f))
            .build()

        MediaManager.openMediaPicker(requireActivity(), this, options)
    }

    override fun onSuccess(uriList: ArrayList<Uri>) {
        // Only the first picked URI is used. An empty list posts null, which leaves the image
        // unchanged, but the image is still marked as changed.
        val uri = uriList.firstOrNull()
        viewModel.setHasImageChanged()
        // postValue hands the URI to the main thread, where the observer from setupViews loads it.
        newVehicleImage.postValue(uri)
    }

    override fun onFailure() {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    private fun vibrateAndShake() {
        this.vibratePhone()
        binding.mcLayout.brand.autoCompleteLayout.shake()
    }

    private fun showNoImagePopUP() {
        when {
            // In edit mode the save goes ahead without asking; otherwise the user confirms saving
            // without an image, and the keyboard is hidden behind the dialog.
            viewModel.isEditing() -> handleSave()
            else -> {
                popup.showChoiceDialog(
                    getString(R.string.Save_without_image),
                    getString(R.string.Are_you_sure_you_want_to_continue),
                    getString(R.string.Yes),
                    getString(R.string.Cancel)
                ) {
                    handleSave()
                }
                hideKeyboard()
            }
        }
    }

    private fun showPopUp() {
        // Asks for confirmation, showing the vehicle's brand and model; only the primary Delete
        // button goes on to handleDelete.
        GarraroAlert.Builder(requireActivity())
            .setTitle(getString(R.string.delete_vehicle))
            .setDescription(toCommaSeparatedString(viewModel.getVehicleModel()?.brand.toString(),viewModel.getVehicleModel()?.model.toString()))
            .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm) {

                handleDelete()
            }
            .setSecondaryButton()
            .build()
            .show()

        hideKeyboard()
    }

    private fun showCancelPopUp() {
        popup.showChoiceDialog(
            getString(R.string.changes_not_saved),
            getString(R.string.Are_you_sure_you_want_to_continue),
            getString(R.string.Yes),
            getString(R.string.Cancel)
        ) {
            handleCancel()
        }
        hideKeyboard()
    }

    /**
     * Open so subclasses can change what happens after the user confirms discarding changes.
     */
    open fun handleCancel() {
        activityCommunicator.popStack()
    }

    open fun handleDelete() {
        // The shared vehicle list is the same object held by the LiveData when it is non-null, so
        // the entry with this id is removed in place. Posting the list again then notifies
        // observers. SettingsActivity is flagged that the vehicles changed, and the fragment
        // leaves the back stack.
        viewModel.deleteVehicle()
        val currentUserVehicles = (currentUserViewModel.currentUserVehicles.value ?: arrayListOf())
        val targetVehicle = currentUserVehicles.firstOrNull{ it.vehicleId == viewModel.getVehicleModel()!!.vehicleId }
        targetVehicle?.let {
            currentUserVehicles.remove(targetVehicle)
        }
        currentUserViewModel._currentUserVehicles.postValue(currentUserVehicles)
        if (activity is SettingsActivity) {
            (activity as SettingsActivity).setVehiclesChangedResult()
        }
        activityCommunicator.popStack()
    }

    private fun setupEditable() {
        // Resets the cancel handling each time, since onResume and onViewCreated both call it.
        binding.profile.visibility = View.GONE
        setupCancelButton()
        when {
            viewModel.isEditing() -> {
                binding.buttons.saveButton.setTitle(getString(R.string.save))

                // In edit mode a trash action is added to both the settings toolbar and the
                // fragment toolbar. When a vehicle model is present it asks for confirmation
                // first; otherwise it deletes directly.
                settingsActivity?.setupRightIconButton(true,resources.getDrawable(R.drawable.trashcan, null)) {
                    if (viewModel.getVehicleModel() != null) {
                        showPopUp()
                    } else {
                        handleDelete()
                    }
                }
                binding.editVehicleToolbar.setActionIcon(resources.getDrawable(R.drawable.trashcan, null))
                binding.editVehicleToolbar.setOnClickAction {
                    if (viewModel.getVehicleModel() != null) {
                        showPopUp()
                    } else {
                        handleDelete()
                    }
                }
            }
            else -> binding.buttons.saveButton.setTitle(getString(R.string.add_vehicle))
        }
        // In edit mode the save button needs both a change and a non-blank brand; in add mode a
        // non-blank brand is enough.
        viewModel.hasValuesChanged.observe(viewLifecycleOwner) { hasChanged ->
            if (viewModel.isEditing()) {
                binding.setDisabled(!hasChanged || viewModel.brand.value.isNullOrBlank())
            } else {
                binding.setDisabled(viewModel.brand.value.isNullOrBlank())
            }
        }

        // These observers copy view-model values into the fields, for example values loaded by
        // setupVehicleModel when editing.
        viewModel.brand.observe(viewLifecycleOwner) { binding.mcLayout.brand.setValue(it) }
        viewModel.model.observe(viewLifecycleOwner) { binding.mcLayout.model.setValue(it) }
        viewModel.year.observe(viewLifecycleOwner) { binding.mcLayout.modelYear.setValue(it) }
        viewModel.cc.observe(viewLifecycleOwner) { binding.mcLayout.cc.setValue(it) }
        viewModel.mileage.observe(viewLifecycleOwner) { binding.mcLayout.mileage.setValue(it) }
    }

    private fun setupDefaultViews() {
        binding.setEnabled(true)

        // Goes through every VehicleInputFieldType value and attaches a watcher to the matching
        // field; values without a field here get no listener.
        VehicleInputFieldType.values().asSequence().forEach { type ->
            when (type) {
                VehicleInputFieldType.BRAND -> setupTextListeners(binding.mcLayout.brand.autoComplete,type)
                VehicleInputFieldType.MODEL -> setupTextListeners(binding.mcLayout.model.autoComplete,type)
                VehicleInputFieldType.YEAR -> setupTextListeners(binding.mcLayout.modelYear.autoComplete,type)
                VehicleInputFieldType.CC -> setupTextListeners(binding.mcLayout.cc.autoComplete,type)
                VehicleInputFieldType.MILEAGE -> setupTextListeners(binding.mcLayout.mileage.autoComplete,type)
                else -> Unit
            }
        }
    }

    private fun setupTextListeners(inputField: AppCompatAutoCompleteTextView, inputType: VehicleInputFieldType) {
        inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Forwards the raw text on each keystroke; parsing is left to handleSave.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when (inputType) {
                    VehicleInputFieldType.BRAND -> viewModel.updateBrand(s.toString())
                    VehicleInputFieldType.MODEL -> viewModel.updateModel(s.toString())
                    VehicleInputFieldType.YEAR -> viewModel.updateYear(s.toString())
                    VehicleInputFieldType.CC -> viewModel.updateCC(s.toString())
                    VehicleInputFieldType.MILEAGE -> viewModel.updateMileage(s.toString())
                    else -> Unit
                }
            }
        })
    }

    open fun handleSave() {
        activityCommunicator.setLoading(true, getString(R.string.saving))
        // A blank mileage is converted as 0.0. Otherwise the text is read as a number in the
        // user's distance unit and converted by convertLengthUnitToMeter, and toLong below drops
        // any fraction.
        val mileageInMiles = if (viewModel.mileage.value.isNullOrBlank()) {
            convertLengthUnitToMeter(currentUserViewModel.getDistanceUnit(), 0.0)
        } else {
            convertLengthUnitToMeter(
                currentUserViewModel.getDistanceUnit(),
                viewModel.mileage.value!!.toDouble()
            )
        }
        // Year and cc that do not parse as Long become 0, and a null brand or model becomes an
        // empty string.
        val vehicle = MCModel(
            brand = viewModel.brand.value ?: "",
            model = viewModel.model.value ?: "",
            modelYear = viewModel.year.value?.toLongOrNull() ?: 0,
            cc = viewModel.cc.value?.toLongOrNull() ?: 0,
            mileage = mileageInMiles.toLong(),
            hasImage = viewModel.hasImage.value ?: false
        )

        val image = newVehicleImage.value
        // Null in add mode; together with the image it is passed to saveMC after the callback.
        val vehicleIdintity = viewModel.getVehicleModel()?.vehicleId

        FirestoreManager.saveMC(HashMap<MCField, Any?>(vehicle.toMap()),
            object : UpdateCallback {
            // Any cached vehicle with the returned id is dropped and replaced by the freshly built
            // model, which gets the id. When an image was picked, the vehicle is marked as having
            // one and the decoded file is cached under that id. The list is then posted and
            // SettingsActivity is flagged.
            override fun onSuccess(id: String?) {
                val currentUserVehicles = (currentUserViewModel.currentUserVehicles.value ?: arrayListOf())
                val targetVehicle = currentUserVehicles.firstOrNull { it.vehicleId == id }
                targetVehicle?.let {
                    currentUserVehicles.remove(targetVehicle)
                }
                vehicle.vehicleId = id
                image?.let {
                    vehicle.hasImage = true
                    id?.let {
                        CacheService.vehicleImages[id] = BitmapFactory.decodeFile(image.path)
                    }
                }
                currentUserVehicles.add(vehicle)
                currentUserViewModel._currentUserVehicles.postValue(currentUserVehicles)
                if (activity is SettingsActivity) {
                    (activity as SettingsActivity).setVehiclesChangedResult()
                }

                // The success text depends on whether a vehicle model was loaded, which is what
                // separates an edit from a new vehicle.
                val stringId = if (viewModel.getVehicleModel() == null) R.string.vehicle_saved else R.string.vehicle_edited
                activityCommunicator.showSuccessAnimation(getString(stringId)) {
                    activityCommunicator.popStack()
                }
            }

            override fun onLoading(loading: Boolean) {

            }

            // Only the loading indicator is cleared and an error shown; the fragment stays open so
            // the user can try again.
            override fun onError(exception: Exception?) {
                activityCommunicator.setLoading(false)
                activityCommunicator.showErrorPopup(getString(R.string.something_went_wrong))
            }
        },vehicleIdintity,image)
    }

    private fun setupDoneAction() {
        // Gives the last field a Done key; pressing it clears focus and hides the keyboard.
        // Returning false still lets the default editor handling run.
        binding.mcLayout.mileage.autoComplete.imeOptions = EditorInfo.IME_ACTION_DONE

        binding.mcLayout.mileage.autoComplete.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                hideKeyboard()
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Leaving the host clears any loading state left by handleSave and resets the view model's
        // vehicle model.
        showLoading(false)
        viewModel.resetModel()
    }

    open fun showLoading(loading: Boolean) {
        activityCommunicator.setLoading(loading)
    }

    open fun shouldHideToolbar(hide: Boolean) {
        binding.editVehicleToolbar.setHideToolbar(hide)
    }

    /**
     * Sets the title on both the settings toolbar, when present, and the fragment's own toolbar.
     */
    open fun setToolbarTitle(title: String) {
        this.settingsActivity?.setToolbarTitle(title)
        binding.editVehicleToolbar.setTitle(title)
    }

    /**
     * The system back press goes through the same unsaved-changes check as the toolbar back and
     * cancel buttons.
     */
    override fun onBackPress() {
        close()
    }
}
