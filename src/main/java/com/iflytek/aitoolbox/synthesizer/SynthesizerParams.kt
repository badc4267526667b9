package com.iflytek.aitoolbox.synthesizer

/**
 * start rejects a null or blank ttsUrl, content or filePath, so the empty defaults must be
 * replaced.
 */
data class SynthesizerParams (
    //基础接入url，带上必要参数，必填
    var ttsUrl:String?,
    //合成内容
    var content:String? = "",
    //合成音频文件名：最终生成音频路径
    var filePath:String? = "",
    //音频格式：默认lame
    var paramAue:String = "lame",
    //发音人 默认是x_Catherine
    var paramVcn:String = "x_Catherine",
    //音频文件格式
    var paramEnt:String = "x"
)
