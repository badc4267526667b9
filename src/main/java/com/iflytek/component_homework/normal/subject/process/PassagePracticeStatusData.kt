package com.iflytek.component_homework.normal.subject.process

import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper

/**
 * @desp  段落跟读数据
 */
data class PassagePracticeStatusData(
    var successFulltext: CommonFollowupCardEntityWrapper? = null,
    var error : String? = null
)
