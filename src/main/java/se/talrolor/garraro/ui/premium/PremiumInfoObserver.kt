/*
 * Adapts a plain lambda to a LiveData Observer. Equality and hash come from the wrapped function,
 * so two wrappers around the same lambda compare equal.
 */
package se.talrolor.garraro.ui.premium

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PremiumInfoObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }


}
