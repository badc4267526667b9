/*
 * Supplies fixed folder names and the file paths used for su_ resources, recordings and cache
 * files. translateType2Dir turns a module code or Module into one of these names, and the path
 * builders take a type string and prefix it with su_. Resource paths sit under BASE_ELST_RES_PATH,
 * per-user recording paths under BASE_ELST_RECORDER_PATH, and cache files under CACHE_BASE_PATH,
 * all inherited from BasePathUtils. No state is kept; the methods only build strings.
 */
package com.iflytek.library_business.path

import androidx.annotation.Keep
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.module.Module.Companion.toModule

@Keep
object SuPathUtils : BasePathUtils() {

    /** 个性化听   呐喊  跟读  互动听 口语引导式对话 **/
    @JvmField
    val SU_DIR_LISTENING = "listening"

    @JvmField
    val SU_DIR_NARRATION = "narration"

    @JvmField
    val SU_DIR_SHADOW_FOLLOW = "shadow_follow"

    @JvmField
    val SU_DIR_QUICK_ANSWER = "quick_answer"

    @JvmField
    val SU_DIR_DIALOG = "dialog"

    @JvmField
    val SU_DIR_READING_COMPREHENSION = "reading_comprehension"
    @JvmField
    val SU_DIR_PASSAGE = "passage"

    @JvmField
    val SU_DIR_QA = "qa"

    @JvmField
    val SU_DIR_SENTENCE_READING = "sentence_reading"

    @JvmField
    val SU_DIR_DICTATION = "dictation"

    @JvmField
    val SU_DIR_CLOZE = "cloze"

    @JvmField
    val SU_DIR_FILLING_WORD = "filling_word"

    @JvmField
    val SU_DIR_FREE_WRITING = "free_writing"

    @JvmField
    val SU_DIR_FREE_READING_CHAPTER = "free_reading_chapter"

    @JvmField
    val SU_DIR_COMPOSITION = "composition"

    @JvmField
    val SU_DIR_GRAMMAR_SELECT = "grammar"

    @JvmField
    val SU_DIR_GRAMMAR_V2 = "grammar_v2" //可视化语法

    @JvmField
    val SU_DIR_WORDSTUDY = "wordstudy" //智能词汇学习

    @JvmField
    val SU_DIR_DIC = "worddic"

    @JvmField
    val SU_DIR_ARENA = "arena" //新成长体系擂台赛

    @JvmField
    val SU_DIR_PRACTICE_BOOK = "practicebook"//电子语法书

    @JvmField
    val SU_DIR_PHONOGRAM = "phonogram" // 音标

    /**
     * Root for one type: type "dialog" gives BASE_ELST_RES_PATH/su_dialog. The resource path
     * appends /resCode and the zip path appends /resCode.zip, so a zip lies beside the folder of
     * the same name. Recording paths put userCode before su_type and resCode, which gives each
     * user separate folders. The recording file builder takes recordFileName before resCode,
     * unlike the order used by the base builder.
     */
    @JvmStatic
    fun SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(type: String) = "$BASE_ELST_RES_PATH/su_$type"

    /**
     * 创作应用模块 资源根目录
     */
    @JvmStatic
    fun SU_SKILLUP_MAIN_MODULE_RES_PATH(type: String, resCode: String) =
        "${SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(type)}/$resCode"

    /**
     * 创作应用模块 资源zip包地址
     */
    @JvmStatic
    fun SU_SKILLUP_MAIN_MODULE_RES_ZIP_PATH(type: String, resCode: String) =
        "${SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(type)}/$resCode.zip"

    /**
     * 创作应用模块 录音根目录
     */
    @JvmStatic
    fun SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(userCode: Int, type: String, resCode: String) =
        "$BASE_ELST_RECORDER_PATH/$userCode/su_$type/$resCode"

    /**
     * 创作应用模块 录音文件 路径
     */
    @JvmStatic
    fun SU_SKILLUP_MAIN_MODULE_RECORD_PATH(
        userCode: Int,
        type: String,
        recordFileName:String,
        resCode: String
    ) =
        "${SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(userCode, type,resCode)}/$recordFileName"

    /**
     * 练习本 上传文件前,缓存文件 轨迹点json路径
     */
    @JvmStatic
    fun CACHE_TRACK_POINT_JSON_PATH(): String {
        // Fixed file name under CACHE_BASE_PATH, so repeated calls return one shared file. This
        // getter is @JvmStatic, while the three below are reached from Java through INSTANCE.
        return "$CACHE_BASE_PATH/track_point.json"
    }

    /**
     * 练习本 上传文件前,缓存文件 轨迹点xml路径
     */
    fun CACHE_TRACK_POINT_XML_PATH(): String {
        return "$CACHE_BASE_PATH/CN_NO_LINE.xml"
    }

    /**
     * 缩略图 缓存路径
     */
    fun getImageDirPath(): String {
        return "$CACHE_BASE_PATH/cache_img"
    }

    /**
     * 缓存pcm文件
     */
    fun getCachePcmPath(): String {
        return "$CACHE_BASE_PATH/temp.pcm"
    }

    fun translateType2Dir(moduleCode:String):String = translateType2Dir(moduleCode.toModule())

    fun translateType2Dir(module: Module): String {
        // Only SkillUp modules get a folder name; any other Module, including whatever toModule
        // returns for an unrecognised code, yields an empty string.
        return when (module) {
            is Module.SkillUp -> when (module){
                // This inner when is an expression with no else, so it must cover every SkillUp
                // case, and a new SkillUp subtype fails to compile until it is given a folder
                // here. Several names differ from their case, for example Response maps to
                // quick_answer and Speaking maps to qa.
                Module.SkillUp.Conversation -> SU_DIR_DIALOG
                Module.SkillUp.Dictation -> SU_DIR_DICTATION
                Module.SkillUp.FillInTheBlanks -> SU_DIR_CLOZE
                Module.SkillUp.FreeTextReading -> SU_DIR_FREE_READING_CHAPTER
                Module.SkillUp.Grammar -> SU_DIR_GRAMMAR_SELECT
                Module.SkillUp.GrammarV2 -> SU_DIR_GRAMMAR_V2
                Module.SkillUp.Listening -> SU_DIR_LISTENING
                Module.SkillUp.Narration -> SU_DIR_NARRATION
                Module.SkillUp.PassageReading -> SU_DIR_PASSAGE
                Module.SkillUp.ReadingComprehension -> SU_DIR_READING_COMPREHENSION
                Module.SkillUp.Response -> SU_DIR_QUICK_ANSWER
                Module.SkillUp.SentenceReading -> SU_DIR_SENTENCE_READING
                Module.SkillUp.Shadowing -> SU_DIR_SHADOW_FOLLOW
                Module.SkillUp.Speaking -> SU_DIR_QA
                Module.SkillUp.FillingWord -> SU_DIR_FILLING_WORD
                Module.SkillUp.Writing -> SU_DIR_FREE_WRITING
            }
            else -> ""
        }
    }
}
