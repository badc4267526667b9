package com.iflytek.library_recorder

import android.media.AudioFormat

/**
 * pcmFilePath has no default, so every caller must supply it.
 */
class RecordConfig @JvmOverloads constructor(
    var format: RecordFormat = RecordFormat.WAV,
    var channelConfig: Int = AudioFormat.CHANNEL_IN_DEFAULT,
    var encodingConfig: Int = AudioFormat.ENCODING_PCM_16BIT,
    var sampleRate: Int = 16000,
    var recordFilePath: String = "",
    var pcmFilePath: String
) {

    enum class RecordFormat {
        WAV,
        PCM
    }
}
