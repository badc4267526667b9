/*
 * Pairs a nullable listening result entity with a nullable error message; both default to null.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.widget.result.CommonListeningResultEntity

data class ListeningResultStatusData(
    var success: CommonListeningResultEntity? = null,
    var error: String? = null
)
