package se.talrolor.garraro.data.utils

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot

import se.talrolor.garraro.data.model.FieldEnum

/**
 * Converts a map keyed by field enums into a map keyed by the fields' names
 */
fun <T : FieldEnum> getConvertedUpdateData(data: HashMap<T, Any?>): HashMap<String, Any?> {
    val convertedUpdateData = HashMap<String, Any?>()
    for ((field, value) in data) {
        // Duplicate field names in the keys overwrite each other, so the last one iterated wins.
        convertedUpdateData[field.fieldName] = value
    }
    return convertedUpdateData
}

/**
 * Checks if at least one of the documents was added or removed to a query resulting in a snapshot
 */
fun documentAddedOrRemoved(snapshot: QuerySnapshot): Boolean {
    // Modified documents are ignored, so a change to existing content alone returns false.
    return snapshot.documentChanges.any { it.type == DocumentChange.Type.ADDED || it.type == DocumentChange.Type.REMOVED }
}
