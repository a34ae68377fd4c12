/*
 * Adapts a plain Kotlin function to a LiveData Observer and forwards each emitted value to that
 * function.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing by the wrapped function keeps hashCode consistent with equals, so a new adapter
     * around the same function matches an existing one.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
