/*
 * Binds each CancelAlarmReason to a row that shows the reason's string resource as its title. The
 * row is tinted with the primary color when the reason is active and with the alarm-switch color
 * otherwise. A tap hands that row's reason to the OnChooseReason listener. The list is fixed for
 * the adapter's lifetime, so showing a new selection takes a new adapter, as AlarmCanceledFragment
 * builds on each reasons update.
 */
package se.talrolor.garraro.ui.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.CancelAlarmReason
import se.talrolor.garraro.databinding.CancelAlarmReasonItemBinding

class CancelAlarmReasonAdapter(
        private val context: Context,
        private val reasons: List<CancelAlarmReason>,
        private val onChooseListener: OnChooseReason) : RecyclerView.Adapter<CancelAlarmReasonAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CancelAlarmReasonItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CancelAlarmReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reason = reasons[position]
        // The title comes from the reason's stringResource, resolved with the adapter's context.
        holder.binding.title = context.getString(reason.reason.stringResource)
        holder.binding.button.backgroundTintList = if (reason.active) {
            ContextCompat.getColorStateList(context, R.color.colorPrimary)
        } else {
            ContextCompat.getColorStateList(context, R.color.colorAlarmSwitch)
        }
        holder.binding.button.setOnClickListener {
            onChooseListener.onChoose(reason)
        }
    }

    override fun getItemCount(): Int { return reasons.size }
}
