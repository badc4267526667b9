/*
 * Lifecycle states of the recorder, which starts in IDLE.
 */
package com.iflytek.aitoolbox.recorder

enum class RecordState {
    IDLE,
    RECORDING,
    STOP,
    CANCEL
}
