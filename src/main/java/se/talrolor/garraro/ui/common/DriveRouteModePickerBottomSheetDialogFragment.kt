package se.talrolor.garraro.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.ImagePickerBottomSheetBinding

/**
 * Asks how to ride a route: along a follow line or with turn-by-turn navigation. isFollow is set
 * for another rider's route, where turn-by-turn carries the premium label.
 */
class DriveRouteModePickerBottomSheetDialogFragment(
    private val listener: DriveRouteModePickerBottomSheetClickListener? = null,
    private val isFollow: Boolean = false
) : BottomSheetDialogFragment() {

    private lateinit var binding: ImagePickerBottomSheetBinding

    private val modes = listOf(DriveRouteMode.FOLLOW, DriveRouteMode.TBT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (screen or process rebuilt) through the no-argument constructor,
        // without the listener a bundle cannot carry: the sheet closes before it shows.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImagePickerBottomSheetBinding.inflate(inflater, container, false)
        binding.optionsList.adapter = BottomSheetOptionsAdapter(
            listOf(R.string.follow_route_line to false, R.string.Turn_by_Turn_Navigation to isFollow)
        ) { position ->
            listener?.optionClicked(modes[position])
            dismiss()
        }
        return binding.root
    }
}
