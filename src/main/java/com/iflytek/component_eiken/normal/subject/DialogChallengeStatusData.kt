/*
 * Result holder for a dialog challenge, carrying a loaded card wrapper or an error message.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper

data class DialogChallengeStatusData(
    var success: CommonDialogChallengeCardWrapper? = null,
    var error: String? = null
)
