/*
 * Callbacks for favorite actions: adding a favorite, reporting edit-mode changes, and selecting
 * one.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.model.FavoriteWaypointModel

interface FavoritePressedHandler {
    fun onAddFavoritePressed(favorite: FavoriteWaypointModel)
    fun onEditingChanged(isEditing: Boolean)
    fun onSelectedFavorite(favorite: FavoriteWaypointModel)
}
