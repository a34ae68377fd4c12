/*
 * Lists the four ways the route detail screen can open and marks which of them are read-only; the
 * fragment shows inputs and editing controls only when readOnly is false. Parcelable lets a mode
 * travel in fragment arguments by its name.
 */
package se.talrolor.garraro.ui.routes

import android.os.Parcel
import android.os.Parcelable

enum class RouteDetailMode(val readOnly: Boolean): Parcelable {
    NEW_ROUTE(readOnly = false),
    EDIT_ROUTE(readOnly = false),
    VIEW_ROUTE(readOnly = true),
    VIEW_OWN_ROUTE(readOnly = true);

    // Implement Parcelable
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)  // Write the enum name (e.g., "NEW_ROUTE")
    }

    companion object CREATOR : Parcelable.Creator<RouteDetailMode> {
        override fun createFromParcel(parcel: Parcel): RouteDetailMode {
            return valueOf(parcel.readString()!!)  // Restore enum by name
        }

        override fun newArray(size: Int): Array<RouteDetailMode?> {
            return arrayOfNulls(size)
        }
    }
}
