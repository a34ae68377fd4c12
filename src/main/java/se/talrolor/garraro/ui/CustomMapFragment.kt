/*
 * Hosts a Mapbox MapView built in code, with an optional starting camera and a limit on camera
 * pitch, and hands its MapboxMap to a caller. onCreateView builds the view, and onViewCreated
 * fetches the map, applies the bounds and fires any pending callback. getMapAsync answers at once
 * if the map is ready, or else waits for onViewCreated.
 */
package se.talrolor.garraro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/**
 * initialCameraOptions takes priority over initialLocation. initialZoom is used only when the
 * camera is built from initialLocation.
 */
class CustomMapFragment(
    private val initialLocation: Point? = null,
    private val initialZoom: Double = 8.0,
    private val initialCameraOptions: CameraOptions? = null
) : Fragment() {

    internal lateinit var mapView: MapView
    private lateinit var mapboxMap: MapboxMap

    /**
     * This holds at most one pending callback, so a second getMapAsync call made before the view
     * exists replaces the first.
     */
    private var onMapReady: ((MapboxMap) -> Unit)? = null

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If neither argument is given, this is null and MapInitOptions gets no starting camera.
        val provisionalCameraOptions =
            initialCameraOptions ?: if (initialLocation != null) {
                CameraOptions.Builder()
                    .center(initialLocation)
                    .zoom(initialZoom)
                    .build()
            } else {
                null
            }

        mapView =
            MapView(
                inflater.context, MapInitOptions(
                    inflater.context,
                    cameraOptions = provisionalCameraOptions
                ),
            )

        return mapView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapboxMap = mapView.getMapboxMap()

        // Tilt is capped at 65 degrees, and all other bounds keep the library defaults.
        mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .maxPitch(65.0)
                .build()
        )

        onMapReady?.invoke(mapboxMap)
    }

    fun getMapAsync(callback: (MapboxMap) -> Unit) {
        if (::mapboxMap.isInitialized) {
            callback(mapboxMap)
        } else {
            onMapReady = callback
        }
    }

    fun getMapView(): MapView {
        return mapView
    }
}
