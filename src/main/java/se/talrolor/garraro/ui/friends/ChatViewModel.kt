/*
 * Declares an empty ViewModel with no state or methods.
 */
package se.talrolor.garraro.ui.friends

import androidx.lifecycle.ViewModel

class ChatViewModel : ViewModel() {

}
