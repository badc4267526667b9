/*
 * Builds the result for a picture-reading topic and emits it to the LiveData. It fetches the
 * practice log from the view model's repository, then parses the resource JSON under the topic's
 * local resource folder and pairs log items with resource items by position. Each pair becomes one
 * display item, and averaged scores are added. The attempt-limit info is posted to a separate
 * LiveData before the merged result is emitted. Each failure path emits an error status instead.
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
 * 加载看图朗读结果。
 *
 * 读取题的结果。逻辑是从接口获取练习记录后，再从本地资源json文件中读数据，拼接数据后回传
 */
internal suspend fun LiveDataScope<WordSentenceResultStatusData>.emitPicReadingResult(
    thisRef: TextbookViewModel,
    topicId: Int
): Unit = with(thisRef) {
    val micrologResult = repository.fetchPicReadingPracticeLog(
        mResourceId,
        mHomeworkId,
        topicId,
        1
    )
    // If the fetch result is neither Success nor Error, nothing is emitted.
    if (micrologResult is KResult.Success) {
        // The same base path locates the JSON file and prefixes each item's audio and picture file
        // names.
        val resBasePath = "${HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("pic_reading", mResourceCode)}"
        val localResJsonFile = File("$resBasePath/${mResourceCode}.json")
        val logData = micrologResult.data
        val wrapper = resourceParser.resourceParse(
            localResJsonFile,
            PicReadingFileJsonEntity::class.java
        )
        val localResData = wrapper.data
        if (wrapper.valid && localResData != null) {
            // Items are matched by index, so both lists must have the same length. Requiring a
            // non-empty list also keeps the averages below from dividing by zero.
            if (localResData.items.isNotEmpty() && localResData.items.size == logData.items.size) {
                _hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        logData.has_limit,
                        logData.limit_number
                    )
                )
                var totalScore = 0.0
                var totalPercentage = 0
                val entityList = mutableListOf<CommonWordSentenceItemEntity>()
                // Text, audio, picture and time limit come from the local resource. Recording and
                // scores come from the log.
                logData.items.forEachIndexed { index, resultEntity ->
                    val localItem = localResData.items[index]
                    entityList.add(
                        CommonWordSentenceItemEntity(
                            localItem.screen_en_text,
                            localItem.screen_jp_text,
                            contentAudioPath = "$resBasePath/${localItem.audio_file}",
                            recordAudioPath = resultEntity.sound_file,
                            originalEvaluatingText = localItem.evaluate_text,
                            category = localItem.evaluate_type,
                            accuracyScore = resultEntity.accuracy_score,
                            fluencyScore = resultEntity.fluency_score,
                            integrityScore = resultEntity.integrity_score,
                            totalScore = resultEntity.total_score,
                            limitTime = localItem.record_max_time,
                            isPracticed = resultEntity.practiced == 1,
                            id = localItem.index,
                            displayContent = resultEntity.evaluate_html.ifBlank { localItem.screen_en_text },
                            showRecordBtn = false,
                            itemPicPath = "$resBasePath/${localItem.picture}"
                        )
                    )
                    totalScore += resultEntity.total_score
                    // Each item's percentage is added up as an Int, so the average below uses
                    // integer division. For example, item percentages of 85 and 90 average to 175
                    // / 2 = 87.
                    totalPercentage += resultEntity.total_score.percentageConverterV2()
                }
                // The score average stays a Double. For example, totals of 80.0 and 91.0 give
                // 85.5.
                val vpData = CommonWordSentenceResultEntity(
                    totalScore = totalScore / logData.items.size,
                    totalScorePercent = totalPercentage / logData.items.size,
                    entity = entityList
                )
                emit(WordSentenceResultStatusData(vpData))
            } else {
                // This covers both an empty resource list and a length mismatch with the log.
                emit(WordSentenceResultStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            // This is reached when parsing is not valid or it yields no data.
            emit(WordSentenceResultStatusData(error = "Resource file not exists!"))
        }
    } else if (micrologResult is KResult.Error) {
        emit(WordSentenceResultStatusData(error = micrologResult.errorMsg))
    }
}
