/*
 * Lists the current user's vehicles from the activity-scoped CurrentUserViewModel in a
 * RecyclerView and drives the toolbar of the hosting SettingsActivity. onCreateView converts each
 * vehicle's mileage once, builds the adapter and observes the vehicle LiveData. An empty list
 * hides the add button and places a VehicleFragment in the child container. A non-empty list pops
 * that entry and shows the button. Item taps and the add button both navigate the host activity to
 * VehicleFragment, and onStop hands the toolbar back to the parent settings screen.
 */
package se.talrolor.garraro.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java.util.IdentityHashMap
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.deals.MarginItemDecoration
import se.talrolor.garraro.ui.profile.VehicleFragment

const val TAG = "VehicleSettingsFragment"

class VehicleSettingsFragment : Fragment() {
    private lateinit var addButton: Button
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var parentActivity: SettingsActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_vehicle_list, container, false)
        addButton = view.findViewById(R.id.add_vehicle)
        // The cast throws ClassCastException if the fragment is hosted by any other activity. It
        // must run before setupBackButton, which uses parentActivity right away.
        parentActivity = (activity as SettingsActivity)
        setupViews(view)
        setupBackButton()
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Converts each vehicle's mileage in place into the user's distance unit, truncated to
            // a whole number. A null mileage becomes 0. The objects belong to the shared view
            // model list, so the change is seen everywhere that list is used. Each vehicle is
            // converted only once.
            currentUserViewModel.currentUserVehicles.value?.forEach {
                // add returns false for an object already in the set, so when the view is
                // recreated with the same list objects, their mileage is left as is instead of
                // being converted a second time.
                if (convertedVehicles.add(it)) {
                    it.mileage = convertLengthUnit(
                        currentUserViewModel.distanceUnit, it.mileage?.toDouble() ?: 0.0
                    ).toLong()
                }
            }
            // The !! throws NullPointerException if the vehicle LiveData has not yet been given a
            // value when the view is created.
            val adapter = SettingsVehicleListAdapter(this@VehicleSettingsFragment.parentActivity,
                currentUserViewModel.currentUserVehicles.value!!,
                object : VehicleListInteractionListener {
                    override fun onItemSelected(item: MCModel) {
                        parentActivity.navigate(VehicleFragment.newInstance(item),
                            R.anim.slide_in_right,
                            R.anim.slide_out_right)
                    }
                })
            this.adapter = adapter
            // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed,
            // while the fragment itself may live on.
            currentUserViewModel.currentUserVehicles.observe(viewLifecycleOwner) {
                if (it.isEmpty()) {
                    shouldShowAddButton(false)
                    adapter.updateData(it)
                    showMcFragment()
                } else {
                    // The only entry added to this child back stack comes from showMcFragment, so
                    // popping here removes that VehicleFragment once the list has vehicles.
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    }
                    shouldShowAddButton(true)
                    adapter.updateData(it)
                }
            }
            val itemDecoration = MarginItemDecoration(
                resources.getDimension(R.dimen.activity_vertical_margin_small).toInt()
            )
            addItemDecoration(itemDecoration)
        }
        return view
    }

    private fun setupBackButton() {
        val backClickListener = View.OnClickListener {
            parentActivity.onBackPressed()
        }
        parentActivity.setupLeftButton(true, backClickListener)
    }

    private fun shouldShowAddButton(should: Boolean) {
        if (should) addButton.visibility = View.VISIBLE
        else addButton.visibility = View.GONE
    }

    private fun setupViews(view: View) {
        addButton.text = getString(R.string.Add_Vehicle)
        addButton.setOnClickListener {
            parentActivity.navigate(VehicleFragment.newInstance(),
                R.anim.slide_in_right,
                R.anim.slide_out_right)
        }
    }

    /**
     * addToBackStack makes the replacement removable by the popBackStack call in the observer.
     */
    private fun showMcFragment() {
        childFragmentManager.beginTransaction().replace(R.id.container,
            VehicleFragment.newInstance()).addToBackStack(null).commit()
    }

    override fun onStart() {
        super.onStart()
        parentActivity.setToolbarTitle(getString(R.string.Vehicle_settings))
    }

    /**
     * The left button and analytics screen name are set again on every resume, since another
     * screen may have changed the shared toolbar or screen name in between.
     */
    override fun onResume() {
        super.onResume()
        setupBackButton()
        MixpanelService.Screen.track(context, Screen.VEHICLES)
        EventService.setScreenName(EventScreen.settingsCRUDVehicleScreen)
    }

    /**
     * The toolbar belongs to the host activity, so on stop it is reset for the settings screen:
     * the right buttons are hidden and the title becomes Settings.
     */
    override fun onStop() {
        super.onStop()
        val backClickListener = View.OnClickListener {
            parentActivity.onBackPressed()
        }
        parentActivity.setupLeftButton(true, backClickListener)
        parentActivity.setupRightIconButton(false, null, null)
        parentActivity.setupRightTextButton(false, "", null)
        parentActivity.setToolbarTitle(getString(R.string.Settings))
    }

    companion object {
        /**
         * Membership is by reference, not equals, so two value-equal vehicle objects are each
         * converted. Living in the companion, the set outlasts fragment instances for the whole
         * process.
         */
        private val convertedVehicles: MutableSet<MCModel> = Collections.newSetFromMap(IdentityHashMap())

        @JvmStatic
        fun newInstance(): VehicleSettingsFragment = VehicleSettingsFragment()
    }
}
