@file:JvmName("AddIceViewModelKt")

package se.talrolor.garraro.ui.onboarding.emergencyServices

import androidx.lifecycle.MutableLiveData

// Calling this method will trigger any registered listeners for this livedata object
fun <T> MutableLiveData<T>.notifyObserver() {
    // Reassigning the same value still counts as a new value, so observers are notified even
    // though nothing changed.
    this.value = this.value
}
