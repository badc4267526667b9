/*
 * Defines the actions the listening result screen can send; Load carries the ResultParams whose
 * results should be fetched.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams

sealed class ListeningResultAction {

    data class Load(val params: ResultParams) : ListeningResultAction()
}
