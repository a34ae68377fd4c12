/*
 * Shows the current user's parts in a list backed by the activity-scoped CurrentUserViewModel and
 * keeps it in sync by observing the parts LiveData. When the list is empty, it hides the add
 * button and embeds an add form in a child container. Once parts arrive, it clears that child back
 * stack and restores the button. Editing a part or tapping add navigates through the host
 * SettingsActivity. That activity also owns the toolbar, which the lifecycle callbacks set up on
 * resume and reset on stop.
 */
package se.talrolor.garraro.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.deals.MarginItemDecoration
import se.talrolor.garraro.ui.profile.AddPartFragment
import se.talrolor.garraro.ui.profile.PartOnItemSelectedListener
import se.talrolor.garraro.ui.profile.PartsListAdapter

/**
 * A fragment that shows a list of the users parts and accessories.
 * THis list can contain multiple items and the user has access to scroll through them
 */
class PartsSettingsFragment : Fragment() {

    private lateinit var addButton: Button
    private lateinit var parentActivity: SettingsActivity

    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_vehicle_list, container, false)

        addButton = view.findViewById(R.id.add_vehicle)

        // The cast throws if the fragment is hosted by any activity other than SettingsActivity.
        parentActivity = activity as SettingsActivity

        // addButton must already be assigned above before setupViews sets its text and listener.
        setupViews(view)
        setupBackButton()

        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        // Both LiveData values must already be set when the view is created: a null parts value
        // fails the cast, and a null vehicles value fails the !! check.
        val parts = currentUserViewModel.currentUserParts.value as ArrayList<PartModel>
        val vehicles = currentUserViewModel.currentUserVehicles.value!!
        val adapter = PartsListAdapter(
            requireActivity(),
            vehicles,
            parts,
            onEdit = object: PartOnItemSelectedListener {
                override fun onItemSelected(part: PartModel) {
                    // Editing replaces this screen through the host activity with a form prefilled
                    // from the selected part.
                    parentActivity.navigate(AddPartFragment.newInstance(part), R.anim.slide_in_right, R.anim.slide_out_right)

                }
            })

        recyclerView.adapter = adapter

        // The observer runs on every change to the parts list, and once with the current value as
        // the view starts, so the list, the add button and the inline form all follow the data.
        currentUserViewModel.currentUserParts.observe(viewLifecycleOwner) { parts ->
            makePartEditable(parts)
            // An empty list swaps the add button for an inline add form, so a user without parts
            // lands directly on the form.
            if (parts.isEmpty()) {
                // Hide the add button
                shouldShowAddButton(false)
                // Show the add part fragment
                adapter.updateData(parts)
                // Each empty emission adds another AddPartFragment transaction to the child back
                // stack. The inclusive pop in the other branch removes all of them at once.
                showAddPartFragment()

            } else {
                // This pops every child entry, which removes the embedded add form when the
                // first part arrives.
                if (childFragmentManager.backStackEntryCount > 0) {
                    // Remove the add part fragment
                    childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }

                shouldShowAddButton(true)
                adapter.updateData(parts)
            }
        }

        // The dimension is returned in pixels, and toInt() truncates any fraction.
        val spacingInPixels = recyclerView.resources.getDimension(R.dimen.activity_vertical_margin_small).toInt()
        recyclerView.addItemDecoration(MarginItemDecoration(spacingInPixels))

        return view
    }

    private fun setupBackButton() {
        val closeButtonOnClickListener = View.OnClickListener {
            parentActivity.onBackPressed()
        }
        parentActivity.setupLeftButton(true, closeButtonOnClickListener)
    }

    private fun makePartEditable(parts: ArrayList<PartModel>) {
        for (part in parts) {
            part.isEditable = true
        }
    }

    private fun shouldShowAddButton(value: Boolean) {
        if (value) {
            addButton.visibility = View.VISIBLE
        } else {
            addButton.visibility = View.GONE
        }
    }

    private fun setupViews(view: View) {
        addButton.text = getString(R.string.Add_part_or_accessory)

        addButton.setOnClickListener{
        // Unlike the inline form shown for an empty list, this navigates the whole activity to a
        // blank add form.
        parentActivity.navigate(AddPartFragment(), R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    private fun showAddPartFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, AddPartFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        parentActivity.setToolbarTitle(getString(R.string.Parts_and_Accessories_settings))
    }

    override fun onResume() {
        super.onResume()
        // The back action, screen tracking and title are re-applied on every resume, not only on
        // the first start.
        setupBackButton()
        // Mixpanel - when navigating
        MixpanelService.Screen.track(context, Screen.PARTS)
        // Track the screen name
        EventService.setScreenName(EventScreen.settingsPartScreen)

        // Set the toolbar title
        parentActivity.setToolbarTitle(getString(R.string.Parts_and_Accessories_settings))
    }

    /**
     * Restores the toolbar for the main settings screen: the back button stays, both right buttons
     * are hidden and the title goes back to Settings.
     */
    override fun onStop() {
        super.onStop()
        val closeButtonOnClickListener = View.OnClickListener {
            parentActivity.onBackPressed()
        }
        parentActivity.setupLeftButton(true, closeButtonOnClickListener)
        parentActivity.setupRightIconButton(false, null, null)
        parentActivity.setupRightTextButton(false, "", null)
        parentActivity.setToolbarTitle(getString(R.string.Settings))
    }

    companion object {

        const val TAG = "PartsSettingsFragment"

        @JvmStatic
        fun newInstance() =
            PartsSettingsFragment()
    }
}
