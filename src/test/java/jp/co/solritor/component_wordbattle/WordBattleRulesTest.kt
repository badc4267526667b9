/*
 * Checks two rules without an Android runner: how a signed run count maps to an answer status, and
 * how the practice view model's companion turns resource items into select questions and match
 * pages of five.
 */
package jp.co.solritor.component_wordbattle

import jp.co.solritor.component_wordbattle.api.WordBattleResourceJsonEntity
import jp.co.solritor.component_wordbattle.ui.practice.WordBattleAnswerStatus
import jp.co.solritor.component_wordbattle.ui.practice.WordBattleAnswerStatus.Companion.toWordBattleAnswerStatus
import jp.co.solritor.component_wordbattle.ui.practice.WordBattlePracticeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The praise for a run of right answers and how a word set becomes the two rounds. */
class WordBattleRulesTest {
    /**
     * Item i has one correct answer and one answer with a null flag, plus audio a{i}.wav and
     * meaning m{i}, so each result traces back to i.
     */
    private fun item(i: Int) = WordBattleResourceJsonEntity.Item(
        listOf(WordBattleResourceJsonEntity.Answer("w$i", true), WordBattleResourceJsonEntity.Answer("x", null)),
        "a$i.wav", "noun", "w$i", i, "", "m$i", 8, "w$i")

    @Test
    fun praiseGrowsWithTheRunAndAMissIsAPity() {
        // Zero is unanswered, a positive run is praised (1 gives one, 9 gives many), and a
        // negative count is a miss.
        assertEquals(WordBattleAnswerStatus.UnAnswered, 0.toWordBattleAnswerStatus())
        assertEquals(WordBattleAnswerStatus.CorrectOne, 1.toWordBattleAnswerStatus())
        assertEquals(WordBattleAnswerStatus.CorrectMore, 9.toWordBattleAnswerStatus())
        assertEquals(WordBattleAnswerStatus.Incorrect, (-1).toWordBattleAnswerStatus())
    }

    @Test
    fun roundOneAsksEachWordAndRoundTwoPairsFiveAPage() {
        val items = (0 until 7).map(::item)
        val select = WordBattlePracticeViewModel.transform2SelectModel("/res", items)
        // A null correct flag reads as false, and the audio file name is joined to the base path.
        assertEquals(listOf(true, false), select[3].answerList.map { it.correct })
        assertEquals("/res/a3.wav", select[3].audioFile)
        // Seven items at five a page split into pages of 5 and 2, and every page carries the given
        // round time of 45.
        val match = WordBattlePracticeViewModel.transform2MatchModel(45, items)
        assertEquals(listOf(5, 2), match.map { it.textList.size })
        match.forEach { page ->
            page.textList.forEach { t -> assertEquals("m" + t.content.removePrefix("w"), page.meanList.first { it.index == t.index }.content) }
        }
        assertEquals(45, match[1].roundTime)
    }
}
