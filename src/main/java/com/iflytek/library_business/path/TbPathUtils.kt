/*
 * Maps numeric subject types to folder names and builds the tb_ resource and recording paths. The
 * TB_SUBJECT_TYPE_* ids are the inputs to translateId2Str, which returns one of the TB_DIR_*
 * names, or "unknown" when no branch matches. The path builders take a type string, prefix it with
 * tb_, and place it under BASE_ELST_RES_PATH or, per user, under BASE_ELST_RECORDER_PATH. The tb_
 * prefix keeps these folders apart from su_ ones even where the names coincide, such as listening
 * or dialog. Nothing is stored; each call only returns strings.
 */
package com.iflytek.library_business.path

import androidx.annotation.Keep
import com.iflytek.library_common.utils.BasePathUtils

@Keep
object TbPathUtils : BasePathUtils() {

    /**
     * Subject type ids are plain Int vals that translateId2Str compares with ==. They are not
     * consecutive, and each value must stay distinct, because the when takes the first branch that
     * matches.
     */
    @JvmField
    val TB_SUBJECT_TYPE_WORDS = 1//单词跟读用户

    @JvmField
    val TB_SUBJECT_TYPE_SENTENCES = 2//句子跟读用户

    @JvmField
    val TB_SUBJECT_TYPE_DIALOG = 3// 对话跟读用户

    @JvmField
    val TB_SUBJECT_TYPE_PASSAGE = 4//短文跟读用户

    @JvmField
    val TB_SUBJECT_TYPE_SENTENCE_FILLING = 9 //句子填空


    @JvmField
    val TB_SUBJECT_TYPE_J_E_TRANSLATION = 14  //中译英

    @JvmField
    val TB_SUBJECT_TYPE_QUESTION_AND_ANSWER = 13//问答

    @JvmField
    val TB_SUBJECT_TYPE_SENTENCE_SEQUENCIN = 11//句子排序

    @JvmField
    val TB_SUBJECT_TYPE_WORD_SEQUENCING = 10//单词排序

    @JvmField
    val TB_SUBJECT_TYPE_SENTENCE_CONVERSION = 12//句式转换

    @JvmField
    val TB_SUBJECT_TYPE_LISTENING = 8//听力选择

    @JvmField
    val TB_SUBJECT_TYPE_BLANK_FILLING = 5//空格填空

    @JvmField
    val TB_SUBJECT_TYPE_GRAMMAR = 7//语法

    @JvmField
    val TB_SUBJECT_TYPE_SPEAKING = 6//自由朗读用户

    @JvmField
    val TB_SUBJECT_TYPE_PICTURE_DESCRIPTION = 15//看图描述

    @JvmField
    val TB_SUBJECT_TYPE_TOPIC_COMPOSITION= 16//话题作文

    @JvmField
    val TB_SUBJECT_TYPE_WORD_CHOOSE= 22//词语选择

    @JvmField
    val TB_SUBJECT_TYPE_LISTENING_WRITING= 23//听写

    @JvmField
    val TB_SUBJECT_TYPE_DIALOG_TRACKING= 28//对话追踪

    @JvmField
    val TB_SUBJECT_TYPE_PIC_READING= 27//看图朗读

    @JvmField
    val TB_SUBJECT_TYPE_PASSAGE_TRACKING= 29//短文追踪

    @JvmField
    val TB_SUBJECT_TYPE_SENTENCE_SORT= 31//句子排序

    @JvmField
    val TB_SUBJECT_TYPE_WORD_COMPLETION= 30//单词补全

    @JvmField
    val TB_SUBJECT_TYPE_NARRATION= 32//呐喊

    @JvmField
    val TB_SUBJECT_TYPE_QUICK_ANSWER= 33//看图快答

    @JvmField
    val TB_SUBJECT_TYPE_PIC_DESCRIPTION= 36//看图快答

    @JvmField
    val TB_SUBJECT_TYPE_READING_COMPREHENSION= 34//阅读理解文章集合

    @JvmField
    val TB_SUBJECT_TYPE_COLLEGE_READING= 37//大学模块

    @JvmField
    val TB_SUBJECT_TYPE_PASSAGE_FOLLOWING= 38//短文跟读用户   大学跟读短文

    @JvmField
    val TB_SUBJECT_TYPE_SENTENCE_FOLLOWING= 39//句子跟读用户   大学跟读句子

    @JvmField
    val TB_SUBJECT_TYPE_PICTURE_DISPLAY= 41 //图片展示

    @JvmField
    val TB_SUBJECT_TYPE_CHAT_BOT= 42

    @JvmField
    val TB_SUBJECT_TYPE_MIXED_SHADOWING= 43

    /**
     * Root for one type: "word" gives BASE_ELST_RES_PATH/tb_word. The resource and zip paths
     * append /resCode and /resCode.zip, so the zip sits beside its folder. Recording paths put
     * userCode before tb_type and resCode, and the file builder takes recordFileName before
     * resCode.
     */
    @JvmStatic
    fun TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(type: String) =
        "$BASE_ELST_RES_PATH/tb_$type"
    /**
     * 课本模块 资源根目录
     */
    @JvmStatic
    fun TB_TEXTBOOK_MAIN_MODULE_RES_PATH(type: String, resCode: String) =
        "${TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(type)}/$resCode"

    /**
     * 课本模块 资源zip包地址
     */
    @JvmStatic
    fun TB_TEXTBOOK_MAIN_MODULE_RES_ZIP_PATH(type: String, resCode: String) =
        "${TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(type)}/$resCode.zip"

    /**
     * 课本模块 录音根目录
     */
    @JvmStatic
    fun TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(userCode: Int, type: String, resCode: String) =
        "$BASE_ELST_RECORDER_PATH/$userCode/tb_$type/$resCode"

    /**
     * 课本模块 录音文件 路径
     */
    @JvmStatic
    fun TB_TEXTBOOK_MAIN_MODULE_RECORD_PATH(
        userCode: Int,
        type: String,
        recordFileName:String,
        resCode: String
    ) =
        "${TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(userCode, type, resCode)}/$recordFileName"


    /** 课本英语听 **/

    @JvmField
    val TB_DIR_LISTENING = "listening"
    /** 引导式对话 **/
    @JvmField
    val TB_DIR_DIALOG = "dialog"

    @JvmField
    val TB_DIR_DIALOG_TRACKING = "dialog_tracking"
    /**智能听写，按句听写 **/
    @JvmField
    val TB_DIR_DICTATION = "dictation"
    /** 单词跟读 用户 **/
    @JvmField
    val TB_DIR_WORD = "word"

    /**
     * College sentence following (39) uses this folder, apart from sentence, which serves id 2.
     */
    @JvmField
    val TB_DIR_SENTENCE_FOLLOWING = "sentence_following"

    /** 句子跟读用户 **/
    @JvmField
    val TB_DIR_SENTENCE = "sentence"
    /** 短文跟读用户 **/
    @JvmField
    val TB_DIR_PASSAGE = "passage"
    /** 短文追踪 **/
    @JvmField
    val TB_DIR_PASSAGE_TRACKING = "passage_tracking"
    /** 句子排列 **/
    @JvmField
    val TB_DIR_SENTENCE_SORT = "sentence_sort"
    /**
     * Jet模块
     */
    @JvmField
    val TB_DIR_JET = "jet"


    /** 短文跟读用户 **/
    @JvmField
    val TB_DIR_PASSAGE_FOLLOWING = "passage_following"

    /**
     * 自由写作
     */
    @JvmField
    val TB_DIR_TOPIC_WRITING = "topic_writing"

    /**
     * 看图朗读
     */
    @JvmField
    val TB_DIR_PIC_READING = "pic_reading"

    /** 原句填空 **/
    @JvmField
    val TB_DIR_WORD_FILLING = "word_filling"
    /** 呐喊 **/
    @JvmField
    val TB_DIR_NARRATION = "narration"

    /** 快答 **/
    @JvmField
    val TB_DIR_QUICK_ANSWER = "quick_answer"

    /** 阅读理解 **/
    @JvmField
    val TB_DIR_READING_COMPREHENSION = "reading_comprehension"

    /** 自由朗读 **/
    @JvmField
    val TB_DIR_QUESTION_ANSWER = "question_answer"

    /** 语法题型 **/
    @JvmField
    val TB_DIR_GRAMMAR = "grammar"

    @JvmField
    val TB_DIR_MIXED_SHADOWING = "mixed_shadowing"

    /**
     * Serves id 37; the college ids 38 and 39 use passage_following and sentence_following
     * instead.
     */
    @JvmField
    val TB_DIR_COLLEGE_READING = "college_reading"

    /**
     * 图片展示
     */
    @JvmField
    val TB_DIR_PICTURE_DISPLAY = "pic_example"

    /**
     * ChatBot
     */
    @JvmField
    val TB_DIR_CHAT_BOT = "chat_bot"


    /**
     * For example, 14 gives jet, 6 gives question_answer and 23 gives dictation. Ids defined above
     * but without a branch (9, 10, 11, 12, 13 and 15) fall through to the literal unknown, and so
     * do zero, negative or undefined ids. The method does not throw; the result is still a usable
     * folder name.
     */
    fun translateId2Str(mType: Int): String {
        return when (mType) {
            TB_SUBJECT_TYPE_J_E_TRANSLATION -> TB_DIR_JET
            TB_SUBJECT_TYPE_SPEAKING -> TB_DIR_QUESTION_ANSWER
            // Word choice (22), word completion (30) and word follow-reading (1) all share the
            // word folder.
            TB_SUBJECT_TYPE_WORD_CHOOSE,
            TB_SUBJECT_TYPE_WORD_COMPLETION,
            TB_SUBJECT_TYPE_WORDS -> TB_DIR_WORD
            TB_SUBJECT_TYPE_SENTENCES-> TB_DIR_SENTENCE
            TB_SUBJECT_TYPE_DIALOG -> TB_DIR_DIALOG
            TB_SUBJECT_TYPE_PASSAGE -> TB_DIR_PASSAGE
            TB_SUBJECT_TYPE_BLANK_FILLING -> TB_DIR_WORD_FILLING
            TB_SUBJECT_TYPE_LISTENING -> TB_DIR_LISTENING
            TB_SUBJECT_TYPE_GRAMMAR -> TB_DIR_GRAMMAR
            TB_SUBJECT_TYPE_LISTENING_WRITING -> TB_DIR_DICTATION
            TB_SUBJECT_TYPE_TOPIC_COMPOSITION -> TB_DIR_TOPIC_WRITING
            TB_SUBJECT_TYPE_PIC_READING -> TB_DIR_PIC_READING
            TB_SUBJECT_TYPE_DIALOG_TRACKING -> TB_DIR_DIALOG_TRACKING
            TB_SUBJECT_TYPE_PASSAGE_TRACKING -> TB_DIR_PASSAGE_TRACKING
            TB_SUBJECT_TYPE_SENTENCE_SORT -> TB_DIR_SENTENCE_SORT
            TB_SUBJECT_TYPE_NARRATION -> TB_DIR_NARRATION
            // Ids 33 and 36 both resolve to quick_answer.
            TB_SUBJECT_TYPE_QUICK_ANSWER,
            TB_SUBJECT_TYPE_PIC_DESCRIPTION -> TB_DIR_QUICK_ANSWER
            TB_SUBJECT_TYPE_READING_COMPREHENSION -> TB_DIR_READING_COMPREHENSION
            TB_SUBJECT_TYPE_COLLEGE_READING -> TB_DIR_COLLEGE_READING
            TB_SUBJECT_TYPE_PASSAGE_FOLLOWING -> TB_DIR_PASSAGE_FOLLOWING
            TB_SUBJECT_TYPE_SENTENCE_FOLLOWING -> TB_DIR_SENTENCE_FOLLOWING
            TB_SUBJECT_TYPE_PICTURE_DISPLAY -> TB_DIR_PICTURE_DISPLAY
            TB_SUBJECT_TYPE_CHAT_BOT -> TB_DIR_CHAT_BOT
            TB_SUBJECT_TYPE_MIXED_SHADOWING -> TB_DIR_MIXED_SHADOWING
            else -> "unknown"
        }
    }
}
