/*
 * Callback for a tapped profile progress card, given its SwipeCardType.
 */
package se.talrolor.garraro.ui.profile

interface OnProfileProgressCardClickListener {
    fun onItemClicked(itemType: SwipeCardType)
}
