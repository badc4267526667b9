/*
 * Builds on-disk paths for reader e-books, practice packages and recordings, all under a "reader"
 * folder in the shared resource root or under the recorder root. E-book files resolve inside
 * eBook/<resCode>, and practice packages sit under practice/<type>. The type folder name comes
 * from translateId2Str, which maps only id 4.
 */
package com.iflytek.library_business.path

import com.iflytek.library_common.utils.BasePathUtils

object ReaderPathUtils : BasePathUtils() {

    /**
     * 跟读篇章
     */
    const val SUBJECT_TYPE_FOLLOW_PASSAGE = 4
    const val TB_DIR_FOLLOW_PASSAGE = "follow_passage"

    @JvmStatic
    fun base(): String {
        return "$BASE_ELST_RES_PATH/reader"
    }

    @JvmStatic
    fun eBookRoot(): String {
        return "${base()}/eBook"
    }

    @JvmStatic
    fun practiceRoot(type: String): String {
        return "${base()}/practice/$type"
    }

    @JvmStatic
    fun practiceDetailZip(resCode: String, type: String): String {
        return "${practiceRoot(type)}/${resCode}.zip"

    }

    @JvmStatic
    fun practiceDetail(resCode: String, type: String): String {
        return "${practiceRoot(type)}/${resCode}"
    }

    @JvmStatic
    fun eBook(resCode: String): String {
        return "${eBookRoot()}/$resCode"
    }

    @JvmStatic
    fun resource(resCode: String): String {
        return "${base()}/${resCode}.zip"
    }

    /**
     * The path argument is joined as given under the e-book folder, so "a/b.mp3" for resCode "r1"
     * gives .../eBook/r1/a/b.mp3.
     */
    @JvmStatic
    fun audio(resCode: String, path: String): String {
        return "${eBook(resCode)}/$path"
    }

    @JvmStatic
    fun profile(resCode: String): String {
        return "${eBook(resCode)}/index.json"
    }

    @JvmStatic
    fun recordRoot(userCode: Int, type: String, resCode: String): String {
        return "$BASE_ELST_RECORDER_PATH/$userCode/reader_${type}/${resCode}"
    }

    /**
     * Every id except 4 returns "unknown".
     */
    fun translateId2Str(type: Int): String {
        return when (type) {
            SUBJECT_TYPE_FOLLOW_PASSAGE -> TB_DIR_FOLLOW_PASSAGE
            else -> "unknown"
        }
    }
}
