/*
 * Builds the word-speaking result summary for a topic. It fetches the practice log, reads the same
 * local word resource JSON, pairs log and resource items by position into result rows, and
 * averages their scores. The log's limit settings are posted to the view model's
 * _hwLimitNumberResult before the rows are built, so that side effect happens only when the
 * resource and log line up. Each outcome is emitted as WordSentenceResultStatusData carrying
 * either the result entity or an error string.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

/**
 * 获取口语结果数据
 */
internal suspend fun LiveDataScope<WordSentenceResultStatusData>.wordSpeakingResult(
    viewModel: HwWordStudyViewModel,
    topicId: Int
) {

    // This is the same fetch as the processing flow but with 1 as the last argument. The returned
    // log supplies the items as well as the has_limit and limit_number fields read below.
    viewModel.repository.fetchWordSpeakingPracticeLog(
        viewModel.mResourceId,
        viewModel.mHomeworkId,
        topicId,
        1
    ).run {
        when (this) {
            is KResult.Success -> {
                val resPath =
                    HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH(
                        "word",
                        viewModel.mResourceCode
                    )
                val resourceFile =
                    File("$resPath/${viewModel.mResourceCode}.json")
                val apiData = this.data
                // 实际资源
                val wrapper = viewModel.resourceParser.resourceParse(
                    resourceFile,
                    CommonWordFileEntity::class.java
                )
                val resourceData = wrapper.data

                if (wrapper.valid && resourceData != null) {
                    // Requiring equal, non-empty sizes also keeps apiData.items.size above zero,
                    // which the averaging below divides by.
                    if (resourceData.items.isNotEmpty() && resourceData.items.size == apiData.items.size) {
                        val limit = HwLimitNumberEntity(
                            apiData.has_limit,
                            apiData.limit_number
                        )
                        // postValue hands the limit to observers on the main thread, separately
                        // from the emit that follows.
                        viewModel._hwLimitNumberResult.postValue(limit)
                        val list = mutableListOf<CommonWordSentenceItemEntity>()
                        // These are running sums over the items: scores adds each raw total_score,
                        // and percent adds each converted percentage as an Int.
                        var scores = 0.00
                        var percent = 0
                        // Every log item counts toward both sums whether or not it was practiced,
                        // since nothing here checks practiced before adding.
                        apiData.items.forEachIndexed { index, item ->
                            val resourceItem = resourceData.items[index]
                            val questionTitle = resourceItem.screen_text
                            val questionAnswer = resourceItem.mean
                            val correctAudio =
                                resPath.splice(resourceItem.audio_file)
                            // A missing recording becomes an empty path rather than null.
                            val recordAudio =
                                item.record_file ?: ""
                            val ipa = resourceItem.ipa.conversion()
                            val chineseTranslation = resourceItem.evaluate_text
                            val category = resourceItem.category
                            val accuracyScore = item.accuracy_score
                            val fluencyScore = item.fluency_score
                            val integrityScore = item.integrity_score
                            val totalScore = item.total_score
                            // The time limit here depends only on the category default, not on the
                            // resource's record_max_time.
                            val recordLimitTime = resourceItem.category.defaultLimitTime()
                            val isTopicPracticed = item.practiced == 1
                            // This shadows the loop index, so the row id is the resource item's
                            // own index field rather than its list position.
                            val index = resourceItem.index
                            val recordResultHtml =
                                if (item.evaluate_html.isNullOrBlank()) resourceItem.screen_text else item.evaluate_html
                            val screen_pic = resPath.splice(resourceItem.screen_pic)

                            // The unnamed false, false, empty-string and later false arguments
                            // fill positional parameters, and isCollected is fixed to false for
                            // every result row.
                            list.add(
                                CommonWordSentenceItemEntity(
                                    questionTitle,
                                    questionAnswer,
                                    correctAudio,
                                    recordAudio,
                                    ipa,
                                    evaluatingPhonetic = "",
                                    originalEvaluatingText = chineseTranslation,
                                    category = category,
                                    accuracyScore = accuracyScore,
                                    fluencyScore = fluencyScore,
                                    integrityScore = integrityScore,
                                    totalScore = totalScore,
                                    limitTime = recordLimitTime,
                                    isPracticed = isTopicPracticed,
                                    false,
                                    false,
                                    "",
                                    id = index,
                                    displayContent = recordResultHtml,
                                    isCollected = false,
                                    false,
                                    false,
                                    false,
                                    itemPicPath = screen_pic
                                )
                            )
                            scores += item.total_score
                            percent += item.total_score.percentageConverterV2()
                        }

                        // Both averages divide by the item count. Totals of 80.0 and 91.0 give a
                        // totalScore of 85.5, while converted percentages of 80 and 91 give an Int
                        // division of 171 / 2, so totalScorePercent is 85 and the remainder is
                        // dropped.
                        val record = CommonWordSentenceResultEntity(
                            totalScore = scores / apiData.items.size,
                            totalScorePercent = percent / apiData.items.size,
                            entity = list
                        )
                        emit(
                            WordSentenceResultStatusData(
                                success = record
                            )
                        )
                    } else emit(
                        WordSentenceResultStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                } else emit(
                    WordSentenceResultStatusData(
                        error = "Resource file not exists!"
                    )
                )
            }
            is KResult.Error -> {
                emit(
                    WordSentenceResultStatusData(
                        error = errorMsg
                    )
                )
            }
            else -> {

            }
        }
    }
}
