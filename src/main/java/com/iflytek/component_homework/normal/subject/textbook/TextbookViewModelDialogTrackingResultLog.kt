/*
 * Builds the finished-homework result for one dialog follow-practice topic and emits it to the
 * given LiveDataScope. It fetches the answer log, parses the same local resource JSON, and pairs
 * log items with resource items by index. Before emitting, it posts the log's attempt-limit
 * settings to _hwLimitNumberResult. It then builds one CommonWordSentenceItemEntity per item and
 * averages both the raw scores and the percentage scores into a CommonWordSentenceResultEntity.
 * Failures emit null data with a message, and a result that is neither Success nor Error emits
 * nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

/**
 * 基础教材，对话跟练 指定题目的作业结果
 */
internal suspend fun TextbookViewModel.dialogTrackingResultLogBlock(scope: LiveDataScope<SentenceTrackingResultData>, topicId: Int) {
    // The same repository call as the record block, but with 1 as the final argument.
    val trackingLogRes = repository.fetchSentenceTrackingLog(mResourceId, mHomeworkId, topicId, 1)
    if (trackingLogRes is KResult.Success) {
        // 教材资源文件目录
        val resPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dialog_tracking", mResourceCode)
        val actionPath = "$resPath/$mResourceCode.json"
        val resourceWrapper = resourceParser.resourceParse(File(actionPath), DialogPracticeTrackingJsonEntity::class.java)
        val actionJson = resourceWrapper.data
        if (resourceWrapper.valid && actionJson != null) {
            // Index pairing requires equal, non-empty lists; this also guarantees that the
            // averages below never divide by zero.
            if (actionJson.items.isNotEmpty() && actionJson.items.size == trackingLogRes.data.items.size) {
                // 限次逻辑
                HwLimitNumberEntity(trackingLogRes.data.has_limit, trackingLogRes.data.limit_number).also {
                    // Posted only on the matching-size path, before the result is emitted.
                    _hwLimitNumberResult.postValue(it)
                }

                // 单句练习下的作业练习结果对象
                val itemsEvaluationList = mutableListOf<CommonWordSentenceItemEntity>()
                // 得分总和
                var scoreSum = 0.0
                // 得分百分制总和
                var percentileSum = 0
                // id comes from the resource item's index, not the log's question_id.
                // displayContent falls back to screen_text when evaluate_html is blank. Every
                // item, practiced or not, counts toward both sums.
                trackingLogRes.data.items.forEachIndexed { index, item ->
                    CommonWordSentenceItemEntity(
                        originRenderContent = actionJson.items[index].screen_text,
                        translation = actionJson.items[index].screen_text_jp,
                        contentAudioPath = (resPath + "/" + actionJson.items[index].audio_file),
                        recordAudioPath = item.sound_file,
                        originalEvaluatingText = actionJson.items[index].evaluate_text,
                        category = actionJson.items[index].evaluate_type,
                        accuracyScore = item.accuracy_score,
                        fluencyScore = item.fluency_score,
                        integrityScore = item.integrity_score,
                        totalScore = item.total_score,
                        limitTime = actionJson.items[index].record_max_time,
                        isPracticed = (item.practiced == 1),
                        id = actionJson.items[index].index,
                        displayContent = item.evaluate_html.ifBlank { actionJson.items[index].screen_text }
                    ).also {
                        scoreSum += item.total_score
                        // percentileSum is an Int, so each item's percentage score is accumulated
                        // as a whole number.
                        percentileSum += item.total_score.percentageConverterV2()
                        itemsEvaluationList.add(it)
                    }
                }
                // totalScore is a floating-point average, but totalScorePercent uses integer
                // division and truncates. For example, percentages 90 and 85 sum to 175, and 175 /
                // 2 gives 87.
                CommonWordSentenceResultEntity(
                    totalScore = scoreSum / trackingLogRes.data.items.size,
                    totalScorePercent = percentileSum / trackingLogRes.data.items.size,
                    entity = itemsEvaluationList
                ).also {
                    scope.emit(SentenceTrackingResultData(it))
                }
            } else {
                scope.emit(SentenceTrackingResultData(null, "Resource list index is not equals to log data!"))
            }
        } else {
            // Covers both an invalid parse and a null parse result.
            scope.emit(SentenceTrackingResultData(null, "Resource file not exists!"))
        }
    } else if (trackingLogRes is KResult.Error) {
        // The repository's error message is passed through unchanged.
        scope.emit(SentenceTrackingResultData(null, trackingLogRes.errorMsg))
    }
}
