/*
 * Adapts a one-argument function into a lifecycle Observer that passes each changed value straight
 * to it.
 */
package se.talrolor.garraro.ui.places

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: kotlin.Function1<@kotlin.ParameterName(name = "value") Any?, kotlin.Unit>) : FunctionAdapter, Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Compares by the wrapped function, so adapters built around the same function are equal and
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
