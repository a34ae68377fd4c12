package se.talrolor.garraro.ui.profile

import androidx.lifecycle.Observer

/**
 * Wraps a lambda as a LiveData observer so it can be removed later by passing an equal adapter.
 */
internal class ProfileObserverAdapter(private val function: (Any?) -> Unit):Observer<Any?>{
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two adapters wrapping the same function count as the same observer
    override fun equals(other: Any?): Boolean =
        other is ProfileObserverAdapter && function == other.function

    /**
     * Kept consistent with equals so equal adapters hash alike.
     */
    override fun hashCode(): Int = function.hashCode()

}
