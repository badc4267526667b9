/*
 * Holds a nullable listening result entity and a nullable error string, each null unless assigned.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonListeningResultEntity

data class ListeningResultStatusData(
    var success: CommonListeningResultEntity? = null,
    var error: String? = null
)
