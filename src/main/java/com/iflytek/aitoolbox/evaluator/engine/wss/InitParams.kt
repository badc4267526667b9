package com.iflytek.aitoolbox.evaluator.engine.wss

/**
 * 不同的引擎实现所需的参数
 * @param addition 附加参数
 * @param dataFromLocal 是否从本地拿数据做处理
 * @param autoGainAudioFocus 是否自动获取焦点
 */
data class InitParams(
    var addition: String,
    val dataFromLocal: Boolean = false,
    val autoGainAudioFocus: Boolean = true
)
