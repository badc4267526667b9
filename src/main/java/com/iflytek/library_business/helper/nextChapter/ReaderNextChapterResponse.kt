/*
 * Holds the reader module's next-lesson reply: an exist flag plus a single nested NextRes. Both
 * classes implement Parcelable by hand, writing and reading fields in the same fixed order.
 * singleItems turns the reply into the SingleNextChapterResponse list that the download code works
 * with.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ReaderNextChapterResponse(
    val exist: Int, //1 - 存在下一课资源
    val next_res: NextRes
) : Parcelable {
    data class NextRes(
        val resource_code: String,
        val resource_id: Int,
        val resource_title: String,
        val resource_type: Int,
        val resource_version: Int,
        val resource_zip_url: String
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NextRes> {
                // Fields are read in exactly the order writeToParcel writes them. The three
                // strings are force-unwrapped, so a null read there throws.
                override fun createFromParcel(source: Parcel): NextRes {
                    return NextRes(
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readInt(),
                        source.readInt(),
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<NextRes?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(resource_code)
            dest.writeInt(resource_id)
            dest.writeString(resource_title)
            dest.writeInt(resource_type)
            dest.writeInt(resource_version)
            dest.writeString(resource_zip_url)
        }
    }

    /**
     * The getter builds a fresh list on every access. It returns an empty list unless exist is 1,
     * and a single item when it is. The constructor arguments are ordered id, type, code, version,
     * zip url, title, which differs from the field order of NextRes.
     */
    val singleItems: List<SingleNextChapterResponse> get() {
        val res = ArrayList<SingleNextChapterResponse>()
        if (exist == 1) {
            res.add(
                SingleNextChapterResponse(
                    next_res.resource_id,
                    next_res.resource_type,
                    next_res.resource_code,
                    next_res.resource_version,
                    next_res.resource_zip_url,
                    next_res.resource_title
                )
            )
        }
        return res
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReaderNextChapterResponse> {
            // The reader consumes exist and then hands the same parcel to NextRes.CREATOR, so the
            // stream continues straight into the nested fields.
            override fun createFromParcel(source: Parcel): ReaderNextChapterResponse {
                return ReaderNextChapterResponse(
                    source.readInt(),
                    NextRes.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<ReaderNextChapterResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * next_res is written even when exist is not 1, so every parcel carries a full NextRes after
     * the int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(exist)
        next_res.writeToParcel(dest, flags)
    }
}
