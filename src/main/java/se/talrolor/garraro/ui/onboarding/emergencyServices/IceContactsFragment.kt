/*
 * Shows the emergency contacts screen: a child list fragment of saved contacts, plus an add card
 * that is hidden once the activity-shared contact list reaches the limit. The host must implement
 * ActivityCommunicator, which is captured in onAttach. Calls must run in a set order: onCreateView
 * records whether the host is SettingsActivity, then onViewCreated builds the toolbar from that
 * flag, then onActivityCreated wires the add card and the list observer. Tapping add opens the add
 * screen only if the current user may add a contact; otherwise it opens the premium screen.
 */
package se.talrolor.garraro.ui.onboarding.emergencyServices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.IcecontactsFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

@AndroidEntryPoint
open class IceContactsFragment : Hilt_IceContactsFragment() {

    /**
     * Set in onAttach, so every use from onViewCreated onward finds it assigned.
     */
    protected lateinit var activityCommunicator: ActivityCommunicator
    lateinit var binding: IcecontactsFragmentBinding
    private lateinit var viewModel: IcecontactsViewModel
    private val sharedContactsViewModel: SharedContactsViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Read by setupToolbar in onViewCreated, so onCreateView must assign it first or the toolbar
     * would always be shown.
     */
    private var isSettings = false

    companion object {

        /**
         * The list size at which the add card disappears: 5 contacts hides it, and 4 shows it
         * again.
         */
        const val ICE_CONTACTS_LIMIT = 5

        fun newInstance() = IceContactsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.icecontacts_fragment, container, false)
        isSettings = activity is SettingsActivity
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the add or premium screen logs the screen view
        // again.
        MixpanelService.Screen.track(
            context,
            Screen.EMERGENCY_CONTACTS
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The saved contacts, each with edit and delete; a restored state brings its own list back.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.iceList, ICEListFragment.newInstance(1)).commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, unlike the two activity-scoped view models that other screens
        // can also update.
        viewModel =
            ViewModelProvider(this).get(IcecontactsViewModel::class.java)

        setupViews()
    }

    private fun setupToolbar() {
        if (isSettings) {
            binding.iceContactsToolbar.hideToolbar = true
        } else {
            binding.iceContactsToolbar.hideToolbar = false
            binding.iceContactsToolbar.title = getString(R.string.ICE_contacts)
            binding.iceContactsToolbar.setOnClickBack {
                // Back goes through the host rather than the fragment manager, so the host decides
                // what back means in onboarding.
                activityCommunicator.onBackPressed()
            }
        }
    }

    private fun setupViews() {
        binding.addContact.setOnClick {
            onAddContact()
        }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a
        // recreated view registers a fresh one instead of stacking observers.
        sharedContactsViewModel.iceContacts.observe(viewLifecycleOwner) { iceContacts ->
            if (iceContacts.size >= ICE_CONTACTS_LIMIT) {
                shouldShowAddContact(false)
            } else {
                shouldShowAddContact(true)
            }
        }
    }

    private fun onAddContact() {
        // If this check fails, no add-click event is logged and the user is sent to premium with
        // this screen's entry point.
        if (currentUserViewModel.canAddICE()) {
            EventService.logEvent(Event.emergencyContactAddClicked)
            activityCommunicator.navigateFullscreen(getAddContactFragment(), R.anim.slide_in_right, R.anim.slide_out_right)
        } else {
            activityCommunicator.navigateToPremium(EntryPoint.EMERGENCY_CONTACT_ADD)
        }
    }

    private fun shouldShowAddContact(shouldShow: Boolean) {
        if (shouldShow) {
            binding.addContact.cardView2.visibility = View.VISIBLE
        } else {
            // GONE also frees the card's layout space, whereas INVISIBLE would leave a gap.
            binding.addContact.cardView2.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        } else {
            // Fails fast at attach time instead of crashing later when a callback first uses the
            // communicator.
            throw RuntimeException(context.toString() + " must implement ActivityCommunicator")
        }
    }

    /**
     * Open so a subclass can show a different add screen while keeping the limit and premium
     * checks.
     */
    open fun getAddContactFragment(): Fragment {
        return AddEmergencyContactFragment.newInstance()
    }


}
