/*
 * Renders a static route preview: a Mapbox Snapshotter captures a 1024 by 1024 map framed around
 * the route's points, then the route is drawn onto the resulting bitmap as a rounded line in the
 * app's colorPrimary, with start and end markers centred on its ends. The finished bitmap and the
 * given light mode go to onMapsGenerated, and the snapshotter is destroyed in both the success and
 * null-snapshot paths. A null snapshot is only logged, so the callback is not invoked for it.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import androidx.core.content.ContextCompat
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.Size
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.bitmap
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.Route

/**
 * Snapshot size passed to Mapbox for both sides.
 */
const val WIDTH= 1024f
const val HEIGHT= 1024f

fun generateMap(mode: LightMode, mapStyle: String, route: Route, context: Context, activity: Activity, onMapsGenerated: OnMapsGenerated) {
    val options = MapSnapshotOptions.Builder()
        .resourceOptions(ResourceOptions.Builder().accessToken(activity.getString(R.string.mapbox_access_token))
            .build())
        .size(Size(WIDTH, HEIGHT))
    val points = route.routeDetails.points
    val snapshotter = Snapshotter(activity, options.build(), SnapshotOverlayOptions(true))
    val density = activity.resources.displayMetrics.density.toDouble()

    // Fits all points in view with zero bearing and pitch; EdgeInsets runs top, left, bottom,
    // right, scaled by display density, so at density 2.0 the padding is 140, 100, 240 and 100.
    snapshotter.setCamera(
        snapshotter.cameraForCoordinates(
            points,
            EdgeInsets(70 * density, 50 * density, 120 * density, 50 * density),
            0.0,
            0.0
        )
    )

    snapshotter.setStyleUri(mapStyle)
    snapshotter.start { msi ->
        if (msi == null) {
            Log.d("mapImage", "no snapshot for mode ${mode.type}")
            snapshotter.destroy()
            return@start
        }
        val image = msi.bitmap()
        val canvas = Canvas(image)
        val paint = Paint()
        paint.apply {
            isAntiAlias = true
            strokeWidth = 5.5f
            color = ContextCompat.getColor(context, R.color.colorPrimary)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        canvas.drawBitmap(image, 0.0f, 0.0f, paint)
        // Each segment joins the previous point to the current one after projecting both to
        // snapshot pixels, so n points give n - 1 lines and a single point draws none.
        for ((index, point) in points.withIndex()) {
            if (index > 0) {
                val lastPoint = msi.screenCoordinate(points[index - 1])
                val currentPoint = msi.screenCoordinate(point)
                canvas.drawLine(
                    lastPoint.x.toFloat(),
                    lastPoint.y.toFloat(),
                    currentPoint.x.toFloat(),
                    currentPoint.y.toFloat(),
                    paint
                )
            }
        }
        val markerPaint = Paint()
        markerPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        val depBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.start_location_round)
        val destBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.end_location_round)
        // Markers are offset by half their size so their centres sit on the point; a 48-pixel-wide
        // marker at x = 300 is drawn from x = 276.
        if(points.isNotEmpty()) {
            val firstPoint = msi.screenCoordinate(points.first())
            canvas.drawBitmap(depBitmap, (firstPoint.x - (depBitmap.width / 2)).toFloat(), (firstPoint.y - (depBitmap.height / 2)).toFloat(), markerPaint)
            val lastPoint = msi.screenCoordinate(points.last())
            canvas.drawBitmap(destBitmap, (lastPoint.x - (destBitmap.width / 2)).toFloat(), (lastPoint.y - (destBitmap.height / 2)).toFloat(), markerPaint)
        }
        onMapsGenerated.onGenerated(image, mode)
        snapshotter.destroy()
    }
}
