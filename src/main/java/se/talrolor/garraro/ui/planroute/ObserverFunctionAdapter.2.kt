package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T> (private val block: (T) -> Unit): Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = block

    override fun onChanged(value: T) = block(value)

    /**
     * Two adapters wrapping the same lambda compare equal, so removing an observer works with a
     * fresh wrapper around that lambda.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == other.functionDelegate
        } else false
    }

    /**
     * Uses the same delegate as equals so hashed collections agree with it.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
