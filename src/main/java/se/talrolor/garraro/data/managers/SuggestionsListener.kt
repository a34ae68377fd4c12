/*
 * A single callback that is told whether suggestions should be displayed.
 */
package se.talrolor.garraro.data.managers

interface SuggestionsListener {
    fun displaySuggestions(display: Boolean)
}
