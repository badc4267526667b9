/*
 * Carries one result record across a Parcel: its source type, guid, course and lesson ids, and
 * optional lesson and testing data. writeToParcel and Creator.createFromParcel must keep the same
 * field order. That order is two strings, then two ints, then for each optional part an int flag
 * (1 present, 0 absent) followed by that part's own parcel data.
 */
package com.iflytek.component_aicourse.activity.result_detail.entity

import android.os.Parcel
import android.os.Parcelable
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.api.LessonDetailEntity

data class AcResultEntity(
    var fromType: String,   // 结果来源
    var guid: String,
    var courseId: Int = 0,
    var lessonId: Int = 0,
    var lesson: LessonDetailEntity? = null, // 上课数据
    var testing: TestingEntity? = null   // 测试数据
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcResultEntity> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromType)
        parcel.writeString(guid)
        parcel.writeInt(courseId)
        parcel.writeInt(lessonId)
        // The flag tells the reader whether lesson data follows; writing nothing for null would
        // shift every later read.
        if (lesson != null) {
            parcel.writeInt(1)
            lesson?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (testing != null) {
            parcel.writeInt(1)
            testing?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AcResultEntity> {
        override fun createFromParcel(parcel: Parcel): AcResultEntity {
            val fromType = parcel.readString()!!
            val guid = parcel.readString()!!
            val courseId = parcel.readInt()
            val lessonId = parcel.readInt()
            var lesson: LessonDetailEntity? = null
            // Any nonzero flag counts as present. The nested creator must consume exactly what
            // LessonDetailEntity.writeToParcel wrote, or the testing flag is read from the wrong
            // position.
            if (parcel.readInt() != 0) {
                lesson = LessonDetailEntity.CREATOR.createFromParcel(parcel)
            }
            var testing: TestingEntity? = null
            if (parcel.readInt() != 0) {
                testing = TestingEntity.CREATOR.createFromParcel(parcel)
            }
            return AcResultEntity(fromType, guid, courseId, lessonId, lesson, testing)
        }

        override fun newArray(size: Int): Array<AcResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
