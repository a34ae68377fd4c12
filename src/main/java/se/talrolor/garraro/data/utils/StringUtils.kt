/*
 * Null-tolerant string helpers for blank and equality checks, clamped substrings, prefix tests and
 * searches. Some of them hand the actual scan to CharSequenceUtils. Every function with nullable
 * parameters returns a fixed result on null input. Equality between sequences that are not both
 * Strings falls back to a char-by-char region match.
 */
package se.talrolor.garraro.data.utils

object StringUtils {

    private const val EMPTY = ""

    private const val INDEX_NOT_FOUND = -1

    fun isNotBlank(cs: CharSequence?): Boolean {
        return !isBlank(cs)
    }

    /**
     * Null, empty and whitespace-only input all count as blank. The scan stops at the first
     * non-whitespace char, so "  a" returns false at index 2.
     */
    fun isBlank(cs: CharSequence?): Boolean {
        var strLen = 0
        if (cs == null || cs.length.also { strLen = it } == 0) {
            return true
        }
        for (i in 0 until strLen) {
            if (!Character.isWhitespace(cs[i])) {
                return false
            }
        }
        return true
    }

    /**
     * The same reference wins early, and null or unequal length fails. Two Strings are compared
     * with ==, and other sequences char by char over their shared length. For example, a
     * StringBuilder holding "ab" equals the String "ab".
     */
    fun equals(cs1: CharSequence?, cs2: CharSequence?): Boolean {
        if (cs1 === cs2) {
            return true
        }
        return if (cs1 == null || cs2 == null || cs1.length != cs2.length) {
            false
        } else (
                if (cs1 is String &&
                    cs2 is String
                ) cs1 == cs2 else regionMatches(
                    cs1,
                    false,
                    0,
                    cs2,
                    0,
                    maxOf(cs1.length, cs2.length)
                ))
    }

    /**
     * There is no bounds check, so callers must keep both ranges inside their sequences; equals
     * does this by passing the common length. In case-insensitive mode a pair of chars is accepted
     * when either their upper or their lower forms match.
     */
    private fun regionMatches(
        cs: CharSequence, ignoreCase: Boolean, thisStart: Int,
        substring: CharSequence, start: Int, length: Int
    ): Boolean {
        if (cs is String && substring is String) {
            return cs.regionMatches(thisStart, substring, start, length, ignoreCase)
        }
        var index1 = thisStart
        var index2 = start
        var tmpLen = length

        while (tmpLen-- > 0) {
            var c1 = cs[index1++]
            var c2 = substring[index2++]
            if (c1 == c2) {
                continue
            }
            if (!ignoreCase) {
                return false
            }
            if (c1.uppercaseChar() != c2.uppercaseChar() &&
                c1.lowercaseChar() != c2.lowercaseChar()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Negative indices count back from the end. Then end is capped at the length, and any index
     * still negative becomes 0. For "hello" with -3 and -1, start 2 and end 4 give "ll". A start
     * past the end yields the empty string instead of throwing.
     */
    fun substring(str: String?, _start: Int, _end: Int): String? {
        var start = _start
        var end = _end
        if (str == null) {
            return null
        }
        if (end < 0) {
            end += str.length
        }
        if (start < 0) {
            start += str.length
        }
        if (end > str.length) {
            end = str.length
        }
        if (start > end) {
            return EMPTY
        }
        return str.substring(
            if (start < 0) 0 else start,
            if (end < 0) 0 else end
        )
    }

    /**
     * Returns false when either side is null. Otherwise a position of 0 or more from
     * CharSequenceUtils.indexOf counts as found.
     */
    fun contains(seq: CharSequence?, searchSeq: CharSequence?): Boolean {
        return seq != null && searchSeq != null && CharSequenceUtils.indexOf(
            seq,
            searchSeq,
            0
        ) >= 0
    }

    /**
     * Returns what follows the last separator, so "a/b/c" with "/" gives "c". An empty str comes
     * back unchanged. An empty separator, no match, or a separator that ends the string all give
     * the empty string.
     */
    fun substringAfterLast(str: String, separator: String): String {
        if (isEmpty(str)) {
            return str
        }
        if (isEmpty(separator)) {
            return EMPTY
        }
        val pos = str.lastIndexOf(separator)
        return if (pos == INDEX_NOT_FOUND || pos == str.length - separator.length) {
            EMPTY
        } else str.substring(pos + separator.length)
    }

    private fun isEmpty(cs: CharSequence?): Boolean {
        return cs == null || cs.isEmpty()
    }

    /**
     * Null on either side gives -1; otherwise the backward search starts from seq.length.
     */
    fun lastIndexOf(seq: CharSequence?, searchSeq: CharSequence?): Int {
        return if (seq == null || searchSeq == null) {
            INDEX_NOT_FOUND
        } else CharSequenceUtils.lastIndexOf(seq, searchSeq, seq.length)
    }

    fun startsWith(str: CharSequence?, prefix: CharSequence?): Boolean {
        return startsWith(str, prefix, false)
    }

    /**
     * Two nulls count as a match and a single null does not. A prefix longer than str fails before
     * any char is compared.
     */
    private fun startsWith(
        str: CharSequence?,
        prefix: CharSequence?,
        ignoreCase: Boolean
    ): Boolean {
        return if (str == null || prefix == null) {
            str == null && prefix == null
        } else if (prefix.length <= str.length) {
            CharSequenceUtils.regionMatches(str, ignoreCase, 0, prefix, 0, prefix.length)
        } else {
            false
        }
    }
}
