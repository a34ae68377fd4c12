/*
 * Callback contract through which an implementer is handed a query string.
 */
package se.talrolor.garraro.data.managers

interface QueryListener {
    fun onQueryReceived(query: String)
}
