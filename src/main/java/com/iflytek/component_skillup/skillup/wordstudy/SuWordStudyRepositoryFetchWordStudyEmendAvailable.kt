/*
 * Fetches a WordStudyEmendCountEntity for a plan through the repository's Retrofit service, first
 * mapping the caller's type id onto the code the request expects.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

internal suspend fun SuWordStudyRepository.fetchWordStudyEmendAvailable(
    typeId: Int,
    planId: Int
): KResult<WordStudyEmendCountEntity> {
    // Only type ids 14 and 22 carry an extension type; all others send none
    val type = when (typeId) {
        // Note the crossover: 14 sends 2 and 22 sends 1.
        14 -> 2
        22 -> 1
        else -> null
    }
    return carryOutResponse(
        RetrofitManager.service(apiClazz)
            .fetchWordStudyEmendAvailable(
                planId = planId,
                typeId = type
            )
    )
}
