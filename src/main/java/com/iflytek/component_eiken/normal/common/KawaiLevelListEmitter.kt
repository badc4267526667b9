/*
 * Loads the Kawai level list through the view model's repository and emits the KResult unchanged,
 * success or error.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<List<KawaiLevelData>>>.KawaiLevelListEmitter(
    model: EikenCommonViewModel
) {
    val levelListResp = model.repository.getKawaiLevelListData()
    emit(levelListResp)
}
