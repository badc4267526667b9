package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWordListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity

class PoorlyWordListSuccessHandler(
    private val model: SuWordStudyPlanViewModel,
) : Function1<WordStudyPlanWordListApiEntity, Unit> {
    override fun invoke(entity: WordStudyPlanWordListApiEntity) {
        // Unlike the plain word list, this keeps server order and takes is_known instead of
        // is_passed() as the status.
        val items = entity.items.map {
            WordStudyWordEntity(
                it.word_id,
                it.meaning,
                it.is_known,
                it.word_name
            )
        }

        model._planWordList.postValue(items)
    }
}
