/*
 * Fetches the graded listening log for the current textbook resource, rebuilds the answered cards
 * and emits them together with an average score. It follows the same route as listeningProcessing:
 * fetch from the repository, check for the unit's JSON file, then map the items into cards. Along
 * the way it also posts the homework limit settings to _hwLimitNumberResult and sums each
 * question's total_score during the mapping. A failure emits a status with a message and no
 * payload; a result that is neither success nor error emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.ListeningResultStatusData
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

internal suspend fun TextbookViewModel.listeningResult(
    scope: LiveDataScope<ListeningResultStatusData>,
    topicId: Int
) {
    // Uses listType 1 here, against 2 in listeningProcessing; the other ids come from the view
    // model.
    val result = repository.fetchTBListeningLog(
        mResourceId,
        mHomeworkId,
        topicId,
        listType = 1
    )
    if (result is KResult.Success) {
        val data = result.data
        val assetsUnitRootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("listening", mResourceCode)
        val resourceFile = File("$assetsUnitRootPath/$mResourceCode.json")

        if (resourceFile.ableToGet()) {
            // The limit settings are posted only on success with the resource file present, and
            // postValue dispatches asynchronously, so observers are not guaranteed to see this
            // value before the emitted result.
            val hwLimitNumberEntity = HwLimitNumberEntity(data.has_limit, data.limit_number)
            _hwLimitNumberResult.postValue(hwLimitNumberEntity)
            // Holds the sum of total_score over every question of every item and is filled as a
            // side effect of the mapping below; forEach and mapIndexed run eagerly, so the sum is
            // complete before the average is taken.
            var totalAccuracy = 0.0
            val resultListKtx = buildList {
                data.items.forEach { itItem ->
                    val listeningQuestionBean = itItem.questions.mapIndexed { index, s ->
                        val questionBean = CommonListeningCardEntity.ListeningQuestionBean(
                            index + 1,
                            s.index,
                            s.screen_text,
                            s.screen_jp,
                            s.type,
                            s.answer_index,
                            s.total_score,
                            null,
                            s.total_score == 5,
                            answers = s.answers.map {
                                CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    it.index,
                                    if (it.type == "image") "$assetsUnitRootPath/${it.content}" else it.content,
                                    it.content_jp,
                                    it.type,
                                    it.correct
                                )
                            }.toMutableList().apply {
                                // The answers are reshuffled on every load, so their order here
                                // can differ from any earlier load, while correctness stays with
                                // each answer's correct flag.
                                shuffle()
                            },
                            // Text answers unless the first answer is an image
                            itemType = if (s.answers[0].type != "image") 1 else 0
                        )
                        // With scores 5, 3 and 4 the sum is 12, and the average is 12 / 3 = 4.0
                        // before keep2Decimals. With no questions the sum is divided by one, which
                        // gives 0.0.
                        totalAccuracy += s.total_score
                        // The labelled return hands the bean back to mapIndexed after its score
                        // has been added to the sum.
                        return@mapIndexed questionBean
                    }
                    add(
                        CommonListeningCardEntity(
                            contentAudioPath = "$assetsUnitRootPath/${itItem.audio_files}",
                            screenText = itItem.screen_text,
                            screenJp = itItem.screen_jp,
                            index = itItem.index,
                            questionDescription = itItem.question_description,
                            picture = if (itItem.screen_pic.isNullOrEmpty()) "" else "$assetsUnitRootPath/${itItem.screen_pic}",
                            questions = listeningQuestionBean.toMutableList()
                        )
                    )
                }
            }
            // Average score over all questions of all items
            val commonListeningResultEntity = CommonListeningResultEntity(
                totalScore = (totalAccuracy / data.items.flatMap { it.questions }.size.coerceAtLeast(1)).keep2Decimals(),
                entity = resultListKtx
            )
            // This wrapper carries only the score and the cards, without the guid, practice flag
            // or current index that listeningProcessing passes on.
            scope.emit(ListeningResultStatusData(success = commonListeningResultEntity))
        } else {
            scope.emit(ListeningResultStatusData(null, "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        scope.emit(ListeningResultStatusData(null, result.errorMsg))
    }
}
