/*
 * Carries one word-completion question item across Android parcels using a hand-written Creator
 * whose reads mirror writeToParcel field by field. The nested blank-question list travels as a
 * count followed by each element's own parcel data.
 */
package com.iflytek.library_business.card

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CommonWordCompletionItemEntity constructor(
    var index: Int,
    var description: String,
    var content: String,
    var contentEntities: List<CommonFillingBlankQuestionEntity> = arrayListOf(),
    var page_title: String? = null,
    var subtitle: String,
    var answers: String,
    var picture: String = "",
    var answerResult: String = "",
    var explanation: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonWordCompletionItemEntity> = Creator()
    }

    class Creator : Parcelable.Creator<CommonWordCompletionItemEntity> {
        override fun createFromParcel(parcel: Parcel) = CommonWordCompletionItemEntity(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            arrayListOf<CommonFillingBlankQuestionEntity>().apply {
                // Reads the count written by writeToParcel; a count of 0 gives an empty range, so
                // no element is read.
                for (i in 1..parcel.readInt()) {
                    add(parcelableCreator<CommonFillingBlankQuestionEntity>().createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<CommonWordCompletionItemEntity?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(description)
        parcel.writeString(content)
        parcel.writeInt(contentEntities.size)
        // Elements are written without their class name, so the reader must already know their
        // type, as createFromParcel does.
        contentEntities.forEach { it.writeToParcel(parcel, flags) }
        // page_title is the only string read back without !!, so it alone may be null.
        parcel.writeString(page_title)
        parcel.writeString(subtitle)
        parcel.writeString(answers)
        parcel.writeString(picture)
        parcel.writeString(answerResult)
        parcel.writeString(explanation)

    }
}
