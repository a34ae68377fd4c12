package se.talrolor.garraro.ui.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData observer; equality follows the wrapped function, so removing an
 * observer built from the same lambda matches.
 */
class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter
{
    override fun onChanged(value: Any?)
    {
        this.function.invoke( value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
