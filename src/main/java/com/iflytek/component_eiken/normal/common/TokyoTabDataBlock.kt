/*
 * Suspends on the repository's Tokyo tab fetch and emits the returned KResult unchanged as one
 * LiveData value.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTabList
import com.iflytek.library_common.net.KResult

/**
 * 发射tokyo tab数据
 */
internal suspend fun LiveDataScope<KResult<TokyoTabList>>.emitTokyoTabData(viewModel: EikenCommonViewModel) {
    emit(viewModel.repository.fetchTokyoTabData())
}
