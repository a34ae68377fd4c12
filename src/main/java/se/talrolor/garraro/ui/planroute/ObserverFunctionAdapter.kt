/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Two adapters are equal when they wrap the same function, and hashCode follows that function,
     * so rewrapping one function gives an equal observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) {
        function(value)
    }
}
