/*
 * Bundles an endpoint, a resource id and code, and a question module, with data-class equality and
 * copy.
 */
package com.iflytek.elst.library_compose.questionsets.result.content

import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule

data class ResultParams(
        val endPoint: String,
        val resourceId: Int,
        val resourceCode: String,
        val module: QuestionModule
)
