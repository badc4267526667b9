/*
 * State changes default to a no-op; error strings must be handled.
 */
package com.iflytek.library_recorder.listener

import com.iflytek.library_recorder.EAudioRecorder

interface RecordStateListener {
    fun onRecordStateChanged(state: EAudioRecorder.RecordState) {}

    fun onRecordError(error: String)
}
