package se.talrolor.garraro.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.ImagePickerOption
import se.talrolor.garraro.databinding.ImagePickerBottomSheetBinding

/**
 * Asks where a picture comes from, the camera or the gallery, hands the choice to the listener
 * and closes.
 */
class ImagePickerBottomSheetDialogFragment(
    private val listener: ImagePickerBottomSheetClickListener? = null
) : BottomSheetDialogFragment() {

    private lateinit var binding: ImagePickerBottomSheetBinding

    private val options = listOf(ImagePickerOption.CAPTURE, ImagePickerOption.CHOOSE)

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
            listOf(R.string.Take_photo to false, R.string.gallery to false)
        ) { position ->
            listener?.optionClicked(options[position])
            dismiss()
        }
        return binding.root
    }
}
