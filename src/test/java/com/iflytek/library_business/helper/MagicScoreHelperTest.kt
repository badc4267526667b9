/*
 * Checks the magic extension on a score: when the question id appears in the JSON config, the
 * score is blended with the spoken-word share of the configured word count, capped at 1; any other
 * question id leaves it unchanged.
 */
package com.iflytek.library_business.helper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MagicScoreHelperTest {

    private val config = """{"items":[{"question_id":7,"words":50,"percentage":20}]}"""

    @Test
    fun matchedQuestionBlendsScoreWithCappedWordRatio() {
        // 100 of 50 words caps the ratio at 1: 80 * 0.99 + 5 * 1 * 20 / 100
        assertEquals(80.2, 80.0.magic(7, 100, config), 1e-9)
        // 25 of 50 words: 80 * (1 - 0.005) + 5 * 0.5 * 20 / 100
        assertEquals(80.1, 80.0.magic(7, 25, config), 1e-9)
    }

    @Test
    fun unmatchedQuestionOrEmptyConfigKeepsScore() {
        assertEquals(80.0, 80.0.magic(8, 100, config), 0.0)
        assertEquals(80.0, 80.0.magic(7, 100, ""), 0.0)
    }
}
