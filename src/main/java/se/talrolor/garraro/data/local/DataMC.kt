/*
 * Groups plain text fields, including model year, cc and mileage, with two button titles.
 */
package se.talrolor.garraro.data.local

data class DataMC(
    val title: String,
    val model: String,
    val modelYear: String,
    val brand: String,
    val cc: String,
    val mileage: String,

    val mainButtonTitle: String,
    val secondaryTitle: String
)
