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
    // The fetch sits outside the try, so only the mapping and emits below are guarded.
    val result = repository.fetchTodayWords(id)
    try {
        when (result) {
            is KResult.Success -> {
                val commonSpeakingCardEntityList =
                    result.data.mapTo(mutableListOf()) {
                        // learned and collected are true only for the value 1. totalScore is fixed
                        // at 10. An empty evaluate_html falls back to screen_text.
                        CommonSpeakingCardEntity(
                            word = it.screen_text,
                            cn = it.explanation,
                            wordVoice = it.ph_mp3,
                            fileVoice = it.sound_file,
                            phoneticAlphabet = it.ph.conversion(),
                            name = it.name,
                            type = "read_word",
                            score = it.score,
                            totalScore = 10,
                            learned = it.learned == 1,
                            id = it.id,
                            html = it.evaluate_html.takeIf { html ->
                                html.isNotEmpty()
                            } ?: it.screen_text,
                            collected = it.is_collected == 1,
                            showCollect = true,
                        )
                    }
                // first word not yet learned; -1 means all are learned
                val index = result.data.indexOfFirst { word -> word.learned == 0 }
                // Example: learned flags [1,1,0,0] give index 2 and isFinish false. All learned
                // gives index -1, so isFinish is true and index is clamped to 0.
                val entity = CommonSpeakingCardEntityWrapper(
                    isFinish = index == -1,
                    index = index.takeIf { itIndex -> itIndex != -1 } ?: 0,
                    taskId = "word-$id",
                    items = commonSpeakingCardEntityList,
                )
                emit(StudyWordPlanTodayWordsData(wrapper = entity))
            }

            is KResult.Error -> {
                emit(StudyWordPlanTodayWordsData(errorMsg = result.errorMsg))
            }
        }

    } catch (e: Exception) {
        emit(StudyWordPlanTodayWordsData(errorMsg = e.message))
    }
}
