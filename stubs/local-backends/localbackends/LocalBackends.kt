// Stands in for the app's five REST back ends, Mapbox Directions and Geocoding and the track decoding
// at once: starts the local servers and tells where they listen.
package localbackends

object LocalBackends {
    val routeEngine = RouteEngineServer()
    val hazards = HazardsServer()
    val places = PlacesServer()
    val images = ImagesServer()
    val segments = SegmentsServer { images.baseUrl }
    val mapboxDirections = MapboxDirectionsServer()
    val mapboxGeocoding = MapboxGeocodingServer()
    val rainViewer = RainViewerServer()
    val routeDecoding = RouteDecodingServer { Gazetteer.nearest(it.latitude, it.longitude)?.region }

    /**
     * Starts the servers (once) and answers the Remote Config values that point the app at them.
     * The images, Mapbox and RainViewer APIs have no Remote Config key: their clients read the system properties set here.
     */
    @Synchronized
    fun start(): Map<String, String> {
        System.setProperty(app.garraro.images.infrastructure.ApiClient.baseUrlKey, images.start())
        System.setProperty("mapbox.api.baseUrl", mapboxDirections.start())
        System.setProperty("mapbox.geocoding.baseUrl", mapboxGeocoding.start())
        System.setProperty("rainviewer.api.baseUrl", rainViewer.start())
        routeDecoding.start()
        return mapOf(
            "routeEngineAPIUrl" to routeEngine.start(),
            "hazardsAPIUrl" to hazards.start(),
            "placesAPIUrl" to places.start(),
            "segmentsAPIUrl" to segments.start(),
        )
    }
}
