/*
 * Describes one dictation item and flattens it into an Android Parcel by hand. The nested Creator
 * reads the fields back in exactly the order writeToParcel writes them, so any added, removed or
 * reordered field must change in both places. Nested filling-blank entities are sent as a count
 * followed by each entity.
 */
package com.iflytek.library_business.card

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CommonDictationItemEntity(
    var index: Int,
    var description: String,
    var contentAudioPath: String,
    var content: String,
    var subtitle: String,
    var contentEntities: List<CommonFillingBlankQuestionEntity> = ArrayList(),
    var picture: String = "",
    var showSubtitle: Boolean = true,
    var answer: String = "",
    var explanation: String? = "",
    var keyboardType: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(description)
        out.writeString(contentAudioPath)
        out.writeString(content)
        out.writeString(subtitle)
        // The count comes first so the reader knows how many entities follow; for example, three
        // entities are written as 3 and then three entity records.
        out.writeInt(contentEntities.size)
        contentEntities.forEach {
            it.writeToParcel(out,flags)
        }
        out.writeString(picture)
        // The Boolean travels as an Int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        out.writeInt(if (showSubtitle) 1 else 0)
        out.writeString(answer)
        // explanation is nullable and written as it stands; the reader skips the non-null
        // assertion here, so a null value survives the round trip.
        out.writeString(explanation)
        out.writeInt(keyboardType)
    }

    class Creator : Parcelable.Creator<CommonDictationItemEntity> {
        override fun createFromParcel(parcel: Parcel): CommonDictationItemEntity {
            val index = parcel.readInt()
            // A null string at this position throws a NullPointerException from the assertion.
            val description = parcel.readString()!!
            val contentAudioPath = parcel.readString()!!
            val content = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val entitySize = parcel.readInt()
            var contentEntities = ArrayList<CommonFillingBlankQuestionEntity>(entitySize)
            repeat(entitySize){
                // Each pass reads one entity through the class's own parcel creator, consuming
                // exactly what that entity's writeToParcel wrote.
                parcelableCreator<CommonFillingBlankQuestionEntity>().createFromParcel(parcel).also {
                    contentEntities.add(it)
                }
            }
            val picture = parcel.readString()!!
            val showSubtitle = parcel.readInt() != 0
            val answer = parcel.readString()!!
            val explanation = parcel.readString()
            val keyboardType = parcel.readInt()

            return CommonDictationItemEntity(
                index,
                description,
                contentAudioPath,
                content,
                subtitle,
                contentEntities,
                picture,
                showSubtitle,
                answer,
                explanation,
                keyboardType
            )
        }

        override fun newArray(size: Int): Array<CommonDictationItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonDictationItemEntity> = Creator()
    }
}
