/*
 * Compares an old and a new list of Row for DiffUtil. Sizes come straight from the lists; two rows
 * count as the same item when their types match, and as unchanged when they are equal by Row's
 * equals. DiffUtil uses these answers to choose between move, change, insert and remove updates.
 */
package se.talrolor.garraro.ui.friends

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.garraro.data.model.Row

class FriendDiffCallback(private var oldRows: ArrayList<Row>, private var newRows: ArrayList<Row>) :
    DiffUtil.Callback() {
    override fun getNewListSize(): Int {
        return newRows.size
    }

    override fun getOldListSize(): Int {
        return oldRows.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRow = oldRows[oldItemPosition]
        val newRow = newRows[newItemPosition]
        // Any two rows of the same type count as the same item, whatever their positions or other
        // fields.
        return oldRow.type == newRow.type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRow = oldRows[oldItemPosition]
        val newRow = newRows[newItemPosition]
        // Rows of the same type that differ by equals are reported as changed rather than
        // replaced.
        return oldRow == newRow
    }
}
