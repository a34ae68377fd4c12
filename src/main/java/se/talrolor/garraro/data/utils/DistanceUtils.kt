/*
 * Converts metric values into the user's DistanceUnit for display and maps each unit to its label
 * resources. KILOMETER keeps metric units, while MILES switches to miles, feet and mph. Most
 * extensions have a plain-function twin that takes the unit as a parameter. The styled-spanned
 * builder combines conversion, rounding and labels into one HTML string.
 */
package se.talrolor.garraro.data.utils

import android.app.Activity
import android.text.Spanned
import androidx.core.text.HtmlCompat
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.roundTo
import se.talrolor.garraro.data.extensions.roundToMultiple
import se.talrolor.garraro.data.model.DistanceUnit

private const val METER_PER_KILOMETER = 1000
/**
 * Meters per second times 3.6 gives km/h.
 */
private const val METER_TO_KILOMETER_SPEED_FACTOR = 3.6
private const val METER_PER_MILES = 1609.344
/**
 * Meters per second times about 2.237 gives mph.
 */
private const val METER_TO_MILES_SPEED_FACTOR = 2.237
/**
 * This is used as feet per meter, so 10 m times 3.28084 is about 32.8 ft.
 */
private const val METER_PER_FEET = 3.28084
private const val KPH_TO_MPH_FACTOR = 0.62137

fun DistanceUnit.convertLengthUnit(value: Double): Double {
  val divider = when (this) {
    DistanceUnit.KILOMETER -> METER_PER_KILOMETER.toDouble()
    DistanceUnit.MILES -> METER_PER_MILES
  }
  // For example, 1500 m gives 1.5 for KILOMETER or about 0.932 for MILES.
  return value / divider
}
fun convertLengthUnit(distanceUnit: DistanceUnit, value: Number): Double = distanceUnit.convertLengthUnit(value.toDouble())

fun DistanceUnit.convertShortLengthUnit(value: Double): Double {
  return when (this) {
    // Short lengths stay in meters for metric.
    DistanceUnit.KILOMETER -> value
    DistanceUnit.MILES ->
      value * METER_PER_FEET
  }
}
fun convertShortLengthUnit(distanceUnit: DistanceUnit, value: Number): Double = distanceUnit.convertShortLengthUnit(value.toDouble())

fun DistanceUnit.convertLengthUnitToMeter(value: Double): Double {
  val meterValuePerUnit = when (this) {
    DistanceUnit.KILOMETER -> METER_PER_KILOMETER.toDouble()
    DistanceUnit.MILES -> METER_PER_MILES
  }
  // This is the inverse of convertLengthUnit, so 2 miles gives 3218.688 m.
  return value * meterValuePerUnit
}
fun convertLengthUnitToMeter(distanceUnit: DistanceUnit, value: Number): Double = distanceUnit.convertLengthUnitToMeter(value.toDouble())

fun DistanceUnit.convertSpeedUnit(value: Double): Double {
  val factor = when (this) {
    DistanceUnit.KILOMETER -> METER_TO_KILOMETER_SPEED_FACTOR
    DistanceUnit.MILES -> METER_TO_MILES_SPEED_FACTOR
  }
  return value * factor
}
fun convertSpeedUnit(distanceUnit: DistanceUnit, value: Number): Double = distanceUnit.convertSpeedUnit(value.toDouble())

fun DistanceUnit.convertKPHSpeedUnit(value: Int?): Int {
  return when (this) {
    // A null speed counts as 0, and the result is rounded to a multiple of 5 by roundToMultiple.
    // For MILES, 50 km/h becomes 31.07 before that rounding.
    DistanceUnit.KILOMETER -> ((value ?: 0) * 1.0).roundToMultiple(5).toInt()
    DistanceUnit.MILES -> (((value ?: 0) * KPH_TO_MPH_FACTOR).roundToMultiple(5)).toInt()
  }
}

fun DistanceUnit.convertAccelerationUnit(value: Double): Double {
  return when (this) {
    DistanceUnit.KILOMETER -> value
    // For MILES the value is multiplied by the same feet-per-meter factor.
    DistanceUnit.MILES -> value * METER_PER_FEET
  }
}
fun convertAccelerationUnit(distanceUnit: DistanceUnit, value: Number): Double = distanceUnit.convertAccelerationUnit(value.toDouble())

fun DistanceUnit.getStyledSpannedWithDistanceUnitIncluded(activity: Activity?, meters: Double): Spanned {
  // This value is passed as the fromHtml flags argument.
  val baseSize = 63
  // Below one whole unit the short unit is shown, so 800 m gives meters or about 2625 ft, rounded
  // to a multiple of 5. Larger values are rounded to two places and then formatted by toDecimals
  // with its default of one decimal.
  return if (convertLengthUnit(meters) < 1) {
    HtmlCompat.fromHtml(
      """<b>${convertShortLengthUnit(meters).roundToMultiple(5).toInt()}</b><small><small>${activity?.getString(getPresentableShortDistanceUnit())}</small></small>""",
      baseSize
    )
  } else {
    HtmlCompat.fromHtml(
      """<b>${convertLengthUnit(meters).roundTo(2).toDecimals()}</b><small><small>${activity?.getString(getPresentableDistanceUnit())}</small></small>""",
      baseSize
    )
  }
}

/**
 * Returns string resource ids, not text, which callers resolve with getString.
 */
fun DistanceUnit.getPresentableDistanceUnit(): Int {
  return when (this) {
    DistanceUnit.KILOMETER -> R.string.km
    DistanceUnit.MILES -> R.string.Miles
  }
}
/**
 * The JvmName keeps this twin apart from the extension, which compiles to the same JVM signature
 * taking a DistanceUnit.
 */
@JvmName("getPresentableDistanceUnitOf") fun getPresentableDistanceUnit(distanceUnit: DistanceUnit): Int = distanceUnit.getPresentableDistanceUnit()

fun DistanceUnit.getPresentableShortDistanceUnit(): Int {
  return when (this) {
    DistanceUnit.KILOMETER -> R.string.m
    DistanceUnit.MILES -> R.string.ft
  }
}
@JvmName("getPresentableShortDistanceUnitOf") fun getPresentableShortDistanceUnit(distanceUnit: DistanceUnit): Int = distanceUnit.getPresentableShortDistanceUnit()

/**
 * Gives the labels for elevation above sea level, in meters or feet.
 */
fun DistanceUnit.getPresentableElevationUnit(): Int {
  return when (this) {
    DistanceUnit.KILOMETER -> R.string.masl
    DistanceUnit.MILES -> R.string.fasl
  }
}
@JvmName("getPresentableElevationUnitOf") fun getPresentableElevationUnit(distanceUnit: DistanceUnit): Int = distanceUnit.getPresentableElevationUnit()

fun DistanceUnit.getPresentableAccelerationUnit(): Int {
  return when (this) {
    DistanceUnit.KILOMETER -> R.string.acc_unit
    DistanceUnit.MILES -> R.string.acc_unit_miles
  }
}
@JvmName("getPresentableAccelerationUnitOf") fun getPresentableAccelerationUnit(distanceUnit: DistanceUnit): Int = distanceUnit.getPresentableAccelerationUnit()

fun DistanceUnit.getPresentableSpeedUnit(): Int {
  return when (this) {
    DistanceUnit.KILOMETER -> R.string.km_h
    DistanceUnit.MILES -> R.string.mph
  }
}
@JvmName("getPresentableSpeedUnitOf") fun getPresentableSpeedUnit(distanceUnit: DistanceUnit): Int = distanceUnit.getPresentableSpeedUnit()
