/*
 * Success callback that maps each API plan item to a WordStudyPlanEntity, deriving its type and
 * finished flag, then posts the list with the total and the create permission to the view model's
 * plan list.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType.Companion.toWordStudyType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWrapper

internal class FetchWordStudyTaskListSuccess(private val model: SuWordStudyPlanViewModel) :
    (WordStudyPlanApiEntity) -> Unit {

    override fun invoke(response: WordStudyPlanApiEntity) {
        val planList = response.items.map {
            // The converted type is needed so the finished rule below can branch on it.
            val type = it.plan_type.toWordStudyType()
            // Teacher plans count as done once tested, others once finished
            val finished = when (type) {
                // Only an exact 1 counts as done; 0 or any other value leaves the plan unfinished.
                WordStudyPlanType.Teacher -> it.is_tested == 1
                else -> it.is_finished == 1
            }
            WordStudyPlanEntity(
                type,
                it.plan_id,
                it.app_icon_url,
                it.title,
                it.subtitle,
                it.end_date,
                it.total_word_count,
                finished
            )
        }
        // The new wrapper replaces the previous LiveData value rather than adding to it, and
        // postValue allows a background caller.
        model._wordStudyPlanList.postValue(
            WordStudyPlanWrapper(
                planList,
                response.total,
                response.allow_create_plan
            )
        )
    }
}
