/*
 * Builds the per-part result view for a mixed question set by combining the server's practice log
 * for a topic with the resource JSON stored locally. The log entries become QuestionLog records.
 * Each resource item is then handed to a QuestionMixedTransform generator together with running
 * index and number offsets, and each call yields a count and a list of display rows for that part.
 * Part summaries and row lists accumulate side by side, an extra writing/score-rate summary is
 * placed first, and one CommonQuestionMixedResultWrapper is emitted into the LiveDataScope. A
 * failed fetch or an invalid resource emits an error-only status instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.chad.library.adapter.base.entity.MultiItemEntity

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.R
import com.iflytek.library_business.card.mixed.QuestionMixedTransform
import com.iflytek.library_business.entity.CommonQuestionMixedJsonEntity
import com.iflytek.library_business.entity.CommonQuestionMixedResultWrapper
import com.iflytek.library_business.entity.MixedResourceType
import com.iflytek.library_business.entity.QuestionLog
import com.iflytek.library_business.entity.QuestionMixedResultStatusData
import com.iflytek.library_business.entity.toMixedResourceType
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toStringCompat

import java.io.File

/**
 * 混合试题各部分作答结果展示 block
 */
suspend fun LiveDataScope<QuestionMixedResultStatusData>.questionMixedResultLogBlock(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    // The suspend fetch runs first, and local resources are read only when it returns Success.
    val apiResult = viewModel.repository.fetchPracticeLog(topicId)

    when (apiResult) {
        is KResult.Success -> {

            // Both the directory and the JSON file name come from mResourceCode, so the file is
            // looked up as that code plus ".json" inside that directory.
            val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("question_mixed", viewModel.mResourceCode)
            val mixedJsonFile = File("$resourcePath/${viewModel.mResourceCode}.json")
            val resourceWrapper = viewModel.resourceParser.resourceParse(mixedJsonFile, CommonQuestionMixedJsonEntity::class.java)
            val mixedJsonEntity = resourceWrapper.data

            // Every API item maps to one QuestionLog, and each part generator receives the whole
            // list along with its start offsets.
            val responseQuestionLogList = apiResult.data.items.map {
                QuestionLog(it.answer_result, it.percent_score, it.question_id, it.total_score)
            }

            val partInfoList = mutableListOf<CommonQuestionMixedResultWrapper.PartInfo>()

            if (resourceWrapper.valid && null != mixedJsonEntity) {
                // The limit is posted only after the resource parses, so an invalid resource
                // leaves the limit LiveData unchanged.
                viewModel._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(apiResult.data.has_limit, apiResult.data.limit_number)
                )

                val allQuestions = mutableListOf<List<MultiItemEntity>>()
                var itemStartIndex = 0
                var itemStartNo = 0
                mixedJsonEntity.items?.forEach {
                    // This when is used as an expression and has no else branch, so these three
                    // cases cover every MixedResourceType value.
                    val itemQuestions = when (it.type.toMixedResourceType()) {
                        MixedResourceType.GrammarSelect -> {
                            QuestionMixedTransform.generateGrammarSelectResultItem(
                                resourcePath,
                                it.file ?: "",
                                itemStartIndex,
                                itemStartNo,
                                responseQuestionLogList
                            )
                        }
                        MixedResourceType.ReadComprehension -> {
                            QuestionMixedTransform.generateReadingComprehensionResultItem(
                                resourcePath,
                                it.file ?: "",
                                itemStartIndex,
                                itemStartNo,
                                responseQuestionLogList
                            )
                        }
                        MixedResourceType.SentenceWriting -> {
                            QuestionMixedTransform.generateSentenceFillingResultItem(
                                resourcePath,
                                it.file ?: "",
                                itemStartIndex,
                                itemStartNo,
                                responseQuestionLogList
                            )
                        }
                    }
                    // The pair's second element holds the display rows, and its first is the count
                    // written before the slash, e.g. "3/5" for a part of five questions.
                    allQuestions.add(itemQuestions.second)
                    partInfoList.add(CommonQuestionMixedResultWrapper.PartInfo(it.name ?: "", "${itemQuestions.first}/${it.question_count}"))
                    // Offsets advance by this part's counts, with null counting as zero. Parts of
                    // 5 and then 4 questions start at index 0, 5, and then 9.
                    itemStartIndex += it.question_count.orZero()
                    itemStartNo += it.question_number.orZero()
                }

                var writeRate: Double = 0.toDouble()
                val writeTotalScore: Double = responseQuestionLogList.sumOf { it.total_score.orZero() } // 总分
                // This is the mean total_score across logs: scores 2 and 3 give 2.5. An empty list
                // divides 0 by 1 rather than by 0, giving 0.
                writeRate = writeTotalScore / responseQuestionLogList.size.coerceAtLeast(1)
                // 第一个是写作
                if (partInfoList.isNotEmpty()) {
                    // The writing entry is inserted at index 0 only when at least one part exists.
                    // allQuestions gets no matching entry, so part summary i+1 pairs with question
                    // list i.
                    partInfoList.add(0, CommonQuestionMixedResultWrapper.PartInfo(R.string.bus_question_writing.toStringCompat, R.string.bus_score_rate.toStringCompat))
                }
                val resultWrapper = CommonQuestionMixedResultWrapper(
                    writeRate,
                    responseQuestionLogList.size,
                    partInfoList,
                    allQuestions
                )

                emit(QuestionMixedResultStatusData(resultWrapper))
            } else {
                emit(QuestionMixedResultStatusData(error = "Resource parse error"))
            }
        }
        else -> {
            // Every non-Success result, whatever its kind, yields this same message.
            emit(QuestionMixedResultStatusData(error = "Fetch practice log error"))
        }
    }
}
