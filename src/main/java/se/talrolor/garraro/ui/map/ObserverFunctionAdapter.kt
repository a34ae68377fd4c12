/*
 * Wraps a Kotlin function as a LiveData Observer and exposes it as the function delegate.
 */
package se.talrolor.garraro.ui.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(
    private val function: (T?) -> Unit,
) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T?) {
        function(t)
    }

    /**
     * Equality and hashing follow the wrapped function, so two adapters around the same function
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
