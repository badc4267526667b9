/*
 * Loads a topic's word-speaking practice log from the repository, reads the local word resource
 * JSON for the current resource code, and pairs each log item with the resource item at the same
 * position to build speaking cards. The cards are wrapped with the log's guid, resume position and
 * completion flag and emitted into the LiveData scope. A repository error, an invalid or unparsed
 * resource file, or mismatched list sizes each emit an error string instead. mResourceId,
 * mHomeworkId and mResourceCode on the view model must already be set, since every step reads
 * them.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * 获取口语流程数据
 */
internal suspend fun LiveDataScope<WordPracticeStatusData>.wordSpeakingProcessing(
    viewModel: HwWordStudyViewModel,
    topicId: Int
) {
    // Requests the practice log for this resource, homework and topic, with the literal 2 as the
    // last argument (the result flow passes 1). The call suspends, so this must run inside a
    // coroutine such as a liveData builder.
    viewModel.repository.fetchWordSpeakingPracticeLog(
        viewModel.mResourceId,
        viewModel.mHomeworkId,
        topicId,
        2
    ).run {
        when (this) {
            is KResult.Success -> {
                // Both the folder and the JSON file are keyed by mResourceCode, so the file read
                // is <resPath>/<code>.json. Audio and picture names from the resource are later
                // spliced onto this same resPath.
                val resPath =
                    HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("word",viewModel.mResourceCode)
                val resourceFile =
                    File("$resPath/${viewModel.mResourceCode}.json")
                val apiData = this.data
                // The parse result carries a valid flag and nullable data, and both are checked
                // before anything is built.
                val wrapper = viewModel.resourceParser.resourceParse(
                    resourceFile,
                    CommonWordFileEntity::class.java
                )
                val resourceData = wrapper.data
                if (wrapper.valid && resourceData != null) {
                    // Log items and resource items are paired only by position, so the two lists
                    // must be non-empty and the same length. With 3 log items and 2 resource
                    // items, no cards are built and the mismatch error is emitted.
                    if (resourceData.items.isNotEmpty() && resourceData.items.size == apiData.items.size) {
                        val cardList = mutableListOf<CommonSpeakingCardEntity>()
                        // Text, audio, phonetics and pictures come from the resource item. Scores,
                        // the recording, and the practiced and collected states come from the log
                        // item.
                        apiData.items.forEachIndexed { index, item ->
                            // 取对应下标的资源文件数据
                            val resourceItem = resourceData.items[index]
                            val part = resourceItem.question_description
                            val questionTitle = resourceItem.screen_text
                            val questionAnswer = resourceItem.mean
                            val correctAudio =
                                resPath.splice(resourceItem.audio_file)
                            // A missing recording becomes an empty path rather than null.
                            val recordAudio = item.record_file ?: ""
                            val ipa = resourceItem.ipa.conversion()
                            val chineseTranslation = resourceItem.evaluate_text
                            val category = resourceItem.category
                            val accuracyScore = item.accuracy_score
                            val fluencyScore = item.fluency_score
                            val integrityScore = item.integrity_score
                            val totalScore = item.total_score
                            // The recording limit comes from the resource's record_max_time passed
                            // through protectLimitTime with the category, unlike the result flow,
                            // which uses only the category default.
                            val recordLimitTime =
                                resourceItem.record_max_time.protectLimitTime(resourceItem.category)
                            val isTopicPracticed = item.practiced == 1
                            // This shadows the loop index. From here, index is the resource item's
                            // own index field, and that value, not the list position, becomes the
                            // card id.
                            val index = resourceItem.index
                            // The log's evaluation HTML is shown when present, and a null or blank
                            // value falls back to the plain screen_text.
                            val recordResultHtml =
                                if (item.evaluate_html.isNullOrBlank()) resourceItem.screen_text else item.evaluate_html
                            val resourceCode = viewModel.mResourceCode
                            val resourceId = viewModel.mResourceId
                            val isCollected = item.is_collected == 1
                            val imagePath =
                                resPath.splice(resourceItem.screen_pic)
                            val isShort = resourceItem.short_phrase == 1
                            cardList.add(
                                CommonSpeakingCardEntity(
                                    questionTitle,
                                    questionAnswer,
                                    correctAudio,
                                    recordAudio,
                                    ipa,
                                    originalEvaluatingText = chineseTranslation,
                                    category = category,
                                    accuracyScore = accuracyScore,
                                    fluencyScore = fluencyScore,
                                    integrityScore = integrityScore,
                                    totalScore = totalScore,
                                    limitTime = recordLimitTime,
                                    isPracticed = isTopicPracticed,
                                    question_description = part,
                                    id = index,
                                    displayContent = recordResultHtml,
                                    isCollected = isCollected,
                                    showCollectionIcon = true,
                                    picture = imagePath,
                                    resourceCode = resourceCode,
                                    resourceId = resourceId,
                                    sentenceSpecialTreat = isShort
                                )
                            )
                        }

                        val isTopicCompleted = apiData.is_completed == 1
                        // The log's current_index is shifted down by one, so a logged 1 gives
                        // position 0 and a logged 0 would give -1.
                        val currentIndex = apiData.current_index - 1
                        val record =
                            CommonSpeakingCardEntityWrapper(
                                guid = apiData.guid.checkGUID(),
                                currentIndex = currentIndex,
                                resourceCode = viewModel.mResourceCode,
                                isPracticed = isTopicCompleted,
                                entity = cardList,
                            )

                        emit(
                            WordPracticeStatusData(
                                success = record
                            )
                        )
                    } else
                        emit(
                            WordPracticeStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                } else
                    emit(
                        WordPracticeStatusData(
                            error = "Resource file not exists!"
                        )
                    )
            }
            is KResult.Error -> {
                emit(
                    WordPracticeStatusData(
                        error = errorMsg
                    )
                )
            }
            else -> {

            }
        }
    }
}
