/*
 * Picks a repository fetch by list type code, suspends on it and emits the KResult once into the
 * LiveData builder scope.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenRWLListApiEntity
import com.iflytek.library_common.net.KResult

/**
 * 发射rwl列表
 */
internal suspend fun LiveDataScope<KResult<EikenRWLListApiEntity>>.emitRwlList(
    type: Int?,
    viewModel: EikenCommonViewModel,
) {
    emit(
        when (type) {
            // Null and unlisted codes such as 5 or 6 also end in fetchRWLList, like type 1.
            1 -> viewModel.repository.fetchRWLList()
            2 -> viewModel.repository.fetchWordStudyList()
            3 -> viewModel.repository.fetchCommonStudyList()
            4 -> viewModel.repository.fetchWenLiList()
            7 -> viewModel.repository.fetchTokyoListening()
            else -> viewModel.repository.fetchRWLList()
        }
    )
}
