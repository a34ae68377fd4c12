/*
 * Lists the road features a planned route can avoid, each with its lowercase string value.
 */
package se.talrolor.garraro.data.model

enum class PlannedRouteAvoid(val avoidValue: String){
    FERRY("ferry"),
    TOLL("toll"),
    UNPAVED("unpaved")
}
