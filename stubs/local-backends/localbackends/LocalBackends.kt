// Stands in for the app's five REST back ends at once: starts the local servers and tells where
// they listen.
package localbackends

object LocalBackends {
    val routeEngine = RouteEngineServer()
    val hazards = HazardsServer()
    val places = PlacesServer()
    val images = ImagesServer()
    val segments = SegmentsServer { images.baseUrl }

    /**
     * Starts the servers (once) and answers the Remote Config values that point the app at them.
     * The images API has no Remote Config key: its client reads the system property set here.
     */
    @Synchronized
    fun start(): Map<String, String> {
        System.setProperty(app.garraro.images.infrastructure.ApiClient.baseUrlKey, images.start())
        return mapOf(
            "routeEngineAPIUrl" to routeEngine.start(),
            "hazardsAPIUrl" to hazards.start(),
            "placesAPIUrl" to places.start(),
            "segmentsAPIUrl" to segments.start(),
        )
    }
}
