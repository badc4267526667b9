/*
 * Turns an integer into a status that pairs a string resource with a color resource; every status
 * is green by default except Incorrect, which is red.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import jp.co.solritor.elst_wordbattle.R

/**
 * Subclasses are data objects, so each status is a singleton and can be compared with == or
 * matched in when.
 */
sealed class WordBattleAnswerStatus(@StringRes val text: Int, @ColorRes val color: Int = R.color.bus_color_green1) {
    data object UnAnswered : WordBattleAnswerStatus(text = R.string.wb_str_empty)
    data object Incorrect : WordBattleAnswerStatus(text = R.string.wb_str_what_a_pity, color = R.color.bus_color_red1)
    data object CorrectOne : WordBattleAnswerStatus(text = R.string.wb_str_good)
    data object CorrectTwo : WordBattleAnswerStatus(text = R.string.wb_str_great_job)
    data object CorrectThree : WordBattleAnswerStatus(text = R.string.wb_str_excellent)
    data object CorrectFour : WordBattleAnswerStatus(text = R.string.wb_str_proud_of_you)
    data object CorrectFive : WordBattleAnswerStatus(text = R.string.wb_str_well_done)
    data object CorrectMore : WordBattleAnswerStatus(text = R.string.wb_str_invincible)

    companion object {
        fun Int.toWordBattleAnswerStatus(): WordBattleAnswerStatus {
            return when {
                this == 0 -> UnAnswered
                this == 1 -> CorrectOne
                this == 2 -> CorrectTwo
                this == 3 -> CorrectThree
                this == 4 -> CorrectFour
                this == 5 -> CorrectFive
                // Each value from 1 to 5 has its own object and anything above 5 shares
                // CorrectMore; only negative numbers reach else, so -1 gives Incorrect and 7 gives
                // CorrectMore.
                this > 5 -> CorrectMore
                else -> Incorrect
            }
        }
    }
}
