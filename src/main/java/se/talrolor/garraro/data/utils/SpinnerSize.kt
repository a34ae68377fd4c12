/*
 * Spinner size choices: big, small, or none shown at all.
 */
package se.talrolor.garraro.data.utils

enum class SpinnerSize { BIG, SMALL, NONE }
