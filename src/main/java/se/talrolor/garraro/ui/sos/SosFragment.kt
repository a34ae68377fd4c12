/*
 * Shows a Compose form for an SOS alarm contact (first name, last name, phone number, on/off
 * toggle) and saves it through SosViewModel. Each edit updates the composable's own saved state
 * and the view model together, and the view model's isDataCorrect and phoneNumberIsValid LiveData
 * drive the save button and error text. The form and view model both start from the
 * activity-scoped CurrentUserViewModel, which gets the saved contact back on success. After saving
 * or skipping, a StartingActivity host continues onboarding through the callback from
 * setupOnOnboardingNext, and any other host pops the back stack. The host must implement
 * LoadingActivityCommunicator, and ActivityCommunicator outside onboarding.
 */
package se.talrolor.garraro.ui.sos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.SosAlarmModel
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.LoadingActivityCommunicator
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.PhoneNumberTextField
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.PrimaryButtonState
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.LabelTextField
import se.talrolor.garraro.ui.components.SwitchToggle
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.footnoteTextStyle
import se.talrolor.garraro.ui.components.heading04TextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle
import se.talrolor.garraro.ui.onboarding.StartingActivity
import se.talrolor.garraro.ui.settings.SettingsActivity

open class SosFragment : Fragment() {

    companion object {
        /**
         * Bundle key for the flag that picks settings or onboarding behaviour: analytics screen,
         * bottom padding and whether Skip is shown.
         */
        const val CAME_FROM_SETTINGS = "CAME_FROM_SETTINGS"

        /**
         * The default of false gives the onboarding variant, with the Skip button and the
         * onboarding analytics screen.
         */
        fun newInstance(cameFromSettings: Boolean = false) = SosFragment().also {
            val bundle = bundleOf(CAME_FROM_SETTINGS to cameFromSettings)
            it.arguments = bundle
        }

        /**
         * Always returns the onboarding variant, because it passes no flag.
         */
        fun getInstance(): Fragment {
            return newInstance()
        }
    }

    /**
     * Hosts a ComposeView (composeView) that setupSosScreen fills with the form.
     */
    private lateinit var binding: FullscreenComposeFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Assigned only when the host implements the interface, yet save, onSave and onSkip use it
     * unchecked. Any other host would get an UninitializedPropertyAccessException there.
     */
    private lateinit var loadingActivityCommunicator: LoadingActivityCommunicator
    /**
     * Stays null until setupOnOnboardingNext is called, and is invoked with ?. so a missing
     * callback makes onboarding save or skip do nothing after the loading state clears.
     */
    private var onOnboardingNext: (() -> Unit)? = null
    /**
     * Non-null only under SettingsActivity; onStop uses it to restore that activity's toolbar.
     */
    private var settingsActivity: SettingsActivity? = null
    private var cameFromSettings = false
    /**
     * Shared with the host activity, so the saved contact is visible to other screens of that
     * activity.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Scoped to this fragment; holds the form values being edited and their validity.
     */
    private val viewModel: SosViewModel by viewModels()

    // Lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fullscreen_compose_fragment, container, false)
        // Without arguments the flag stays false, which is the onboarding behaviour.
        arguments?.let {
            cameFromSettings = it.getBoolean(CAME_FROM_SETTINGS)
        }
        if (activity is SettingsActivity) {
            settingsActivity = activity as SettingsActivity
        }
        if (activity is ActivityCommunicator) {
            activityCommunicator = activity as ActivityCommunicator
        }
        if (activity is LoadingActivityCommunicator) {
            loadingActivityCommunicator = activity as LoadingActivityCommunicator
        }
        // Resize mode lets the keyboard shrink the window so imePadding and scrolling keep fields
        // reachable; onDestroyView switches back to pan mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Both calls read the same current value of currentUserSosAlarmModel, so the visible
        // fields and the view model start from one model.
        setupSosScreen()
        setupInitialModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (cameFromSettings) {
            // Runs on every resume, so coming back to this screen logs the screen view again.
            MixpanelService.Screen.track(context, Screen.SOS_ALARM)
        } else {
            MixpanelService.Screen.track(context, Screen.ONBOARDING_SOS_ALARM)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    fun setupOnOnboardingNext(onNext: () -> Unit) {
        onOnboardingNext = onNext
    }

    private fun setupInitialModel() {
        // Reads the LiveData's current value once; if nothing has been loaded yet the view model
        // is seeded with null.
        viewModel.setInitialSosModel(currentUserViewModel.currentUserSosAlarmModel.value)
    }

    // Behavior
    private fun setupSosScreen() {
        binding.composeView.setContent {
            // The model is read, not observed, so later changes to the shared LiveData do not
            // refill fields already shown.
            SosScreen(currentUserViewModel.currentUserSosAlarmModel.value)
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun SosScreen(model: SosAlarmModel?) {
        // rememberSaveable keeps typed text across configuration changes; with a null model the
        // names start empty.
        var firstName by rememberSaveable { mutableStateOf(model?.firstName ?: "") }
        var lastName by rememberSaveable { mutableStateOf(model?.lastName ?: "") }
        // A new contact defaults to active, so saving one goes straight to save without the
        // confirmation alert.
        var isSosActive by rememberSaveable { mutableStateOf(model?.isActive ?: true) }

        // Starts false, so Save looks disabled until the view model reports correct data. Phone
        // validity has no initial value and stays null until the phone field reports.
        val isDataCorrectState = viewModel.isDataCorrect.observeAsState(false)
        val phoneNumberIsValid = viewModel.phoneNumberIsValid.observeAsState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.colorBackgroundDark))
                .padding(horizontal = 16.dp)
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Logo
            Image(
                painter = painterResource(id = R.drawable.sos_logo),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(200.dp, 140.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Text(
                text = stringResource(id = R.string.Personal_information),
                style = heading04TextStyle(WeightStyle.BOLD, R.color.textColor),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )

            // Name input
            LabelTextField(
                value = firstName,
                label = stringResource(id = R.string.First_Name),
                onValueChange = {
                    firstName = it
                    viewModel.setFirstName(it)
                },
                placeholder = "John",
                errorText = if (viewModel.showTextFieldErrors && firstName.isEmpty()) {
                    // Error appears only after a failed save attempt has switched on
                    // showTextFieldErrors and the field is still empty.
                    getString(R.string.required)
                } else null
            )

            LabelTextField(
                value = lastName,
                label = stringResource(id = R.string.Last_Name),
                onValueChange = {
                    lastName = it
                    viewModel.setLastName(it)
                },
                placeholder = "Doe",
                errorText = if (viewModel.showTextFieldErrors && lastName.isEmpty()) {
                    getString(R.string.required)
                } else null
            )

            // The phone field keeps its own text; each change passes both the number and its
            // validity to the view model.
            PhoneNumberTextField(
                onValueChange = { number, isValid -> viewModel.setPhone(number); viewModel.setPhoneNumberIsValid(isValid) },
                initialPhoneNumber = model?.phoneNumber,
                errorText = if (phoneNumberIsValid.value == false) {
                    getString(R.string.incorrect_phone_number)
                } else null,
                showErrorOnEmpty = viewModel.showTextFieldErrors
            )

            // Toggle
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight makes the text column take the space the switch leaves.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.SOS_Alarm),
                            style = bodyTextStyle(WeightStyle.REGULAR, R.color.textColor)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_info_outline_black_24dp),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clip(CircleShape)
                                .clickable {
                                    // Opens a dialog that only explains the SOS alarm.
                                    showInfoAlert()
                                }
                        )
                    }

                    Text(
                        text = stringResource(id = R.string.SOS_Toggle_Description),
                        style = footnoteTextStyle(R.color.textSubtitleColor),
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }

                // Toggle state lives both here, for display, and in the view model, for saving and
                // for the confirmation decision in onSaveClick.
                SwitchToggle(isActive = isSosActive,
                    onSwitch = { isSosActive = it; viewModel.setActive(it) },
                    modifier = Modifier
                        .align(Alignment.CenterVertically))
            }

            Text(
                text = stringResource(id = R.string.SOS_Alarm_Description_2),
                style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor),
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )

            // onSaveClick checks isDataCorrect itself, so the outcome does not depend on the
            // button state shown.
            PrimaryButton(
                onClick = { onSaveClick() },
                buttonType = ButtonType.NoIcon(R.string.save),
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (cameFromSettings) {
                            // In settings Save is the last element and needs the bottom margin; in
                            // onboarding the Skip button below carries it.
                            Modifier.padding(bottom = 16.dp)
                        } else Modifier
                    ),
                buttonState = if (isDataCorrectState.value) PrimaryButtonState.DEFAULT else PrimaryButtonState.DISABLED
            )

            // Skip exists only during onboarding, and only Yes in its confirmation dialog calls
            // onSkip.
            if (!cameFromSettings) {
                SecondaryButton(
                    onClick = {
                        activity?.let { activity ->
                            GarraroAlert.Builder(activity)
                                .setTitle(getString(R.string.SOS_Alarm))
                                .setDescription(
                                    getString(R.string.Sos_continue_confirmation)
                                )
                                .setSecondaryButton(title = getString(R.string.No))
                                .setPrimaryButton(title = getString(R.string.Yes), onClick = {
                                    onSkip()
                                })
                                .build()
                                .show()
                        }
                    },
                    buttonType = ButtonType.NoIcon(R.string.Skip),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                )
            }
        }
    }

    /**
     * Confirms saving a contact whose alarm is off or not yet set; only Yes calls save, and No
     * just closes the dialog.
     */
    private fun showAlert() {
        activity?.let { activity ->
            val alert = GarraroAlert.Builder(activity)
                .setTitle(getString(R.string.SOS_Alarm))
                .setDescription(getString(R.string.Sos_continue_confirmation))
                .setSecondaryButton(title = getString(R.string.No))
                .setPrimaryButton(title = getString(R.string.Yes), onClick = {
                    save()
                })
                .build()
            alert.show()
        }
    }

    private fun showInfoAlert() {
        activity?.let { activity ->
            val alert = GarraroAlert.Builder(activity)
                .setTitle(getString(R.string.SOS_Alarm))
                .setDescription(getString(R.string.SOS_Alarm_Description))
                .setPrimaryButton(title = getString(R.string.OK))
                .build()
            alert.show()
        }
    }

    // Button handling
    private fun onSaveClick() {
        // Example: valid data with the toggle on saves at once; valid data with the toggle off, or
        // no contact built yet, asks first; invalid data only turns on field errors.
        if (viewModel.isDataCorrect.value == true) {
            if (viewModel.sosAlarmContact.value != null && viewModel.sosAlarmContact.value?.isActive == true) {
                save()
            } else {
                showAlert()
            }
        } else {
            handleIncorrectData()
        }
    }

    private fun handleIncorrectData() {
        // Changes showTextFieldErrors, which the name and phone fields use to decide whether to
        // show their required-field errors.
        viewModel.toggleTextFieldErrors()
    }

    fun save() {
        // Loading turns on before the save call that completes through a callback, and is cleared
        // in onSave whether the save succeeded or not.
        loadingActivityCommunicator.setLoading(true)
        // The analytics event depends on the host: SettingsActivity and StartingActivity each log
        // their own event, and any other host logs none.
        viewModel.saveSosAlarmContact { success: Boolean ->
            when (context) {
                is SettingsActivity -> MixpanelService.Event.Premium.SosAlarmSave.track(context)
                is StartingActivity -> MixpanelService.Event.Onboarding.SOSAlarmSaveOnboarding.track(
                    context
                )
            }

            // On failure the shared model and user properties stay as they were, but onSave still
            // runs and navigates away.
            if (success) {
                // postValue hands the value to the main thread, so observers of the shared model
                // see the saved contact a moment later.
                currentUserViewModel._currentUserSosAlarmModel
                    .postValue(viewModel.sosAlarmContact.value)

                // Records whether the alarm is active as a user property; a null contact counts as
                // inactive.
                MixpanelService.User.Premium.SOSAlarmActive(
                    context,
                    viewModel.sosAlarmContact.value?.isActive ?: false
                )

                MixpanelService.User.Credentials.PhoneNumber(
                    context,
                    viewModel.sosAlarmContact.value?.phoneNumber
                )
            }
            onSave()
        }
    }

    /**
     * Open so subclasses can change what happens after saving; clears loading, then continues
     * onboarding or pops the stack.
     */
    open fun onSave() {
        loadingActivityCommunicator.setLoading(false)
        if (activity is StartingActivity) {
            onOnboardingNext?.invoke()
        } else {
            activityCommunicator.popStack()
        }
    }

    /**
     * Same navigation as onSave but with no save. Loading is cleared even though this path never
     * set it.
     */
    open fun onSkip() {
        when (context) {
            is SettingsActivity -> MixpanelService.Event.Premium.SosAlarmSkip.track(context)
            is StartingActivity -> MixpanelService.Event.Onboarding.SOSAlarmSkipOnboarding.track(
                context
            )
        }

        loadingActivityCommunicator.setLoading(false)
        if (activity is StartingActivity) {
            onOnboardingNext?.invoke()
        } else {
            activityCommunicator.popStack()
        }
    }

    /**
     * Restores the SettingsActivity toolbar (back button, no right buttons, Settings title) on
     * every stop, including when the app only goes to the background.
     */
    override fun onStop() {
        super.onStop()
        settingsActivity?.setupLeftButton(true, { settingsActivity?.onBackPressed() })
        settingsActivity?.setupRightIconButton(false, null, null)
        settingsActivity?.setupRightTextButton(false, "", null)
        settingsActivity?.setToolbarTitle(getString(R.string.Settings))
    }
}
