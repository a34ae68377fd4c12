// Stand-in for the generated layer types and builders of the Mapbox Maps SDK v10 extension (not served): symbol, line
// and raster layers keep each property the app sets, under its style-spec name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.types.StyleTransition

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "symbol") {
    fun iconAnchor(iconAnchor: IconAnchor) = set("icon-anchor", iconAnchor.value)
    fun iconAllowOverlap(iconAllowOverlap: Boolean) = set("icon-allow-overlap", iconAllowOverlap)
    fun iconIgnorePlacement(iconIgnorePlacement: Boolean) = set("icon-ignore-placement", iconIgnorePlacement)
    fun iconImage(iconImage: String) = set("icon-image", iconImage)
    fun iconImage(iconImage: Expression) = set("icon-image", iconImage)
    fun iconOpacity(iconOpacity: Expression) = set("icon-opacity", iconOpacity)
    fun iconOffset(iconOffset: List<Double>) = set("icon-offset", iconOffset)
    fun iconSize(iconSize: Double) = set("icon-size", iconSize)
    fun symbolSortKey(symbolSortKey: Expression) = set("symbol-sort-key", symbolSortKey)
    fun textField(textField: Expression) = set("text-field", textField)
    fun textOpacity(textOpacity: Expression) = set("text-opacity", textOpacity)
    fun textSize(textSize: Double) = set("text-size", textSize)
    fun textAllowOverlap(textAllowOverlap: Boolean) = set("text-allow-overlap", textAllowOverlap)
    fun textIgnorePlacement(textIgnorePlacement: Boolean) = set("text-ignore-placement", textIgnorePlacement)
    /**
     * The colour int is kept as the raw Int under "text-color" in this stub, whereas the SDK turns
     * a colour int into an rgba colour before setting it; code reading properties here sees the
     * number.
     */
    fun textColor(textColor: Int) = set("text-color", textColor)
    fun textColor(textColor: Expression) = set("text-color", textColor)
    fun textOffset(textOffset: List<Double>) = set("text-offset", textOffset)
    fun textAnchor(textAnchor: TextAnchor) = set("text-anchor", textAnchor.value)
    fun textMaxWidth(textMaxWidth: Double) = set("text-max-width", textMaxWidth)
    /**
     * Likewise "text-halo-color" keeps the Int as given, unlike the SDK, which sets an rgba
     * colour.
     */
    fun textHaloColor(textHaloColor: Int) = set("text-halo-color", textHaloColor)
    fun textHaloWidth(textHaloWidth: Double) = set("text-halo-width", textHaloWidth)
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "line") {
    fun lineCap(lineCap: LineCap) = set("line-cap", lineCap.value)
    fun lineJoin(lineJoin: LineJoin) = set("line-join", lineJoin.value)
    fun lineColor(lineColor: Expression) = set("line-color", lineColor)
    fun lineWidth(lineWidth: Double) = set("line-width", lineWidth)
    fun lineWidth(lineWidth: Expression) = set("line-width", lineWidth)
    fun lineWidthTransition(block: StyleTransition.Builder.() -> Unit) =
        set("line-width-transition", StyleTransition.Builder().apply(block).build())
    fun lineGapWidth(lineGapWidth: Expression) = set("line-gap-width", lineGapWidth)
    fun lineOpacity(lineOpacity: Expression) = set("line-opacity", lineOpacity)
    fun lineDasharray(lineDasharray: List<Double>) = set("line-dasharray", lineDasharray)
}

class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "raster") {
    fun rasterOpacity(rasterOpacity: Expression) = set("raster-opacity", rasterOpacity)
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit) = SymbolLayer(layerId, sourceId).apply(block)

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit) = LineLayer(layerId, sourceId).apply(block)

fun rasterLayer(layerId: String, sourceId: String, block: RasterLayer.() -> Unit) = RasterLayer(layerId, sourceId).apply(block)
