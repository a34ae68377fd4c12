package se.talrolor.garraro.ui.settings

import se.talrolor.garraro.data.model.FriendsModel

/**
 * Sets whether the user should subscribe to another users
 * or not
 */
interface SetSubscribeListener {
    /**
     * shouldSubscribe is the requested state for friendItem. The implementer defines what the
     * returned Boolean means.
     */
    fun toggleSubscribe(shouldSubscribe: Boolean, friendItem: FriendsModel): Boolean
}
