/*
 * Carries a jump target (a name, a type and the next resource id) and lets Android pass it in a
 * Parcel by writing and reading the three fields in one fixed order.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Parcel
import android.os.Parcelable

/**
 * 跳转信息封装实体类
 */
data class JumpInfo(val jump_name: String, val jump_type: Int, val next_res_id: Int) : Parcelable
{
    // Reads the fields in the same order that writeToParcel writes them. A null name string fails
    // the !! check with a NullPointerException.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(jump_name)
        parcel.writeInt(jump_type)
        parcel.writeInt(next_res_id)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JumpInfo>
        {
            override fun createFromParcel(parcel: Parcel): JumpInfo
            {
                return JumpInfo(parcel)
            }

            override fun newArray(size: Int): Array<JumpInfo?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
