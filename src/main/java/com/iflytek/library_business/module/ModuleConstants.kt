/*
 * Defines the lowercase, hyphenated string codes that name the app's modules as compile-time
 * constants, so they can be used in when branches and annotations.
 */
package com.iflytek.library_business.module

data object ModuleConstants {
    const val HOME = "home"
    const val TEXTBOOK = "textbook"
    const val EBOOK = "ebook"
    const val HOMEWORK = "homework"
    const val EXAM = "exam"
    const val STUDY_WORD = "study-word"
    const val PHONOGRAM = "phonogram"
    const val CONTEST = "contest"
    const val SKILL_UP = "skill-up"
    const val CEFR_J = "cefrj"
    const val DICTIONARY = "dictionary"
    const val FAVORITE_WORD = "favorite-word"
}
