/*
 * Maps named weights to the numeric values passed to Compose FontWeight.
 */
package se.talrolor.garraro.ui.components

enum class WeightStyle(val fontWeight: Int) {
    REGULAR(400),
    SEMI_BOLD(600),
    BOLD(700),
    HEAVY(800),
}
