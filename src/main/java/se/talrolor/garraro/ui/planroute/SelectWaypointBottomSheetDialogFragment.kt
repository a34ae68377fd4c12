/*
 * Shows one route waypoint in a bottom sheet with delete, close and move-back/move-forward
 * controls. It observes the waypoint list, and on each emission it counts the waypoints that have
 * a location and redraws the start/stop/end icon, the move buttons and their neighbour previews,
 * and whether delete is shown. Clicks go to the listener: delete passes the sort key, and moves
 * pass an index mapped into the full list, including waypoints without a location. Any dismissal
 * except the one from delete reports onCancel, through the isUserDismissed flag. The dialog opens
 * fully expanded and does not dim what is behind it.
 */
package se.talrolor.garraro.ui.planroute

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.databinding.SelectWaypointBottomSheetBinding

class SelectWaypointBottomSheetDialogFragment(
    val waypoint: WaypointModel? = null,
    private val waypointsLiveData: LiveData<ArrayList<WaypointModel>>? = null,
    private var symbolSortKey: Int = 0,
    private val isInMainMap: Boolean = false,
    private val isInNavigationMode: Boolean = false,
    val callback: SelectWaypointBottomSheetClickListener? = null
) : BottomSheetDialogFragment() {
    private lateinit var binding: SelectWaypointBottomSheetBinding
    /**
     * Starts true, so closing with the close button or any other dismissal reports onCancel; only
     * the delete path clears it.
     */
    private var isUserDismissed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (screen or process rebuilt) through the no-argument constructor,
        // without the waypoints and listener a bundle cannot carry: the sheet closes before it
        // shows.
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
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The sheet's container gets a transparent background, so only the inflated layout's own
        // background is drawn.
        val parent = view?.parent as View
        parent.setBackgroundResource(R.color.colorTransparent)

        binding.waypointTitle.text = waypoint?.title
        binding.deleteBtnContainer.setSafeOnClickListener {
            callback?.onDeleteWaypointClicked(symbolSortKey)
            // Cleared before dismiss(), because onDismiss reads it to decide whether to call
            // onCancel.
            isUserDismissed = false
            dismiss()
        }

        binding.closeButtonContainer.setSafeOnClickListener {
            dismiss()
        }

        // Runs again on every list change, and reads symbolSortKey at that moment, so after a move
        // click the next emission redraws the sheet at the new position.
        waypointsLiveData?.observe(viewLifecycleOwner) { waypoints ->
            val filteredWaypoints = waypoints.filter { it.location != null }
            // On the main map this counts the full list minus one, so 4 waypoints with one lacking
            // a location gives 3; elsewhere it gives the located count, which is also 3 here.
            val waypointsSize = if (isInMainMap) {
                val realSize = waypointsLiveData?.value?.size ?: filteredWaypoints.size
                realSize - 1
            } else {
                filteredWaypoints.size
            }
            setupWaypointIcon(
                index = symbolSortKey,
                waypointsSize = waypointsSize
            )

            setupChangePositionButtons(symbolSortKey, filteredWaypoints.size)

            // With two located waypoints, delete is hidden on the main map only in navigation
            // mode, and always hidden elsewhere.
            if (isInMainMap) {
                binding.deleteBtnContainer.visibility =
                    if (filteredWaypoints.size == 2 && isInNavigationMode) View.GONE
                    else View.VISIBLE
            } else {
                binding.deleteBtnContainer.visibility =
                    if (filteredWaypoints.size == 2) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Set at creation, so the whole sheet shows without dragging.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isUserDismissed)
            callback?.onCancel()
    }

    override fun onStart() {
        super.onStart()
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Any index at or below 0 is the start, any index at or past waypointsSize - 1 is the end, and
     * anything between is a stop; with size 4, index 0 is the start, 1 and 2 are stops, and 3 is
     * the end.
     */
    private fun getTypeIconResId(index: Int, waypointsSize: Int, isSelected: Boolean): Int {
        return when {
            index <= 0 -> if (isSelected) R.drawable.start_location_icon_selected else R.drawable.start_location_icon
            index >= waypointsSize - 1 -> if (isSelected) R.drawable.end_location_icon_selected else R.drawable.end_location_icon
            else -> if (isSelected) R.drawable.stop_location_icon_selected else R.drawable.stop_location_icon
        }
    }

    // Shifts the key past every waypoint without a location up to it, giving the index in the full list
    private fun getIndexFromSymbolSortKey(symbolSortKey: Int, waypoints: ArrayList<WaypointModel>): Int {
        // For the list [A, B without location, C, D] and key 2: B raises the result to 3, the loop
        // goes on while i ≤ 3, and it returns 3, which is D in the full list.
        var result: Int = symbolSortKey
        for((i, waypoint) in waypoints.withIndex()) {
            if(i > result)
                break
            if(waypoint.location == null)
                result++
        }
        return result
    }

    private fun setupWaypointIcon(index: Int, waypointsSize: Int) {
        val realSize = if (isInMainMap) {
            waypointsLiveData?.value?.size ?: waypointsSize
        } else {
            waypointsSize
        }
        val realLastIndex = realSize - 1
        // The start and end waypoints show their type icon alone; only stops show their number.
        binding.waypointIndex.visibility = if (index == 0 || index == realLastIndex) View.GONE else View.VISIBLE

        binding.waypointIcon.setImageResource(
            getTypeIconResId(
                index = index,
                waypointsSize = realLastIndex + 1,
                isSelected = true
            )
        )

        binding.waypointIndex.text = index.toString()
    }

    private fun setupChangePositionButtons(index: Int, waypointsSize: Int) {
        val realSize = if (isInMainMap) {
             waypointsSize
        } else {
            waypointsSize - 1
        }
        val realLastIndex = waypointsSize - 1
        // In navigation mode index 0 cannot be passed, so the waypoint at index 1 cannot move
        // back.
        val startWaypointId = if(isInNavigationMode) 1 else 0

        binding.moveBackButton.alpha = if(index <= startWaypointId) 0.5f else 1f
        binding.moveBackButton.isClickable = index > startWaypointId
        binding.moveBackButton.setBackgroundResource(
            if(index <= startWaypointId) R.drawable.rounded_shape_no_ripple
            else R.drawable.rounded_shape
        )
        binding.moveBackButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.secondary_gray))
        // The previous waypoint's number is hidden when that waypoint is the start.
        binding.backWaypointIndex.visibility = if ((index - 1) < 1) View.GONE else View.VISIBLE

        binding.backWaypointIcon.setImageResource(
            getTypeIconResId(
                index = index - 1,
                waypointsSize = waypointsSize,
                isSelected = false
            )
        )

        binding.backWaypointIndex.text = (index - 1).toString()

        // The last located index cannot move forward; with 3 located waypoints, index 2 is dimmed
        // and not clickable.
        binding.moveForwardButton.alpha = if(index >= realLastIndex) 0.5f else 1f
        binding.moveForwardButton.isClickable = index < realLastIndex
        binding.moveForwardButton.setBackgroundResource(
            if(index < realLastIndex) R.drawable.rounded_shape
            else R.drawable.rounded_shape_no_ripple
        )
        binding.moveForwardButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.secondary_gray))
        // Outside the main map the limit is one less than the count, so with 3 located waypoints
        // and index 1 the forward preview hides its number.
        binding.forwardWaypointIndex.visibility = if ((index + 1) >= realSize) View.GONE else View.VISIBLE

        // Passing realSize + 1 gives the preview the end icon exactly when its number is hidden,
        // that is when index + 1 ≥ realSize.
        binding.forwardWaypointIcon.setImageResource(
            getTypeIconResId(
                index = index + 1,
                waypointsSize = realSize + 1,
                isSelected = false
            )
        )

        binding.forwardWaypointIndex.text = (index + 1).toString()

        // Each emission replaces both listeners, which capture that emission's index. The callback
        // receives that index mapped into the full list, and symbolSortKey is shifted so the next
        // redraw follows the moved waypoint.
        binding.moveBackButton.setSafeOnClickListener {
            // Repeats the range check inside the click, so a click at the boundary sends nothing.
            if(index > startWaypointId) {
                symbolSortKey--
                callback?.onMoveBackButtonClicked(
                    getIndexFromSymbolSortKey(index, waypointsLiveData?.value!!)
                )
            }
        }

        binding.moveForwardButton.setSafeOnClickListener {
            if(index < realLastIndex) {
                symbolSortKey++
                callback?.onMoveForwardButtonClicked(
                    getIndexFromSymbolSortKey(index, waypointsLiveData?.value!!)
                )
            }
        }
    }
}
