package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.card.listening.CommonListeningCardEntity

/**
 * 听力结果实体
 */
data class CommonListeningResultEntity(
    override var totalScore: Double,   // 总分
    var resultType: Int = 3,  // 结果类型
    var result_tip: ResultTip? = null,    // 结果总评
    var lastClickPos: Int = -1, // 记录最后点击item的位置
    var playingStatus: Int = 1,    // 当前播放状态
    var entity: List<CommonListeningCardEntity>
) :
    CommonResultEntityWrapper
