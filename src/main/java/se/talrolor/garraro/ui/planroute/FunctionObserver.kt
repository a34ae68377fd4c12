/*
 * Wraps a plain function as a LiveData Observer, passing every changed value, including null,
 * straight to it.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    function.invoke(data)
  }
}
