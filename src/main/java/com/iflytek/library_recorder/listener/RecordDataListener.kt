package com.iflytek.library_recorder.listener

import java.io.File

/**
 * Every callback has an empty default body, so implementers override only what they need.
 */
interface RecordDataListener {
    /**
     * 录音文件
     */
    fun recordFile(file: File) {}

    /**
     * 音频时长
     */
    fun recordDuration(duration: Int) {}

    /**
     * 实时流 Short pcm 原始数据
     */
    fun streamData(shortBuffer: ShortArray) {}
}
