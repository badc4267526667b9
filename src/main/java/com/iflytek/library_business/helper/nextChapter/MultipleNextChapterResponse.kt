/*
 * Pairs a ResItems payload with a JumpInfo and makes the pair parcelable. Both parts are written
 * into one Parcel back to back and read back in that same order.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Parcel
import android.os.Parcelable

/**
 * 获取Eiken听说接口返回结果
 */
data class MultipleNextChapterResponse(val items: ResItems, val jump_info: JumpInfo) : Parcelable
{
    // Order matters here: ResItems is read first and JumpInfo second, matching writeToParcel.
    // Swapping either side would misread every field that follows.
    constructor(parcel: Parcel) : this(
            ResItems.CREATOR.createFromParcel(parcel),
            JumpInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        items.writeToParcel(parcel, flags)
        jump_info.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultipleNextChapterResponse>
        {
            override fun createFromParcel(parcel: Parcel): MultipleNextChapterResponse
            {
                return MultipleNextChapterResponse(parcel)
            }

            override fun newArray(size: Int): Array<MultipleNextChapterResponse?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
