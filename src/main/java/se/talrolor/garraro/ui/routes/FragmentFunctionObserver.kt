/*
 * Adapts a function into a LiveData observer that forwards every emitted value to it. Equality and
 * hashing go through the wrapped function, so two wrappers of one function compare equal.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FragmentFunctionObserver(
    private val function: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
