/*
 * Fills the picker sheets' list from pairs of a title string id and a premium flag. Each row hides
 * its image, shows the title and shows the premium label only for flagged options. A tap calls
 * back with the row's adapter position, which the sheets use as an index into their own option
 * lists, so the pair order must match theirs.
 */
package se.talrolor.garraro.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.databinding.BottomSheetOptionItemBinding

/**
 * Rows of a picker bottom sheet: each option is a title string id and whether it carries the
 * premium label. A tap reports the option's position.
 */
internal class BottomSheetOptionsAdapter(
    private val options: List<Pair<Int, Boolean>>,
    private val onOptionClicked: (position: Int) -> Unit
) : RecyclerView.Adapter<BottomSheetOptionsAdapter.OptionHolder>() {

    inner class OptionHolder(val binding: BottomSheetOptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(BottomSheetOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val (titleId, isPremium) = options[position]
        // No option carries an icon, so the image stays hidden on every bind.
        holder.binding.imageView.visibility = View.GONE
        holder.binding.textView.setText(titleId)
        holder.binding.premium.visibility = if (isPremium) View.VISIBLE else View.GONE
        // The position is read when the row is tapped, not when it was bound, so the callback gets
        // the row's current index.
        holder.binding.root.setSafeOnClickListener { onOptionClicked(holder.bindingAdapterPosition) }
    }
}
