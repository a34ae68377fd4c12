/*
 * Shows one row per emergency contact map, with the contact's name and an SMS delivery status
 * whose text and color both come from the map's "status" value. RecyclerView creates rows through
 * onCreateViewHolder and fills them by position in onBindViewHolder. The row count comes from the
 * same contacts list, which is held by reference.
 */
package se.talrolor.garraro.ui.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.IceAlarmItemBinding

/**
 * An adapter that displays a list of ICEs and the status of the SMS sent to each of them
 *
 */
class ICEAlarmAdapter(context: Context, ICEContacts : ArrayList<out HashMap<String, out Any?>>) : RecyclerView.Adapter<ICEAlarmAdapter.ViewHolder>() {

    private val contacts = ICEContacts

    private val context = context

    inner class ViewHolder(binding: IceAlarmItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.name
        val statusView: TextView = binding.smsStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = IceAlarmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentICE = contacts[position]

        // Each map must hold a String under "name"; a missing or non-String value makes this cast
        // throw.
        holder.textView.text = currentICE["name"] as String
        // Only "sending", "failed" and "sent" are recognized; any other value, including null,
        // falls to the not-delivered text.
        holder.statusView.text = when(currentICE["status"]) {
            "sending" -> context.getString(R.string.SMS_sending)
            "failed" -> context.getString(R.string.Not_delivered)
            "sent" -> context.getString(R.string.SMS_sent)
            else -> context.getString(R.string.Not_delivered)
        }

        // Keep these cases in step with the text mapping above so each label pairs with one color:
        // yellow, alarm or green.
        when(currentICE["status"]) {
            "sending" -> {
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorYellow))
            }

            "failed" -> {
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorAlarm))
            }

            "sent" -> {
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
            }

            else -> {
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorAlarm))
            }
        }

    }

    override fun getItemCount(): Int {
        return contacts.size
    }
}
