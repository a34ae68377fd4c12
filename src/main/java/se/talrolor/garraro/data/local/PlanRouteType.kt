/*
 * Three route-planning types, told apart by name alone, with no values attached.
 */
package se.talrolor.garraro.data.local

enum class PlanRouteType {
    WAYPOINTS_ONLY, START_FROM_POSITION, JUMP_IN
}
