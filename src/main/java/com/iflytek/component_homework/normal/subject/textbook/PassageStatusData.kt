/*
 * Pairs nullable passage content with a nullable error message; only error is reassignable.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity

data class PassageStatusData(
    val success: SuPassageContentEntity? = null,
    var error: String? = null
)
