/*
 * Carries one course resource's ids, titles, picture and zip URLs and completion flag, and writes
 * it into an Android Parcel by hand so it can be passed between components. writeToParcel and
 * CREATOR must keep the same field order, because Parcel values are read back by position, not by
 * name.
 */
package com.iflytek.component_aicourse.api

import android.os.Parcel
import android.os.Parcelable

data class ResourceItem(
    var current_guid: String?,
    var current_question_id: Int = 0,
    var pad_pic_url: String?,
    var pc_pic_url: String?,
    var ph_pic_url: String?,
    var point_id: Int? = null,
    var question_ids: String? = null,
    var is_completed: Int,
    var resource_code: String,
    var resource_id: Int,
    var resource_title: String?,
    var resource_type: Int,
    var resource_version: Int,
    var resource_zip_url: String,
) : Parcelable {

    // 手动实现Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the read order in createFromParcel. Adding or moving a field on
        // only one side shifts every later value.
        parcel.writeString(current_guid)
        parcel.writeInt(current_question_id)
        parcel.writeString(pad_pic_url)
        parcel.writeString(pc_pic_url)
        parcel.writeString(ph_pic_url)
        // The nullable point_id takes one slot, 0, when null, or two slots, 1 and then the value,
        // so 7 is written as 1, 7.
        parcel.writeIntOrNull(point_id)
        parcel.writeString(question_ids)
        parcel.writeInt(is_completed)
        parcel.writeString(resource_code)
        parcel.writeInt(resource_id)
        parcel.writeString(resource_title)
        parcel.writeInt(resource_type)
        parcel.writeInt(resource_version)
        parcel.writeString(resource_zip_url)
    }

    companion object CREATOR : Parcelable.Creator<ResourceItem> {
        override fun createFromParcel(parcel: Parcel): ResourceItem {
            // Arguments are read by position. resource_code and resource_zip_url use !!, so a null
            // string read there throws.
            return ResourceItem(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // point_id：先读存在标记，非0时再读取值
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResourceItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

// 保存Parcelable
private fun Parcel.writeIntOrNull(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}
