package com.iflytek.elst.library_compose.questionsets.result

// Default no-op action for the audio record button.
internal object AudioRecordButtonNoOp2 : () -> Unit {
    /**
     * Same empty body as AudioRecordButtonNoOp1; also a stateless singleton.
     */
    override fun invoke() {
    }
}
