/*
 * Shows cancellation reasons as rows, each with a label, a checkbox and a background taken from
 * the reason's isChecked flag. A tap never changes that flag; it only reports the reason's id, so
 * a row shows new state only after its owner updates the reason and rebinds.
 */
package se.talrolor.garraro.ui.premium

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.PremiumUnsubItemsBinding

class PremiumCancelReasonsAdapter(
    val reasons: ArrayList<CancellationReason>,
    val clickListener: OnCancelReasonClickListener
)
    : RecyclerView.Adapter<PremiumCancelReasonsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
        : PremiumCancelReasonsAdapter.ViewHolder {
        val binding = PremiumUnsubItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val current = reasons[position]
        holder.textInfo.text = current.text(holder.itemView.context)
        holder.checkbox.isChecked = current.isChecked
        // Both branches set the background because recycled rows keep their previous one: checked
        // rows get unsub_orange_layout, others unsub_layout.
        if (holder.checkbox.isChecked) {
            holder.container.setBackgroundResource(R.drawable.unsub_orange_layout)
        } else {
            holder.container.setBackgroundResource(R.drawable.unsub_layout)
        }

        // Replaced on each bind, so a recycled row reports the id of the reason it now shows.
        holder.container.setOnClickListener {
            clickListener.onItemClicked(current.id)
        }
    }

    inner class ViewHolder(binding: PremiumUnsubItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textInfo: TextView = binding.textInfo
        val checkbox: AppCompatCheckBox = binding.checkbox
        val container: LinearLayout = binding.container

    }
}
