/*
 * Shows a list of options in a bottom sheet and reports the one the user picks. newInstance packs
 * the option list and a BottomSheetType into the arguments, and onCreateView unpacks them.
 * onActivityCreated then hands the list to OptionsAdapter, so the view and arguments must already
 * be in place. Tapping an inactive row makes it the only active option and redraws the list. Half
 * a second later the sheet calls the listener method that matches the type and dismisses itself.
 * The option objects are shared with the adapter and changed in place.
 */
package se.talrolor.garraro.ui.profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.BottomSheetItemModel
import se.talrolor.garraro.databinding.CategoryPartBottomSheetOptionItemBinding
import se.talrolor.garraro.databinding.CategoryPartPickerBottomSheetBinding

class ItemPickerBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Set by the host; if it stays null, a pick still closes the sheet but is reported nowhere.
     */
    var listener: OnCategoryPartBottomSheetDialogClickListener? = null

    private lateinit var binding: CategoryPartPickerBottomSheetBinding
    private var type: BottomSheetType = BottomSheetType.PART_CATEGORY
    private var items = ArrayList<BottomSheetItemModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryPartPickerBottomSheetBinding.inflate(inflater, container, false)

        // Without arguments the empty list and PART_CATEGORY defaults stay, and a missing entry
        // falls back to the same defaults.
        arguments?.let { args ->
            items = args.getParcelableArrayList(ITEMS) ?: ArrayList()
            type = args.getParcelable(TYPE) ?: BottomSheetType.PART_CATEGORY
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // remove background of dialog
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)

        binding.optionsList.adapter = OptionsAdapter(items)
    }

    companion object {
        const val ITEMS = "ITEMS"
        const val TYPE = "TYPE"

        /**
         * Create the sheet through this rather than the constructor, since only the arguments set
         * here give it its items and type.
         */
        fun newInstance(type: BottomSheetType, items: ArrayList<BottomSheetItemModel>) =
            ItemPickerBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ITEMS, items)
                    putParcelable(TYPE, type)
                }
            }
    }

    inner class OptionsAdapter(val options: ArrayList<BottomSheetItemModel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return OptionViewHolder(
                CategoryPartBottomSheetOptionItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as OptionViewHolder).bind(options[position], position)
        }

        inner class OptionViewHolder(binding: CategoryPartBottomSheetOptionItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            private val title: TextView = binding.title
            private val subTitle: TextView = binding.subTitle
            private val button: LinearLayout = binding.button
            private val checkbox: AppCompatCheckBox = binding.checkbox
            private val divider: View = binding.lineSeperator

            fun bind(item: BottomSheetItemModel, position: Int) {
                title.text = item.title
                subTitle.text = item.subTitle

                // Hides the line under the last row only; with three options, position 2 has no
                // divider and positions 0 and 1 show one.
                if (position == options.size - 1)
                    divider.visibility = View.GONE
                else
                    divider.visibility = View.VISIBLE

                // Active rows get no click handler, so tapping the current choice does nothing.
                if (item.isActive) {
                    checkbox.isChecked = true
                    button.setOnClickListener(null)
                } else {
                    checkbox.isChecked = false
                    // A recycled holder drops any listener set in an earlier bind, because
                    // rebinding as active clears it.
                    button.setOnClickListener {
                        if (item.isActive) {
                            checkbox.isChecked = false
                            item.isActive = false
                        } else {
                            checkbox.isChecked = true
                            // deactivate all before actiavting the selected one
                            options.forEach { opt -> opt.isActive = false }
                            item.isActive = true
                            notifyDataSetChanged()

                            // wait 500ms before returning the selection
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Types other than the two handled here send nothing but still
                                // dismiss the sheet.
                                when (type) {
                                    BottomSheetType.PART_CATEGORY -> listener?.onCategoryClicked(item.id)
                                    BottomSheetType.CONNECTED_TO_VEHICLE -> listener?.onConnectedVehicleClicked(item.id)
                                    else -> {
                                    }
                                }
                                dismiss()
                            }, 500)
                        }
                    }
                }
            }
        }
    }
}
