/*
 * Carries a hidden featured flag, which defaults to false.
 */
package se.talrolor.garraro.data.model

data class SecretProps(
    val featured: Boolean = false
)
