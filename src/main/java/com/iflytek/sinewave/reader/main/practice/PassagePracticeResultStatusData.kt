package com.iflytek.sinewave.reader.main.practice

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

/**
 * 提交录音获取评测结果状态
 */
data class PassagePracticeResultStatusData(
    var success: CommonPassageResultEntity? = null,//成功
    var error: String? = null      // 错误
)
