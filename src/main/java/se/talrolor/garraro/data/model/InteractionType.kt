/*
 * Mirrors the hazards API interaction type as an app enum, with each API constant mapped to the
 * value of the same name by an exhaustive when, so a new API constant needs a branch here before
 * this compiles.
 */
package se.talrolor.garraro.data.model

enum class InteractionType {
    ADDED,
    ACKNOWLEDGED,
    REJECTED,
    DEFINED;

    companion object {
        fun createFromApiInteractionType(type: app.garraro.hazards.models.InteractionType): InteractionType {
            return when(type) {
                app.garraro.hazards.models.InteractionType.Added -> ADDED
                app.garraro.hazards.models.InteractionType.Acknowledged -> ACKNOWLEDGED
                app.garraro.hazards.models.InteractionType.Rejected -> REJECTED
                app.garraro.hazards.models.InteractionType.Defined -> DEFINED
            }
        }
    }
}
