package se.talrolor.garraro.ui.settings

/**
 * Called when the user clicks on the find friend button
 */
interface FindFriendListener {
    /**
     * Takes no arguments; the implementer decides what the find friend action opens.
     */
    fun onFindFriendClick()

}
