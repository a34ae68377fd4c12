package se.talrolor.garraro.ui.onboarding.emergencyServices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.firebase.firestore.FirebaseFirestoreException
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.AddContactItemBinding
import se.talrolor.garraro.databinding.IceContactFragmentBinding

class ContactsRecyclerViewAdapter(
        private val mListener: ICEListFragment.OnListFragmentInteractionListener?,
        options: FirestoreRecyclerOptions<IceModel>
) : FirestoreRecyclerAdapter<IceModel, RecyclerView.ViewHolder>(options) {
    /**
     * Declared here but not read anywhere in this adapter.
     */
    val ICE_CONTACT_LIMIT = 3

    private val mOnEditClickListener = View.OnClickListener { v ->
                // Notify the active callbacks interface (the activity, if the
                // fragment is attached to one) that an item has been selected.
                val item = v.tag as IceModel
                // The listener may be null once the fragment is detached; the click is then
                // ignored, but the event is still logged.
                mListener?.onListFragmentEdit(item)
                EventService.logEvent(Event.emergencyContactEditClicked)
            }

    private val mOnDeleteClickListener = View.OnClickListener { v ->
                val item = v.tag as IceModel
                // Notify the active callbacks interface (the activity, if the
                // fragment is attached to one) that an item has been selected.
                mListener?.onListFragmentDelete(item)
            }

    private val mOnAddClickListener = View.OnClickListener { mListener?.onListFragmentAdd() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 0 gets a contact row; every other type gets the add-contact footer.
        return if (viewType == 0) {
            val itemBinding: IceContactFragmentBinding = IceContactFragmentBinding.inflate(inflater, parent, false)
            ContactViewHolder(itemBinding)
        } else {
            val footerBinding: AddContactItemBinding = AddContactItemBinding.inflate(inflater, parent, false)
            FooterViewholder(footerBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, model: IceModel) {
        // if viewtype is 0 bind the contact view holder, else don't bind anything...
        if (holder.itemViewType == 0) {
            // Sets model id for delete or edit purposes
            val id = snapshots.getSnapshot(position).id
            // Writes the document id onto the model so that the edit and delete handlers can find
            // the stored record.
            model.id = id
            (holder as ContactViewHolder).bind(model) // The binding, try to always have a data model for binding purpose ;)
        }
    }

    override fun onError(e: FirebaseFirestoreException) {
        super.onError(e)
    }

    inner class ContactViewHolder(val binding: IceContactFragmentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IceModel) {
            binding.iceContact = item // The binding
            binding.executePendingBindings()

            // For identifying answer and adding an on click callbacks
            binding.deleteButton.tag = item
            binding.deleteButton.setOnClickListener(mOnDeleteClickListener)
            binding.editButton.tag = item
            binding.editButton.setOnClickListener(mOnEditClickListener)
        }


    }

    inner class FooterViewholder(val binding: AddContactItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Only this method wires up the add action; the footer does nothing until it is
            // called.
            binding.setOnClick(mOnAddClickListener)
        }

    }
}
