/*
 * Fetches learned words grouped by date and emits them as one flat list for a vertical view, or
 * the error message on failure.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<StudyWordLearnedWordsStatusData>.emitLearnedWords(
    repository: SuWordStudyRepository,
    id: Int
) {
    when (val result = repository.fetchLearnedWords(id)) {
        is KResult.Success -> {
            //打平,变成竖向列表
            val mutableListOf = mutableListOf<SuWordStudyLearnedWordsData>()
            // Each group adds a type 1 date header row, then one type 2 row per word; for example,
            // two dates with three words each give eight rows.
            result.data.forEach {
                mutableListOf += SuWordStudyLearnedWordsData(
                    type = 1, word = it.date
                )
                it.words.forEach { word ->
                    mutableListOf += SuWordStudyLearnedWordsData(
                        type = 2, word = word.name, translation = word.explanation, id = word.id
                    )
                }
            }
            emit(StudyWordLearnedWordsStatusData(success = mutableListOf))
        }

        is KResult.Error -> {
            emit(StudyWordLearnedWordsStatusData(error = result.errorMsg))
        }
    }
}
