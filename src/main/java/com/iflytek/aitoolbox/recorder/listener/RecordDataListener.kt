/*
 * Receives recorded PCM sample buffers and duration updates; both callbacks default to no-ops.
 */
package com.iflytek.aitoolbox.recorder.listener

//控制录音的数据监听
interface RecordDataListener {
    fun streamData(shortBuffer: ShortArray){}
    fun recordDuration(duration: Int){}
}
