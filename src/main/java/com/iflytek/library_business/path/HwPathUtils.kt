/*
 * Maps homework, skill-up, textbook and Kawai exercise type codes to download-type keys and
 * resource directory names, and builds file paths under base resource and recorder directories
 * from BasePathUtils. Skill-up type strings go through classifyDownloadType to get a shared
 * download key, and through translateSkillUpDir to get a per-exercise folder name. Kawai and
 * textbook numeric ids are turned into folder names by translateKawaiDir and translateTextbookDir.
 * The path builders then join a prefixed type folder with a resource code, or with a user code for
 * recordings. No state is shared beyond the constants and the inherited base paths.
 */
package com.iflytek.library_business.path

import com.iflytek.library_common.utils.BasePathUtils

object HwPathUtils : BasePathUtils() {

    /**
     * Numeric Kawai exercise ids consumed by translateKawaiDir. They are not contiguous: there is
     * no entry for 119, 121 or 122, so those ids fall to the "unknown" branch.
     */
    const val HW_TYPE_KAWAI_WORD_READING = 100
    const val HW_TYPE_KAWAI_WORD_CHOOSE = 101
    const val HW_TYPE_KAWAI_WORD_PHRASE = 102
    const val HW_TYPE_KAWAI_DICTATION = 103
    const val HW_TYPE_KAWAI_GRAMMAR = 104
    const val HW_TYPE_KAWAI_CLOZE_TEST = 105
    const val HW_TYPE_KAWAI_READING_COMPREHENSION = 106
    const val HW_TYPE_KAWAI_PASSAGE = 107
    const val HW_TYPE_KAWAI_SENTENCE_READING = 108
    const val HW_TYPE_KAWAI_SHORT_LISTENING = 109
    const val HW_TYPE_KAWAI_LONG_LISTENING = 110
    const val HW_TYPE_KAWAI_PASSAGE_SHADOW_FOLLOW = 111
    const val HW_TYPE_KAWAI_SENTENCE_FILLING = 112
    const val HW_TYPE_KAWAI_SENTENCE_FOLLOWING = 113
    const val HW_TYPE_KAWAI_QUESTION_ANSWER = 114
    const val HW_TYPE_KAWAI_QUICK_ANSWER = 115
    const val HW_TYPE_KAWAI_FLOW = 116
    const val HW_TYPE_KAWAI_WORD_COMPLETION = 117
    const val HW_TYPE_KAWAI_LISTENING_TEST = 118
    const val HW_TYPE_KAWAI_DIALOG = 120
    const val HW_TYPE_KAWAI_PIC_READING = 130
    const val HW_TYPE_KAWAI_QUESTION_MIXED = 123

    /**
     * Folder names returned by translateKawaiDir; several ids can share one folder, for example
     * the three listening ids.
     */
    const val HW_DIR_KAWAI_WORD_READING = "word_reading"
    const val HW_DIR_KAWAI_WORD_CHOOSE = "word_choose"
    const val HW_DIR_KAWAI_DICTATION = "word_dictation"
    const val HW_DIR_KAWAI_GRAMMAR = "grammar"
    const val HW_DIR_KAWAI_CLOZE_TEST = "cloze"
    const val HW_DIR_KAWAI_READING_COMPREHENSION = "reading_comprehension"
    const val HW_DIR_KAWAI_PASSAGE = "passage"
    const val HW_DIR_KAWAI_SENTENCE_READING = "sentence_reading"
    const val HW_DIR_KAWAI_LISTENING = "listening"
    const val HW_DIR_KAWAI_SHADOW_FOLLOW = "shadow_follow"
    const val HW_DIR_KAWAI_SENTENCE_FILLING = "sentence_filling"
    const val HW_DIR_KAWAI_SENTENCE_FOLLOWING = "sentence_following"
    const val HW_DIR_KAWAI_DIR_QA = "qa"
    const val HW_DIR_KAWAI_DIR_QUICK_ANSWER = "quick_answer"
    const val HW_DIR_KAWAI_FLOW = "flow"
    const val HW_DIR_KAWAI_COMPLETION = "word_completion"
    const val HW_DIR_KAWAI_DIALOG = "dialog"
    const val HW_DIR_KAWAI_PIC_READING = "pic_reading"
    const val HW_DIR_KAWAI_DIR_QUESTION_MIXED = "question_mixed"
    const val HW_DIR_KAWAI_WORD_PHRASE = "word_phrase"

    /**
     * A Kawai id and its folder declared as a pair outside the main 100-range block;
     * translateKawaiDir maps 199 to "pic".
     */
    const val HW_TYPE_KAWAI_PIC = 199
    const val HW_DIR_KAWAI_PIC = "pic"

    const val HW_DIR_READER_PASSAGE_FOLLOWING = "follow_passage"

    /**
     * The 200 and 201 Kawai ids are paired with their folders here and are also handled by
     * translateKawaiDir.
     */
    const val HW_TYPE_KAWAI_FILLING_WORD = 200
    const val HW_DIR_KAWAI_DIR_FILLING_WORD = "word_filling"

    const val HW_TYPE_KAWAI_FREE_DESCRIPTION = 201
    const val HW_DIR_KAWAI_DIR_FREE_DESCRIPTION = "free_description"

    const val HW_DIR_KAWAI_EIKEN_SPEAKING = "eiken_speaking"

    /**
     * The type and the download key hold the same string, so classifyDownloadType passes
     * "eiken-exam" through unchanged and the result still equals the download constant.
     */
    const val HW_TYPE_EIKEN_TEST: String = "eiken-exam"
    const val HW_DOWNLOAD_TYPE_EIKEN_TEST = "eiken-exam"

    /**
     * Shared download key that classifyDownloadType returns for every skill-up type in its list.
     */
    const val HW_DOWNLOAD_TYPE_SKILL_UP = "skill-up-all"
    const val HW_DOWNLOAD_FREE_WRITING = "free"
    const val HW_DOWNLOAD_TOPIC_WRITING = "topic"

    /**
     * String type keys that have matching HW_DOWNLOAD_RWL_* constants with identical values
     * further down, so the two can be compared interchangeably.
     */
    const val HW_TYPE_KAWAI_TOKYO_HIGHER_PRACTICE: String = "tokyo_higher_practice"
    const val HW_TYPE_KAWAI_TOKYO_HIGHER_TEST: String = "tokyo_higher_test"
    const val HW_TYPE_KAWAI_TOKYO_LISTENING: String = "tokyo_common"

    const val HW_TYPE_KAWAI_EIKEN_WORD: String = "eiken_word"
    const val HW_TYPE_KAWAI_EIKEN_WENLI: String = "eiken_wenli"
    const val HW_TYPE_EIKEN_TRAINING: String = "eiken"
    const val HW_TYPE_KAWAI_SUGGEST_WORD: String = "suggest_word"
    const val HW_TYPE_KAWAI_SUGGEST_EXAM: String = "suggest_exam"
    const val HW_TYPE_KAWAI_COMMON_TESTING: String = "common_testing"
    const val HW_TYPE_KAWAI_COMMON_TESTING_EXAM: String = "common_testing_exam"
    const val HW_TYPE_KAWAI_NATIONAL_UNIVERSITY_ENTRIES = "college_exam"

    /**
     * Has the same value as HW_DOWNLOAD_RWL_EIKEN_TRAINING ("eiken_train"). It differs from
     * HW_TYPE_EIKEN_TRAINING ("eiken").
     */
    const val HW_TYPE_EIKEN_SPEAKING_TRAINING: String = "eiken_train"

    const val HW_DOWNLOAD_RWL_EIKEN_WORD: String = "eiken_word"
    const val HW_DOWNLOAD_RWL_EIKEN_WENLI: String = "eiken_wenli"
    /**
     * Declared as an alias rather than a copied literal, so the download key cannot drift from the
     * type key.
     */
    const val HW_DOWNLOAD_TYPE_EIKEN_TRAINING: String = HW_TYPE_EIKEN_TRAINING

    const val HW_DOWNLOAD_RWL_SUGGEST_WORD: String = "suggest_word"
    const val HW_DOWNLOAD_RWL_SUGGEST_EXAM: String = "suggest_exam"
    const val HW_DOWNLOAD_RWL_COMMON_TESTING: String = "common_testing"
    const val HW_DOWNLOAD_RWL_COMMON_TESTING_EXAM: String = "common_testing_exam"
    const val HW_DOWNLOAD_RWL_NATIONAL_UNIVERSITY_ENTRIES = "college_exam"

    /**
     * The textbook type string; the Int constants below are textbook exercise ids read by
     * translateTextbookDir.
     */
    const val HW_TYPE_TEXTBOOK: String = "book"
    const val HW_DOWNLOAD_TYPE_TEXTBOOK: String = HW_TYPE_TEXTBOOK
    /**
     * Textbook ids are not in declaration order, for example 36 comes after 39, and 30 and 16 come
     * last. translateTextbookDir matches on value, so order here does not matter.
     */
    const val HW_TYPE_TEXTBOOK_WORDS: Int = 1
    const val HW_TYPE_TEXTBOOK_SENTENCES: Int = 2
    const val HW_TYPE_TEXTBOOK_DIALOG: Int = 3
    const val HW_TYPE_TEXTBOOK_PASSAGE: Int = 4
    const val HW_TYPE_TEXTBOOK_BLANK_FILLING: Int = 5
    const val HW_TYPE_TEXTBOOK_QUESTION_ANSWER: Int = 6
    const val HW_TYPE_TEXTBOOK_GRAMMAR: Int = 7
    const val HW_TYPE_TEXTBOOK_LISTENING: Int = 8
    const val HW_TYPE_TEXTBOOK_J_E_TRANSLATION: Int = 14
    const val HW_TYPE_TEXTBOOK_WORD_CHOOSE: Int = 22
    const val HW_TYPE_TEXTBOOK_LISTENING_WRITING: Int = 23
    const val HW_TYPE_TEXTBOOK_PIC_READING: Int = 27
    const val HW_TYPE_TEXTBOOK_DIALOG_TRACKING: Int = 28
    const val HW_TYPE_TEXTBOOK_PASSAGE_TRACKING: Int = 29
    const val HW_TYPE_TEXTBOOK_SENTENCE_SORT: Int = 31
    const val HW_TYPE_TEXTBOOK_NARRATION: Int = 32
    const val HW_TYPE_TEXTBOOK_QUICK_ANS: Int = 33
    const val HW_TYPE_TEXTBOOK_READING_COMPREHENSION: Int = 34
    const val HW_TYPE_TEXTBOOK_PASSAGE_FOLLOWING: Int = 38
    const val HW_TYPE_TEXTBOOK_SENTENCE_FOLLOWING: Int = 39
    const val HW_TYPE_TEXTBOOK_PIC_DESCRIPTION: Int = 36
    const val HW_TYPE_TEXTBOOK_PICTURE_DISPLAY: Int = 41
    const val HW_TYPE_TEXTBOOK_CHAT_BOT: Int = 42
    const val HW_TYPE_TEXTBOOK_MIXED_SHADOWING: Int = 43
    const val HW_TYPE_TEXTBOOK_WORD_COMPLETION: Int = 30
    const val HW_TYPE_TEXTBOOK_TOPIC_WRITING: Int = 16

    /**
     * The same "topic" string appears in HW_DOWNLOAD_TOPIC_WRITING, and translateSkillUpDir maps
     * it to "free_writing".
     */
    const val HW_TYPE_TOPIC_WRITING: String = "topic"
    const val HW_TYPE_UNKNOWN: String = "unknown"

    /**
     * Folder names for textbook exercises returned by translateTextbookDir.
     */
    const val HW_DIR_TB_WORD: String = "word"
    const val HW_DIR_TB_SENTENCES: String = "sentence"
    const val HW_DIR_TB_DIALOG: String = "dialog"
    const val HW_DIR_TB_PASSAGE: String = "passage"
    const val HW_DIR_TB_BLANK_FILLING: String = "word_filling"
    const val HW_DIR_TB_QUESTION_ANSWER: String = "question_answer"
    const val HW_DIR_TB_GRAMMAR: String = "grammar"
    const val HW_DIR_TB_LISTENING: String = "listening"
    const val HW_DIR_TB_J_E_TRANSLATION: String = "jet"
    const val HW_DIR_TB_LISTENING_WRITING: String = "dictation"
    const val HW_DIR_TB_PIC_READING: String = "pic_reading"
    const val HW_DIR_TB_DIALOG_TRACKING: String = "dialog_tracking"
    const val HW_DIR_TB_PASSAGE_TRACKING: String = "passage_tracking"
    const val HW_DIR_TB_SENTENCE_SORT: String = "sentence_sort"
    const val HW_DIR_TB_QUICK_ANSWER: String = "quick_answer"
    const val HW_DIR_TB_WORD_COMPLETION: String = "word_completion"
    /**
     * Holds the same "word" value as HW_DIR_TB_WORD, so word-choose and word exercises resolve to
     * the same folder.
     */
    const val HW_DIR_TB_WORD_CHOOSE: String = "word"
    const val HW_DIR_TB_NARRATION: String = "narration"
    const val HW_DIR_TB_READING_COMPREHENSION: String = "reading_comprehension"
    const val HW_DIR_TB_PASSAGE_FOLLOWING: String = "passage_following"
    const val HW_DIR_TB_SENTENCE_FOLLOWING: String = "sentence_following"
    const val HW_DIR_TB_PICTURE_DISPLAY = "pic_example"
    const val HW_DIR_TB_CHAT_BOT = "chat_bot"
    const val HW_DIR_TB_MIXED_SHADOWING = "mixed_shadowing"
    const val HW_DIR_TB_TOPIC_WRITING = "topic_writing"

    /**
     * Standalone folder name; none of the functions in this object use it.
     */
    const val HW_DIR_TYPE_PHONOGRAM: String = "phonogram"

    /**
     * Free-writing type strings. "free" equals HW_DOWNLOAD_FREE_WRITING and is not in
     * classifyDownloadType's skill-up list, so its download key is "free".
     */
    const val HW_TYPE_FREE_WRITING: String = "free"
    const val HW_TYPE_FREE_WRITING_FREE: String = "free-essay"
    const val HW_TYPE_FREE_WRITING_SUMMARY: String = "summary"
    const val HW_TYPE_FREE_WRITING_TRANSLATION: String = "translation"
    const val HW_TYPE_FREE_WRITING_ESSAY: String = "essay"

    /**
     * Recitation types are grouped into "skill-up-all" by classifyDownloadType.
     * translateSkillUpDir maps them to the free_reading_* folders declared next.
     */
    const val HW_TYPE_SKILL_UP_RECITATION_CHAPTER: String = "recitation_chapter"

    const val HW_TYPE_SKILL_UP_RECITATION_SENTENCE: String = "recitation_sentence"
    const val HW_DIR_SU_FREE_READING_CHAPTER: String = "free_reading_chapter"
    const val HW_DIR_SU_FREE_READING_SENTENCE: String = "free_reading_sentence"
    const val HW_DIR_SU_WRITING: String = "free_writing"

    /**
     * Grammar v2 is a separate skill-up type whose folder is "grammar_v2", not the plain "grammar"
     * folder used by HW_TYPE_SKILL_UP_GRAMMAR.
     */
    const val HW_TYPE_SKILL_UP_GRAMMAR_V2: String = "skillup-grammar"
    const val SU_DIR_GRAMMAR_V2 = "grammar_v2"

    /**
     * SU_-prefixed folders used by translateSkillUpDir alongside the HW_DIR_SU_* group declared
     * later.
     */
    const val SU_DIR_SENTENCE_READING = "sentence_reading"
    const val SU_DIR_FILLING_WORD = "filling_word"
    /**
     * Skill-up type strings; all of them appear in classifyDownloadType's grouped branch.
     */
    const val HW_TYPE_SKILL_UP_GRAMMAR: String = "skillup-grammar-choice"
    const val HW_TYPE_SKILL_UP_DICTATION: String = "skillup-dictation"
    const val HW_TYPE_SKILL_UP_FILLING_WORD: String = "skillup-sentence-sequencing"
    const val HW_TYPE_SKILL_UP_QUICK_ANSWER: String = "skillup-quick-speaking"
    const val HW_TYPE_SKILL_UP_CLOZE: String = "skillup-cloze-filling"
    const val HW_TYPE_SKILL_UP_COMPREHENSION: String = "skillup-comprehension"
    const val HW_TYPE_SKILL_UP_QUESTION_ANSWER: String = "skillup-question-answer"
    const val HW_TYPE_SKILL_UP_SENTENCE_READING: String = "skillup-sentence-reading"
    const val HW_TYPE_SKILL_UP_SHORT_LISTENING: String = "skillup-short-listening"
    const val HW_TYPE_SKILL_UP_PASSAGE: String = "skillup-passage"
    const val HW_TYPE_SKILL_UP_NARRATION: String = "skillup-narration"
    const val HW_TYPE_SKILL_UP_DIALOG: String = "skillup-dialog"
    const val HW_TYPE_SKILL_UP_SHADOW_FOLLOW: String = "skillup-shadowing"
    const val HW_TYPE_SKILL_UP_COMPOSITION: String = "skillup-composition"
    const val HW_TYPE_SKILL_UP_LONG_LISTENING: String = "skillup-long-listening"

    /**
     * Word-study type strings; the download keys below alias them, so classifyDownloadType leaves
     * them as they are.
     */
    const val HW_TYPE_WORD_READING: String = "word_reading"
    const val HW_TYPE_WORD_EXAM: String = "word_exam"
    const val HW_TYPE_WORD_EXERCISE: String = "word_exercise"
    const val HW_DOWNLOAD_TYPE_WORD_EXAM: String = HW_TYPE_WORD_EXAM
    const val HW_DOWNLOAD_TYPE_WORD_EXERCISE: String = HW_TYPE_WORD_EXERCISE
    const val HW_DOWNLOAD_TYPE_WORD_READING: String = HW_TYPE_WORD_READING

    /**
     * Tokyo type keys whose RWL download constants carry identical strings.
     */
    const val HW_TYPE_KAWAI_TOKYO_HIGHER: String = "tokyo_higher"
    const val HW_DOWNLOAD_RWL_TOKYO_HIGHER: String = "tokyo_higher"
    const val HW_DOWNLOAD_RWL_TOKYO_HIGHER_PRACTICE: String = "tokyo_higher_practice"
    const val HW_DOWNLOAD_RWL_TOKYO_HIGHER_TEST: String = "tokyo_higher_test"
    const val HW_DOWNLOAD_RWL_TOKYO_LISTENING: String = "tokyo_common"

    /**
     * 区分下载类型
     */
    fun classifyDownloadType(type: String): String {
        // Collapses the 18 listed skill-up type strings into one download key and returns any
        // other input unchanged. For example, "skillup-cloze-filling" becomes "skill-up-all",
        // while "eiken-exam" comes back as "eiken-exam".
        return when (type) {
            // Any new skill-up type must be added here as well as in translateSkillUpDir.
            // Otherwise it is downloaded under its own string instead of the shared key.
            HW_TYPE_SKILL_UP_GRAMMAR, HW_TYPE_SKILL_UP_DICTATION, HW_TYPE_SKILL_UP_FILLING_WORD, HW_TYPE_SKILL_UP_QUICK_ANSWER, HW_TYPE_SKILL_UP_CLOZE, HW_TYPE_SKILL_UP_COMPREHENSION, HW_TYPE_SKILL_UP_QUESTION_ANSWER, HW_TYPE_SKILL_UP_SENTENCE_READING, HW_TYPE_SKILL_UP_RECITATION_CHAPTER, HW_TYPE_SKILL_UP_SHORT_LISTENING, HW_TYPE_SKILL_UP_RECITATION_SENTENCE, HW_TYPE_SKILL_UP_PASSAGE, HW_TYPE_SKILL_UP_NARRATION, HW_TYPE_SKILL_UP_LONG_LISTENING, HW_TYPE_SKILL_UP_DIALOG, HW_TYPE_SKILL_UP_SHADOW_FOLLOW, HW_TYPE_SKILL_UP_COMPOSITION, HW_TYPE_SKILL_UP_GRAMMAR_V2 -> HW_DOWNLOAD_TYPE_SKILL_UP
            else -> type
        }
    }

    /**
     * 转换为技能提升资源目录名
     */
    fun translateSkillUpDir(type: String): String {
        // Returns the folder for a skill-up type, or an empty string when the type is not listed.
        // Callers building paths from the result get no folder segment on a miss. Example:
        // "skillup-sentence-sequencing" maps to "filling_word".
        return when (type) {
            HW_TYPE_SKILL_UP_GRAMMAR -> HW_DIR_SU_GRAMMAR
            HW_TYPE_SKILL_UP_DICTATION -> HW_DIR_SU_DICTATION
            HW_TYPE_SKILL_UP_FILLING_WORD -> SU_DIR_FILLING_WORD
            HW_TYPE_SKILL_UP_QUICK_ANSWER -> HW_DIR_SU_QUICK_ANSWER
            HW_TYPE_SKILL_UP_CLOZE -> HW_DIR_SU_CLOZE
            HW_TYPE_SKILL_UP_COMPREHENSION -> HW_DIR_SU_COMPREHENSION
            HW_TYPE_SKILL_UP_QUESTION_ANSWER -> HW_DIR_SU_QUESTION_ANSWER
            HW_TYPE_SKILL_UP_SENTENCE_READING -> SU_DIR_SENTENCE_READING
            // "topic" is not a skill-up prefixed type, yet it resolves here to the "free_writing"
            // folder.
            HW_TYPE_TOPIC_WRITING -> HW_DIR_SU_WRITING
            HW_TYPE_SKILL_UP_RECITATION_CHAPTER -> HW_DIR_SU_FREE_READING_CHAPTER
            // Short listening and long listening both land in the same "listening" folder.
            HW_TYPE_SKILL_UP_SHORT_LISTENING -> HW_DIR_SU_LISTENING
            HW_TYPE_SKILL_UP_RECITATION_SENTENCE -> HW_DIR_SU_FREE_READING_SENTENCE
            HW_TYPE_SKILL_UP_PASSAGE -> HW_DIR_SU_PASSAGE
            HW_TYPE_SKILL_UP_NARRATION -> HW_DIR_SU_NARRATION
            HW_TYPE_SKILL_UP_LONG_LISTENING -> HW_DIR_SU_LISTENING
            HW_TYPE_SKILL_UP_DIALOG -> HW_DIR_SU_DIALOG
            HW_TYPE_SKILL_UP_SHADOW_FOLLOW -> HW_DIR_SU_SHADOW_FOLLOW
            HW_TYPE_SKILL_UP_COMPOSITION -> HW_DIR_SU_COMPOSITION
            HW_TYPE_SKILL_UP_GRAMMAR_V2 -> SU_DIR_GRAMMAR_V2
            else -> ""
        }
    }

    /**
     * Resolves a Kawai numeric id to its folder, falling back to the literal "unknown" rather than
     * an empty string. Example: 116 maps to "flow", and 119 maps to "unknown".
     */
    fun translateKawaiDir(typeId: Int): String {
        return when (typeId) {
            HW_TYPE_KAWAI_WORD_READING -> HW_DIR_KAWAI_WORD_READING
            HW_TYPE_KAWAI_WORD_PHRASE -> HW_DIR_KAWAI_GRAMMAR
            HW_TYPE_KAWAI_WORD_CHOOSE -> HW_DIR_KAWAI_WORD_CHOOSE
            HW_TYPE_KAWAI_GRAMMAR -> HW_DIR_KAWAI_GRAMMAR
            HW_TYPE_KAWAI_CLOZE_TEST -> HW_DIR_KAWAI_CLOZE_TEST
            HW_TYPE_KAWAI_READING_COMPREHENSION -> HW_DIR_KAWAI_READING_COMPREHENSION
            HW_TYPE_KAWAI_PASSAGE -> HW_DIR_KAWAI_PASSAGE
            HW_TYPE_KAWAI_PASSAGE_SHADOW_FOLLOW -> HW_DIR_KAWAI_SHADOW_FOLLOW
            HW_TYPE_KAWAI_SENTENCE_READING -> HW_DIR_KAWAI_SENTENCE_READING
            // Ids 109, 110 and 118 share the "listening" folder.
            HW_TYPE_KAWAI_SHORT_LISTENING, HW_TYPE_KAWAI_LONG_LISTENING, HW_TYPE_KAWAI_LISTENING_TEST -> HW_DIR_KAWAI_LISTENING
            HW_TYPE_KAWAI_SENTENCE_FILLING -> HW_DIR_KAWAI_SENTENCE_FILLING
            HW_TYPE_KAWAI_SENTENCE_FOLLOWING -> HW_DIR_KAWAI_SENTENCE_FOLLOWING
            HW_TYPE_KAWAI_QUESTION_ANSWER -> HW_DIR_KAWAI_DIR_QA
            HW_TYPE_KAWAI_QUICK_ANSWER -> HW_DIR_KAWAI_DIR_QUICK_ANSWER
            HW_TYPE_KAWAI_DIALOG -> HW_DIR_KAWAI_DIALOG
            HW_TYPE_KAWAI_DICTATION -> HW_DIR_KAWAI_DICTATION
            HW_TYPE_KAWAI_WORD_COMPLETION -> HW_DIR_KAWAI_COMPLETION
            HW_TYPE_KAWAI_FLOW -> HW_DIR_KAWAI_FLOW
            HW_TYPE_KAWAI_PIC_READING -> HW_DIR_KAWAI_PIC_READING
            HW_TYPE_KAWAI_QUESTION_MIXED -> HW_DIR_KAWAI_DIR_QUESTION_MIXED
            HW_TYPE_KAWAI_PIC -> HW_DIR_KAWAI_PIC
            HW_TYPE_KAWAI_FILLING_WORD -> HW_DIR_KAWAI_DIR_FILLING_WORD
            HW_TYPE_KAWAI_FREE_DESCRIPTION -> HW_DIR_KAWAI_DIR_FREE_DESCRIPTION
            else -> "unknown"
        }
    }

    /**
     * Resolves a textbook exercise id to its folder, returning an empty string for unlisted ids.
     * Example: 14 maps to "jet".
     */
    fun translateTextbookDir(type: Int): String {
        return when (type) {
            HW_TYPE_TEXTBOOK_J_E_TRANSLATION -> HW_DIR_TB_J_E_TRANSLATION
            HW_TYPE_TEXTBOOK_WORDS -> HW_DIR_TB_WORD
            HW_TYPE_TEXTBOOK_WORD_CHOOSE -> HW_DIR_TB_WORD_CHOOSE
            HW_TYPE_TEXTBOOK_TOPIC_WRITING -> HW_DIR_TB_TOPIC_WRITING
            HW_TYPE_TEXTBOOK_SENTENCES -> HW_DIR_TB_SENTENCES
            HW_TYPE_TEXTBOOK_DIALOG -> HW_DIR_TB_DIALOG
            HW_TYPE_TEXTBOOK_PASSAGE -> HW_DIR_TB_PASSAGE
            HW_TYPE_TEXTBOOK_WORD_COMPLETION -> HW_DIR_TB_WORD
            HW_TYPE_TEXTBOOK_BLANK_FILLING -> HW_DIR_TB_BLANK_FILLING
            HW_TYPE_TEXTBOOK_QUESTION_ANSWER -> HW_DIR_TB_QUESTION_ANSWER
            HW_TYPE_TEXTBOOK_GRAMMAR -> HW_DIR_TB_GRAMMAR
            HW_TYPE_TEXTBOOK_LISTENING -> HW_DIR_TB_LISTENING
            HW_TYPE_TEXTBOOK_LISTENING_WRITING -> HW_DIR_TB_LISTENING_WRITING
            HW_TYPE_TEXTBOOK_PIC_READING -> HW_DIR_TB_PIC_READING
            HW_TYPE_TEXTBOOK_DIALOG_TRACKING -> HW_DIR_TB_DIALOG_TRACKING
            HW_TYPE_TEXTBOOK_PASSAGE_TRACKING -> HW_DIR_TB_PASSAGE_TRACKING
            HW_TYPE_TEXTBOOK_SENTENCE_SORT -> HW_DIR_TB_SENTENCE_SORT
            HW_TYPE_TEXTBOOK_QUICK_ANS -> HW_DIR_TB_QUICK_ANSWER
            HW_TYPE_TEXTBOOK_PIC_DESCRIPTION -> HW_DIR_TB_QUICK_ANSWER
            HW_TYPE_TEXTBOOK_NARRATION -> HW_DIR_TB_NARRATION
            HW_TYPE_TEXTBOOK_READING_COMPREHENSION -> HW_DIR_TB_READING_COMPREHENSION
            HW_TYPE_TEXTBOOK_PASSAGE_FOLLOWING -> HW_DIR_TB_PASSAGE_FOLLOWING
            HW_TYPE_TEXTBOOK_SENTENCE_FOLLOWING -> HW_DIR_TB_SENTENCE_FOLLOWING
            HW_TYPE_TEXTBOOK_PICTURE_DISPLAY -> HW_DIR_TB_PICTURE_DISPLAY
            HW_TYPE_TEXTBOOK_CHAT_BOT -> HW_DIR_TB_CHAT_BOT
            HW_TYPE_TEXTBOOK_MIXED_SHADOWING -> HW_DIR_TB_MIXED_SHADOWING
            else -> ""
        }
    }


    /**
     * Phonics type key; the download key is an alias with the same value.
     */
    const val HW_TYPE_PH: String = "ph"
    const val HW_DOWNLOAD_TYPE_PH: String = HW_TYPE_PH


    /**
     * Skill-up folder names used by translateSkillUpDir. They share values with some Kawai
     * folders, for example "cloze" and "qa", but belong to a different prefix tree once passed to
     * SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH.
     */
    const val HW_DIR_SU_CLOZE = "cloze"
    const val HW_DIR_SU_COMPREHENSION = "reading_comprehension"
    const val HW_DIR_SU_QUESTION_ANSWER = "qa"
    const val HW_DIR_SU_QUICK_ANSWER = "quick_answer"
    const val HW_DIR_SU_LISTENING = "listening"
    const val HW_DIR_SU_PASSAGE = "passage"
    const val HW_DIR_SU_NARRATION = "narration"
    const val HW_DIR_SU_DIALOG = "dialog"
    const val HW_DIR_SU_SHADOW_FOLLOW = "shadow_follow"
    const val HW_DIR_SU_COMPOSITION = "composition"
    const val HW_DIR_SU_DICTATION = "dictation"
    const val HW_DIR_SU_GRAMMAR = "grammar"

    /**
     * An Int id whose value, 4, is the same as HW_TYPE_TEXTBOOK_PASSAGE. Passing it to
     * translateTextbookDir therefore yields "passage".
     */
    const val HW_TYPE_READER_PRACTICE_PASSAGE_FOLLOWING: Int = 4
    /**
     * Reader types are strings outside the skill-up list, so their download keys, defined as
     * aliases, equal the types.
     */
    const val HW_TYPE_READER_PRACTICE: String = "ebook_exercise"

    const val HW_TYPE_READER_SPEC: String = "ebook_read_spec"
    const val HW_DOWNLOAD_TYPE_READER_PRACTICE: String = HW_TYPE_READER_PRACTICE
    const val HW_DOWNLOAD_TYPE_READER_SPEC: String = HW_TYPE_READER_SPEC

    const val HW_TYPE_COLLEGE_EIKEN: String = "college_eiken"
    const val HW_DOWNLOAD_TYPE_COLLEGE_EIKEN: String = HW_TYPE_COLLEGE_EIKEN
    /**
     * Type and RWL download key share one literal.
     */
    const val HW_TYPE_EIKEN_OBUNSHA: String = "toeic_obunsha"
    const val HW_DOWNLOAD_RWL_EIKEN_OBUNSHA: String = "toeic_obunsha"

    const val HW_TYPE_READER_FREE: String = "ebook_read_free"
    const val HW_DOWNLOAD_TYPE_READER_FREE: String = HW_TYPE_READER_FREE

    /**
     * Equals HW_TYPE_EIKEN_SPEAKING_TRAINING.
     */
    const val HW_DOWNLOAD_RWL_EIKEN_TRAINING: String = "eiken_train"


    @JvmStatic
    fun KAWAI_MAIN_MODULE_RES_BASE_PATH(type: String): String {
        // Builds the Kawai resource folder as base resource path + "/kawai_" + type. Example: with
        // type "grammar" the result ends in "/kawai_grammar".
        return "$BASE_ELST_RES_PATH/kawai_$type"
    }

    @JvmStatic
    fun KAWAI_MAIN_MODULE_RES_PATH(type: String, resCode: String): String {
        // Appends the resource code as a final segment. Example: ("grammar", "R1") gives
        // ".../kawai_grammar/R1". An empty type still yields a "kawai_" folder.
        return KAWAI_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode
    }

    @JvmStatic
    fun SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(type: String): String {
        // Same pattern as the Kawai builder but with the "su_" prefix. Its type is usually the
        // folder name from translateSkillUpDir.
        return "$BASE_ELST_RES_PATH/su_$type"
    }

    @JvmStatic
    fun SU_SKILLUP_MAIN_MODULE_RES_PATH(type: String, resCode: String): String {
        return SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode
    }


    @JvmStatic
    fun TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(type: String): String {
        // Textbook tree uses the "tb_" prefix under the same base resource path.
        return "$BASE_ELST_RES_PATH/tb_$type"
    }

    @JvmStatic
    fun TB_TEXTBOOK_MAIN_MODULE_RES_PATH(type: String, resCode: String): String {
        return TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode
    }

    @JvmStatic
    fun HW_MAIN_MODULE_RES_BASE_PATH(type: String): String {
        // General homework resources use the "hw_" prefix.
        return "$BASE_ELST_RES_PATH/hw_$type"
    }

    @JvmStatic
    fun HW_MAIN_MODULE_RES_PATH(type: String, resCode: String): String {
        return HW_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode
    }


    /**
     * Recordings are kept under the recorder base path, per user. Each user code gets its own
     * subtree, so two users' recordings for the same resource do not collide.
     */
    @JvmStatic
    fun HW_MAIN_MODULE_RECORD_BASE_PATH(
        userCode: Int,
        type: String,
        resCode: String
    ): String {
        // Example: (7, "passage", "R1") gives ".../7/hw_passage/R1". The type is prefixed with
        // "hw_", as in the resource tree, while the user code comes first.
        return "$BASE_ELST_RECORDER_PATH/$userCode/hw_$type/$resCode"
    }

    /**
     * The parameter order puts recordFileName before resCode, but the file name is appended last
     * in the path. Callers must pass arguments in the declared order, not the path order.
     */
    @JvmStatic
    fun HW_MAIN_MODULE_RECORD_PATH(
        userCode: Int,
        type: String,
        recordFileName: String,
        resCode: String
    ): String {
        // Delegates to the record base path so both functions always agree on the folder layout,
        // then adds the file name as the final segment.
        return "${HW_MAIN_MODULE_RECORD_BASE_PATH(
            userCode,
            type,
            resCode
        )}/${recordFileName}"
    }

    /**
     * Word-study resources use the "ws_" prefix. The resource-code variant below appends a code
     * exactly as the other builders do.
     */
    @JvmStatic
    fun WORD_STUDY_MAIN_MODULE_RES_BASE_PATH(type: String): String {
        return "$BASE_ELST_RES_PATH/ws_$type"
    }

    @JvmStatic
    fun WORD_STUDY_MAIN_MODULE_RES_PATH(type: String, resCode: String): String {
        return WORD_STUDY_MAIN_MODULE_RES_BASE_PATH(type) + "/" + resCode
    }
}
