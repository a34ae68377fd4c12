/*
 * Contract for objects holding an UpdateCallback; onCancel defaults to a no-op.
 */
package se.talrolor.garraro.data.local

import se.talrolor.garraro.data.managers.UpdateCallback

interface HasUpdateCallback {
    val callback: UpdateCallback

    fun onCall()
    fun onCancel() {}
}
