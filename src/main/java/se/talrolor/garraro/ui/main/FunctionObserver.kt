package se.talrolor.garraro.ui.main

import androidx.lifecycle.Observer

class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Equality on the wrapped function lets a second wrapper of the same function match and
        // remove the first.
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
