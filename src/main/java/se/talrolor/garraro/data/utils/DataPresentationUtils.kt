/*
 * Small helpers turn numbers and profile fields into display strings. All number formatting is
 * pinned to Locale.US, so the decimal separator is always a dot.
 */
package se.talrolor.garraro.data.utils

import android.content.Context
import java.util.Locale
import kotlin.math.roundToLong
import se.talrolor.garraro.data.model.UserModel

fun toFormattedDataString(x: Double) : String {
  // Values below 10 keep one decimal and larger ones none, so 9.46 gives "9.5" and 12.6 gives
  // "13".
  return if (x < 10) {
    String.format(Locale.US,"%.1f", x)
  } else {
    String.format(Locale.US,"%.0f", x)
  }
}
@JvmName("toFormattedDataStringOf") fun Double.toFormattedDataString() = toFormattedDataString(this)

fun getNameString(profile: UserModel) : String {
  if (!profile.firstName.isNullOrBlank() && !profile.lastName.isNullOrBlank()) {
    return "${profile.firstName} ${profile.lastName}"
  }
  // If either name is missing or blank, only the first name is shown, and it becomes empty when
  // null.
  return profile.firstName ?: ""
}

fun getSizeInDp(context: Context, expectedDP: Int): Int {
  val scale = context.resources.displayMetrics.density
  // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5
  // + 0.5, which is 28 px.
  return (expectedDP * scale + 0.5f).toInt()
}

fun stringHasValue(value: String?): Boolean {
  return value != null && value != ""
}

fun toCommaSeparatedString(value1: String?, value2: String?, default: String = ""): String {
  var newValue = default

  if (stringHasValue(value1) && stringHasValue(value2)) {
    newValue = "$value1, $value2"
  } else if (stringHasValue((value1))) {
    newValue = "$value1"
  }

  return newValue
}

fun roundToNearest(number: Int, nearest: Int = 10): Int {
  // roundToLong rounds ties upward, so 45 to the nearest 10 gives 4.5, then 5, then 50, and -45
  // gives -40.
  return (nearest * (number.toDouble() / nearest).roundToLong()).toInt()
}

fun toDecimals(number: Double, decimals: Int = 1): String {
  return String.format(Locale.US,"%.${decimals}f", number)
}
@JvmName("toDecimalsOf") fun Double.toDecimals(decimals: Int = 1): String = toDecimals(this, decimals)
