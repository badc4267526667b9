/*
 * Bundles a title, resource id and code, two flags and a QuestionModule into a Parcelable value.
 * writeToParcel and CREATOR must keep the same field order, and toOldParams maps the value onto
 * CommonJumpParams.
 */
package com.iflytek.elst.library_compose.questionsets.entity

import android.os.Parcel
import android.os.Parcelable

import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule
import com.iflytek.library_business.CommonJumpParams

data class QuestionPassParams(
    var topTitle: String = "",
    var resourceId: Int,
    var resourceCode: String,
    var supportFeedback: Boolean = false,// 是否支持反馈
    var showNextChapter: Boolean = false,
    var questionModule: QuestionModule = QuestionModule.Any
) : Parcelable {
    /**
     * Writes fields in constructor order, with booleans as 1 or 0 ints; createFromParcel reads
     * them back positionally, so reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topTitle)
        dest.writeInt(resourceId)
        dest.writeString(resourceCode)
        dest.writeInt(if (supportFeedback) 1 else 0)
        dest.writeInt(if (showNextChapter) 1 else 0)
        dest.writeParcelable(questionModule, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionPassParams> = object : Parcelable.Creator<QuestionPassParams> {
            // Arguments follow constructor order, and any non-zero int becomes true; the !! calls
            // throw if a string or the module reads back as null.
            override fun createFromParcel(source: Parcel): QuestionPassParams {
                return QuestionPassParams(
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readParcelable<QuestionModule>(QuestionPassParams::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<QuestionPassParams?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Keeps only resource id, code and topTitle (as title); the two flags and questionModule
         * are dropped.
         */
        fun QuestionPassParams.toOldParams(): CommonJumpParams {
            return CommonJumpParams(
                resourceId = resourceId,
                resourceCode = resourceCode,
                title = topTitle
            )
        }
    }

}
