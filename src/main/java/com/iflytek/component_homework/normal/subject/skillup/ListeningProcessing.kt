/*
 * Builds the listening practice cards for one topic and emits them as a single
 * `ListeningStatusData`. It fetches the practice log with `listType = 2` and checks that the
 * topic's local JSON resource file exists. It then maps each log item, question and answer into
 * `CommonListeningCardEntity` objects, resolving image, audio and picture names against the
 * topic's resource directory. The result is wrapped with the log's progress fields and emitted. A
 * failed fetch or a missing file emits an error state instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * Runs inside a LiveData builder, so each `emit` pushes a state to the observers of that LiveData.
 */
internal suspend fun LiveDataScope<ListeningStatusData>.listeningProcessing(model: SkillUpViewModel, topicId: Int) {
    when (val response = model.repository.fetchListeningPracticeLog(topicId, listType = 2)) {
        is KResult.Success -> {
            val list = ArrayList<CommonListeningCardEntity>()
            val logApiEntity = response.data
            // Every relative file name in the log is resolved against this directory, named by
            // module "listening" and the model's resource code.
            val oldTopicPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("listening", model.mResourceCode)
            val file = File("${oldTopicPath}/${model.mResourceCode}.json")
            // Only the file's existence is checked; its contents are never read here. All card
            // data comes from the log response.
            if (file.ableToGet()) {
                logApiEntity.items.forEach { item ->
                    val listeningQuestionBeans = ArrayList<CommonListeningCardEntity.ListeningQuestionBean>()
                    // `forEachIndexed` gives `qIndex` a 1-based position within its item, so the
                    // third question gets 3. `correct` is true only when `total_score` is exactly
                    // 5; a score of 4 counts as incorrect.
                    item.questions.forEachIndexed { index, question ->
                        val listeningAnswerBeans =
                            ArrayList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                        // Image answers become full paths under the resource directory. Other
                        // answer types keep their content text unchanged.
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
                        // Shuffling randomises the display order on every load, while each bean
                        // keeps its `answer.index`. `itemType` reads `question.answers`, the
                        // unshuffled source list, so the shuffle cannot change it.
                        listeningAnswerBeans.shuffle()
                        // Assumes every question has at least one answer. Only the first answer's
                        // type sets itemType: 1 when it is not "image", 0 when it is.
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
                            )
                        )
                    }
                    // Each log item becomes one card. The audio path is always prefixed with the
                    // directory. The picture becomes an empty string when `screen_pic` is null or
                    // empty, and a prefixed path otherwise.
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

                // resourceId is always 0. practiced is true only when the log reports 1.
                val listeningEntity = CommonListeningCardEntityWrapper(
                    guid = logApiEntity.guid.checkGUID(),
                    currentIndex = logApiEntity.current_index,
                    resourceCode = model.mResourceCode,
                    isPracticed = logApiEntity.practiced == 1,
                    resourceId = 0,
                    entity = list
                )
                // `guid` is passed through `checkGUID` before it is stored in the wrapper.
                emit(ListeningStatusData(listeningEntity))
            } else {
                // When the file is missing, the fetched log is discarded and only this error
                // string is emitted.
                emit(ListeningStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed to observers unchanged.
            emit(ListeningStatusData(error = response.errorMsg))
        }
    }
}
