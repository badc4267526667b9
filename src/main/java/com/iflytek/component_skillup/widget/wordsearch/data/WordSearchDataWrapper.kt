/*
 * Carries a word-lookup result as a found flag, an optional Info payload and an error message, and
 * only Info can be written to a Parcel. Info.writeToParcel writes its fields in a fixed order,
 * putting each list's size before its elements. CREATOR.createFromParcel reads them back in
 * exactly that order, so any change to one must be made in the other.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * info is a var that defaults to null, so a not-found result can be built from isFound and
 * errorMsg alone.
 */
data class WordSearchDataWrapper(

    val isFound: Boolean,

    var info:Info? = null,

    val errorMsg : String = ""
){
    data class Info(

        val category: String,


        val exercise_log: List<SearchWordExerciseLog>,


        val id: Int,

        val isCollected: Int,


        val learned: Int,


        val name: String,


        val screen_text: String?,


        val url_prefix: String,


        val contents: List<WordSense>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(category)
            // The count comes first so the reader knows how many records follow; for example, two
            // logs write 2 and then two log records.
            parcel.writeInt(exercise_log.size)
            for (log in exercise_log) {
                log.writeToParcel(parcel, flags)
            }
            parcel.writeInt(id)
            parcel.writeInt(isCollected)
            parcel.writeInt(learned)
            parcel.writeString(name)
            // screen_text may be null and is written as is, unlike the other strings.
            parcel.writeString(screen_text)
            parcel.writeString(url_prefix)
            parcel.writeInt(contents.size)
            for (sense in contents) {
                sense.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {

                val category = parcel.readString()
                val exercise_log = mutableListOf<SearchWordExerciseLog>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Each log is rebuilt with the parcelize creator, which must read exactly
                        // what log.writeToParcel wrote.
                        this.add(parcelableCreator<SearchWordExerciseLog>().createFromParcel(parcel))
                    }
                }
                val id = parcel.readInt()
                val isCollected = parcel.readInt()
                val learned = parcel.readInt()
                val name = parcel.readString()
                val screen_text = parcel.readString()
                val url_prefix = parcel.readString()
                val contents = mutableListOf<WordSense>().apply {
                    val wordSenseSize = parcel.readInt()

                    for (i in 0 until wordSenseSize) {
                        this.add(WordSense.CREATOR.createFromParcel(parcel))
                    }

                }
                // category, name and url_prefix are asserted non-null, so a parcel holding null in
                // any of them throws here.
                return Info(
                    category!!,
                    exercise_log,
                    id,
                    isCollected,
                    learned,
                    name!!,
                    screen_text,
                    url_prefix!!,
                    contents
                )
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }

    }

}
