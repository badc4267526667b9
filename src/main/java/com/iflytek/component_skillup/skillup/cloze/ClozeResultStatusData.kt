/*
 * Carries either a loaded cloze result entity or an error message; both are nullable.
 */
package com.iflytek.component_skillup.skillup.cloze

import com.iflytek.library_business.widget.result.CommonClozeResultEntity

data class ClozeResultStatusData(var success: CommonClozeResultEntity? = null, var error: String? = null)
