// Stand-in for the Navigation SDK v2's DistanceFormatterOptions and UnitType (com.mapbox.navigation, not served): the
// unit system and rounding the app chooses for distances.
package com.mapbox.navigation.base.formatter

import android.content.Context

enum class UnitType { METRIC, IMPERIAL }

class DistanceFormatterOptions private constructor(val roundingIncrement: Int, val unitType: UnitType) {
    /**
     * The context is ignored and units default to metric; the SDK infers the default units from
     * the device locale.
     */
    class Builder(context: Context) {
        private var roundingIncrement = 50
        private var unitType = UnitType.METRIC
        fun roundingIncrement(roundingIncrement: Int) = apply { this.roundingIncrement = roundingIncrement }
        fun unitType(unitType: UnitType) = apply { this.unitType = unitType }
        fun build() = DistanceFormatterOptions(roundingIncrement, unitType)
    }
}
