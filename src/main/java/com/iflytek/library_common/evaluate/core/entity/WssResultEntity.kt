package com.iflytek.library_common.evaluate.core.entity

import com.google.gson.annotations.SerializedName

/**
 * @property s3_mp3 录音文件地址
 * @property s3_param 输入参数地址
 * @property s3_xml 原始结果地址
 * @property s3_audio 输入音频地址
 * @property content base64编码的压缩结果内容
 * @property message 扩展字段
 */
data class WssResultEntity(
    @SerializedName("data")
    var content: String,
    var message: String,
    var s3_audio: String,
    var s3_mp3: String,
    var s3_param: String,
    var s3_xml: String
)
