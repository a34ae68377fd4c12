/*
 * Favorite kinds, each pairing a stored type name with a drawable; parsing reads back only the
 * HOME, WORK and CUSTOM names.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.R

enum class FavoriteType(val typeName: String, val image: Int) {
    MYPOSITION("my position", R.drawable.my_position),
    HOME("home", R.drawable.home_icon),
    WORK("work", R.drawable.work_icon),
    CUSTOM("custom", R.drawable.marker_white),
    ADDFAVORITE("add favorite", R.drawable.plus_white),
    EDITFAVORITES("edit favorites", R.drawable.edit_pencil);
}
