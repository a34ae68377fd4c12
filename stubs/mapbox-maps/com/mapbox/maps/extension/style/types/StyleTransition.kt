// Stand-in for StyleTransition of the Mapbox Maps SDK v10 extension (not served): a property transition's timing.
package com.mapbox.maps.extension.style.types

class StyleTransition private constructor(val duration: Long) {
    class Builder {
        private var duration = 0L
        fun duration(duration: Long) = apply { this.duration = duration }
        fun build() = StyleTransition(duration)
    }
}
