/*
 * Carries either a loaded cloze test wrapper or an error message; both are nullable.
 */
package com.iflytek.component_skillup.skillup.cloze

import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper

data class ClozeStatusData(var success: CommonClozeTestEntityWrapper? = null, var error: String? = null)
