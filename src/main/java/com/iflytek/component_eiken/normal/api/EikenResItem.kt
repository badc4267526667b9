/*
 * Holds one resource entry, made Parcelable through Parcelize; the last three fields are nullable
 * and may be omitted.
 */
package com.iflytek.component_eiken.normal.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EikenResItem(
    var res_id: Int,
    var res_type: Int,
    var res_code: String,
    var res_title: String,
    var res_version: Int,
    var res_zip_url: String,
    var res_pic: String? = "",
    var res_rate: Int? = 0,
    var res_score: Int? = 0,
) : Parcelable
