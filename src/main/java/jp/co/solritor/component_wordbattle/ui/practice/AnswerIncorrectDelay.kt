/*
 * Suspends the calling coroutine for 1500 milliseconds without blocking its thread.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import kotlinx.coroutines.delay

class AnswerIncorrectDelay {

    /**
     * 延时1.5秒
     */
    suspend operator fun invoke() {
        delay(1500L)
    }

}
