/*
 * Fetches the interview log for a resource id from the view model's repository and emits that
 * result unchanged.
 */
package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<EikenInerviewInsApiEntity>>.interviewInfoBlock(
    viewModel: EikenSpeakingViewModel,
    resId: Int
) {
    val result = viewModel.repository.fetchEikenInterviewInsLog(resId)
    emit(result)
}
