/*
 * Fetches the national tab list through the view model's repository and emits the KResult
 * unchanged, so observers must handle both success and error.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenRWLListApiEntity
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<EikenRWLListApiEntity>>.NationTabListEmitter(
    model: EikenCommonViewModel
) {
    val nationTabResp = model.repository.fetchNationalList()
    emit(nationTabResp)
}
