/*
 * Shows a bottom sheet for one map point, looks up that point's address to name a waypoint, and
 * lets the user add it as start, via stop or destination. The lookup starts in onActivityCreated
 * and fills a single waypoint model, and the button handlers later pass that same model to the
 * listener. Each choice is wired on both a portrait and a landscape button, and setupOrientation
 * shows only the row that matches the current orientation. The isUserDismissed flag separates
 * closes caused by a waypoint button from every other dismissal, so the listener gets either
 * onAddWaypointClicked or onCancel for each close.
 */
package se.talrolor.garraro.ui.planroute

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.Point
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.getAddressFromPoint
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.onGetAddress
import se.talrolor.garraro.databinding.AddWaypointBottomSheetBinding

class AddWaypointBottomSheetDialogFragment(
    val point: Point? = null,
    private val isInNavigationMode: Boolean = false,
    val callback: AddWaypointBottomSheetClickListener? = null
) : BottomSheetDialogFragment() {

    private lateinit var binding: AddWaypointBottomSheetBinding
    /**
     * Created in fetchWaypointAddress before any button is wired, then updated when the address
     * lookup answers; a button tapped before that answer passes the model with its empty title.
     */
    private lateinit var waypoint: WaypointModel
    /**
     * Starts true, so the close button or any other dismissal reports onCancel; only
     * onAddWaypointClicked clears it before dismissing.
     */
    private var isUserDismissed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (screen or process rebuilt) through the no-argument constructor,
        // without the point and listener a bundle cannot carry: the sheet closes before it shows.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_waypoint_bottom_sheet,
            container,
            false
        )
        binding.closeButtonContainer.setSafeOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout holds both button rows, so one of them must be hidden here, again in onStart
        // and on every configuration change.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)
        fetchWaypointAddress()

        // In navigation mode both start buttons are hidden, leaving only via stop and destination
        // as choices.
        OrientationUtils.setOnBoth(binding.startButton, binding.startButtonLandscape) {
            if (!isInNavigationMode) it.setSafeOnClickListener { onAddWaypointClicked(WaypointType.START) }
            else it.visibility = View.GONE
        }
        OrientationUtils.setOnBoth(binding.viaButton, binding.viaButtonLandscape) {
            it.setSafeOnClickListener { onAddWaypointClicked(WaypointType.STOP)  }
        }
        OrientationUtils.setOnBoth(binding.destinationButton, binding.destinationButtonLandscape) {
            it.setSafeOnClickListener { onAddWaypointClicked(WaypointType.DESTINATION) }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens fully expanded instead of at the collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    private fun fetchWaypointAddress() {
        // The model exists with an empty title before the asynchronous lookup answers, so the
        // callbacks below only overwrite its fields.
        waypoint = WaypointModel(title = "", location = point)
        getAddressFromPoint(
            getString(R.string.mapbox_access_token),
            point!!,
            getLocale(requireContext()),
            object : onGetAddress {
                override fun onSuccess(address: String) {
                    waypoint.title = address
                    waypoint.address = address
                    binding.waypointTitle.text = address
                }

                // If no address is found, the point's coordinate string becomes the title, the
                // address and the shown text.
                override fun onFailure() {
                    waypoint.title = point.toCoordinateString()
                    waypoint.address = point.toCoordinateString()
                    binding.waypointTitle.text = point.toCoordinateString()
                }

                // Only the plain address string is used here
                override fun onSuccess(feature: CarmenFeature) {
                }
            })
    }

    internal fun onAddWaypointClicked(waypointType: WaypointType) {
        callback?.onAddWaypointClicked(waypoint, waypointType)
        // Cleared after notifying and before dismiss, because dismiss leads to onDismiss, which
        // would otherwise also report onCancel.
        isUserDismissed = false
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isUserDismissed)
            callback?.onCancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    /**
     * Shows exactly one of the two button rows; any orientation value other than portrait or
     * landscape leaves both visibilities as they were.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.buttonContainer.visibility = View.VISIBLE
                binding.buttonContainerLandscape.visibility = View.GONE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.buttonContainer.visibility = View.GONE
                binding.buttonContainerLandscape.visibility = View.VISIBLE
            }
        }

    }
    override fun onStart() {
        super.onStart()
        // Removes the dim layer so the content behind the sheet stays at full brightness while it
        // is open.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setupOrientation(resources.configuration.orientation)
    }
}
