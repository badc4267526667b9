/*
 * Carries a level's id and name between Android components as a Parcelable; CREATOR rebuilds it
 * through the Parcel constructor.
 */
package com.iflytek.component_cefrj.normal

import android.os.Parcel
import android.os.Parcelable

data class CjLevelListData(val level_id:Int,val level_name:String):Parcelable
{
    // Reads the fields in the order writeToParcel writes them, so the two sides must change
    // together.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level_id)
        parcel.writeString(level_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CjLevelListData> {
        override fun createFromParcel(parcel: Parcel): CjLevelListData {
            return CjLevelListData(parcel)
        }

        override fun newArray(size: Int): Array<CjLevelListData?> {
            return arrayOfNulls(size)
        }
    }
}
