/*
 * Callback for a tapped deal, given its id, name and link.
 */
package se.talrolor.garraro.ui.deals

interface OnItemClickListener {
    fun onItemClicked(id: String, name: String?, url: String)
}
