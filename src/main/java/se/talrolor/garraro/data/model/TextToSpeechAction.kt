/*
 * Holds one text-to-speech request, stamped with its creation time in milliseconds.
 */
package se.talrolor.garraro.data.model

data class TextToSpeechAction constructor(
    val text: CharSequence,
    val utteranceId: String,
    val type: TextToSpeechType,
    val forcedFirst: Boolean = false,
    val created: Long = System.currentTimeMillis(),
    val timeToLive: Int = 5
)
