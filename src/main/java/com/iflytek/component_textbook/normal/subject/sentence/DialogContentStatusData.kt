/*
 * Pairs a nullable dialog content wrapper for success with a nullable error message; both default
 * to null.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonDialogContentEntityWrapper

data class DialogContentStatusData(
    var success: CommonDialogContentEntityWrapper? = null,
    var error: String? = null
)
