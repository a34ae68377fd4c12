/*
 * Adds or edits an emergency contact: a name and a phone number, typed into Compose fields inside
 * a data-binding layout or imported through the host activity's contact picker. Passing an
 * IceModel to newInstance puts the fragment in edit mode, because onCreate seeds AddIceViewModel
 * with it before onViewCreated builds the inputs from that state. Picked contacts arrive through
 * the activity-scoped SharedContactsViewModel. Whether the save button is active follows
 * viewModel.isDataCorrect; an active tap saves through FirestoreManager. The host must implement
 * OnAddIceFragmentListener, ActivityCommunicator and HasUpdateCallback.
 */
package se.talrolor.garraro.ui.onboarding.emergencyServices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.databinding.AddIceFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.components.LabelTextField
import se.talrolor.garraro.ui.components.PhoneNumberTextField
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

class AddEmergencyContactFragment : Fragment() {
    /**
     * True only when the arguments carry an IceModel; it chooses which screen onResume tracks.
     */
    private var editing: Boolean = false
    private lateinit var activityCommunicator: ActivityCommunicator
    private var listener: OnAddIceFragmentListener? = null
    /**
     * Becomes true once a picked contact arrives and stays true; it is passed to both the
     * analytics event and saveIce.
     */
    private var isPhoneNumberFromContacts = false
    private val sharedContactsViewModel by activityViewModels<SharedContactsViewModel>()
    private lateinit var parentActivity: HasUpdateCallback
    lateinit var viewModel: AddIceViewModel
    lateinit var binding: AddIceFragmentBinding

    companion object {
        fun newInstance(iceModel: IceModel? = null): AddEmergencyContactFragment {
            val fragment = AddEmergencyContactFragment()
            // A Bundle is attached only for a non-null model, so getInstance gives a fragment with
            // no arguments, which runs in add mode.
            iceModel?.run {
                val args = Bundle()
                args.putSerializable("IceModel", iceModel)
                fragment.arguments = args
            }
            return fragment
        }

        fun getInstance(): Fragment = newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, unlike sharedContactsViewModel, which is shared with the
        // activity.
        viewModel = ViewModelProvider(this)[AddIceViewModel::class.java]
        arguments?.let {
            val iceModel = it.getSerializable("IceModel")
            // The type check skips a missing key, since getSerializable then returns null, and any
            // value of another type.
            if (iceModel is IceModel) {
                editing = true
                viewModel.setIce(iceModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the host contract at attach time, so a host that does not implement the listener
        // fails at once instead of on the first import tap.
        if (context is OnAddIceFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnAddIceFragmentListnener")
        }
    }

    override fun onResume() {
        super.onResume()
        if (editing) {
            MixpanelService.Screen.track(context, Screen.EDIT_EMERGENCY_CONTACT)
        } else {
            MixpanelService.Screen.track(context ,Screen.ADD_EMERGENCY_CONTACT)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unchecked cast: a host without ActivityCommunicator throws ClassCastException here.
        activityCommunicator = activity as ActivityCommunicator
        binding = DataBindingUtil.inflate(inflater, R.layout.add_ice_fragment, container, false)
        // While the form is shown, the keyboard resizes the layout instead of panning it;
        // onDestroyView switches back to pan.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (activity is SettingsActivity) hideToolbar()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun hideToolbar() {
        binding.container.visibility = View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Its callback is handed to FirestoreManager.saveIce in handleSave.
        parentActivity = activity as HasUpdateCallback
        setupViews()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // LiveData hands its latest value to each new observer, so clearing it keeps a later
        // instance of this form from importing an old contact. postValue applies the change
        // asynchronously.
        sharedContactsViewModel.pickedContact.postValue(null)
    }

    private fun setupListeners() {
        binding.saveButton.setOnClick {
            when {
                // isActivated mirrors isDataCorrect, set in setupSaveButton; a tap on the inactive
                // button turns on error display instead of saving.
                it.isActivated -> handleSave()
                else -> viewModel.toggleShowError()
            }
        }
        binding.importButton.setOnClick {
            // The indicator stays visible until onPause hides it.
            shouldShowLoadingIndicator(true)
            listener?.onImportContact()
        }
        binding.backButtonContainer.setSafeOnClickListener {
            activityCommunicator.popStack()
        }
    }


    private fun handleSave() {
        // A null result from getIceForSaving means nothing is tracked or saved.
        viewModel.getIceForSaving()?.let {
            MixpanelService.Event.Friends.AddEmergencyContact(isPhoneNumberFromContacts).track(context)
            // The map is copied into a HashMap before it is handed to FirestoreManager.
            FirestoreManager.saveIce(HashMap(it.toMap()), parentActivity.callback, it.id, isPhoneNumberFromContacts)
        }
    }

    private fun setupViews() {
        setupImportButton()
        setupSaveButton()
        observeContactImport()
        // In edit mode these values come from the model set in onCreate; in add mode they are
        // null, so the fields start empty.
        val name = viewModel.iceModel.value?.name
        val phone = viewModel.iceModel.value?.phoneNumber
        setupNameInput(name)
        setupPhoneInput(phone)
    }

    private fun observeContactImport() {
        sharedContactsViewModel.pickedContact.observe(viewLifecycleOwner) {
            // Null values, such as the one posted in onDestroy, are ignored.
            if (it != null) {
                isPhoneNumberFromContacts = true
                viewModel.setName(it.name)
                viewModel.setPhone(it.phoneNumber)
                // Calling setContent again replaces the composition, so the imported values become
                // the new starting values.
                setupPhoneInput(it.phoneNumber)
                setupNameInput(it.name)
            }
        }
    }


    private fun setupPhoneInput(startingNumber: String? = null) {
        binding.iceForm.phoneNumber.setContent {
            val isValid = viewModel.phoneNumberIsValid.collectAsStateWithLifecycle()
            val onChange: (String, Boolean) -> Unit =
                { number, valid -> viewModel.setPhone(number); viewModel.setPhoneNumberIsValid(valid) }
            PhoneNumberTextField(
                onValueChange = onChange,
                modifier = Modifier.fillMaxWidth(),
                initialPhoneNumber = startingNumber,
                errorText = if (!isValid.value) stringResource(id = R.string.incorrect_phone_number) else null,
                showErrorOnEmpty = viewModel.getShowError()
            )
        }
    }

    private fun setupNameInput(startingName: String? = null) {
        binding.iceForm.name.setContent {
            // Keyed on startingName, so a new starting value replaces the saved text; for example,
            // importing a contact named Anna discards whatever was typed before.
            val name = rememberSaveable(startingName) { mutableStateOf(startingName ?: "") }
            LabelTextField(
                value = name.value,
                label = getString(R.string.Name),
                onValueChange = { name.value = it; viewModel.setName(it) },
                placeholder = "Jane Doe",
                errorText = if (name.value.isEmpty() && viewModel.getShowError()) stringResource(id = R.string.required) else null
            )
        }
    }

    private fun setupSaveButton() {
        binding.saveButton.run {
            setTitle(getString(R.string.Save))
            // The button starts dimmed and inactive until isDataCorrect first emits.
            button.alpha = 0.5f
            button.isActivated = false
            viewModel.isDataCorrect().asLiveData().observe(viewLifecycleOwner) { isDataValid ->
                button.isActivated = isDataValid
                // Full opacity when the data is valid, half opacity otherwise.
                button.alpha = when (isDataValid) {
                    true -> 1.0f
                    false -> 0.5f
                }
            }
        }
    }

    private fun setupImportButton() {
        binding.importButton.run {
            setTitle(getString(R.string.Import_from_contacts))
            button.background = AppCompatResources.getDrawable(
                requireActivity(),
                R.drawable.import_contacts_background
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the indicator that the import tap showed.
        shouldShowLoadingIndicator(false)
    }

    private fun shouldShowLoadingIndicator(show: Boolean) {
        when (show) {
            true -> binding.loadingIndicator.root.visibility = View.VISIBLE
            false -> binding.loadingIndicator.root.visibility = View.GONE
        }
    }

    /**
     * The host activity runs the contact import; onAttach requires it to implement this.
     */
    interface OnAddIceFragmentListener {
        fun onImportContact()
    }
}
