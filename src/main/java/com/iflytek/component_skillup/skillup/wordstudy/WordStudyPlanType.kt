/*
 * Maps integer ids to a closed set of six singleton plan types, one for each id from 1 to 6.
 */
package com.iflytek.component_skillup.skillup.wordstudy

sealed class WordStudyPlanType(val type: Int) {

    companion object {
        // Unknown type ids fall back to Textbook
        fun Int.toWordStudyType(): WordStudyPlanType {
            // For example, 4 gives CerfJ, while 0 or 7 gives Textbook because no object claims
            // them.
            return when (this) {
                Teacher.type -> Teacher
                Textbook.type -> Textbook
                Eiken.type -> Eiken
                CerfJ.type -> CerfJ
                MyWordList.type -> MyWordList
                Homework.type -> Homework
                else -> Textbook
            }
        }
    }

    /**
     * Ids must stay distinct, since the when takes the first matching branch.
     */
    data object Teacher : WordStudyPlanType(1)
    data object Textbook : WordStudyPlanType(2)
    data object Eiken : WordStudyPlanType(3)
    data object CerfJ : WordStudyPlanType(4)
    data object MyWordList : WordStudyPlanType(5)
    data object Homework : WordStudyPlanType(6)
}
