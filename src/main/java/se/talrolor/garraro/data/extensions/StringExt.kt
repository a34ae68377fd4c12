/*
 * Newline cleanup, trimming and version comparison; both version functions cut from the first
 * hyphen and keep only the dot parts that parse as Int.
 */
package se.talrolor.garraro.data.extensions

import kotlin.math.max

fun String.trimEnter() : String {
    var currentString = this
    // Repeats until a pass leaves the length unchanged: a\r\n\nb becomes a\n\nb, then a\nb, which
    // the next pass leaves alone.
    while (true) {
        val initialLength = currentString.length
        val newString = currentString.replace('\r', '\n').replace("\n\n", "\n")
        if (newString.length == initialLength) {
            return newString
        }
        currentString = newString
    }
}

fun String.trimStartAndEnd(): String {
    return this.trimStart().trimEnd()
}

fun String.trimNewLinesIfMoreThanThree(): String {
    // Runs of three or more newlines become exactly two.
    val regex = "\\n{3,}".toRegex()
    return this.replace(regex, "\n\n")
}

fun String.isVersionNumber(): Boolean {
    val suffixRegex = "-.*".toRegex()
    // For example v1.2 counts because 2 parses, while abc gives no parts and false.
    val strippedString = suffixRegex.replace(this, "")

    // Split and parse the numeric components
    val numericComponents: MutableList<Int> = strippedString.split(".")
        .mapNotNull { it.toIntOrNull() }
        .toMutableList()

    // Return true if there are numeric components, false otherwise
    return numericComponents.isNotEmpty()
}


fun String.isVersionLessThan(otherVersion: String): Boolean {
    val thisStrippedString = "-.*".toRegex().replace(this, "")
    val otherStrippedString = "-.*".toRegex().replace(otherVersion, "")

    val thisComponents = thisStrippedString.split(".").mapNotNull { it.toIntOrNull() }
    val otherComponents = otherStrippedString.split(".").mapNotNull { it.toIntOrNull() }

    val maxLength = max(thisComponents.size, otherComponents.size)

    // Missing parts count as 0, so 1.0 against 1 gives false, and 1.2-beta against 1.10 compares 2
    // with 10 and gives true.
    for (i in 0 until maxLength) {
        val thisPart = if (i < thisComponents.size) thisComponents[i] else 0
        val otherPart = if (i < otherComponents.size) otherComponents[i] else 0
        if (thisPart > otherPart) return false
        if (thisPart < otherPart) return true
    }

    return false
}
