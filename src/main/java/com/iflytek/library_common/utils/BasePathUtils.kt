/*
 * Computes, once per instance, the app's elst storage paths under the external files directory: a
 * res tree, a record folder, cache folders and per-code common resource folders.
 */
package com.iflytek.library_common.utils

import com.iflytek.library_base.base.BaseApplication

open class BasePathUtils {
    val BASE_ELST_PATH: String = BaseApplication.appContext.getExternalFilesDir(null)?.absolutePath+"/elst"

    val BASE_ELST_RES_PATH: String = "$BASE_ELST_PATH/res"

    fun CM_COMMON_RES_BASE_PATH() = "$BASE_ELST_RES_PATH/common_res"

    fun CM_COMMON_RES_PATH(resCode: String) = "${CM_COMMON_RES_BASE_PATH()}/$resCode"

    /**
     * For resCode abc this yields .../elst/res/common_res/abc.zip.
     */
    fun CM_COMMON_RES_ZIP_PATH(resCode: String) = "${CM_COMMON_RES_PATH(resCode)}.zip"

    val BASE_ELST_RECORDER_PATH: String = BaseApplication.appContext.getExternalFilesDir(null)?.absolutePath + "/elst_record"

    val CACHE_BASE_PATH = "$BASE_ELST_PATH/cache"
    
    val READER_CACHE_BASE_PATH = "$BASE_ELST_PATH/reader_cache"
}
