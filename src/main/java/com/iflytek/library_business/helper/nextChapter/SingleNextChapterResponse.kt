/*
 * Parcelable record for one resource (id, type, code, version, path, title), so it can be passed
 * between Android components in a Bundle or Intent; the CREATOR and writeToParcel must handle the
 * fields in the same order.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Parcel
import android.os.Parcelable

data class SingleNextChapterResponse(
        var resource_id: Int,
        var resource_type: Int,
        var resource_code: String,
        var resource_version: Int,
        var resource_path: String,
        var resource_title: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SingleNextChapterResponse> {
            // Reads int, int, string, int, string, string, the exact order writeToParcel writes
            // them; changing one side alone shifts every later field. Each !! throws if a string
            // slot holds null.
            override fun createFromParcel(source: Parcel) = SingleNextChapterResponse(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SingleNextChapterResponse>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resource_id)
        dest.writeInt(resource_type)
        dest.writeString(resource_code)
        dest.writeInt(resource_version)
        dest.writeString(resource_path)
        dest.writeString(resource_title)
    }
}
