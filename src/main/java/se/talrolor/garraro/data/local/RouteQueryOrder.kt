package se.talrolor.garraro.data.local

import com.google.firebase.firestore.Query
import se.talrolor.garraro.data.model.RouteField

/**
 * This class is used for ordering route queries in Firebase
 *
 * @param orderBy by which field we want to order our request by
 * @param orderDirection in which order (ascending, descending) we want our request by
 *
 */
data class RouteQueryOrder (
    val orderBy: RouteField = RouteField.START_TIMESTAMP,
    val orderDirection: Query.Direction = Query.Direction.DESCENDING,
) {
    /**
     * Appends an order on our query instance
     * @param initialQuery the query which we want to add an extra order to
     * @return a new query instance with the given order parameters
     */
    fun getQuery(initialQuery: Query): Query {
        // Direction defaults to DESCENDING on START_TIMESTAMP, so routes come newest first unless
        // set otherwise.
        return initialQuery.orderBy(orderBy.fieldName, orderDirection)
    }
}
