/*
 * Embeds Mapbox map views in Compose through AndroidView, providing one fixed map and one map the
 * user can pan. Each factory builds the MapView once: it hides the logo, scale bar, compass and
 * attribution, creates a point annotation manager and loads the style URI. The manager is kept in
 * remembered state so the update block, which runs after the factory and again when its inputs
 * change, can clear and redraw a single marker. The fixed map disables every gesture and moves its
 * camera only from update, while the movable map can show a pulsing location puck and forwards pan
 * events to callbacks.
 */
package se.talrolor.garraro.ui.components

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.MapStyleManager

/**
 * Shows a non-interactive map centred on centerPoint; the default cameraOptions is built from
 * centerPoint, so the first frame already starts at that point.
 */
@Composable
fun CenterIconMapboxMap(
    modifier: Modifier = Modifier,
    mapStyle: String = MapStyleManager.DefaultMapStyle.LIGHT.defaultUri,
    centerPoint: Point?,
    icon: Drawable? = null,
    iconAnchor: IconAnchor = IconAnchor.CENTER,
    iconOffset: List<Double> = listOf(0.0, 0.0),
    iconSize: Double = 1.0,
    cameraOptions: CameraOptions = CameraOptions.Builder()
        .center(centerPoint)
        .build()
) {
    // Stays null until the factory runs; remember keeps the same holder across recompositions, so
    // update reaches the manager created with this MapView.
    val pointAnnotationManager = remember { mutableStateOf<PointAnnotationManager?>(null) }

    AndroidView(
        modifier = modifier,
        factory = { context ->
            val mapView = MapView(
                context,
                MapInitOptions(context, cameraOptions = cameraOptions)
            )
            mapView.apply {
                // Only these four ornaments are hidden; the map itself is still drawn.
                logo.enabled = false
                scalebar.enabled = false
                compass.enabled = false
                attribution.enabled = false
                // With every gesture off, the camera moves only through the easeTo call in update.
                gestures.apply {
                    pitchEnabled = false
                    rotateEnabled = false
                    pinchToZoomEnabled = false
                    doubleTapToZoomInEnabled = false
                    scrollEnabled = false
                }
                annotations.apply {
                    // The manager is created here before the style loads and stored for update to
                    // use.
                    pointAnnotationManager.value = createPointAnnotationManager()
                }
                mapboxMap.loadStyleUri(mapStyle)
            }
            mapView
        },
        update = { mapView ->
            if (icon != null && centerPoint != null) {
                // Clearing first keeps this manager at no more than one marker; without it, each
                // update would add another marker on top of the old ones.
                pointAnnotationManager.value?.apply {
                    deleteAll()
                    val markerOptions = PointAnnotationOptions()
                        .withPoint(centerPoint)
                        .withIconImage(icon.toBitmap())
                        .withIconSize(iconSize)
                        .withIconOffset(iconOffset)
                        .withIconAnchor(iconAnchor)
                    // The marker is only redrawn when both icon and centerPoint are non-null;
                    // otherwise the previous marker, if any, stays where it was.
                    create(markerOptions)
                }
            }
            centerPoint?.let {
                // The builder copies every field of cameraOptions and replaces only the center, so
                // a zoom of 14 given there stays 14 while the view glides to the new point.
                mapView.mapboxMap.easeTo(
                    cameraOptions.toBuilder()
                        .center(centerPoint)
                        .build()
                )
            }
            NoOpUpdate
        }
    )
}

/**
 * The marker stays at initialPoint on the map while the user pans, and onMove reports where the
 * camera centre has moved to.
 */
@Composable
fun MovableMapboxMap(
    modifier: Modifier = Modifier,
    mapStyle: String = MapStyleManager.DefaultMapStyle.LIGHT.defaultUri,
    initialPoint: Point? = null,
    showUserLocation: Boolean = true,
    initialPointIcon: Drawable? = null,
    iconAnchor: IconAnchor = IconAnchor.CENTER,
    iconOffset: List<Double> = listOf(0.0, 0.0),
    iconSize: Double = 1.0,
    iconOpacity: Double = 1.0,
    onMoveBegin: (() -> Unit)? = null,
    onMove: ((Point) -> Unit)? = null,
    onMoveEnd: (() -> Unit)? = null,
    cameraOptions: CameraOptions = CameraOptions.Builder()
        .center(initialPoint)
        .build()
) {
    val pointAnnotationManager = remember { mutableStateOf<PointAnnotationManager?>(null) }
    // Used for the puck's pulsing colour and top image.
    val ctx = LocalContext.current

    AndroidView(
        factory = { context ->
            val mapView = MapView(
                context,
                MapInitOptions(context, cameraOptions = cameraOptions)
            )
            mapView.apply {
                logo.enabled = false
                scalebar.enabled = false
                compass.enabled = false
                attribution.enabled = false
                // The factory runs only once, so changing showUserLocation later does not turn the
                // puck on or off.
                if (showUserLocation) {
                    location.updateSettings {
                        enabled = true
                        pulsingEnabled = true
                        pulsingColor = ctx.getColor(R.color.colorPrimary)
                        locationPuck = LocationPuck2D(
                            topImage = AppCompatResources.getDrawable(
                                ctx,
                                R.drawable.ic_location_indicator
                            )
                        )
                    }
                }
                // Bridges map pan gestures to the optional callbacks; a null callback is skipped.
                mapboxMap.addOnMoveListener(object : OnMoveListener {
                    override fun onMoveBegin(moveGestureDetector: MoveGestureDetector) {
                        onMoveBegin?.let {
                            it()
                        }
                    }

                    // Returning false leaves the gesture to the map, so it keeps panning as the
                    // callbacks fire.
                    override fun onMove(moveGestureDetector: MoveGestureDetector): Boolean {
                        onMove?.let {
                            // Passes the camera centre as it is at this move event, not the point
                            // where the finger is touching.
                            it(this@apply.mapboxMap.cameraState.center)
                        }
                        return false
                    }

                    override fun onMoveEnd(moveGestureDetector: MoveGestureDetector) {
                        onMoveEnd?.let {
                            it()
                        }
                    }
                })
                annotations.apply {
                    pointAnnotationManager.value = createPointAnnotationManager()
                }
                mapboxMap.loadStyleUri(mapStyle)
            }
            mapView
        },
        modifier = modifier,
        update = { _ ->
            initialPointIcon?.let { icon ->
                initialPoint?.let { point ->
                    pointAnnotationManager.value?.apply {
                        // As in the fixed map, at most one marker is kept; here opacity is applied
                        // as well, and nothing is drawn unless both initialPointIcon and
                        // initialPoint are non-null.
                        deleteAll()
                        val markerOptions = PointAnnotationOptions()
                            .withPoint(point)
                            .withIconImage(icon.toBitmap())
                            .withIconSize(iconSize)
                            .withIconOffset(iconOffset)
                            .withIconAnchor(iconAnchor)
                            .withIconOpacity(iconOpacity)
                        create(markerOptions)
                    }
                }
            }
            NoOpUpdate
        }
    )
}
