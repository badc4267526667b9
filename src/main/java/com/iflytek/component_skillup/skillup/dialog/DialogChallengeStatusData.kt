/*
 * Carries a challenge card wrapper or an error string; both default to null.
 */
package com.iflytek.component_skillup.skillup.dialog

import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper

data class DialogChallengeStatusData(var success: CommonDialogChallengeCardWrapper? = null, var error: String? = null)
