/*
 * Reads a title and description from a map of per-language strings, and writes them back out as a
 * flat map.
 */
package se.talrolor.garraro.data.model

import java.util.HashMap
import java.util.Locale

data class Disclaimer(
    var title: String? = null,
    var description: String? = null,
) {
    constructor(data: HashMap<String, Any?>?) : this() {
        val language = Locale.getDefault().language.lowercase(Locale.getDefault())

        // The device language's entry is tried first, then "en"; with language sv and only en
        // present, the English text is used, and anything missing or not a String gives null.
        title = if (data == null) null else
            (data[Field.TITLE.value] as? HashMap<String, Any?>)?.get(language) as? String
                ?: (data[Field.TITLE.value] as? HashMap<String, Any?>)?.get("en") as? String

        description = if (data == null) null else
            (data[Field.DESCRIPTION.value] as? HashMap<String, Any?>)?.get(language) as? String
                ?: (data[Field.DESCRIPTION.value] as? HashMap<String, Any?>)?.get("en") as? String
    }

    enum class Field(val value: String) {
        TITLE("title"),
        DESCRIPTION("description")
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            Field.TITLE.value to title,
            Field.DESCRIPTION.value to description,
        )
    }

    /**
     * A blank title counts as missing.
     */
    fun hasTitle() = title.isNullOrBlank().not()
}
