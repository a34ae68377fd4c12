/*
 * Tracks profile completion flags by key; setComplete copies the map, treating null as empty, and
 * sets one key true.
 */
package se.talrolor.garraro.data.model

data class PrivateProps(
    var profileCompletionProgress: Map<String, Boolean>? = null
) {

    fun setComplete(value: String) {
        val map = (profileCompletionProgress.orEmpty()).toMutableMap()
        map[value] = true
        profileCompletionProgress = map
    }
}
