/*
 * Pairs a nullable challenge card wrapper for success with a nullable error message; both default
 * to null.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper

data class DialogChallengeStatusData(
    var success: CommonDialogChallengeCardWrapper? = null,
    var error: String? = null
)
