/*
 * Carries an image string and a content string between Android components as a Parcelable.
 * writeToParcel writes image and then content, and Creator.createFromParcel reads them back in
 * that same order, so any new field must be added at the same position in both.
 */
package com.iflytek.library_business.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackSubmitTypeResultEntity(
    val image: String,
    val content: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackSubmitTypeResultEntity> = Creator()
    }

    class Creator : Parcelable.Creator<FeedbackSubmitTypeResultEntity> {

        override fun createFromParcel(parcel: Parcel): FeedbackSubmitTypeResultEntity {
            // Both fields are non-null Strings, so the written values are never null; the !! turns
            // a missing or null read into an exception.
            return FeedbackSubmitTypeResultEntity(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FeedbackSubmitTypeResultEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(content)
    }

}
