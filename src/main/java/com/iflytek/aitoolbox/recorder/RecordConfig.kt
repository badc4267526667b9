/*
 * Holds the recording settings; only the PCM path is required, and an empty recordPath lets the
 * recorder derive the WAV path.
 */
package com.iflytek.aitoolbox.recorder

import android.media.AudioFormat

/**
 * 录音配置
 */
class RecordConfig @JvmOverloads constructor(
    var format: RecordFormat = RecordFormat.WAV,
    var channelConfig: Int = AudioFormat.CHANNEL_IN_DEFAULT,
    var encodingConfig: Int = AudioFormat.ENCODING_PCM_16BIT,
    var sampleRate: Int = 16000,
    var recordPath: String = "",
    var recordPCMPath: String,
    var deletePcmPath: Boolean = true,
) {
    enum class RecordFormat {
        WAV,
        PCM
    }
}
