/*
 * Sealed set of requests the passage view model accepts; Load carries the fetch parameters.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams

sealed class PassageResultAction {
    data class Load(val params: ResultParams) : PassageResultAction()
}
