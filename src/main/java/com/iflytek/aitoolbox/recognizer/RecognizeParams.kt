package com.iflytek.aitoolbox.recognizer

import com.iflytek.aitoolbox.recorder.RecordConfig

/**
 * 语音识别参数
 */
data class RecognizeParams(
    val tempPcmPath:String,
    val authenticationUrl: String,
    val templateList: List<String>? = null,
    val autoGainAudioFocus: Boolean = true,
    val recordOutputType: RecordConfig.RecordFormat = RecordConfig.RecordFormat.PCM,
    val appId: String = RecognizerConfigParams.appId,
    val language: String = "en_us"
)
