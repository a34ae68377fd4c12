// Stand-in for the generated layer property enums of the Mapbox Maps SDK v10 extension (not served): the values the
// app uses, with their style-spec names.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor(val value: String) { CENTER("center"), BOTTOM("bottom") }

enum class TextAnchor(val value: String) { TOP("top") }

enum class LineCap(val value: String) { ROUND("round") }

enum class LineJoin(val value: String) { ROUND("round") }
