// Stand-in for the Navigation SDK v2's route shield models (not served): a shield to download, a downloaded one, and
// a failed download.
package com.mapbox.navigation.ui.shield.model

class RouteShieldToDownload internal constructor(val url: String)

class RouteShield internal constructor(val url: String, val byteArray: ByteArray)

class RouteShieldResult internal constructor(val shield: RouteShield)

class RouteShieldError internal constructor(val url: String, val errorMessage: String)
