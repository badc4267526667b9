package com.iflytek.library_business.path

import com.iflytek.library_common.env.AppEnv
import com.iflytek.library_common.utils.BasePathUtils

object AcPathUtils : BasePathUtils() {
    /**
     * ai course 主路径
     */
    @JvmStatic
    fun AC_AICOURSE_MODULE_RES_BASE_PATH(): String {
        return "$BASE_ELST_RES_PATH/ai_course"
    }

    /**
     * ai course 解包后文件夹
     */
    @JvmStatic
    fun AC_AICOURSE_MODULE_RES_PATH(resCode: String): String {
        // The zip and its unpacked folder share one parent, e.g. resCode "r1" gives
        // ".../ai_course/r1" and ".../ai_course/r1.zip".
        return "${AC_AICOURSE_MODULE_RES_BASE_PATH()}/$resCode"
    }

    /**
     * ai course zip 包地址
     */
    @JvmStatic
    fun AC_AICOURSE_MODULE_RES_ZIP_PATH(resCode: String): String {
        return "${AC_AICOURSE_MODULE_RES_BASE_PATH()}/${resCode}.zip"
    }

    /**
     * 录音文件夹路径
     */
    @JvmStatic
    fun AC_AICOURSE_RECORD_BASE_PATH(userCode: Int, resCode: String): String {
        // Recordings are grouped by user code first, then by resource code, e.g. user 7 and "r1"
        // give ".../7/ai_course/r1".
        return "$BASE_ELST_RECORDER_PATH/$userCode/ai_course/$resCode"
    }

    @JvmStatic
    fun AC_AICOURSE_VIDEO_URI(name: String): String {
        // A CUSTOM environment's server (one given by its address) serves the videos itself, under its base URL.
        val env = AppEnv.current()
        if (env == AppEnv.CUSTOM) return "${env.baseUrl}ai-course/videos/$name"
        return "https://media-bucket.example/ai-course/videos/$name"
    }

    @JvmStatic
    fun AC_AICOURSE_VIDEO_CACHE_DIR(): String {
        return "$CACHE_BASE_PATH/video"
    }
}
