/*
 * Carries a course's origin type, id, introduction text and resource list between Android
 * components by flattening them into a Parcel and rebuilding them from it.
 */
package com.iflytek.component_aicourse.activity.testing_detail.entity

import android.os.Parcel
import android.os.Parcelable
import com.iflytek.component_aicourse.api.ResourceItem

/**
 * Description:
 * <p>
 *     课件相关信息的Entity，继承 Parcelable 以便于传参
 * </p>
 */
data class TestingEntity(
    var fromType : String,
    var courseId :Int,
    /**课件介绍*/
    var introduction : String = "",
    /**课件列表*/
    var resources : ArrayList<ResourceItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, with the list length written before the items so the
     * reader knows how many ResourceItem records follow; for example, two resources produce 2 and
     * then two item records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromType)
        parcel.writeInt(courseId)
        parcel.writeString(introduction)
        parcel.writeInt(resources.size)
        resources.forEach {
            it.writeToParcel(parcel,flags)
        }
    }


    /**
     * Parcelable的接口
     */
    companion object CREATOR : Parcelable.Creator<TestingEntity> {
        override fun createFromParcel(parcel: Parcel): TestingEntity {
            // Reads must mirror the write order exactly, and the two strings are asserted
            // non-null.
            return TestingEntity(parcel.readString()!!,parcel.readInt(),parcel.readString()!!,resources = arrayListOf<ResourceItem>().apply {
                var resSize = parcel.readInt()
                repeat(resSize){
                    add(ResourceItem.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<TestingEntity?> {
            return arrayOfNulls(size)
        }
    }

}
