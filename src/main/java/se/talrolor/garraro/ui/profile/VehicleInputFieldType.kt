/*
 * Five plain constants naming the vehicle input fields.
 */
package se.talrolor.garraro.ui.profile

enum class VehicleInputFieldType { BRAND, MODEL, YEAR, CC, MILEAGE }
