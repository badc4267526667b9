/*
 * Loads the data for the free-reading sentence result page. It fetches the practice log with a
 * different second argument and reads the same module resource file as the processing page. Log
 * items are paired by index with the parsed resource items, and each pair becomes a scored
 * sentence item. While the items are built, total and percent scores are summed so their averages
 * can be emitted with the list. The log's limit settings are posted to _hwLimitNumberResult before
 * the list is built, and errors are emitted in the same three cases as on the processing page.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonFreeReadingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * 自由朗读结果页数据下载
 */
internal suspend fun SkillUpViewModel.freeReadingSentenceResult(
    scope: LiveDataScope<WordSentenceResultStatusData>,
    topicId: Int
) {
    // Passes 1 as the second argument, where the processing page passes 2.
    val netResult = repository.fetchSkillCommonPracticeLog(topicId, 1)
    if (netResult is KResult.Success) {
        val resourceModulePath =
            HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("free_reading_sentence", mResourceCode)
        // The path is built the same way as on the processing page, so both pages read one shared
        // resource file per mResourceCode.
        val resourceFile = File("$resourceModulePath/${mResourceCode}.json")
        val netLog = netResult.data as SuCommonPracticeLogApiEntity
        // 解析json资源文件
        val wrapper = resourceParser.resourceParse(
            resourceFile,
            CommonFreeReadingFileEntity::class.java
        ) as ResourceEntityWrapper
        val resourceItemsEntity = wrapper.data as CommonFreeReadingFileEntity?
        if (wrapper.valid && resourceItemsEntity != null) {
            // The non-empty, equal-length check also guarantees that the divisions by items.size
            // below never divide by zero.
            if (resourceItemsEntity.items.isNotEmpty() && resourceItemsEntity.items.size == netLog.items.size) {
                // The limit flag and limit number are posted only when the resource and the log
                // line up; posting happens before any item is built.
                _hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        netLog.has_limit,
                        netLog.limit_number
                    )
                )
                val resultList = mutableListOf<CommonWordSentenceItemEntity>()
                var totalScore = 0.0
                var totalPerScore = 0
                // Inside run, the bare names screen_text, category, audio_file and the rest refer
                // to the resource item, and this.index is that item's index field. Student data is
                // always read through student. A null record_file becomes an empty path, and the
                // limit time comes from category.defaultLimitTime().
                netResult.data.items.forEachIndexed { index, student ->
                    resourceItemsEntity.items[index].run {
                        val entity = CommonWordSentenceItemEntity(
                            originRenderContent = screen_text,
                            translation = mean,
                            contentAudioPath = resourceModulePath.splice(audio_file),
                            recordAudioPath = student.record_file ?: "",
                            originalEvaluatingText = evaluate_text,
                            category = category,
                            accuracyScore = student.accuracy_score,
                            fluencyScore = student.fluency_score,
                            integrityScore = student.integrity_score,
                            totalScore = student.total_score,
                            limitTime = category.defaultLimitTime(),
                            isPracticed = student.practiced == 1,
                            id = this.index,
                            displayContent = student.evaluate_html.ifBlank { screen_text },
                            isCollected = student.is_collected == 1,
                        )
                        // Accumulates the raw scores as Double, for example 80.5 + 90.0 = 170.5.
                        totalScore += student.total_score
                        // Percent scores are summed as Int.
                        totalPerScore += student.percent_score
                        resultList.add(entity)
                    }
                }
                // A fractional average is kept, for example 170.5 / 2 = 85.25.
                val countScore: Double = totalScore / netResult.data.items.size
                // Integer division truncates the result, for example (85 + 90 + 92) / 3 = 267 / 3
                // = 89, and (85 + 90) / 2 = 87.
                val totalPerCentScore: Int = totalPerScore / netResult.data.items.size
                val resultEntity = CommonWordSentenceResultEntity(
                    totalScore = countScore,
                    totalScorePercent = totalPerCentScore,
                    entity = resultList
                )
                // Emits the averages together with the per-sentence items as a single success
                // value.
                scope.emit(WordSentenceResultStatusData(success = resultEntity))
            } else {
                scope.emit(
                    WordSentenceResultStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            }
        } else {
            scope.emit(
                WordSentenceResultStatusData(
                    error = "Resource file not exists!"
                )
            )
        }
    } else if (netResult is KResult.Error) {
        // If the result is neither Success nor Error, nothing is emitted, and _hwLimitNumberResult
        // is also left unchanged.
        scope.emit(
            WordSentenceResultStatusData(
                error = netResult.errorMsg
            )
        )
    }
}
