/*
 * Loads the algorithm constants document once and posts it, mapped to AlgorithmConstants, into the
 * caller's LiveData.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import android.util.Log

import androidx.lifecycle.MutableLiveData

import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.AlgorithmConstants

object AlgorithmManager {
    private const val TAG = "AlgorithmManager"

    /**fetches the algorithm constants and posts them to the given live data
     */
    fun getAlgorithmConstants(constants: MutableLiveData<AlgorithmConstants>) {
        // postValue works from any thread. A failed task posts nothing, a missing document posts
        // null, and a mapping error is only logged.
        FirestoreManager.algorithmDocument.get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    try {
                        val data = task.result
                        constants.postValue(data?.toObject(AlgorithmConstants::class.java))
                    } catch (ex: Exception) {
                        Log.d(TAG, "failure: ${ex.localizedMessage}")
                    }
                }
            }
    }
}
