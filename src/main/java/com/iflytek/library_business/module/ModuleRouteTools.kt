/*
 * Turns a module code into a screen navigation and wraps the favorite and last-module calls to the
 * shared repository. routeToSpecific splits the code into a module name and a type string, picks a
 * private route helper by name, and converts the type to an Int for the helpers that take one.
 * Each helper calls routeTo with a path and, for some, extras such as a tab label, a type id or a
 * book id. The favorite and record methods are suspend passthroughs that share no state with the
 * routing helpers.
 */
package com.iflytek.library_business.module

import com.iflytek.library_business.R
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_business.net.CommonBusRepository
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.routeTo
import com.jeremyliao.liveeventbus.LiveEventBus

object ModuleRouteTools {

    /**
     * Created on first access by one of the favorite or record methods; the routing helpers never
     * touch it.
     */
    private val repository: CommonBusRepository by lazy { CommonBusRepository.getInstance() }

    /**
     * Go to a specific module
     * @param code module code
     * @param error Callback when an error occurs
     */
    suspend fun routeToSpecific(code: String, error: (msg: String) -> Unit = {}) {
        // The type string is converted with toInt only in the textbook, exam, ebook and skill-up
        // branches, so those codes need a decimal integer type or toInt throws
        // NumberFormatException, which goes to the caller instead of to error.
        val (moduleName, moduleType) = getModuleAndType(code)
        when (moduleName) {
            "phonogram" ->
                routePhonogram()

            "textbook" ->
                routeTextbook(moduleType.toInt())

            "favorite-word" ->
                routeFavoriteWord()

            "study-word" ->
                routeStudyWord()

            "homework" ->
                routeHomework()

            "exam" ->
                routeExam(moduleType.toInt())

            "home" ->
                routeHome()

            "cefrj" ->
                routeCefrJ()

            "ebook" ->
                routeEBook(moduleType.toInt())

            "dictionary" ->
                routeDictionary()

            "contest" ->
                routeContest()

            "skill-up" ->
                routeSkillUp(moduleType.toInt())

            else -> {
                // Only an unrecognized module name reaches the callback; with the default empty
                // callback nothing is reported and no navigation happens.
                error("Invalid module name: $moduleName")
            }
        }
    }

    private fun routeHome() {
        // The main screen receives its tab as a localized resource label, so home, homework,
        // textbook, exam home and cefr-j all use this same path and differ only in this extra.
        routeTo("/main_a/main") {
            putString("jump_tab_name", R.string.bus_tab_main.getString())
        }
    }

    private fun routeHomework() {
        routeTo("/main_a/main") {
            putString("jump_tab_name", R.string.bus_tab_homework.getString())
        }
    }

    private fun routeSkillUp(type: Int) {
        // Only free reading, grammar and writing get dedicated screens; every other converted
        // value falls through to the list screen.
        val skillUpType = Module.SkillUp.toSkillUpType(type)
        if (skillUpType == Module.SkillUp.FreeTextReading) {
            // free text reading
            routeTo("/skill_up_a/su_free_reading")
        } else if (skillUpType == Module.SkillUp.GrammarV2) {
            // Grammar reuses the textbook multi-level picker, passing grammar's own module code,
            // its type and a localized title as one serializable object.
            val params = MultiLevelJumpParams(
                Module.SkillUp.GrammarV2.moduleCode,
                Module.SkillUp.GrammarV2.type,
                R.string.bus_grammar_select.getString()
            )
            // grammar
            routeTo("/textbook_a/textbook_multi_level") {
                putSerializable("jump_params", params)
            }
        } else if (skillUpType == Module.SkillUp.Writing) {
            // writing practice directly
            routeTo("/skill_up_a/su_writing")
        } else {
            // skill_up_list
            routeTo("/skill_up_a/su_list") {
                // The raw int from the code is passed, not the converted skill-up type, so the
                // list receives exactly the number the code carried.
                putInt("type_id", type)
            }
        }
    }

    private fun routeTextbook(type: Int) {
        // first tell the textbook to set your current textbook, and then go to the textbook tab in the home page
        LiveEventBus.get("msg_key_set_current_textbook_action", Int::class.java)
            .post(type)
        routeTo("/main_a/main") {
            putString("jump_tab_name", R.string.bus_tab_textbook.getString())
        }
    }

    private fun routeExam(type: Int) {
        val examType = Module.Exam.toExamType(type)
        // Exam types not matched here fall into the empty else branch, so they open no screen and
        // no error is reported.
        when (examType) {
            Module.Exam.Home -> routeTo("/main_a/main") {
                putString("jump_tab_name", R.string.bus_tab_eiken.getString())
            }

            // Kawai eiken
            Module.Exam.KawaiEiken -> routeTo("/eiken_a/eiken_rwl_list") {
                putInt("TYPE", examType.practiceType)
            }

            // national high school entrance exam
            Module.Exam.NationalHighSchoolEntranceExam -> routeTo("/eiken_a/national")

            // Unlike the rwl list branches, which pass practiceType, this screen receives the
            // plain type value under the same TYPE key.
            Module.Exam.ObunshaBRWL -> routeTo("/eiken_a/common_tab") {
                putInt("TYPE", examType.type)
            }

            Module.Exam.SpeakingMockExam -> routeTo("/eiken_a/eiken_speaking")

            // speaking root
            Module.Exam.SpeakingRoot -> routeTo("/eiken_a/eiken_training")

            // Shares the training route with SpeakingRoot, so both open the same screen.
            Module.Exam.SpeakingTraining -> routeTo("/eiken_a/eiken_training")

            // Tokyo High School Entrance Exam (Listening)
            Module.Exam.TokyoHighSchoolEntranceExamListening -> routeTo("/eiken_a/eiken_rwl_list") {
                putInt("TYPE", examType.practiceType)
            }

            // Tokyo High School Entrance Exam (Speaking)
            Module.Exam.TokyoHighSchoolEntranceExamSpeaking -> routeTo("/eiken_a/tokyo_higher")

            // understanding eiken
            Module.Exam.UnderstandingEiken -> routeTo("/eiken_a/eiken_rwl_list") {
                putInt("TYPE", examType.practiceType)
            }

            // University Entrance Exam
            Module.Exam.UniversityEntranceExam -> routeTo("/eiken_a/eiken_rwl_list") {
                putInt("TYPE", examType.practiceType)
            }

            // vocabulary learning
            Module.Exam.VocabularyLearning -> routeTo("/eiken_a/eiken_rwl_list") {
                putInt("TYPE", examType.practiceType)
            }

            // vocabulary training
            Module.Exam.VocabularyTraining -> routeTo("/eiken_a/word_map")

            else -> {}
        }
    }

    private fun routeEBook(bookId: Int) {
        // Zero or negative ids mean no particular book: a type of 0 opens the bookcase, while 42
        // opens the detail screen with ebook_id 42.
        if (bookId <= 0) {
            routeTo("/reader_a/bookcase")
        } else {
            routeTo("/reader_a/book_detail") {
                putInt("ebook_id", bookId)
            }
        }
    }

    private fun routeContest() {
        routeTo("/skill_up_a/arena")
    }

    private fun routePhonogram() {
        // phonogram
        routeTo("/skill_up_a/su_phonetic")
    }

    private fun routeStudyWord() {
        // study word
        routeTo("/skill_up_a/su_ws_plan_list")
    }

    private fun routeDictionary() {
        // dictionary
        routeTo("/skill_up_a/su_dictionary")
    }

    private fun routeFavoriteWord() {
        // practice!
        routeTo("/skill_up_a/su_practice")
    }

    private fun routeCefrJ() {
        // cefr-j
        routeTo("/main_a/main") {
            putString("jump_tab_name", R.string.bus_tab_cefrj.getString())
        }
    }

    /**
     * These suspend calls return whatever the repository returns, and its failures pass straight
     * to the caller; nothing is cached here.
     */
    suspend fun checkFavoriteStatus(code: String) =
        repository.checkModuleFavoriteStatus(code)

    suspend fun favorite(code: String) =
        repository.favoriteModule(code)

    suspend fun unfavorite(code: String) =
        repository.unfavoriteModule(code)

    /**
     * Unlike the three calls above, this one discards whatever the repository returns.
     */
    suspend fun recordLastModule(code: String) {
        repository.recordLastModule(code)
    }

}
