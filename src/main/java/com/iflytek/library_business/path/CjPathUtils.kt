/*
 * Builds on-disk paths for CEFR-J practice resources and user recordings, and maps numeric
 * question type ids to the folder names used in those paths. An id becomes a folder name through
 * translateId2Str, and that name is then the type argument of the path builders. Resource folders,
 * zip files and recording folders all start from base roots inherited from BasePathUtils.
 */
package com.iflytek.library_business.path

import android.os.Environment

import com.iflytek.library_common.utils.BasePathUtils

object CjPathUtils : BasePathUtils() {

    const val CJ_DIR_PASSAGE_READING = "passage"
    const val CJ_DIR_LISTENING = "listening"
    const val CJ_DIR_QA = "qa"
    const val CJ_DIR_NARRATION = "narration"
    const val CJ_DIR_DIALOG = "dialog"
    const val CJ_DIR_WORD_STUDY = "word_reading"
    const val CJ_DIR_WORD_CHOOSE = "word_choose"
    const val CJ_DIR_GRAMMAR_SELECT = "grammar"
    const val CJ_DIR_SENTENCE_SEQUENCE = "sequence"
    const val CJ_DIR_WORD_SPELL = "word_spell"
    const val CJ_DIR_PIC_READING = "pic_reading"

    /**
     * Two ids share one folder: short listening (2) and long listening (6) both map to "listening"
     * in translateId2Str.
     */
    const val CJ_TYPE_PASSAGE_READING = 1
    const val CJ_TYPE_SHORT_LISTENING = 2
    const val CJ_TYPE_QA = 3
    const val CJ_TYPE_NARRATION = 4
    const val CJ_TYPE_DIALOG = 5
    const val CJ_TYPE_LONG_LISTENING = 6
    const val CJ_TYPE_WORD_STUDY = 7
    const val CJ_TYPE_WORD_CHOOSE = 8
    const val CJ_TYPE_GRAMMAR_SELECT = 9
    const val CJ_TYPE_SENTENCE_SEQUENCE = 10
    const val CJ_TYPE_WORD_SPELL = 11
    const val CJ_TYPE_PIC_READING = 12

    /**
     * CEFR-J 资源主路径
     */
    @JvmStatic
    fun CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH(type: String): String {
        // For example, type "qa" gives <resource root>/cj_qa, and the unpacked folder and the zip
        // of every resCode of that type sit inside it.
        return BASE_ELST_RES_PATH + "/cj_" + type
    }

    /**
     * CEFR-J 解包后文件夹
     */
    @JvmStatic
    fun CJ_CEFRJ_MAIN_MODULE_RES_PATH(type: String, resCode: String): String {
        return CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode
    }

    /**
     * 体验题目地址
     */
    @JvmStatic
    fun DEMO_PATH() = Environment.getExternalStorageDirectory()
        .toString() + "/elst/cefrj/practice/cjb22so211p"

    /**
     * 录音文件夹路径
     */
    @JvmStatic
    fun CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
        userCode: Int,
        type: String,
        resCode: String
    ): String {
        // Recordings use an su_ prefix, not the cj_ prefix of the resource tree, so user 7, type
        // "dialog", resCode "r1" gives <recorder root>/7/su_dialog/r1.
        return BASE_ELST_RECORDER_PATH + "/" + userCode + "/su_" + type + "/" + resCode
    }

    @JvmStatic
    fun CJ_CEFRJ_MAIN_MODULE_RES_ZIP_PATH(type: String, resCode: String): String {
        // The zip sits beside the unpacked folder of the same resCode, so the download target and
        // its extraction folder differ only by the ".zip" suffix.
        return CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode + ".zip"
    }

    fun translateId2Str(type: Int): String {
        // Any id not listed, such as 0 or a negative value, falls through and returns "unknown",
        // and a path builder given that string still builds a folder path from it.
        var path = "unknown"
        when (type) {
            CJ_TYPE_PASSAGE_READING -> path = CJ_DIR_PASSAGE_READING
            CJ_TYPE_SHORT_LISTENING -> path = CJ_DIR_LISTENING
            CJ_TYPE_LONG_LISTENING -> path = CJ_DIR_LISTENING
            CJ_TYPE_QA -> path = CJ_DIR_QA
            CJ_TYPE_NARRATION -> path = CJ_DIR_NARRATION
            CJ_TYPE_DIALOG -> path = CJ_DIR_DIALOG
            CJ_TYPE_WORD_STUDY -> path = CJ_DIR_WORD_STUDY
            CJ_TYPE_WORD_CHOOSE -> path = CJ_DIR_WORD_CHOOSE
            CJ_TYPE_GRAMMAR_SELECT -> path = CJ_DIR_GRAMMAR_SELECT
            CJ_TYPE_SENTENCE_SEQUENCE -> path = CJ_DIR_SENTENCE_SEQUENCE
            CJ_TYPE_WORD_SPELL -> path = CJ_DIR_WORD_SPELL
            CJ_TYPE_PIC_READING -> path = CJ_DIR_PIC_READING
        }
        return path
    }
}
