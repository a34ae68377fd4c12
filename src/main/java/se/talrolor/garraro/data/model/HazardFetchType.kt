/*
 * Records how a hazard was fetched; Hazard equality ignores it.
 */
package se.talrolor.garraro.data.model

enum class HazardFetchType {
    AROUND_POSITION, AROUND_ROUTE, USER_ADDED, ID, BOUNDING_BOX
}
