/*
 * Lets a map of resources and its practice counts be passed between Android components through
 * Parcel. Each class writes its fields in a fixed order and reads them back in that same order in
 * a Parcel constructor. Each class's CREATOR companion feeds that constructor.
 */
package com.iflytek.component_cefrj.ui.practice

import android.os.Parcel
import android.os.Parcelable

data class CjMapEntity(
    var total: Int,
    var exercise_completed: Int,
    var list: ArrayList<ListItem>?,

) : Parcelable {
    data class ListItem(
        var resource_id: Int,
        var resource_title: String? = null,
        var resource_code: String? = null,
        var resource_type: Int,
        var resource_file: String? = null,
        var resource_version: Int,
        var star_level: Int,
        var total_score: Int,
        var total_count: Int,
        var level_id: Int
    ) : Parcelable {
        /**
         * Reads must follow writeToParcel's order exactly (int, two strings, int, string, five
         * ints). Parcel keeps no field names, so a swapped line would silently put values in the
         * wrong fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resource_id)
            // writeString accepts null, which readString returns as null, so the nullable fields
            // survive the round trip.
            dest.writeString(resource_title)
            dest.writeString(resource_code)
            dest.writeInt(resource_type)
            dest.writeString(resource_file)
            dest.writeInt(resource_version)
            dest.writeInt(star_level)
            dest.writeInt(total_score)
            dest.writeInt(total_count)
            dest.writeInt(level_id)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android can find it. The outer constructor also passes it as ListItem
         * to rebuild list elements.
         */
        companion object CREATOR : Parcelable.Creator<ListItem> {
            override fun createFromParcel(parcel: Parcel): ListItem {
                return ListItem(parcel)
            }

            override fun newArray(size: Int): Array<ListItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(ListItem)
    ) {
    }

    /**
     * Order matches the Parcel constructor: total, exercise_completed, then the typed list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(exercise_completed)
        dest.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CjMapEntity> {
        override fun createFromParcel(parcel: Parcel): CjMapEntity {
            return CjMapEntity(parcel)
        }

        override fun newArray(size: Int): Array<CjMapEntity?> {
            return arrayOfNulls(size)
        }
    }
}
