/*
 * Builds a meaning-selection exercise for plan id: today's words are fetched, words already
 * answered correctly are dropped, and each remaining word becomes a select card with its answers
 * shuffled; an error emits only the message.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<StudyWordPlanTodayMeanSelectData>.emitTodayMeanSelectData(
    model: SuWordStudyViewModel,
    id: Int
) {
    val result = model.repository.fetchTodayMeanSelectData(id)
    if (result is KResult.Success) {
        // resourceCode is built from the id, so id 7 gives word-7.
        emit(
            StudyWordPlanTodayMeanSelectData(
                success = CommonSelectCardEntityWrapper(
                    resourceCode = "word-$id",
                    isPracticed = false,
                    // only words not yet answered correctly
                    entity = (result.data.items).filter {
                        // is_right values of 0 or 2 are both kept; with is_right 1, 0, 1, only the
                        // middle word gets a card.
                        it.is_right != 1
                    }.map {
                        // Shuffling runs on every emission, so answer order can differ between
                        // loads, but each isRightAns stays paired with its content.
                        CommonSelectCardEntity(
                            wordId = it.word_id,
                            wordContent = it.word_name,
                            wordDescription = "",
                            answers = it.answers.map { answerBean ->
                                CommonSingleSelectEntity(
                                    content = answerBean.content,
                                    isRightAns = answerBean.correct
                                )
                            }.shuffled().toMutableList()
                        )
                    }
                )
            )
        )
    }else if(result is KResult.Error){
        emit(
            StudyWordPlanTodayMeanSelectData(
                error = result.errorMsg
            )
        )
    }
}
