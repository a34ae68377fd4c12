/*
 * Parcelable bottom sheet entry whose fields are written and read one by one in the same order.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable

data class BottomSheetItemModel(
    var title: String,
    var subTitle: String,
    var isActive: Boolean,
    var id:String
) : Parcelable {
    /**
     * Reads title, subTitle, isActive and id in the order writeToParcel writes them, and each !!
     * throws NullPointerException when a string reads back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // The Boolean travels as an int: true is written as 1, and any nonzero value reads back as
        // true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Parcelable mechanism can find it to rebuild
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<BottomSheetItemModel> {
        override fun createFromParcel(parcel: Parcel): BottomSheetItemModel {
            return BottomSheetItemModel(parcel)
        }

        override fun newArray(size: Int): Array<BottomSheetItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
