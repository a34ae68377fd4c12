/*
 * Marker interface with no members, implemented by AddedRouteToFavOnWebDetails as an activity's
 * details payload.
 */
package se.talrolor.garraro.data.model

interface ActivityDetailsModel
