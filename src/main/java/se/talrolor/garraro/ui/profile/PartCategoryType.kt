/*
 * Lists the part categories, each with a string id. Each category is made Parcelable by writing
 * the constant's name and reading it back with valueOf.
 */
package se.talrolor.garraro.ui.profile

import android.os.Parcel
import android.os.Parcelable

enum class PartCategoryType(val id: String) : Parcelable {
    VEHICLE_PART("vehiclePart"),
    APPAREL("apparel"),
    GADGET("gadget"),
    OTHER("other");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<PartCategoryType> {
        override fun createFromParcel(parcel: Parcel): PartCategoryType {
            // Throws if the string read is null or is not a constant name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PartCategoryType?> {
            return arrayOfNulls(size)
        }
    }
}
