/*
 * Loads the saved sentence-filling practice progress for a topic and emits it into the given
 * LiveDataScope. It fetches the practice log from `repository` and then parses the local JSON
 * resource that belongs to `mResourceCode`. It converts each parsed item, with its questions and
 * samples, into filling entities. Those entities are wrapped with the log's guid, resume position
 * and completion flag. Each branch ends in exactly one emit: either a wrapper with a null message,
 * or a null wrapper with an error text.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_business.card.CommonSelfUnderstandingItemEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFillingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero
import java.io.File

internal suspend fun EikenRwlViewModel.sentenceFillingPracticeLog(scopeThis: LiveDataScope<EikenRwlViewModel.SentenceFillingPracticeStatusData>, topicId: Int) {
    // The second argument is 2 here, while the result flow passes 1 for the same topic.
    when (val result = repository.fetchPracticeLog(topicId, 2)) {
        is KResult.Success -> {
            // 文件信息
            val resourceFolder = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_filling", mResourceCode)
            // The JSON file shares its base name with the resource code, so a code X resolves to
            // `<resourceFolder>/X.json`.
            val taskResFilePath = "$resourceFolder/$mResourceCode.json"
            val taskResFile = File(taskResFilePath)

            val sentenceFillingLogRepo = result.data
            val parseResult =
                resourceParser.resourceParse(taskResFile, CommonSentenceFillingFileEntity::class.java)
            val commonSentenceFillings = parseResult.data
            // An invalid parse and a parse with null data both fall through to the "Resource file
            // not exists!" branch.
            if (parseResult.valid && commonSentenceFillings != null) {
                if (!commonSentenceFillings.items.isNullOrEmpty()) {
                    // Missing numbers default to 0 through `orZero`, and missing texts and lists
                    // default to empty through `orEmpty`, so every item is built even from partial
                    // JSON.
                    val commonSelfUnderstandingFillingItems = commonSentenceFillings.items.orEmpty().map { item ->
                        CommonSelfUnderstandingFillingItemEntity(
                            item.index.orZero(),
                            resourceFolder.splice(item.screen_pic),
                            item.topic.orEmpty(),
                            item.questions.orEmpty().map { question ->
                                CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity(
                                    question.index.orZero(),
                                    question.content.orEmpty(),
                                    question.samples.orEmpty().map { sample ->
                                        CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity.InnerSampleEntity(
                                            sample.content.orEmpty(),
                                            sample.content_jp.orEmpty()
                                        )
                                    }
                                )
                            }.toMutableList()
                        )
                    }
                    // The log's `current_index` is lowered by one before it is wrapped, so a
                    // logged 3 becomes 2. The item counts as completed only when `is_completed`
                    // equals exactly 1, and the guid is passed through `checkGUID` first.
                    val wrapper = CommonSelfUnderstandingItemEntityWrapper(
                        sentenceFillingLogRepo.guid.checkGUID(),
                        sentenceFillingLogRepo.current_index - 1,
                        mResourceCode,
                        sentenceFillingLogRepo.is_completed == 1,
                        commonSelfUnderstandingFillingItems
                    )
                    scopeThis.emit(EikenRwlViewModel.SentenceFillingPracticeStatusData(wrapper, null))
                } else {
                    // This message is emitted whenever the parsed resource has a null or empty
                    // item list.
                    scopeThis.emit(EikenRwlViewModel.SentenceFillingPracticeStatusData(null, "Resource list index is not equals to log data!"))
                }
            } else {
                scopeThis.emit(EikenRwlViewModel.SentenceFillingPracticeStatusData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // Network or repository failures pass their own `errorMsg` straight through, with no
            // wrapper.
            scopeThis.emit(EikenRwlViewModel.SentenceFillingPracticeStatusData(null, result.errorMsg))
        }
    }
}
