/*
 * Reports recorder state changes, errors and recording end; only onRecordError must be
 * implemented.
 */
package com.iflytek.aitoolbox.recorder.listener

import com.iflytek.aitoolbox.recorder.RecordState

//录音的状态的控制
interface RecordStateListener {
    fun onRecordStateChanged(state: RecordState) {}
    fun onRecordError(error: String)
    fun onRecordEnd(){}
}
