/*
 * Holds image state for the settings screen as LiveData pairs of a path string and optional bytes,
 * one pair each for the profile, a part and a vehicle.
 */
package se.talrolor.garraro.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

    private val _profileImageByteArray = MutableLiveData<ByteArray?>()
    private val _profileImage = MutableLiveData<String?>()


    /**
     * Observers get read-only LiveData, so only setProfileImage changes the profile values.
     */
    val profileImageByteArray
        get() = _profileImageByteArray as LiveData<ByteArray?>

    val profileImage
        get() = _profileImage as LiveData<String?>

    var partImageByteArray = MutableLiveData<ByteArray?>()
    var partImage = MutableLiveData<String?>()

    var mcImageByteArray = MutableLiveData<ByteArray?>()
    var mcImage = MutableLiveData<String?>()

    /**
     * setValue applies at once, so both profile values hold null from construction.
     */
    init {
        _profileImageByteArray.value = null
        _profileImage.value = null
    }

    /**
     * postValue may be called from any thread but delivers later on the main thread, so observers
     * can see the path and the bytes in separate updates.
     */
    fun setProfileImage(filePath: String, byteArray: ByteArray?) {
        _profileImage.postValue(filePath)
        _profileImageByteArray.postValue(byteArray)
    }

    fun resetImagePath() {
        mcImage.postValue(null)
        mcImageByteArray.postValue(null)
    }

    fun resetPartImagePath() {
        partImage.postValue(null)
        partImageByteArray.postValue(null)
    }
}
