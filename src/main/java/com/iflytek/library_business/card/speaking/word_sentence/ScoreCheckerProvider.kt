/*
 * Factory that creates a new SpeakingResultChecker on each call, giving every caller its own
 * instance.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import com.iflytek.library_business.card.speaking.SpeakingResultChecker

internal object ScoreCheckerProvider : () -> SpeakingResultChecker {
    override fun invoke(): SpeakingResultChecker {
        return SpeakingResultChecker()
    }
}
