/*
 * Fetches today's words and turns each one into a speaking card for read_word practice, then wraps
 * the cards with the position to resume at. The wrapped cards, a repository error, or an exception
 * thrown while mapping is emitted as StudyWordPlanTodayWordsData with either success or error set.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<StudyWordPlanTodayWordsData>.emitTodayWords(
    repository: SuWordStudyRepository,
    id: Int
) {
    // The fetch sits outside the try, so an exception thrown by it is not turned into an error
    // emission.
    val result = repository.fetchTodayWords(id)
    try {
        when (result) {
            is KResult.Success -> {
                val commonSpeakingCardEntityList =
                    result.data.mapTo(mutableListOf()) {
                        // learned and collected are true only for the value 1. limitTime is fixed
                        // at 10. An empty evaluate_html falls back to screen_text.
                        CommonSpeakingCardEntity(
                            originRenderContent = it.screen_text,
                            translation = it.explanation,
                            contentAudioPath = it.ph_mp3,
                            recordAudioPath = it.sound_file,
                            phonetic = it.ph.conversion(),
                            originalEvaluatingText = it.name,
                            category = "read_word",
                            totalScore = it.score,
                            limitTime = 10,
                            isPracticed = it.learned == 1,
                            id = it.id,
                            displayContent = it.evaluate_html.takeIf { html ->
                                html.isNotEmpty()
                            } ?: it.screen_text,
                            isCollected = it.is_collected == 1,
                            showCollectionIcon = true,
                        )
                    }
                // first word not yet learned; -1 means all are learned
                val index = result.data.indexOfFirst { word -> word.learned == 0 }
                // With learned flags 1, 0, 0 the index is 1, so practice resumes at the second
                // card; with every flag 1 the index is -1, so the wrapper is marked practiced and
                // starts at 0.
                val entity = CommonSpeakingCardEntityWrapper(
                    isPracticed = index == -1,
                    currentIndex = index.takeIf { itIndex -> itIndex != -1 } ?: 0,
                    resourceCode = "word-$id",
                    entity = commonSpeakingCardEntityList,
                )
                emit(StudyWordPlanTodayWordsData(success = entity))
            }

            is KResult.Error -> {
                emit(StudyWordPlanTodayWordsData(error = result.errorMsg))
            }
        }

    } catch (e: Exception) {
        emit(StudyWordPlanTodayWordsData(error = e.message))
    }
}
