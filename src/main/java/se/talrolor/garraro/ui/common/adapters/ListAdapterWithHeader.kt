package se.talrolor.garraro.ui.common.adapters

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose first row can be a header outside the submitted list. A non-zero
 * headerViewType reserves position 0 for the header, so item positions start at 1 and the diff
 * updates are shifted by one.
 */
abstract class ListAdapterWithHeader<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    headerViewType: Int
) : RecyclerView.Adapter<VH>() {

    /**
     * Only zero means no header, so any other view type reserves row 0 for the header.
     */
    private val headerCount = if (headerViewType != 0) 1 else 0

    /**
     * The differ reports positions in the submitted list, so every callback adds headerCount to
     * turn them into adapter positions. With a header, an insert at list index 2 becomes adapter
     * position 3.
     */
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) =
            notifyItemRangeInserted(position + headerCount, count)

        override fun onRemoved(position: Int, count: Int) =
            notifyItemRangeRemoved(position + headerCount, count)

        override fun onMoved(fromPosition: Int, toPosition: Int) =
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)

        override fun onChanged(position: Int, count: Int, payload: Any?) =
            notifyItemRangeChanged(position + headerCount, count, payload)
    }, AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * A null list clears the items, but the header row stays because getItemCount always adds
     * headerCount.
     */
    fun submitList(list: List<T>?) = differ.submitList(list)

    /**
     * Takes an adapter position, so with a header position 1 is the first submitted item.
     */
    protected fun getItem(position: Int): T = differ.currentList[position - headerCount]

    /**
     * Never below headerCount, so a header with an empty list still gives a count of 1.
     */
    override fun getItemCount(): Int = differ.currentList.size + headerCount
}
