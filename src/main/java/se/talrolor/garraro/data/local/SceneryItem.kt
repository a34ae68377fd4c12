package se.talrolor.garraro.data.local

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.talrolor.garraro.data.model.Scenery

/**
 * This class is used for when displaying the correct scenery icon with the correct field
 *
 * @param scenery what scenery the scenery item holds
 * @param title the title of the scenery
 * @param chosenIcon the icon resource used when the scenery is chosen
 * @param notChosenIcon the icon resource used when the scenery is not chosen
 */
data class SceneryItem (
    val scenery: Scenery,
    @StringRes
    val title: Int,
    @DrawableRes
    val chosenIcon: Int,
    @DrawableRes
    val notChosenIcon: Int,
) {
    /**
     * Get the needed icon
     * @param isChosen true if the scenery item is chosen
     * @return the drawable resource icon
     */
    fun getIcon(isChosen: Boolean): Int {
        // Callers pass the selection state and get one of the two drawables back.
        return if (isChosen) chosenIcon else notChosenIcon
    }
}

/**
 * The scenery choices in display order. Not beside sceneries: the getter of that property already
 * has this name on the JVM.
 */
fun getSceneries(): ArrayList<SceneryItem> = sceneries
