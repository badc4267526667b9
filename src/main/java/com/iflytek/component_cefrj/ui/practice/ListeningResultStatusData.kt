/*
 * Pairs an optional listening result with an optional error message; both default to null and
 * nothing stops both being set.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonListeningResultEntity

data class ListeningResultStatusData(var success: CommonListeningResultEntity? = null,
                                         var error: String? = null)
