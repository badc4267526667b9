/*
 * Pairs an optional narration result with an optional error message; both default to null and
 * nothing stops both being set.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonNarrationResultEntity

data class NarrationResultStatusData(var success: CommonNarrationResultEntity? = null,
                                         var error: String? = null)
