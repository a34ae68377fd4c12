/*
 * Orders points by their distance to a fixed location, nearest first, so sorting with it puts the
 * closest point at index zero.
 */
package se.talrolor.garraro.ui.main

import com.mapbox.geojson.Point

import kotlin.comparisons.compareValues

import se.talrolor.garraro.data.extensions.distanceTo

class ClosestCoordinateComparator(private val location: Point) : Comparator<Point> {
    override fun compare(a: Point, b: Point): Int =
        compareValues(a.distanceTo(location), b.distanceTo(location))
}
