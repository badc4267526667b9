/*
 * Models the app's modules as a sealed hierarchy in which each module carries a name and an
 * integer type, joined into a moduleCode string. String.toModule parses such a code back into a
 * module object. It takes a name and a number from the string and switches on the name. For exams
 * and skill-ups it hands the number to Exam.toExamType or SkillUp.toSkillUpType, while Textbook
 * and EBook keep the number as a book id. Unknown names and numbers resolve to default objects
 * instead of raising errors.
 */
package com.iflytek.library_business.module

import com.iflytek.library_common.utils.orZero

sealed class Module(val name: String, val type: Int) {
    /**
     * The number is appended only when type is positive, so Exam.VocabularyLearning gives "exam:4"
     * while Phonogram gives just "phonogram". A TextbookWithId(0) also yields the bare "textbook",
     * with no id in its code.
     */
    val moduleCode: String = if (type > 0) "$name:$type" else name

    data object Phonogram : Module("phonogram", 0)

    /**
     * The book id is passed straight through as the module type, so it both drives moduleCode and
     * round-trips through toModule.
     */
    sealed class Textbook(bookId: Int) : Module("textbook", bookId) {

        data class TextbookWithId(val bookId: Int) : Textbook(bookId)

        companion object {
            /**
             * Splits on colons and parses the last piece, so "textbook:12" gives 12. A string with
             * no colon, such as "textbook", has a non-numeric last piece, which parses to null
             * before orZero is applied.
             */
            fun String.getBookId() = this.split(":").lastOrNull()?.toIntOrNull().orZero()

            /**
             * This is a plain prefix test, so it accepts both "textbook" and "textbook:5", as well
             * as any longer string that starts with those letters.
             */
            fun String.isTextbook() = this.startsWith("textbook")
        }
    }

    data object FavoriteWord : Module("favorite-word", 0)

    data object StudyWord : Module("study-word", 0)

    /**
     * An exam has two number spaces: type, which goes into moduleCode and is read by toExamType,
     * and exType, which is stored separately as practiceType.
     */
    sealed class Exam(type: Int, exType: Int? = null) : Module("exam", type) {
        /**
         * Exams built with a null exType all share this same orZero value, so practiceType alone
         * cannot tell them apart.
         */
        val practiceType: Int = exType.orZero()

        data object Home : Exam(0, null)

        /**
         * 语境（单词练习）
         */
        data object VocabularyTraining : Exam(1, null)

        /**
         * 英语能力测试【听说】
         */
        data object KawaiEiken : Exam(2, 1)

        /**
         * 口语大魔王
         */
        data object SpeakingRoot : Exam(3, null)

        /**
         * 词汇学习【美国常用词】
         */
        data object VocabularyLearning : Exam(4, 2)

        /**
         * 英语能力测试【听读】
         */
        data object UnderstandingEiken : Exam(5, 4)

        /**
         * 东京都公立高校听说模拟
         */
        data object TokyoHighSchoolEntranceExamSpeaking : Exam(6, null)

        /**
         * 东京都公立高校听力模拟
         */
        data object TokyoHighSchoolEntranceExamListening : Exam(7, 7)

        /**
         * 公立高校模拟
         */
        data object NationalHighSchoolEntranceExam : Exam(8, null)

        /**
         * 大学入试模拟
         */
        data object ObunshaBRWL : Exam(12, 12)

        /**
         * 模拟考试
         */
        data object UniversityEntranceExam : Exam(20, 3)

        /**
         * 语境【日语版】
         */
        data object SpeakingTraining : Exam(31, null)

        /**
         * 语境【模拟考试】
         */
        data object SpeakingMockExam : Exam(32, null)

        companion object {
            // Only the six exams given an explicit exType are matched here. For example, 3 gives
            // UniversityEntranceExam and 12 gives ObunshaBRWL, and any other value returns
            // KawaiEiken.
            fun practiceTypeToExamType(practiceType: Int): Exam = when (practiceType) {
                KawaiEiken.practiceType -> KawaiEiken
                VocabularyLearning.practiceType -> VocabularyLearning
                UniversityEntranceExam.practiceType -> UniversityEntranceExam
                UnderstandingEiken.practiceType -> UnderstandingEiken
                TokyoHighSchoolEntranceExamListening.practiceType -> TokyoHighSchoolEntranceExamListening
                ObunshaBRWL.practiceType -> ObunshaBRWL
                else -> KawaiEiken
            }

            // Matches on type against every exam except Home, so Home is returned both for type 0
            // and for any unlisted number such as 9 or 13.
            fun toExamType(type: Int): Exam = when (type) {
                VocabularyTraining.type -> VocabularyTraining
                KawaiEiken.type -> KawaiEiken
                UnderstandingEiken.type -> UnderstandingEiken
                VocabularyLearning.type -> VocabularyLearning
                TokyoHighSchoolEntranceExamSpeaking.type -> TokyoHighSchoolEntranceExamSpeaking
                TokyoHighSchoolEntranceExamListening.type -> TokyoHighSchoolEntranceExamListening
                NationalHighSchoolEntranceExam.type -> NationalHighSchoolEntranceExam
                ObunshaBRWL.type -> ObunshaBRWL
                UniversityEntranceExam.type -> UniversityEntranceExam

                SpeakingRoot.type -> SpeakingRoot
                SpeakingTraining.type -> SpeakingTraining
                SpeakingMockExam.type -> SpeakingMockExam

                else -> Home
            }
        }
    }

    /**
     * The skill-up types run from 1 to 13 and from 15 to 17, with no object using 14.
     */
    sealed class SkillUp(type: Int) : Module("skill-up", type) {

        /**
         * 文章朗读
         */
        data object PassageReading: SkillUp(1)

        /**
         * 听解
         */
        data object Listening: SkillUp(2)

        /**
         * 口说
         */
        data object Speaking: SkillUp(3)

        /**
         * 讲述文完成
         */
        data object Narration: SkillUp(4)

        /**
         * 会话问答
         */
        data object Conversation: SkillUp(5)

        /**
         * 作文力
         */
        data object Writing: SkillUp(6)

        /**
         * 文法运用
         */
        data object Grammar: SkillUp(7)

        /**
         * 阅读理解
         */
        data object ReadingComprehension: SkillUp(8)

        /**
         * 瞬间反应
         */
        data object Response: SkillUp(9)

        /**
         * 穴埋问题
         */
        data object FillInTheBlanks: SkillUp(10)

        /**
         * 听说
         */
        data object Shadowing: SkillUp(11)

        /**
         * 听写
         */
        data object Dictation: SkillUp(12)

        /**
         * 自由文完成
         */
        data object FreeTextReading: SkillUp(13)

        /**
         * 文法运用2
         */
        data object GrammarV2: SkillUp(15)
        /**
         * 単語力
         */
        data object FillingWord: SkillUp(16)

        /**
         * 文章完成
         */
        data object SentenceReading: SkillUp(17)

        companion object {
            fun String.isSkillUp() = this.startsWith("skill-up")

            /**
             * An unlisted value, 14 included, gives PassageReading, the same default that toModule
             * uses for unknown names.
             */
            fun toSkillUpType(type: Int): SkillUp = when(type) {
                PassageReading.type -> PassageReading
                Listening.type -> Listening
                Speaking.type -> Speaking
                Narration.type -> Narration
                Conversation.type -> Conversation
                Writing.type -> Writing
                Grammar.type -> Grammar
                ReadingComprehension.type -> ReadingComprehension
                Response.type -> Response
                FillInTheBlanks.type -> FillInTheBlanks
                Shadowing.type -> Shadowing
                Dictation.type -> Dictation
                FreeTextReading.type -> FreeTextReading
                GrammarV2.type -> GrammarV2
                FillingWord.type -> FillingWord
                SentenceReading.type -> SentenceReading
                else -> PassageReading
            }

        }
    }

    /**
     * 宿題
     */
    data object Homework : Module("homework", 0)

    data object Contest : Module("contest", 0)

    /**
     * Follows the same id-as-type scheme as Textbook, so EBookWithId(7) has moduleCode "ebook:7".
     */
    sealed class EBook(bookId: Int) : Module("ebook", bookId) {

        /**
         * As a data class, two EBookWithId values with the same bookId compare equal even though
         * toModule builds a new instance on each call.
         */
        data class EBookWithId(val bookId: Int): EBook(bookId)
    }

    data object CefrJ : Module("cefrj", 0)

    data object Home : Module("home", 0)

    data object Dictionary : Module("dictionary", 0)

    companion object {

        /**
         * Branches on the name part of the string. For "exam", "skill-up", "textbook" and "ebook"
         * the number part then picks the object or becomes the book id. The other listed names
         * return their singleton and ignore the number.
         */
        fun String.toModule(): Module {
            val (module, moduleType) = getModuleAndType(this)

            return when (module) {
                "exam" -> {
                    Exam.toExamType(moduleType)
                }

                "textbook" -> {
                    // Each call creates a new instance, and equality relies on the data class
                    // comparing bookId.
                    Module.Textbook.TextbookWithId(moduleType)
                }

                "ebook" -> {
                    Module.EBook.EBookWithId(moduleType)
                }

                "phonogram" -> {
                    Module.Phonogram
                }

                "skill-up" -> {
                    SkillUp.toSkillUpType(moduleType)
                }

                "favorite-word" -> {
                    Module.FavoriteWord
                }

                "study-word" -> {
                    Module.StudyWord
                }

                "cefrj" -> {
                    Module.CefrJ
                }

                "contest" -> {
                    Module.Contest
                }

                "dictionary" -> {
                    Module.Dictionary
                }

                else -> {
                    // Any name not listed above, including "home" and "homework", ends up here as
                    // PassageReading.
                    Module.SkillUp.PassageReading
                }
            }
        }

    }
}
