/*
 * Carries one lesson's parts and progress across Android parcels. It writes the part count, then
 * each part, then the scalar fields in a fixed order. createFromParcel must read them back in that
 * same order.
 */
package com.iflytek.component_aicourse.api

import android.os.Parcel
import android.os.Parcelable

data class LessonDetailEntity(
    var items: List<PartDetail>,
    var course_id: Int,
    var lesson_id: Int,
    var lesson_title: String,
    var lesson_progress: Int,
    var current_part_index: Int = 0):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many PartDetail records to read before the ids. For
        // example, two parts write 2 and then both parts.
        parcel.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(course_id)
        parcel.writeInt(lesson_id)
        parcel.writeString(lesson_title)
        parcel.writeInt(lesson_progress)
        parcel.writeInt(current_part_index)
    }

    companion object CREATOR : Parcelable.Creator<LessonDetailEntity> {
        override fun createFromParcel(parcel: Parcel): LessonDetailEntity {
            val items = mutableListOf<PartDetail>()
            val size = parcel.readInt()
            repeat(size){
                items.add(PartDetail.createFromParcel(parcel))
            }
            // Arguments follow writeToParcel's order: course_id, lesson_id, title, progress,
            // current index. The title's !! throws if the parcel held a null string.
            return LessonDetailEntity(
                items,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LessonDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
