/*
 * Reports an outcome: success with an optional id, an error, or loading toggles.
 */
package se.talrolor.garraro.data.managers

interface UpdateCallback {
    fun onSuccess(id: String? = null)
    fun onError(exception: Exception?)
    fun onLoading(state: Boolean)
}
