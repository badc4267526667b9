/*
 * Builds on-disk paths for kawai (Eiken) practice resources and user recordings, and maps numeric
 * Eiken question type ids to folder names. translateId2Str turns an id into a folder name, which
 * becomes the type argument of the path builders. Each resource or recording path is made by
 * appending segments to a shorter path from this object, so a change to the base path moves the
 * unpacked folders, zips and recordings together. The roots themselves come from BasePathUtils.
 */
package com.iflytek.library_business.path

import com.iflytek.library_common.utils.BasePathUtils

object EikenPathUtils : BasePathUtils() {

    /**
     * translateId2Str maps no id to word_phrase, eiken_speaking or eiken_speaking_interview, so
     * those names reach paths only when a caller passes them in directly.
     */
    const val KAWAI_DIR_WORD_READING = "word_reading"

    const val KAWAI_DIR_WORD_CHOOSE = "word_choose"

    const val KAWAI_DIR_SENTENCE_READING = "sentence_reading"

    const val KAWAI_DIR_SHADOW_FOLLOW = "shadow_follow"

    const val KAWAI_DIR_GRAMMAR = "grammar"

    const val KAWAI_DIR_WORD_PHRASE = "word_phrase"

    const val KAWAI_DIR_DICTATION = "word_dictation"

    const val KAWAI_DIR_PASSAGE = "passage"

    const val KAWAI_DIR_PIC_READING = "pic_reading"

    const val KAWAI_DIR_LISTENING = "listening"

    const val KAWAI_DIR_QA = "qa"

    const val KAWAI_DIR_DIALOG = "dialog"

    const val KAWAI_DIR_SENTENCE_FOLLOWING = "sentence_following"

    const val KAWAI_DIR_SENTENCE_FILLING = "sentence_filling"
    const val KAWAI_DIR_PIC = "pic"
    const val KAWAI_DIR_FREE_DESCRIPTION = "free_description"

    const val KAWAI_DIR_WORD_FILLING = "word_filling"

    const val KAWAI_DIR_READING_COMPREHENSION = "reading_comprehension"

    const val KAWAI_DIR_FLOW = "flow"

    const val KAWAI_DIR_COMPLETION = "word_completion"

    const val KAWAI_DIR_QUICK_ANSWER = "quick_answer"

    const val KAWAI_DIR_CLOZE_TEST = "cloze"

    const val KAWAI_DIR_QUESTION_MIXED = "question_mixed"

    const val KAWAI_DIR_EIKEN_SPEAKING = "eiken_speaking"
    const val KAWAI_DIR_EIKEN_SPEAKING_INTERVIEW = "eiken_speaking_interview"


    /**
     * The ids are not contiguous: 100 to 118 run in order, then 120, 123, 130, 199, 200 and 201,
     * and any other value is unknown to translateId2Str.
     */
    const val EIKEN_TYPE_WORD_READING = 100
    const val EIKEN_TYPE_WORD_CHOOSE = 101
    const val EIKEN_TYPE_WORD_PHRASE = 102
    const val EIKEN_TYPE_DICTATION = 103
    const val EIKEN_TYPE_GRAMMAR = 104
    const val EIKEN_TYPE_CLOZE_TEST = 105
    const val EIKEN_TYPE_READING_COMPREHENSION = 106
    const val EIKEN_TYPE_PASSAGE = 107
    const val EIKEN_TYPE_SENTENCE_READING = 108
    const val EIKEN_TYPE_SHORT_LISTENING = 109
    const val EIKEN_TYPE_LONG_LISTENING = 110
    const val EIKEN_TYPE_PASSAGE_SHADOW_FOLLOW = 111
    const val EIKEN_TYPE_SENTENCE_FILLING = 112
    const val EIKEN_TYPE_SENTENCE_FOLLOWING = 113
    const val EIKEN_TYPE_QUESTION_ANSWER = 114
    const val EIKEN_TYPE_QUICK_ANSWER = 115
    const val EIKEN_TYPE_FLOW = 116
    const val EIKEN_TYPE_WORD_COMPLETION = 117

    const val EIKEN_TYPE_LISTENING_TEST = 118
    const val EIKEN_TYPE_DIALOG = 120
    const val EIKEN_TYPE_QUESTION_MIXED = 123
    const val EIKEN_TYPE_PIC_READING = 130
    const val EIKEN_TYPE_PIC = 199
    const val EIKEN_TYPE_FILLING_WORD = 200
    const val EIKEN_TYPE_FREE_DESCRIPTION = 201


    /**
     * kawai 主路径
     */
    @JvmStatic
    fun KAWAI_MAIN_MODULE_RES_BASE_PATH(type: String): String {
        // For example, type "grammar" gives <resource root>/kawai_grammar.
        return BASE_ELST_RES_PATH + "/kawai_" + type
    }

    /**
     * kawai 解包后文件夹
     */
    @JvmStatic
    fun KAWAI_MAIN_MODULE_RES_PATH(type: String, resCode: String): String {

        // The unpacked folder and the zip of the same resCode are siblings under the type folder,
        // differing only by the ".zip" suffix.
        return KAWAI_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode
    }

    @JvmStatic
    fun KAWAI_MAIN_MODULE_RES_ZIP_PATH(type: String, resCode: String): String {

        return KAWAI_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode + ".zip"
    }

    /**
     * 录音文件夹路径
     */
    @JvmStatic
    fun KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
        userCode: Int,
        type: String,
        resCode: String
    ): String {
        // Recordings are grouped by user first, then by type, then by resource, so user 7, type
        // "qa", resCode "r1" gives <recorder root>/7/kawai_qa/r1.
        return BASE_ELST_RECORDER_PATH + "/" + userCode + "/kawai_" + type + "/" +
                resCode
    }

    @JvmStatic
    fun KAWAI_MAIN_MODULE_RECORD_PATH(
        userCode: Int,
        type: String,
        recordFileName: String,
        resCode: String
    ): String {
        // Adds the file name to the same folder that KAWAI_MAIN_MODULE_RECORD_BASE_PATH returns,
        // so a file written here sits inside that folder.
        return KAWAI_MAIN_MODULE_RECORD_BASE_PATH(userCode, type, resCode) + "/" + recordFileName
    }

    public fun translateId2Str(typeId: Int): String {
        // Any id missing from the branches below keeps the "unknown" default, and that string then
        // becomes a real folder segment if passed to a path builder.
        var path = "unknown"
        when (typeId) {
            EIKEN_TYPE_WORD_READING -> {
                path = KAWAI_DIR_WORD_READING
            }
            EIKEN_TYPE_WORD_CHOOSE -> {
                path = KAWAI_DIR_WORD_CHOOSE
            }
            EIKEN_TYPE_SENTENCE_READING -> {
                path = KAWAI_DIR_SENTENCE_READING
            }
            // Short listening (109), long listening (110) and listening test (118) all share one
            // "listening" folder, so their resources and recordings of the same resCode land in
            // the same place.
            EIKEN_TYPE_SHORT_LISTENING, EIKEN_TYPE_LONG_LISTENING, EIKEN_TYPE_LISTENING_TEST -> {
                path = KAWAI_DIR_LISTENING
            }
            // Word phrase (102) goes to the "grammar" folder, not to KAWAI_DIR_WORD_PHRASE, so it
            // shares a folder with grammar (104).
            EIKEN_TYPE_GRAMMAR, EIKEN_TYPE_WORD_PHRASE -> {
                path = KAWAI_DIR_GRAMMAR
            }
            EIKEN_TYPE_DIALOG -> {
                path = KAWAI_DIR_DIALOG
            }
            EIKEN_TYPE_SENTENCE_FILLING -> {
                path = KAWAI_DIR_SENTENCE_FILLING
            }
            EIKEN_TYPE_SENTENCE_FOLLOWING -> {
                path = KAWAI_DIR_SENTENCE_FOLLOWING
            }
            EIKEN_TYPE_QUESTION_ANSWER -> {
                path = KAWAI_DIR_QA
            }
            EIKEN_TYPE_FILLING_WORD -> {
                path = KAWAI_DIR_WORD_FILLING
            }
            EIKEN_TYPE_DICTATION -> {
                path = KAWAI_DIR_DICTATION
            }
            EIKEN_TYPE_PASSAGE_SHADOW_FOLLOW -> {
                path = KAWAI_DIR_SHADOW_FOLLOW
            }
            EIKEN_TYPE_PASSAGE -> {
                path = KAWAI_DIR_PASSAGE
            }
            EIKEN_TYPE_READING_COMPREHENSION -> {
                path = KAWAI_DIR_READING_COMPREHENSION
            }
            EIKEN_TYPE_PIC_READING -> {
                path = KAWAI_DIR_PIC_READING
            }
            EIKEN_TYPE_FLOW -> {
                path = KAWAI_DIR_FLOW
            }
            EIKEN_TYPE_QUICK_ANSWER -> {
                path = KAWAI_DIR_QUICK_ANSWER
            }
            EIKEN_TYPE_WORD_COMPLETION -> {
                path = KAWAI_DIR_COMPLETION
            }
            EIKEN_TYPE_CLOZE_TEST -> {
                path = KAWAI_DIR_CLOZE_TEST
            }
            EIKEN_TYPE_QUESTION_MIXED -> {
                path = KAWAI_DIR_QUESTION_MIXED
            }
            EIKEN_TYPE_PIC -> {
                path = KAWAI_DIR_PIC
            }
            EIKEN_TYPE_FREE_DESCRIPTION -> {
                path = KAWAI_DIR_FREE_DESCRIPTION
            }
        }
        return path
    }
}
