/*
 * Defines a closed set of mission destinations, each pairing a string key, a display label and an
 * optional target Module. The companion's from turns a key string back into its destination.
 * Callers read name to identify a destination, pageNameStr for its label and module for where it
 * leads. Each label is resolved from string resources when its object is first initialized.
 */
package com.iflytek.elst.component_point.feed

import com.iflytek.elst.component_point.R
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.utils.toStringCompat

/**
 * Many entries pass an empty pageNameStr and module is nullable, so consumers must handle both an
 * empty label and a missing target.
 */
sealed class MissionModule(val name: String,
                           val pageNameStr: String,
                           val module: Module?) {

    data object Home : MissionModule("index", R.string.bus_tab_main.toStringCompat, Module.Home)

    data object Cefr : MissionModule("cefr", R.string.bus_tab_cefrj.toStringCompat, Module.CefrJ)

    /**
     * The textbook destination carries a fixed TextbookWithId built with 0 rather than a per-call
     * id.
     */
    data object Textbook : MissionModule("textbook",
            R.string.bus_tab_textbook.toStringCompat,
            Module.Textbook.TextbookWithId(0))

    data object Homework: MissionModule("homework", R.string.bus_tab_homework.toStringCompat, Module.Homework)

    data object Examination : MissionModule("examination", R.string.bus_tab_eiken.toStringCompat, Module.Exam.Home)

    data object Arena : MissionModule("contest", R.string.bus_tab_main.toStringCompat, Module.Contest)

    data object EikenWord: MissionModule("eiken_word", "", Module.Exam.VocabularyLearning)

    data object EikenSpeaking: MissionModule("eiken_speaking", "", Module.Exam.SpeakingMockExam)

    data object EikenTraining: MissionModule("eiken_training", "", Module.Exam.SpeakingTraining)

    data object EikenCommon: MissionModule("common", "", Module.Exam.UniversityEntranceExam)

    data object TokyoHigher: MissionModule("tokyo_higher", "", Module.Exam.TokyoHighSchoolEntranceExamSpeaking)

    data object SkillupPractice: MissionModule("skillup_practice", "", Module.FavoriteWord)

    data object SkillupDictionary: MissionModule("skillup_dictionary", "", Module.Dictionary)

    data object SkillupPhonetic: MissionModule("skillup_phonetic", "", Module.Phonogram)

    /**
     * SkillupWord is the only entry whose module is null.
     */
    data object SkillupWord: MissionModule("skillup_word", "", null)

    /**
     * This key is "word_learning", without the "skillup_" prefix its neighbours use, so lookups
     * must use that exact string.
     */
    data object SkillupWordStudy: MissionModule("word_learning", "", Module.StudyWord)

    data object SkillupReading: MissionModule("skillup_reading", "", Module.SkillUp.PassageReading)

    data object SkillupListening: MissionModule("skillup_listening", "", Module.SkillUp.Listening)

    data object SkillupSpeaking: MissionModule("skillup_speaking", "", Module.SkillUp.Speaking)

    data object SkillupNarration: MissionModule("skillup_narration", "", Module.SkillUp.Narration)

    data object SkillupDialogue: MissionModule("skillup_dialogue", "", Module.SkillUp.Conversation)

    data object SkillupGrammar: MissionModule("skillup_grammar", "", Module.SkillUp.GrammarV2)

    data object SkillupComprehend: MissionModule("skillup_comprehend", "", Module.SkillUp.ReadingComprehension)

    data object SkillupShadowing: MissionModule("skillup_shadowing", "", Module.SkillUp.Shadowing)

    data object SkillupDictation: MissionModule("skillup_dictation", "", Module.SkillUp.Dictation)

    companion object {
        // Unknown names fall back to Home.
        fun from(name: String): MissionModule {
            // The compiler does not check a when over strings for exhaustiveness, so a new object
            // added above without its own branch here would silently resolve to Home. Keys must
            // also stay distinct, because the first matching branch wins.
            return when(name) {
                Home.name -> Home
                Cefr.name -> Cefr
                Textbook.name -> Textbook
                Homework.name -> Homework
                Examination.name -> Examination
                Arena.name -> Arena
                EikenWord.name -> EikenWord
                EikenSpeaking.name -> EikenSpeaking
                EikenTraining.name -> EikenTraining
                EikenCommon.name -> EikenCommon
                TokyoHigher.name -> TokyoHigher
                SkillupPractice.name -> SkillupPractice
                SkillupDictionary.name -> SkillupDictionary
                SkillupPhonetic.name -> SkillupPhonetic
                SkillupWord.name -> SkillupWord
                SkillupWordStudy.name -> SkillupWordStudy
                SkillupReading.name -> SkillupReading
                SkillupListening.name -> SkillupListening
                SkillupSpeaking.name -> SkillupSpeaking
                SkillupNarration.name -> SkillupNarration
                SkillupDialogue.name -> SkillupDialogue
                SkillupGrammar.name -> SkillupGrammar
                SkillupComprehend.name -> SkillupComprehend
                SkillupShadowing.name -> SkillupShadowing
                SkillupDictation.name -> SkillupDictation
                else -> Home
            }
        }
    }
}
