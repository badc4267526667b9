package com.iflytek.elst.library_compose.questionsets.result

// Default no-op onContentClick action for the audio record button.
internal object AudioRecordButtonContentClickNoOp : () -> Unit {
    /**
     * Body stays empty; as a stateless object, one instance serves every caller.
     */
    override fun invoke() {
    }
}
