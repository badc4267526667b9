/*
 * Uploads whether a weak word is known, choosing the endpoint path from the type.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

internal suspend fun SuWordStudyRepository.uploadWordStudyPoorlyWordStatus(
    typeId: Int,
    planId: Int,
    wordId: Int,
    isKnown: Int,
): KResult<String> {
    // typeId 1 goes to the meaning-status path; every other value, such as 0 or 2, goes to the
    // spelling-status path, and isKnown passes through unchanged.
    return carryOutResponse(
        RetrofitManager.service(apiClazz)
            .uploadWordStudyPoorlyWordStatus(
                path = if (typeId == 1) "v3/word-study/make-meaning-status" else "v3/word-study/make-spelling-status",
                planId = planId,
                wordId = wordId,
                isKnown = isKnown
            )
    )
}
