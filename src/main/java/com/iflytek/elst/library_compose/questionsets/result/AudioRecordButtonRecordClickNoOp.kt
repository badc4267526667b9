package com.iflytek.elst.library_compose.questionsets.result

// Default no-op onRecordClick action for the audio record button.
internal object AudioRecordButtonRecordClickNoOp : () -> Unit {
    /**
     * Same empty body as AudioRecordButtonContentClickNoOp; also a stateless singleton.
     */
    override fun invoke() {
    }
}
