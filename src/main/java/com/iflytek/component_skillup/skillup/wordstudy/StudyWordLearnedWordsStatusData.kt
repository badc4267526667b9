/*
 * Result holder with a learned-word list in success or a message in error; both start null.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class StudyWordLearnedWordsStatusData(
    var success: MutableList<SuWordStudyLearnedWordsData>? = null,
    var error: String? = null
)
