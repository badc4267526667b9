/*
 * Pairs a part's title and type with its ResourceItem and flattens all three into a parcel: the
 * two strings first, then the resource's own fields.
 */
package com.iflytek.component_aicourse.api

import android.os.Parcel
import android.os.Parcelable

data class PartDetail(
    var part_title:String,
    var part_type:String,
    var resource_items:ResourceItem
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(part_title)
        writeString(part_type)
        resource_items.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PartDetail> {
        /**
         * Reading must mirror writeToParcel exactly, because the nested ResourceItem reads from
         * the parcel right after the two strings.
         */
        override fun createFromParcel(parcel: Parcel): PartDetail {
            return PartDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                ResourceItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PartDetail?> {
            return arrayOfNulls(size)
        }
    }
}
