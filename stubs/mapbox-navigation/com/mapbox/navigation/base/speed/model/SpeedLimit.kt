// Stand-in for the Navigation SDK v2's SpeedLimit (not served): the posted limit where the user is, if known.
package com.mapbox.navigation.base.speed.model

class SpeedLimit(val speedKmph: Int?)
