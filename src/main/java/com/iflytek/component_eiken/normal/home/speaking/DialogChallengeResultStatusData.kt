/*
 * Carries a dialog challenge result outcome as a nullable result entity for success and a nullable
 * error string.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class DialogChallengeResultStatusData(
        /**
         * 成功
         */
        var success: CommonWordSentenceResultEntity ? = null,
        var error: String ? = null
) {
}
