// Stand-in for the generated GeoJSON and raster sources of the Mapbox Maps SDK v10 extension (not served): a GeoJSON
// source keeps the features it is given (which queries on the map then read); a raster source keeps its tile settings.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId) {
    @Volatile
    var features: List<Feature> = emptyList()
        private set

    fun featureCollection(value: FeatureCollection) = apply { features = value.features().orEmpty() }
    fun feature(value: Feature) = apply { features = listOf(value) }
    fun geometry(value: Geometry) = apply { features = listOf(Feature.fromGeometry(value)) }
}

class RasterSource(sourceId: String) : Source(sourceId) {
    var tiles: List<String> = emptyList()
        private set
    var tileSize = 512L
        private set
    var volatile = false
        private set

    fun tiles(value: List<String>) = apply { tiles = value }
    fun tileSize(value: Long) = apply { tileSize = value }
    fun volatile(value: Boolean) = apply { volatile = value }
}

fun geoJsonSource(sourceId: String, block: GeoJsonSource.() -> Unit = {}) = GeoJsonSource(sourceId).apply(block)

fun rasterSource(sourceId: String, block: RasterSource.() -> Unit) = RasterSource(sourceId).apply(block)
