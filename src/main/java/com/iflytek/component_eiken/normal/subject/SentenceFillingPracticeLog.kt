/*
 * Loads a sentence-filling practice for display by fetching the practice log for the resource id
 * and practice type, then parsing the local JSON resource for the current resource code. The
 * resource's cards and questions are copied into display entities, each question carrying its
 * sample sentences and their Japanese translations. The log contributes only the guid, the resume
 * position and the completion flag, not per-question answers. At most one status value is emitted,
 * holding either the wrapper or an error message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_business.card.CommonSelfUnderstandingItemEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFillingFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * Runs inside a liveData builder; a KResult that is neither Success nor Error emits nothing.
 */
internal suspend fun LiveDataScope<SentenceFillingPracticeStatusData>.sentenceFillingPracticeLog(
    viewModel: SubjectViewModel,
    resId: Int
) {
    val logResult = viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)
    when (logResult) {
        is KResult.Success -> {
            // Resources sit in the "sentence_filling" module directory named by mResourceCode, and
            // the JSON file shares that code as its name; screen pictures are resolved against the
            // same directory.
            val resourcePath =
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_filling", viewModel.mResourceCode)
            val resourceFile =
                File("${resourcePath}/${viewModel.mResourceCode}.json")
            val logData = logResult.data
            val result =
                viewModel.resourceParser.resourceParse(
                    resourceFile,
                    CommonSentenceFillingFileEntity::class.java
                )
            val resourceFileData = result.data

            // A failed parse or null data ends in the "Resource file not exists!" error, while a
            // parsed file without cards takes the inner else.
            if (result.valid && resourceFileData != null) {
                if (!resourceFileData.items.isNullOrEmpty()) {
                    val newDataSet = mutableListOf<CommonSelfUnderstandingFillingItemEntity>()
                    resourceFileData.items?.forEach { items ->
                        val newQuestionList =
                            mutableListOf<CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity>()
                        // A card with null questions yields an empty question list; null indexes
                        // become 0 and null texts become empty strings.
                        items.questions?.forEach { question ->
                            val newQuestion = question
                            //遍历样题
                            val innerSampleList =
                                mutableListOf<CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity.InnerSampleEntity>()
                            // Each sample keeps content as the sample text and content_jp as its
                            // translation, in resource order.
                            newQuestion.samples?.forEach { sample ->
                                innerSampleList += CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity.InnerSampleEntity(
                                    sampleContent = sample.content.orEmpty(),
                                    sampleTranslation = sample.content_jp.orEmpty()
                                )
                            }
                            newQuestionList += CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity(
                                index = newQuestion.index.orZero(),
                                desc = newQuestion.content.orEmpty(),
                                answers = innerSampleList
                            )
                        }
                        newDataSet += CommonSelfUnderstandingFillingItemEntity(
                            id = items.index.orZero(),
                            screenPic = resourcePath.splice(items.screen_pic),
                            topic = items.topic.orEmpty(),
                            question = newQuestionList
                        )
                    }
                    // current_index is 1-based and is shifted to a 0-based position, so 1 becomes
                    // 0 and 0 becomes -1. isPracticed is true only when is_completed is exactly 1.
                    emit(
                        SentenceFillingPracticeStatusData(CommonSelfUnderstandingItemEntityWrapper(
                            guid = logData.guid.checkGUID(),
                            currentIndex = logData.current_index - 1, //下标转换
                            resourceCode = viewModel.mResourceCode,
                            isPracticed = logData.is_completed == 1,
                            entity = newDataSet
                        ))
                    )
                } else {
                    // Sent when the parsed resource has a null or empty card list.
                    emit(SentenceFillingPracticeStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                emit(SentenceFillingPracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // A failed fetch passes the repository's error message through unchanged.
            emit(SentenceFillingPracticeStatusData(error = logResult.errorMsg))
        }
        else -> {}
    }
}
