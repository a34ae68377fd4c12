/*
 * Counts outstanding tasks through enter and leave, and runs the callback set with notify on each
 * leave that brings the count to zero or below.
 */
package se.talrolor.garraro.data.utils

class DispatchGroup {

  private var count: Int = 0
  private var runnable: (() -> Unit)? = null

  @Synchronized
  fun enter() {
    count += 1
  }

  @Synchronized
  fun leave() {
    count -= 1
    notifyGroup()
  }

  fun notify(r: () -> Unit) {
    runnable = r
  }

  private fun notifyGroup() {
    if (count <= 0) {
      runnable?.invoke()
    }
  }

}
