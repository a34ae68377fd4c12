/*
 * Describes what a button shows: a label and an icon, a label only, or an icon only. Each variant
 * fixes its hasLabel and hasIcon flags and sets the missing resource id to null. A null
 * titleResourceId therefore always goes with hasLabel false, and a null leftImageResourceId always
 * goes with hasIcon false.
 */
package se.talrolor.garraro.ui.components

sealed interface ButtonType {
    val hasLabel: Boolean
    val hasIcon: Boolean
    val titleResourceId: Int?
    val leftImageResourceId: Int?

    data class IconAndLabel(
        override val titleResourceId: Int,
        override val leftImageResourceId: Int
    ) : ButtonType {
        override val hasIcon = true
        override val hasLabel: Boolean = true
    }

    data class NoIcon(override val titleResourceId: Int) : ButtonType {
        override val leftImageResourceId: Int? = null
        override val hasIcon = false
        override val hasLabel: Boolean = true
    }

    data class NoLabel(override val leftImageResourceId: Int) : ButtonType {
        override val titleResourceId: Int? = null
        override val hasIcon = true
        override val hasLabel: Boolean = false
    }
}
