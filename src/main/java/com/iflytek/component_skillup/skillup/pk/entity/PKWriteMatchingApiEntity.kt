/*
 * Carries one write-matching response (time limit, the player's level, the rival's timing and
 * profile, and the word list) and lets Android pass it between components inside a Parcel. The
 * outer writeToParcel writes max_time, has each nested object append its own fields, then writes a
 * count followed by every word. createFromParcel reads that same sequence back by calling each
 * nested CREATOR in the same order. All objects share one Parcel read position, so if any reader
 * consumes more or less than its writer produced, every field after it is misread.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import android.os.Parcel
import android.os.Parcelable

data class PKWriteMatchingApiEntity(
    var max_time: Int,
    var my_level_info: MyLevelInfo,
    var rival_consuming: RivalConsuming,
    var rival_student: RivalStudent,
    var word_lst: List<WordLst>
) : Parcelable {
    data class MyLevelInfo(
        var level_id: Int,
        var level_name: String,
        var student_avatar: String,
        var student_id: Int,
        var student_nickname: String
    ) : Parcelable {
        /**
         * Zero means the flattened form holds no special objects such as file descriptors; the
         * other describeContents overrides return the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order int, string, string, int, string must match createFromParcel exactly, since a
         * Parcel stores values without field names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(level_id)
            parcel.writeString(level_name)
            parcel.writeString(student_avatar)
            parcel.writeInt(student_id)
            parcel.writeString(student_nickname)
        }

        companion object CREATOR : Parcelable.Creator<MyLevelInfo> {
            override fun createFromParcel(parcel: Parcel): MyLevelInfo {
                // Kotlin evaluates named arguments in the order they are written, so the reads run
                // in field order. The !! throws if a null string was read, which cannot come from
                // this writer because these fields are non-null.
                return MyLevelInfo(
                    level_id = parcel.readInt(),
                    level_name = parcel.readString()!!,
                    student_avatar = parcel.readString()!!,
                    student_id = parcel.readInt(),
                    student_nickname = parcel!!.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MyLevelInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RivalConsuming(
        var consuming: List<Int>,
        var finish_words_num: Int,
        var guid: String,
        var rival_correct_rate: Double
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size prefix tells the reader how many ints follow. For example, consuming [3, 5]
            // is written as 2, 3, 5, and finish_words_num comes next.
            parcel.writeInt(consuming.size)
            consuming.forEach {
                parcel.writeInt(it)
            }
            parcel.writeInt(finish_words_num)
            parcel.writeString(guid)
            parcel.writeDouble(rival_correct_rate)
        }

        companion object CREATOR : Parcelable.Creator<RivalConsuming> {
            override fun createFromParcel(parcel: Parcel): RivalConsuming {
                val list = mutableListOf<Int>()
                // The count must be read before the items. A count of 0 skips the loop and gives
                // an empty list.
                val consumingCount = parcel.readInt()
                for (i in 0 until consumingCount) {
                    list.add(parcel.readInt())
                }
                return RivalConsuming(
                    consuming = list,
                    finish_words_num = parcel.readInt(),
                    guid = parcel.readString()!!,
                    rival_correct_rate = parcel!!.readDouble()
                )
            }

            override fun newArray(size: Int): Array<RivalConsuming?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RivalStudent(
        var level_id: Int,
        var level_name: String,
        var student_avatar: String,
        var student_id: Int,
        var student_nickname: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same layout as MyLevelInfo, so each object reads back exactly its own five values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(level_id)
            parcel.writeString(level_name)
            parcel.writeString(student_avatar)
            parcel.writeInt(student_id)
            parcel.writeString(student_nickname)
        }

        companion object CREATOR : Parcelable.Creator<RivalStudent> {
            override fun createFromParcel(parcel: Parcel): RivalStudent {
                return RivalStudent(
                    level_id = parcel.readInt(),
                    level_name = parcel.readString()!!,
                    student_avatar = parcel.readString()!!,
                    student_id = parcel.readInt(),
                    student_nickname = parcel!!.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RivalStudent?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class WordLst(
        var word: String,
        var word_id: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The word is written before its id, and createFromParcel reads them back in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(word)
            parcel.writeInt(word_id)
        }

        companion object CREATOR : Parcelable.Creator<WordLst> {
            override fun createFromParcel(parcel: Parcel): WordLst {
                return WordLst(
                    word = parcel.readString()!!,
                    word_id = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WordLst?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No class names or type markers are written, so the reader knows each nested object only by
     * its position. flags is passed through unchanged to every nested writer.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(max_time)
        my_level_info.writeToParcel(dest, flags)
        rival_consuming.writeToParcel(dest, flags)
        rival_student.writeToParcel(dest, flags)
        // With two words the Parcel ends with 2, word1, id1, word2, id2, after the rival student's
        // fields.
        dest.writeInt(word_lst.size)
        word_lst.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PKWriteMatchingApiEntity> {
        override fun createFromParcel(source: Parcel): PKWriteMatchingApiEntity {
            val max_time = source.readInt()
            // The nested CREATORs are called directly instead of through a class loader, which
            // matches the writer putting no type marker in the Parcel.
            val my_level_info = MyLevelInfo.CREATOR.createFromParcel(source!!)
            val rival_consuming = RivalConsuming.CREATOR.createFromParcel(source!!)
            val rival_student = RivalStudent.CREATOR.createFromParcel(source!!)
            val wordLstCount = source.readInt()
            val wordlst = mutableListOf<WordLst>()
            // A count of 0 yields an empty word_lst. The reads must stop at exactly wordLstCount
            // so that any data after this object stays aligned.
            for (i in 0 until wordLstCount) {
                wordlst.add(WordLst.CREATOR.createFromParcel(source!!))
            }
            return PKWriteMatchingApiEntity(
                max_time,
                my_level_info,
                rival_consuming,
                rival_student,
                wordlst
            )
        }

        /**
         * Returns an array holding only nulls; callers fill the slots with objects from
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<PKWriteMatchingApiEntity?> {
            return arrayOfNulls(size)
        }
    }

}
