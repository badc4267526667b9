package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWordListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity

class WordListSuccessHandler(
    private val model: SuWordStudyPlanViewModel,
) : Function1<WordStudyPlanWordListApiEntity, Unit> {

    override fun invoke(entity: WordStudyPlanWordListApiEntity) {
        // Sorted case-insensitively by word_name, with is_passed as each word's status, matching
        // the plan word list order.
        val items = entity.items.sortedBy { it.word_name.lowercase() }.map {
            WordStudyWordEntity(
                it.word_id,
                it.meaning,
                it.is_passed,
                it.word_name
            )
        }

        model._planWordList.postValue(items)
    }
}
