/*
 * Enum of the two map detail modes that can be passed in a Parcel, written as its constant name
 * and read back by name lookup.
 */
package se.talrolor.garraro.ui.routes

import android.os.Parcel
import android.os.Parcelable

enum class MapDetailMode : Parcelable {
    VIEW_ROUTE, VIEW_PLANNED_ROUTE;

    companion object CREATOR : Parcelable.Creator<MapDetailMode> {
        override fun createFromParcel(parcel: Parcel): MapDetailMode {
            val name = parcel.readString()
            // Throws if the string is null or no longer matches a constant name.
            return valueOf(name!!)
        }

        override fun newArray(size: Int): Array<MapDetailMode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
