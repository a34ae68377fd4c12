/*
 * Wraps a plain function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two adapters around one function count as the same observer.
 */
package se.talrolor.garraro.data.managers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TrackingObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
