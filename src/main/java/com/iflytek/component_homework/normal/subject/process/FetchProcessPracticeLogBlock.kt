/*
 * Fetches a topic's practice log through the repository, passing 2 as the second argument, and
 * emits the KResult as is, whether it succeeded or failed.
 */
package com.iflytek.component_homework.normal.subject.process

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

/**
 * 获取完整的步骤日志和百分比
 */
internal suspend fun LiveDataScope<KResult<HwProcessLogApiEntity>>.fetchProcessPracticeLogBlock(
    model: HwProcessViewModel,
    topicId: Int){
    val result =model.repository.fetchProcessPracticeLog(topicId,2)
    emit(result)
}
