/*
 * Immutable pair of a brand name and a model string.
 */
package se.talrolor.garraro.data.model

data class Brand(
    val name: String,
    val model: String
)
