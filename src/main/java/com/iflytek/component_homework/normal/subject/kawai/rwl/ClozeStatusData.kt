/*
 * Carries the outcome of loading a cloze test: a wrapped test entity or an error message, each
 * null by default.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper

data class ClozeStatusData(val success: CommonClozeTestEntityWrapper? = null,
                           var error: String? = null)
