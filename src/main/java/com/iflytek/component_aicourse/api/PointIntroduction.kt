/*
 * Carries one knowledge-point introduction record and lets Android pass it between components
 * inside a Parcel. writeToParcel writes seven strings and two ints in a fixed order, and
 * Creator.createFromParcel reads them back in that same order to rebuild the object. CREATOR
 * exposes that creator to the platform, so any added or reordered field must change both methods
 * together.
 */
package com.iflytek.component_aicourse.api

import android.os.Parcel
import android.os.Parcelable

/**
 * - **pad_pic_url**: String 知识点讲解pad图片。
 * - **part_title**: String 知识点介绍标题。
 * - **part_type**: String 知识点介绍分类。
 * - **pc_pic_url**: String 知识点讲解pc图片。
 * - **ph_pic_url**: String 知识点讲解ph图片。
 * - **resource_code**: String 推荐结果知识点resource编号。
 * - **resource_id**: Int 推荐资源的ID。
 * - **resource_version**: Int 推荐知识点资源的版本。
 * - **resource_zip_url**: String 推荐知识点资源文件。
 */
data class PointIntroduction(
    var pad_pic_url: String,
    var part_title: String,
    var part_type: String,
    var pc_pic_url: String,
    var ph_pic_url: String,
    var resource_code: String,
    var resource_id: Int,
    var resource_version: Int,
    var resource_zip_url: String
) : Parcelable {

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel layout, and reading it back in any other order puts values
     * into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pad_pic_url)
        dest.writeString(part_title)
        dest.writeString(part_type)
        dest.writeString(pc_pic_url)
        dest.writeString(ph_pic_url)
        dest.writeString(resource_code)
        dest.writeInt(resource_id)
        dest.writeInt(resource_version)
        dest.writeString(resource_zip_url)
    }

    class Creator : Parcelable.Creator<PointIntroduction> {
        /**
         * Each readString is forced non-null with !!, so a parcel holding a null string throws
         * here instead of building an object.
         */
        override fun createFromParcel(source: Parcel): PointIntroduction {
            return PointIntroduction(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PointIntroduction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PointIntroduction> = Creator()
    }

}
