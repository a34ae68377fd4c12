/*
 * RecyclerView row holding a loading spinner: bind shows it while isLoading is true and removes it
 * from layout otherwise.
 */
package se.talrolor.garraro.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.databinding.LoadingViewHolderBinding

class LoadingViewHolder(val binding: LoadingViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(isLoading: Boolean) {
        binding.loadingSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
