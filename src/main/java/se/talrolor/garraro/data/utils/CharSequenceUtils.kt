/*
 * String-style search and region compare over CharSequence; indexOf and lastIndexOf convert both
 * sides to String and match case-sensitively.
 */
package se.talrolor.garraro.data.utils

object CharSequenceUtils {
    fun indexOf(cs: CharSequence, searchChar: CharSequence, start: Int): Int {
        return cs.toString().indexOf(searchChar.toString(), start, ignoreCase = false)
    }

    fun lastIndexOf(cs: CharSequence, searchChar: CharSequence, start: Int): Int {
        return cs.toString().lastIndexOf(searchChar.toString(), start, ignoreCase = false)
    }

    fun regionMatches(
        cs: CharSequence,
        ignoreCase: Boolean,
        thisStart: Int,
        substring: CharSequence,
        start: Int,
        length: Int
    ): Boolean {
        // Two Strings use the library compare directly; other sequences go through the loop below.
        if (cs is String && substring is String) {
            return cs.regionMatches(thisStart, substring, start, length, ignoreCase)
        }

        // Bounds are not checked here, so both regions must lie inside their sequences. A length
        // of 0 or less returns true.
        var indexCount: Int = thisStart
        var otherOffset: Int = start
        var tmpLen: Int = length

        while (tmpLen-- > 0) {
            var c1: Char = cs[indexCount++]
            var c2: Char = substring[otherOffset++]

            if (c1 == c2) {
                continue
            }
            if (!ignoreCase) {
                return false
            }
            // The same check as in String.regionMatches():
            if (Character.toUpperCase(c1) != Character.toUpperCase(c2)
                && Character.toLowerCase(c1) != Character.toLowerCase(c2)
            ) {
                return false
            }
        }

        return true
    }
}
