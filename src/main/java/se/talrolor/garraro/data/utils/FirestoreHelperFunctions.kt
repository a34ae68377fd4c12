/*
 * Wraps Firestore writes so that each one reports its outcome to an UpdateCallback.
 * getOnCompleteListener turns task completion into onSuccess or onError, followed by
 * onLoading(false). save reads the document first to choose between update and set, and add
 * creates a document with a generated id.
 */
package se.talrolor.garraro.data.utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.FieldEnum

/**
 * Creates onCompleteListener that will return document id on success, will also call UpdateCallback
 */
fun <T> getOnCompleteListener(
    callback: UpdateCallback,
    id: String? = null
): OnCompleteListener<T> {
    val listener = OnCompleteListener<T> {
        // On success the caller's id is passed through rather than anything from the task result,
        // so add's listener reports null.
        if (it.isSuccessful) {
            callback.onSuccess(id)
            callback.onLoading(false)
        } else {
            callback.onError(it.exception)
            callback.onLoading(false)
        }
    }
    return listener
}

/**
 * Saves or updates a document in firebase db, provides callback to be called after operation
 */
fun <T : FieldEnum> save(
    ref: DocumentReference, updateData: HashMap<T, Any?>, callback: UpdateCallback
) {
    val convertedUpdateData = getConvertedUpdateData<T>(updateData)
    val onCompleteListener = getOnCompleteListener<Void>(callback, ref.id)
    // onLoading(true) is signalled only after the read succeeds. update needs an existing
    // document, so a missing one is created with set instead.
    ref.get().addOnCompleteListener {
        if (it.isSuccessful) {
            callback.onLoading(true)
            val doc = it.result!!
            if (doc.exists()) {
                ref.update(convertedUpdateData).addOnCompleteListener(onCompleteListener)
            } else {
                ref.set(convertedUpdateData).addOnCompleteListener(onCompleteListener)
            }
        } else {
            callback.onError(it.exception)
            callback.onLoading(false)
        }
    }
}

/**
 * Renamed on the JVM because, as an extension, it would compile to the same static signature as
 * the top-level save above.
 */
@JvmName("saveOf") fun <T : FieldEnum> DocumentReference.save(updateData: HashMap<T, Any?>, callback: UpdateCallback) = save(this, updateData, callback)

/**
 * Adds a doc to firestore, provides callback to be called after operation
 */
fun <T : FieldEnum> add(
    collection: CollectionReference, updateData: java.util.HashMap<T, Any?>, callback: UpdateCallback
) {
    val convertedUpdateData = getConvertedUpdateData(updateData)
    val addCompleteListener = getOnCompleteListener<DocumentReference>(callback)

    callback.onLoading(true)
    collection.add(convertedUpdateData).addOnCompleteListener(addCompleteListener)
}
