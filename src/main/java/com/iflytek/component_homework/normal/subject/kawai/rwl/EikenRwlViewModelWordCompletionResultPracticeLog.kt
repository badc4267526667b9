/*
 * Builds the result view of a word-completion practice: it fetches the topic's practice log,
 * parses the resource JSON named by viewModel.mResourceCode, pairs each log item with the resource
 * item at the same position and emits a WordCompletionResultStatusData holding either a score with
 * its item list or an error message. On the success path it also posts the log's limit settings to
 * viewModel._hwLimitNumberResult, a separate LiveData from the one this scope emits into.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

internal suspend fun LiveDataScope<WordCompletionResultStatusData>.emitWordCompletionResultPracticeLog(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    when (val log = viewModel.repository.fetchPracticeLog(topicId, 1)) {
        is KResult.Success -> {
            val rootPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "word_completion",
                viewModel.mResourceCode
            ) + '/' + viewModel.mResourceCode + ".json"
            val file = File(rootPath)
            val logEntity = log.data
            val resourceWrapper =
                viewModel.resourceParser.resourceParse(
                    file,
                    EikenWordCompletionItemEntity::class.java
                )
            val resourceEntity = resourceWrapper.data as? EikenWordCompletionItemEntity
            // Invalid parse output, or data of another type, is reported as a missing resource
            // file.
            val validate = resourceWrapper.valid && resourceEntity != null
            if (validate) {
                // Equal, non-empty lists are needed because items are matched by index; this also
                // keeps the score's divisor above zero.
                if (resourceEntity?.items?.isNotEmpty() == true && resourceEntity.items.size == logEntity.items.size) {
                    val itemData = mutableListOf<CommonWordCompletionItemEntity>()
                    val hwLimitNumberEntity =
                        HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number)
                    // Reached only when the lists match, so limit settings are posted only
                    // alongside a usable result, never on an error path.
                    viewModel._hwLimitNumberResult.postValue(hwLimitNumberEntity)
                    logEntity.items.forEachIndexed { index, item ->
                        val resourceEntityItem = resourceEntity.items[index]
                        // Text, answers, picture and explanation come from the resource item; only
                        // answer_result comes from the log item.
                        val itemResourceEntity = CommonWordCompletionItemEntity(
                            resourceEntityItem.index,
                            resourceEntityItem.screen_jp,
                            resourceEntityItem.screen_text,
                            subtitle = resourceEntity.question_description?.toString() ?: "",
                            answers = resourceEntityItem.answers,
                            picture = resourceEntityItem.screen_pic,
                            answerResult = item.answer_result,
                            explanation = resourceEntityItem.explanation
                                ?: ""
                        )
                        itemData.add(itemResourceEntity)
                    }
                    // The score is the share of log items whose percent_score is exactly 100,
                    // truncated to a whole percent: 2 of 3 gives 66.66, stored as 66.0.
                    val wordCompletionResultEntity = CommonWordCompletionResultEntity(
                        ((logEntity.items.filter { it.percent_score == 100 }.size.toDouble() / logEntity.items.size * 100).toInt()).toDouble(),
                        itemData
                    )
                    emit(WordCompletionResultStatusData(wordCompletionResultEntity, null))
                } else {
                    emit(
                        WordCompletionResultStatusData(
                            null,
                            "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                emit(WordCompletionResultStatusData(null, "Resource file not exists!"))
            }
        }

        is KResult.Error -> {
            emit(WordCompletionResultStatusData(null, log.errorMsg))
        }
    }
}
