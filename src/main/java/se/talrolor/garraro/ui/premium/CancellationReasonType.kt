/*
 * Reasons a user can give for cancelling, each with a fixed English label held apart from
 * localized text.
 */
package se.talrolor.garraro.ui.premium

enum class CancellationReasonType(val type: String) {
    USES_TOO_INFREQUENTLY("Uses too infrequently"),
    TOO_EXPENSIVE("Too Expensive"),
    NOT_USER_FRIENDLY_ENOUGH("Not User Friendly"),
    TECHNICAL_PROBLEMS("Technical Problems"),
    MISSING_FUNCTIONS("Missing Functions"),
    SEASON_IS_OVER("Season Is Over"),
    OTHER("Other")
}
