// Stand-in for the style source base of the Mapbox Maps SDK v10 extension (not served): adding a source to a style
// puts it under its id (replacing one with the same id); the style then reads the source's current data.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source internal constructor(val sourceId: String)

fun Style.addSource(source: Source) {
    sources[source.sourceId] = source
}
