package se.talrolor.garraro.data.local

import com.google.firebase.firestore.Query

data class QueryField (
    val fieldName: String,
    val value: Any,
    val queryType: QUERY_TYPE
) {
    /**
     * Appends a filter on our query instance
     * @param initialQuery the query which we want to add values to
     * @return a new query instance with the given query parameters
     */
    fun getQuery(initialQuery: Query): Query {
        return when (queryType) {
            QUERY_TYPE.EQUAL ->
                initialQuery.whereEqualTo(fieldName, value)

            // Inclusive bound, so a document whose field equals value also matches.
            QUERY_TYPE.GREATER ->
                initialQuery.whereGreaterThanOrEqualTo(fieldName, value)

            QUERY_TYPE.LESS ->
                initialQuery.whereLessThanOrEqualTo(fieldName, value)

            QUERY_TYPE.IN_ARRAY ->
                initialQuery.whereArrayContains(fieldName, value)

            QUERY_TYPE.IN_ARRAY_ANY -> {
                // A single value is wrapped so whereArrayContainsAny always receives a list.
                val list = if (value is List<*>) {
                    value
                } else {
                    listOf(value)
                }

                initialQuery.whereArrayContainsAny(fieldName, list)
            }
        }
    }
}
