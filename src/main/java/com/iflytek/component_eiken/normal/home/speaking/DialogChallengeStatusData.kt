/*
 * Carries a dialog challenge card outcome as a nullable card wrapper and a nullable error string.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper

data class DialogChallengeStatusData(
        /**
         * 成功
         */
        var success: CommonDialogChallengeCardWrapper ? = null,
        var error: String ? = null
) {
}
