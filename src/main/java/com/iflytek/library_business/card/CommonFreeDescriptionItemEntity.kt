/*
 * Makes a card item (index, topic, text, audio path, subtitles, samples and picture) Parcelable so
 * Android can pass it between components. The writer and the Creator must handle fields in the
 * same order: index, five strings, the sample count, each sample's two strings, then picture.
 * Samples use their own writer and CREATOR.
 */
package com.iflytek.library_business.card

import android.os.Parcel
import android.os.Parcelable

data class CommonFreeDescriptionItemEntity(
    var index: Int,
    var topic: String,
    var content: String,
    var contentAudioPath: String,
    var subtitle: String,
    var subtitleTranslation: String,
    val samples: List<Sample>,
    val picture: String
) : Parcelable {
    // 子项数据类
    data class Sample(
        val content: String,
        val content_jp: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes content before content_jp; the Sample Creator reads them back in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
            dest.writeString(content_jp)
        }

        class Creator : Parcelable.Creator<Sample> {
            override fun createFromParcel(parcel: Parcel) =
                Sample(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Sample?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Sample> = Creator()
        }
    }

    class Creator : Parcelable.Creator<CommonFreeDescriptionItemEntity> {
        override fun createFromParcel(parcel: Parcel): CommonFreeDescriptionItemEntity {
            return CommonFreeDescriptionItemEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    // Runs once per sample, using the count read just before; a count of 2
                    // consumes four strings.
                    Sample.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommonFreeDescriptionItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonFreeDescriptionItemEntity> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(index)
            writeString(topic)
            writeString(content)
            writeString(contentAudioPath)
            writeString(subtitle)
            writeString(subtitleTranslation)
            // The count is written before the samples so the reader knows how many to rebuild; an
            // empty list writes 0 and no sample data.
            writeInt(samples.size)
            samples.forEach { it.writeToParcel(this, flags) }
            // Picture comes after the samples, so the reader must consume every sample before
            // reading it.
            writeString(picture)
        }
    }
}
