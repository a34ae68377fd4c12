/*
 * Turns a function into a LiveData observer that passes each value through to it. Equals and
 * hashCode delegate to that function, so wrappers around the same function are treated as equal.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class RootFunctionObserver(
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
