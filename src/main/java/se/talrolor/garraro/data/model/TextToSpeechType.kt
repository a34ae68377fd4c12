/*
 * Declares exactly two constants, NAVIGATION and HAZARD, with no data or behavior.
 */
package se.talrolor.garraro.data.model

enum class TextToSpeechType {
    NAVIGATION, HAZARD
}
