/*
 * Keeps image choices and a riding flag for MainActivity across configuration changes, and fetches
 * single routes from Firestore. The profile image path and bytes and the riding flag are exposed
 * read-only over private MutableLiveData. Vehicle and part images are public MutableLiveData that
 * the activity writes and the reset methods clear. Every setter uses postValue, so it can be
 * called from any thread.
 */
package se.talrolor.garraro.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.Route

class MainViewModel : ViewModel() {

    //------------------------------------------ PRIVATE -----------------------------------------

    private val _profileImageByteArray = MutableLiveData<ByteArray?>().apply {
        value = null
    }

    private val _profileImage = MutableLiveData<String?>().apply {
        value = null
    }

    private val _isRiding = MutableLiveData<Boolean>().apply {
        value = false
    }

    //--------------------------------------- PUBLIC ---------------------------------------------

    val profileImageByteArray: LiveData<ByteArray?> = _profileImageByteArray

    val profileImage: LiveData<String?> = _profileImage

    /**
     * Written by MainActivity's image callback when the MC image is picked, and set back to null
     * by resetImagePath.
     */
    var mcImageByteArray = MutableLiveData<ByteArray?>()
    var mcImage = MutableLiveData<String?>()

    var partImageByteArray = MutableLiveData<ByteArray?>()
    var partImage = MutableLiveData<String?>()

    val isRiding: LiveData<Boolean> = _isRiding

    //------------------------------------------ METHODS ---------------------------------------------

    /**
     * Set image attributes to be used across app
     *
     * @param filePath      path to the profile image file
     * @param byteArray     optional image bytes
     *
     */
    fun setProfileImage(filePath: String, byteArray: ByteArray?) {
        _profileImage.postValue(filePath)
        _profileImageByteArray.postValue(byteArray)
    }

    /**
     Resets the McImage path and byte array
     **/
    fun resetImagePath() {
        mcImage.postValue(null)
        mcImageByteArray.postValue(null)
    }

    /**
     Resets the PartImage path and byte array
     **/
    fun resetPartImagePath() {
        partImage.postValue(null)
        partImageByteArray.postValue(null)
    }
    fun setIsRiding(riding: Boolean) {
        _isRiding.postValue(riding)
    }
    /**
     * A blank id completes with null without calling Firestore. Otherwise the route document is
     * fetched: a document with data becomes a Route whose id is set from the requested id. A
     * missing document or a failed fetch completes with null.
     */
    fun getRouteById(id: String, onCompletion: (Route?) -> Unit) {
        if (id.isBlank()) {
            // Return null if id is blank
            onCompletion(null)
            return
        }
        FirestoreManager.routeCollection.document(id).get()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // Return route or null
                    if (it.result?.data != null) {
                        val route = Route(it.result!!.data as HashMap<String, Any>).apply {
                            this.id = id
                        }
                        onCompletion(route)
                    } else {
                        onCompletion(null)
                    }
                } else {
                    // Error
                    onCompletion(null)
                }
            }.addOnFailureListener {
                // Error
                onCompletion(null)
            }
    }
    companion object {
        const val TAG = "MainViewModel"
    }
}
