/*
 * Turns one Unicode code point into its string, surrogate pair included.
 */
package se.talrolor.garraro.data.enums

internal data object EmojiCodePointToString : Function1<Int, CharSequence> {
    override fun invoke(cp: Int): CharSequence = String(Character.toChars(cp))
}
