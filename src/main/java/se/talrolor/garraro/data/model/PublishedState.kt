/*
 * Maps stored published-state strings to enum values.
 */
package se.talrolor.garraro.data.model

enum class PublishedState(val value: String) {
    PUBLISHED("published"),
    UNPUBLISHED("unpublished");

    companion object {

        /**
         * The match is exact and case-sensitive, so "Published" or any unknown string returns
         * null.
         */
        fun createFromString(value: String): PublishedState? {
            entries.forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
