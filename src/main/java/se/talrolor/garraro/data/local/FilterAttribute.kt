/*
 * Ties each filter option to one RouteField; POPULARITY maps to RANK_V1 and DATE to
 * START_TIMESTAMP.
 */
package se.talrolor.garraro.data.local

import se.talrolor.garraro.data.model.RouteField

enum class FilterAttribute(val routeField: RouteField) {
    POPULARITY(RouteField.RANK_V1),
    DATE(RouteField.START_TIMESTAMP),
    DURATION(RouteField.DURATION),
    ELEVATION(RouteField.ELEVATION)
}
