/*
 * Shows the deals list as a screen that the hosting activity can pop with the close button. The
 * deals come from a view model shared with the activity, and each time its LiveData emits, a new
 * adapter is built with the device's lowercase country code. Tapping a deal logs it to Mixpanel
 * and to the event service, then asks the activity to open its link in the default browser. Each
 * resume tracks the screen view again.
 */
package se.talrolor.garraro.ui.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import java.util.Locale

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.DealsFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.RootFragment

class DealsFragment : RootFragment(R.id.container), OnItemClickListener {

    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var binding: DealsFragmentBinding
    private val viewModel: DealsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.deals_fragment, container,
                        false
                )
        // The cast throws if the hosting activity doesn't implement ActivityCommunicator. It must
        // be set before the close button or a deal tap can use it.
        activityCommunicator = activity as ActivityCommunicator

        setupDealsList()
        binding.closeBtnContainer.visibility = View.VISIBLE
        binding.closeBtnContainer.setOnClickListener { activityCommunicator.popStack() }


        return binding.root
    }

    companion object {
        fun newInstance() = DealsFragment()
    }

    override fun onResume() {
        super.onResume()

        MixpanelService.Screen.track(context, Screen.DEALS)
        EventService.setScreenName(EventScreen.dealsScreen)
    }

    private fun setupDealsList() {
        // Lowercased, so a locale country of SE becomes se before the adapter uses it as a key.
        val countryCode: String = Locale.getDefault().country.lowercase()
        // Updates stop when the fragment's view is destroyed. A null value triggers a reload
        // instead of clearing the list. Each non-null value replaces the whole adapter.
        viewModel.deals.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val adapter: DealsAdapter = DealsAdapter(countryCode, it, this@DealsFragment)
                binding.dealsList.adapter = adapter
            } else {
                viewModel.loadDeals()
            }
        })
        // Gives every item the small vertical margin on its left, right and bottom, and gives the
        // first item a top margin as well.
        val itemDecoration: MarginItemDecoration = MarginItemDecoration(resources.getDimension(R.dimen.activity_vertical_margin_small).toInt())
        binding.dealsList.addItemDecoration(itemDecoration)
    }

    override fun onItemClicked(id: String, name: String?, url: String) {
        val parameters: EventParameters = EventParameters(hashMapOf(EventParameterKey.id to id))
        val screen: Screen = Screen.DEALS

        MixpanelService.Event.Deals.DealOpened(id, name, screen).track(context)
        EventService.logEvent(Event.deals, parameters)

        activityCommunicator.openDefaultBrowser(url)
    }
}
