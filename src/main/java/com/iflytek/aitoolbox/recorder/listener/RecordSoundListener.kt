/*
 * Single callback reporting the input device's sound level as a Double.
 */
package com.iflytek.aitoolbox.recorder.listener

//录入设备分贝变化音量变化
interface RecordSoundListener {
    fun soundSize(soundSize:Double)
}
