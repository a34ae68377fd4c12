/*
 * Converts a favorite between a keyed map (type, coordinates, text) and a type plus WaypointModel.
 * parse fills the fields from a map, getSaveData builds the map back, and equals compares CUSTOM
 * favorites by waypoint but every other kind by type alone.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.firestore.GeoPoint
import se.talrolor.garraro.data.local.WaypointModel

data class FavoriteWaypointModel(
        var type: FavoriteType? = null,
        var waypointModel: WaypointModel? = null,
        var isEditing: Boolean = false
) {
    /**
     * Starts with every field at its default, so keys missing from the map leave type and
     * waypointModel null.
     */
    constructor(data: HashMap<String, Any>) : this() {
        parse(data)
    }

    fun parse(data: HashMap<String, Any>) {
        var geoPoint: GeoPoint? = null
        var text: String? = null
        data.forEach {
            when(it.key) {
                // A non-string value or an unknown name leaves type unchanged.
                FavoriteField.TYPE.fieldName -> (it.value as? String)?.let {
                    when(it) {
                        FavoriteType.HOME.typeName -> { type = FavoriteType.HOME }
                        FavoriteType.WORK.typeName -> { type = FavoriteType.WORK }
                        FavoriteType.CUSTOM.typeName -> { type = FavoriteType.CUSTOM }
                        else -> {}
                    }
                }
                FavoriteField.COORDINATES.fieldName -> geoPoint = it.value as? GeoPoint
                FavoriteField.TEXT.fieldName -> text = it.value as? String
            }
        }
        // A waypoint is built only when both coordinates and text arrive with the right types; the
        // text is passed as both the first and third argument.
        if (geoPoint != null && text != null) {
            waypointModel = WaypointModel(
                    text!!,
                    geoPoint!!.toPoint(),
                    text!!)
        }
    }

    fun getSaveData(): HashMap<String, Any>? {
        // Button and current-position entries are not saved, and null tells the caller there is
        // nothing to store.
        if (type == FavoriteType.ADDFAVORITE
                || type == FavoriteType.EDITFAVORITES
                || type == FavoriteType.MYPOSITION
                || waypointModel == null) {
            return null
        }
        return hashMapOf(
                FavoriteField.TYPE.fieldName to (type?.typeName ?: ""),
                FavoriteField.COORDINATES.fieldName
                        to GeoPoint(
                        waypointModel?.location?.latitude() ?: 0.0,
                        waypointModel?.location?.longitude() ?: 0.0),
                FavoriteField.TEXT.fieldName to (waypointModel?.title ?: ""))
    }

    /**
     * Two HOME favorites at different places are equal, and a favorite with a null type equals
     * nothing, not even itself.
     */
    override fun equals(other: Any?): Boolean {
        if (type != null && other?.javaClass == this.javaClass) {
            return if (type == FavoriteType.CUSTOM
                    && ((other as? FavoriteWaypointModel)?.type) == FavoriteType.CUSTOM) {
                waypointModel == (other as FavoriteWaypointModel).waypointModel
            } else {
                type == (other as FavoriteWaypointModel).type
            }
        }
        return false
    }
}
