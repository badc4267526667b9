/*
 * Holds the data for one free-answer card and passes it between Android components through
 * hand-written Parcelable code. writeToParcel writes the fields in a fixed order, with samples
 * written as a count followed by each Sample. The Parcel constructor reads them back in that same
 * order, so the two must always change together. The nested Sample class uses generated
 * parcelization instead.
 */
package com.iflytek.library_business.widget.result

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * 自由题卡片的数据实体载体
 */
data class CommonFreeDescriptionItem(
    var index: Int,
    var topic: String,
    var userAns: String,
    var content: String,
    var contentAudioPath: String,
    var subtitle: String,
    var subtitleTranslation: String,
    val picture: String,
    val samples: List<Sample>,
    val pastExamInfo: String? = null,
    var audioStatus: Int = 1,
) : Parcelable {
    /**
     * Each non-null string read throws if a null was written. pastExamInfo is the only string read
     * as nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Sample>().apply {
            // Reads the count written before the samples, then that many Samples through the
            // generated creator.
            repeat(parcel.readInt()) {
                add(parcelableCreator<Sample>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(topic)
        parcel.writeString(userAns)
        parcel.writeString(content)
        parcel.writeString(contentAudioPath)
        parcel.writeString(subtitle)
        parcel.writeString(subtitleTranslation)
        parcel.writeString(picture)
        parcel.writeInt(samples.size)
        samples.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(pastExamInfo)
        parcel.writeInt(audioStatus)
    }

    override fun describeContents(): Int {
        return 0
    }


    @Parcelize
    data class Sample(
        val content: String,
        val content_jp: String,
    ) : Parcelable

    /**
     * The companion is named CREATOR so Android can find it and rebuild instances through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CommonFreeDescriptionItem> {
        override fun createFromParcel(parcel: Parcel): CommonFreeDescriptionItem {
            return CommonFreeDescriptionItem(parcel)
        }

        override fun newArray(size: Int): Array<CommonFreeDescriptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
