/*
 * Loads the data for the free-reading sentence practice page. It joins a practice log fetched from
 * the repository with a JSON resource file stored under the module path for mResourceCode. After a
 * successful fetch, the resource file is parsed and each log item is paired by position with the
 * resource item at the same index, which yields one speaking card per sentence. The cards are
 * wrapped with the log's guid, current position and completion flag, then emitted to the
 * LiveDataScope. A fetch error, an invalid or missing resource, or a length mismatch emits an
 * error message instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonFreeReadingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 自由朗读处理页数据下载
 */
internal suspend fun SkillUpViewModel.freeReadingSentenceProcessing(
    scope: LiveDataScope<WordPracticeStatusData>,
    topicId: Int
) {
    // Passes 2 as the second argument, where the result page passes 1 for the same topic.
    val netResult = repository.fetchSkillCommonPracticeLog(topicId, 2)
    if (netResult is KResult.Success) {
        // The resource folder is derived from mResourceCode, and the JSON file inside it carries
        // that same code as its name.
        val resourceModulePath =
            HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("free_reading_sentence", mResourceCode)
        val resourceFile = File("$resourceModulePath/$mResourceCode.json")
        // Assumes the successful payload is a SuCommonPracticeLogApiEntity; any other type makes
        // this cast throw.
        val netLog = netResult.data as SuCommonPracticeLogApiEntity
        // 解析json资源文件
        val wrapper = resourceParser.resourceParse(
            resourceFile,
            CommonFreeReadingFileEntity::class.java
        ) as ResourceEntityWrapper
        // The parsed data may be null, so it is checked together with wrapper.valid before any
        // item is read.
        val resourceItemsEntity = wrapper.data as CommonFreeReadingFileEntity?
        if (wrapper.valid && resourceItemsEntity != null) {
            // Pairing is positional, so both lists must be non-empty and equal in length;
            // otherwise resourceItemsEntity.items[index] could go out of range below.
            if (resourceItemsEntity.items.isNotEmpty() && resourceItemsEntity.items.size == netLog.items.size) {
                val resultList = mutableListOf<CommonSpeakingCardEntity>()
                // Static text, audio and limits come from the resource item, while scores,
                // practice state and collection state come from the student log item at the same
                // index. The HTML evaluation result falls back to screen_text when it is blank.
                netResult.data.items.forEachIndexed { index, student ->
                    resultList.add(
                        CommonSpeakingCardEntity(
                            originRenderContent = resourceItemsEntity.items[index].screen_text,
                            translation = resourceItemsEntity.items[index].mean,
                            contentAudioPath =  resourceModulePath.splice(resourceItemsEntity.items[index].audio_file),
                            originalEvaluatingText = resourceItemsEntity.items[index].evaluate_text,
                            category = resourceItemsEntity.items[index].category,
                            accuracyScore = student.accuracy_score,
                            fluencyScore = student.fluency_score,
                            integrityScore = student.integrity_score,
                            totalScore = student.total_score,
                            limitTime = (resourceItemsEntity.items[index].record_max_time).protectLimitTime(resourceItemsEntity.items[index].category),
                            isPracticed = student.practiced == 1,
                            id = resourceItemsEntity.items[index].index,
                            displayContent = student.evaluate_html.ifBlank { resourceItemsEntity.items[index].screen_text },
                            isCollected = student.is_collected == 1,
                            question_description = resourceItemsEntity.items[index].question_description
                        )
                    )
                }
                // currentIndex is the log's current_index minus one, so a log value of 3 becomes
                // 2.
                val entity = CommonSpeakingCardEntityWrapper(
                    guid = netLog.guid.checkGUID(),
                    currentIndex = netResult.data.current_index - 1,
                    resourceCode = mResourceCode,
                    isPracticed = netLog.is_completed == 1,
                    entity = resultList
                )
                // Only one value is emitted per call, either this success or one of the error
                // branches.
                scope.emit(WordPracticeStatusData(success = entity))
            } else {
                scope.emit(
                    WordPracticeStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            }
        } else {
            // Reached when parsing is invalid or yields no data, not only when the file is absent.
            scope.emit(
                WordPracticeStatusData(
                    error = "Resource file not exists!"
                )
            )
        }
    } else if (netResult is KResult.Error) {
        // If the result is neither Success nor Error, nothing is emitted at all.
        scope.emit(
            WordPracticeStatusData(
                error = netResult.errorMsg
            )
        )
    }
}
