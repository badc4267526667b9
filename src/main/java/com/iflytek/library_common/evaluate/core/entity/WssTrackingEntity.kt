package com.iflytek.library_common.evaluate.core.entity

import com.google.gson.annotations.SerializedName

/**
 * wss 跟踪返回实体类
 * @property s3_mp3 录音文件地址
 * @property s3_param 输入参数地址
 * @property s3_xml 原始结果地址
 * @property s3_audio 输入音频地址
 * @property content base64编码的压缩结果内容
 * @property message 扩展字段
 */
data class WssTrackingEntity(
    @SerializedName("data")
    val content: Data,
    val message: String,
    val s3_audio: String,
    val s3_mp3: String,
    val s3_param: String,
    val s3_xml: String
) {
    /**
     * @property unit_read_status 当前续读分析状态，1：分析成功；0：分析失败
     * @property time_end 音频分析终点（单位ms）
     * @property unit_type 当前续读分析类型：1，字；2，词；3，句
     * @property unit_index 当前续读分析索引
     */
    data class Data(
        val time_end: Int,
        val unit_index: Int,
        val unit_read_status: Int,
        val unit_type: Int
    )
}
