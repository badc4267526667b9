/*
 * Each call returns a new checker with an empty score history.
 */
package com.iflytek.library_business.card.speaking

internal object SpeakingResultCheckerFactory : () -> SpeakingResultChecker {
    override fun invoke(): SpeakingResultChecker = SpeakingResultChecker()
}
