/*
 * Keeps a nullable top tab title in a ViewModel; it stays null until setTabTitle assigns it.
 */
package se.talrolor.garraro.ui.friends

import androidx.lifecycle.ViewModel

class FriendsViewModel : ViewModel() {
    var topTabTitle: String? = null
    fun setTabTitle(text: String) {
        topTabTitle = text
    }
}
