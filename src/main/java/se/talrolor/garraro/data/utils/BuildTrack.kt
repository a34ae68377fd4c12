/*
 * Release tracks a build can belong to; DEBUG is the fallback.
 */
package se.talrolor.garraro.data.utils

enum class BuildTrack {
    DEBUG,
    FISH,
    DOG,
    PRODUCTION
}
