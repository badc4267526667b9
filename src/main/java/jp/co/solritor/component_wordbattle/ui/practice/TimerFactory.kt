/*
 * Builds a fresh CountdownTimer on each call, so every caller gets its own instance.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.library_common.utils.CountdownTimer

object TimerFactory : () -> CountdownTimer {

    override fun invoke(): CountdownTimer {
        return CountdownTimer()
    }

}
