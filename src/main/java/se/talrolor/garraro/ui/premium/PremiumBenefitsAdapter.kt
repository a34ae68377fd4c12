/*
 * Shows a fixed list of premium benefits in a RecyclerView, one inflated row per entry. Each row
 * displays the entry's icon, plus a title and description stored as string resource ids and
 * resolved through the context passed to the constructor.
 */
package se.talrolor.garraro.ui.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.local.PremiumBenefit
import se.talrolor.garraro.databinding.PremiumBenefitItemBinding

class PremiumBenefitsAdapter(
    private val context: Context,
    private val benefits: ArrayList<PremiumBenefit>
) :
    RecyclerView.Adapter<PremiumBenefitsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            PremiumBenefitItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val current = benefits[position]

        holder.icon.setImageResource(current.iconResource)
        // Resolved with the constructor context rather than the row's own context, on every bind,
        // not held as strings.
        holder.title.text = context.getString(current.titleResource)
        holder.description.text = context.getString(current.descriptionResource)
    }

    override fun getItemCount(): Int {
        return benefits.size
    }

    /**
     * Caches the three views once per inflated row, so binding avoids repeated lookups.
     */
    inner class ViewHolder(binding: PremiumBenefitItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.icon
        val title: TextView = binding.title
        val description: TextView = binding.description

    }
}
