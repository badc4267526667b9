/*
 * Holds one unit together with an optional list of its downloadable ResItem entries. Both classes
 * implement Parcelable by hand. The list is written behind a presence flag, so a null list
 * survives the round trip as null. singleItems converts the entries into SingleNextChapterResponse
 * objects for the next-chapter download flow.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ResItems(
    var unit_id: Int,
    var unit_progress: String,
    var unit_title: String,
    var res_items: List<ResItem>?
) : Parcelable {
    data class ResItem(
        var res_id: Int,
        var res_type: Int,
        var res_code: String,
        var res_version: Int,
        var res_zip_url: String,
        var res_title: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ResItem> {
                // This reads two ints, a string, an int, then two strings, matching the order
                // writeToParcel uses below.
                override fun createFromParcel(source: Parcel): ResItem {
                    return ResItem(
                        source.readInt(),
                        source.readInt(),
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ResItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(res_id)
            dest.writeInt(res_type)
            dest.writeString(res_code)
            dest.writeInt(res_version)
            dest.writeString(res_zip_url)
            dest.writeString(res_title)
        }
    }

    /**
     * Each ResItem maps one-to-one, in list order, to a SingleNextChapterResponse. A null
     * res_items yields an empty list instead of null. The list is rebuilt on every access.
     */
    val singleItems: List<SingleNextChapterResponse> get() {
        return res_items?.map {
            SingleNextChapterResponse(
                it.res_id,
                it.res_type,
                it.res_code,
                it.res_version,
                it.res_zip_url,
                it.res_title
            )
        } ?: arrayListOf()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResItems> {
            override fun createFromParcel(source: Parcel): ResItems {
                return ResItems(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        val items = ArrayList<ResItem>(size)
                        for (i in 0 until size) {
                            items.add(ResItem.CREATOR.createFromParcel(source))
                        }
                        items
                    }
                )
            }

            override fun newArray(size: Int): Array<ResItems?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout must stay in step with createFromParcel: three unit fields, then the flag. A null
     * list writes only 0. An empty list writes 1 and then a size of 0, so after a round trip an
     * empty list stays empty and a null list stays null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unit_id)
        dest.writeString(unit_progress)
        dest.writeString(unit_title)
        res_items.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { itt ->
                    itt.writeToParcel(dest,flags)
                }
            }
        }
    }
}
