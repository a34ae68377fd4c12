/*
 * Pairs an answer's display title with the key that identifies it.
 */
package se.talrolor.garraro.ui.onboarding.screens

data class QuestionnaireAnswer(
    val title: String,
    val key: String
)
