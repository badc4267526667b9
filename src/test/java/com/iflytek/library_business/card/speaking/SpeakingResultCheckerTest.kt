/*
 * Feeds word and sentence results to one SpeakingResultChecker and checks the low-score tip it
 * returns. Three word results in a row falling in one score bucket give a tip, and which tip
 * depends on the bucket. A rejected score is scaled down before bucketing. Sentence results get no
 * tip, and clearLowScore empties the word history.
 */
package com.iflytek.library_business.card.speaking

import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeakingResultCheckerTest {

    /**
     * Default config shared by every call.
     */
    private val config = SpeakingResultChecker.Config()

    /**
     * Builds a word-reading result, which is the only category kept in the history.
     */
    private fun word(score: Double, rejected: Boolean = false) =
        EvaluateResultEntity(category = "read_word", totalScore = score, isRejected = rejected)

    @Test
    fun threeLowWordScoresInOneBucketGiveTipAndRejectedScoresAreScaled() {
        val checker = SpeakingResultChecker()
        // The first two zero scores give no tip. The third completes three in one bucket and gives
        // NoSound.
        assertEquals(LowScoreTipType.None, checker.setResult(word(0.0), config).lowScoreTipType)
        assertEquals(LowScoreTipType.None, checker.setResult(word(0.0), config).lowScoreTipType)
        assertEquals(LowScoreTipType.NoSound, checker.setResult(word(0.0), config).lowScoreTipType)
        // 4.0 rejected -> 2.6 (52%), so the last three are 0, 0, 52: no common bucket
        val rejected = checker.setResult(word(4.0, rejected = true), config)
        // The scaled score is 65% of 4.0.
        assertEquals(2.6, rejected.totalScore, 1e-9)
        assertEquals(LowScoreTipType.None, rejected.lowScoreTipType)
    }

    @Test
    fun historyKeepsOnlyWordsAndIsClearedOnDemand() {
        val checker = SpeakingResultChecker()
        // 0.25 -> 5%, 1.0 -> 20%: buckets 1..9 and 10..35
        repeat(3) { checker.setResult(word(0.25), config) }
        // Three earlier 5% results put this fourth one in the same bucket.
        assertEquals(LowScoreTipType.Irrelevant, checker.setResult(word(0.25), config).lowScoreTipType)
        val sentence = EvaluateResultEntity(category = "read_sentence", totalScore = 0.25)
        assertEquals(LowScoreTipType.None, checker.setResult(sentence, config).lowScoreTipType)
        checker.clearLowScore()
        // After clearing, the history starts empty, so one 20% result gives no tip until the
        // third.
        assertEquals(LowScoreTipType.None, checker.setResult(word(1.0), config).lowScoreTipType)
        checker.setResult(word(1.0), config)
        assertEquals(LowScoreTipType.Inaccurate, checker.setResult(word(1.0), config).lowScoreTipType)
    }
}
