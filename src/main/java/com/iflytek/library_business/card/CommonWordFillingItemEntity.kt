/*
 * Holds one word-filling question item and flattens it by hand into an Android Parcel so it can
 * move between components. writeToParcel and Creator.createFromParcel mirror each other field by
 * field, and each nested list is written as its size followed by each element. The companion
 * exposes a Creator instance as the static CREATOR that Android uses to rebuild the object.
 */
package com.iflytek.library_business.card

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 填词数据
 */
data class CommonWordFillingItemEntity(
    /**
     * 大题标题
     */
    var page_title: String? = null,
    var index: Int,
    var description: String,
    var topic: String,

    var questionString : String,
    var answerString : String,
    var option_random:Int?=null,
    /**
     * 填词答案解析
     */
    var explanation: String?="",

    var question: List<CommonFillingBlankQuestionEntity>,
    var answer: List<CommonFillingBlankAnswerEntity>
) :Parcelable{


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back step by step, so adding
     * or reordering a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(page_title)
        out.writeInt(index)
        out.writeString(description)
        out.writeString(topic)
        out.writeString(questionString)
        out.writeString(answerString)
        // presence flag followed by the value when option_random is set
        if (option_random == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(option_random!!)
        }
        out.writeString(explanation)
        // Size comes first so the reader knows how many items follow; for example, two questions
        // write 2 and then two item records.
        out.writeInt(question.size)
        for (item in question) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(answer.size)
        for (item in answer) {
            item.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<CommonWordFillingItemEntity> {
        override fun createFromParcel(parcel: Parcel): CommonWordFillingItemEntity {
            val page_title = parcel.readString()
            val index = parcel.readInt()
            // These fields are written from non-null properties, so the assertions hold only while
            // both sides stay in step.
            val description = parcel.readString()!!
            val topic = parcel.readString()!!
            val questionString = parcel.readString()!!
            val answerString = parcel.readString()!!
            val option_random: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val explanation = parcel.readString()
            val question = mutableListOf<CommonFillingBlankQuestionEntity>().apply {
                // The range end is read once before the loop starts, which consumes the size
                // before any item is read.
                for (i in 0 until parcel.readInt()) {
                    add(parcelableCreator<CommonFillingBlankQuestionEntity>().createFromParcel(parcel))
                }
            }
            val answer = mutableListOf<CommonFillingBlankAnswerEntity>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(parcelableCreator<CommonFillingBlankAnswerEntity>().createFromParcel(parcel))
                }
            }

            // A null explanation read from the parcel is passed on explicitly, so the "" default
            // is not applied.
            return CommonWordFillingItemEntity(
                page_title = page_title,
                index = index,
                description = description,
                topic = topic,
                questionString = questionString,
                answerString = answerString,
                option_random = option_random,
                explanation = explanation,
                question = question,
                answer = answer
            )
        }

        override fun newArray(size: Int): Array<CommonWordFillingItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonWordFillingItemEntity> = Creator()
    }
}
