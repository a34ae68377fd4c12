/*
 * Contract for holders of an MC image kept as observable path and bytes, with a reset and an
 * image-pick handler keyed by fragment tag.
 */
package se.talrolor.garraro.data.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import se.talrolor.garraro.data.model.MCModel

interface HoldsMCImage {
    val MCImagePath: MutableLiveData<String?>
    val MCImageByteArray: MutableLiveData<ByteArray?>

    fun resetMCImagePath()
    fun handlePickimage(fragmentTag: String)

    /**
     * Part-image and vehicle members are optional: their defaults do nothing or return null.
     */
    fun resetPartImagePath() {}
    fun getPartImagePath(): MutableLiveData<String?>? = null
    fun getPartImageByteArray(): MutableLiveData<ByteArray?>? = null
    fun getVehicles(): LiveData<ArrayList<MCModel>>? = null
}
