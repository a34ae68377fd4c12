/*
 * Bottom sheet for a single routing point, titled with the point's sort key. It opens fully
 * expanded and does not dim the screen behind it. The close and delete controls both end in
 * dismiss(), and every dismissal passes through onDismiss, which forwards it to the callback.
 * Without a callback the sheet closes in onCreate.
 */
package se.talrolor.garraro.ui.planroute

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mapbox.geojson.Point
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.databinding.SelectWaypointBottomSheetBinding

class SelectRoutingWaypointBottomSheetDialogFragment(
    val point: Point? = null,
    private var symbolSortKey: Int = 0,
    val callback: SelectRoutingWaypointBottomSheetClickListener? = null
) : BottomSheetDialogFragment() {

    private lateinit var binding: SelectWaypointBottomSheetBinding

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
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_waypoint_bottom_sheet,
            container,
            false
        )
        // The title is the routing_point string followed by the sort key; for example, key 3 gives
        // that string plus " 3".
        binding.waypointTitle.text = getString(R.string.routing_point) + " " + symbolSortKey

        // The visibilities of these views are fixed here, not bound to data, so this sheet always
        // shows the same layout variant.
        binding.curvyDescription.visibility = View.VISIBLE
        binding.buttonsContainer.visibility = View.GONE
        binding.waypointContainer.visibility = View.INVISIBLE
        binding.routingPointIcon.visibility = View.VISIBLE

        binding.closeButtonContainer.setSafeOnClickListener {
            dismiss()
        }

        // The delete container starts hidden. Its handler reports the sort key before dismissing,
        // so the listener receives the delete before onDismiss.
        binding.deleteBtnContainer.visibility = View.GONE
        binding.deleteBtnContainer.setSafeOnClickListener {
            callback?.onDeleteWaypointClicked(symbolSortKey)
            dismiss()
        }

        return binding.root
    }

    /**
     * Makes the view that holds the inflated layout transparent, so only the layout's own
     * background is drawn. The cast assumes that the view already has a parent at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Starts expanded, so the whole sheet is visible at once rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including the close button and delete.
        callback?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // The flag can only be cleared once the dialog's window exists; this leaves the content
        // behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
