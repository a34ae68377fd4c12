/*
 * Style transition configuration that gives the selected casing's line-width change a 280
 * millisecond duration.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.types.StyleTransition

internal object SelectedCasingLineWidthTransition : (StyleTransition.Builder) -> Unit {
    override fun invoke(lineWidthTransition: StyleTransition.Builder) {
        lineWidthTransition.duration(280L)
    }
}
