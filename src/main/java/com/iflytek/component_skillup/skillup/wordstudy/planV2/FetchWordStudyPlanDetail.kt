/*
 * Loads a plan's detail and posts the result, success or error, to _planDetail. Teacher plans use
 * the homework endpoint with messageId and then have plan_type forced to the teacher type; other
 * plans load by planId alone.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.library_common.net.KResult

suspend fun SuWordStudyPlanViewModel.fetchWordStudyPlanDetail(
    planType: WordStudyPlanType,
    planId: Int,
    messageId: Int?
) {
    val result = if (planType != WordStudyPlanType.Teacher) {
        repository.fetchWordStudyPlanDetail(planId)
    } else repository.fetchWordStudyPlanDetailHomework(planId, messageId)

    if (planType == WordStudyPlanType.Teacher && result is KResult.Success) {
        result.data.plan_type = WordStudyPlanType.Teacher.type
    }
    _planDetail.postValue(result)
}
