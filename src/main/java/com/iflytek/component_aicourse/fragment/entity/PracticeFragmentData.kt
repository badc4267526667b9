/*
 * Carries the settings for a practice fragment (course, lesson, part, question progress, picture
 * URLs and a downloadable resource) and makes them Parcelable so they can pass through a Bundle or
 * Intent. writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order. Any change to the field list must be made in both methods in
 * the same position.
 */
package com.iflytek.component_aicourse.fragment.entity

import android.os.Parcel
import android.os.Parcelable

data class PracticeFragmentData(
    var isDialog: Boolean = false,
    var courseId: Int = -1,
    var lessonId: Int = -1,
    var part_type: String,
    var part_title: String? = null,
    var point_id: Int? = null,
    var question_ids: String? = null,
    var is_completed: Int = 0,
    var current_guid: String? = null,
    var current_question_id: Int = 0,
    var pad_pic_url: String? = null,
    var pc_pic_url: String? = null,
    var ph_pic_url: String? = null,
    var resource_code: String,
    var resource_id: Int,
    var resource_title: String? = null,
    var resource_type: Int,
    var resource_version: Int,
    var resource_zip_url: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PracticeFragmentData> = Creator()
    }

    class Creator : Parcelable.Creator<PracticeFragmentData> {
        override fun createFromParcel(parcel: Parcel): PracticeFragmentData {
            // The reads follow writeToParcel's order. The `!!` on part_type, resource_code and
            // resource_zip_url makes a null string throw NullPointerException here.
            return PracticeFragmentData(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                // a zero flag means point_id was null
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PracticeFragmentData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel is written with no Boolean method here, so true becomes 1 and false becomes 0;
        // createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isDialog) 1 else 0)
        parcel.writeInt(courseId)
        parcel.writeInt(lessonId)
        parcel.writeString(part_type)
        parcel.writeString(part_title)
        // presence flag, followed by the value when present
        val pointId = point_id
        // The local copy lets Kotlin smart-cast to Int. For example, point_id = 5 writes 1 then 5,
        // and null writes only 0.
        if (pointId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pointId)
        }
        parcel.writeString(question_ids)
        parcel.writeInt(is_completed)
        parcel.writeString(current_guid)
        parcel.writeInt(current_question_id)
        parcel.writeString(pad_pic_url)
        parcel.writeString(pc_pic_url)
        parcel.writeString(ph_pic_url)
        parcel.writeString(resource_code)
        parcel.writeInt(resource_id)
        parcel.writeString(resource_title)
        parcel.writeInt(resource_type)
        parcel.writeInt(resource_version)
        parcel.writeString(resource_zip_url)
    }
}
