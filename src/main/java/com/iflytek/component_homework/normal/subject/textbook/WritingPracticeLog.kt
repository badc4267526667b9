/*
 * Loads the topic-writing data for a topic by first requesting its practice log and, only if that
 * succeeds, parsing the local topic_writing resource JSON for the resource code. The practice
 * log's data is not read here; the request only decides whether loading continues. A non-empty
 * topic is emitted together with the resource code, and every other handled outcome emits an error
 * message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import java.io.File

suspend fun LiveDataScope<TopicWritingStatusData>.emitWritingPracticeLog(
    viewModel: TextbookViewModel,
    topicId: Int
) {
    //step1, fetch writing practice log
    val practiceResult = viewModel.repository.fetchTextbookTopicWritingPracticeLog(topicId)
    // A result that is neither Success nor Error emits nothing.
    if (practiceResult is KResult.Success) {
        //step2,获取资源文件
        val jsonPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
            "topic_writing",
            viewModel.mResourceCode
        ) +
                "/" + viewModel.mResourceCode + ".json"
        val jsonFile = File(jsonPath)
        //step3,解析资源文件
        val mJsonParseResult = viewModel.resourceParser.resourceParse(
            jsonFile,
            TopicWritingJsonFileEntity::class.java
        )
        val jsonEntity = mJsonParseResult.data
        if (mJsonParseResult.valid && jsonEntity != null) {
            // An empty topic is reported as an error rather than as an empty success.
            if (jsonEntity.topic.isNotEmpty()) {
                emit(
                    TopicWritingStatusData(
                        success = TopicWritingEntityWrapper(
                            resourceCode = viewModel.mResourceCode,
                            writingTopic = jsonEntity.topic
                        )
                    )
                )
            } else {
                emit(
                    TopicWritingStatusData(error = "Resource has no topic!")
                )
            }
        } else {
            emit(
                TopicWritingStatusData(error = "Resource file not exists!")
            )
        }
    } else if (practiceResult is KResult.Error) {
        val apiErrorMsg = practiceResult.errorMsg
        emit(TopicWritingStatusData(error = apiErrorMsg))
    }
}
