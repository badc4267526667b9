/*
 * Carries a dialog content wrapper or an error string; both default to null.
 */
package com.iflytek.component_skillup.skillup.dialog

import com.iflytek.library_business.card.CommonDialogContentEntityWrapper

data class DialogContentStatusData(var success: CommonDialogContentEntityWrapper? = null, var error: String? = null)
