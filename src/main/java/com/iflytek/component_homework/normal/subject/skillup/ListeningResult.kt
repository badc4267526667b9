/*
 * Builds the listening result view for one topic. It fetches the practice log with `listType = 1`
 * and requires the topic's local JSON file to exist. It maps items, questions and answers into
 * card entities in the same way as the practice flow. Along the way it posts the log's limit
 * settings to the model and totals every question's score. It emits a
 * `CommonListeningResultEntity` holding the cards and the average score, or an error state when
 * the fetch fails or the file is missing.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

internal suspend fun LiveDataScope<ListeningResultStatusData>.listeningResult(
    model: SkillUpViewModel,
    topicId: Int
) {
    // Uses `listType = 1`, while the practice-card flow requests 2.
    when (val response = model.repository.fetchListeningPracticeLog(topicId, listType = 1)) {
        is KResult.Success -> {
            val list = ArrayList<CommonListeningCardEntity>()
            val logApiEntity = response.data
            val oldTopicPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("listening", model.mResourceCode)
            val file = File("${oldTopicPath}/${model.mResourceCode}.json")
            // The limit entity is posted only when the file exists. `postValue` lets this be
            // called from the coroutine, and observers receive the value later on the main thread.
            if (file.ableToGet()) {
                //限刷
                model._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(logApiEntity.has_limit, logApiEntity.limit_number)
                )
                // A single accumulator across all items, kept as a `Double` so the later division
                // is not integer division.
                var totalScore = 0.0
                // `items` is walked twice: once here to build the cards and sum the scores, and
                // once below to count the questions.
                logApiEntity.items.forEach { item ->
                    val listeningQuestionBeans = ArrayList<CommonListeningCardEntity.ListeningQuestionBean>()
                    item.questions.forEachIndexed { index, question ->
                        val listeningAnswerBeans = ArrayList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                        question.answers.forEach { answer ->
                            listeningAnswerBeans.add(
                                CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    answer.index,
                                    if (answer.type == "image") "${oldTopicPath}/${answer.content}" else answer.content,
                                    answer.content_jp,
                                    answer.type,
                                    answer.correct
                                )
                            )
                        }
                        // Only display order changes; `itemType` still reads the unshuffled
                        // `question.answers[0]`.
                        listeningAnswerBeans.shuffle()
                        // The `apply` block is used only to add this question's raw `total_score`
                        // to the running sum; the bean itself is not modified.
                        listeningQuestionBeans.add(
                            CommonListeningCardEntity.ListeningQuestionBean(
                                qIndex = index + 1,
                                index = question.index,
                                screenText = question.screen_text,
                                screenTextJp = question.screen_jp,
                                type = question.type,
                                selectIndex = question.answer_index,
                                totalScore = question.total_score,
                                correct = question.total_score == 5,
                                answers = listeningAnswerBeans,
                                itemType = if (question.answers[0].type != "image") 1 else 0
                            ).apply {
                                totalScore += question.total_score
                            }
                        )
                    }
                    list.add(
                        CommonListeningCardEntity(
                            index = item.index,
                            screenText = item.screen_text,
                            screenJp = item.screen_jp,
                            contentAudioPath = "${oldTopicPath}/${item.audio_files}",
                            questionDescription = item.question_description,
                            picture = if (item.screen_pic.isNullOrEmpty()) "" else "${oldTopicPath}/${item.screen_pic}",
                            questions = listeningQuestionBeans
                        )
                    )
                }

                // Flattens every item's questions only to count them, so the count matches the
                // number of question beans built above.
                val questions =  ArrayList<SuListeningPracticeLogApiEntity.Item.Question >()
                logApiEntity.items.forEach { item ->
                    questions.addAll(item.questions)
                }

                // grade is the average score over all questions
                val listeningEntity =  CommonListeningResultEntity(
                    totalScore = (totalScore / questions.size.coerceAtLeast(1)).keep2Decimals(),
                    entity = list
                )

                // Example: items with questions scoring 5 and 3, plus one scoring 4, give 12 / 3 =
                // 4.0. An empty log divides by the coerced 1 and yields 0.0 instead of NaN. The
                // value then passes through `keep2Decimals`.
                emit(ListeningResultStatusData(listeningEntity))
            } else {
                // The limit state is not posted on this path because the post happens only inside
                // the file check.
                emit(ListeningResultStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The limit entity is not posted when the fetch fails.
            emit(ListeningResultStatusData(error = response.errorMsg))
        }
    }
}
