/*
 * Maps each sort mode to a Firestore query direction; NONE maps to null.
 */
package se.talrolor.garraro.data.local

import com.google.firebase.firestore.Query

enum class FilterMode(val queryDirection: Query.Direction?) {
    ASCENDING(Query.Direction.ASCENDING), DESCENDING(Query.Direction.DESCENDING), NONE(null)
}
