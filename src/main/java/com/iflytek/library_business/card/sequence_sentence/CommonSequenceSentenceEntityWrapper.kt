package com.iflytek.library_business.card.sequence_sentence

import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_business.card.ResultTip

/**
 * @Description: 完成句子
 */
data class CommonSequenceSentenceEntityWrapper(
    override var isPracticed: Boolean, // 是否已经练过了
    override var currentIndex: Int = 0, // 当前正在展示第几个词
    var result_tip: ResultTip? = null,
    override var guid: String = "", // 成功数据上传的唯一标识
    var resourceId: Int, // 资源id
    override var resourceCode: String,
    var entity: MutableList<CommonSequenceSentenceEntity>
) : CommonBaseResourceWrapper
