/*
 * Turns track point data into JSON with Gson and saves it to the track point cache path, returning
 * that file.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import com.google.gson.Gson
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.utils.BasePathUtils
import java.io.File

/**
 * 把轨迹点数据转成json文件
 */
fun TrackPointData.toJsonFile(): File {
    val baseCache = File(BasePathUtils().CACHE_BASE_PATH)
    if (!baseCache.exists()) {
        baseCache.mkdirs()
    }
    val jsonCacheFile = File(SuPathUtils.CACHE_TRACK_POINT_JSON_PATH())
    val json = Gson().toJson(this)
    // writeText replaces any earlier content at this path, so repeated calls never append.
    jsonCacheFile.writeText(json)
    return jsonCacheFile
}
