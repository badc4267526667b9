/*
 * Single-method callback delivering a sound size as a Double.
 */
package com.iflytek.library_recorder.listener

interface RecordSoundListener {
    fun soundSize(soundSize: Double)
}
