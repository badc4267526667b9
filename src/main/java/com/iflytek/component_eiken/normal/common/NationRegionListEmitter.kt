/*
 * Fetches the national region list through the view model's repository and emits the KResult as
 * is, leaving success and error handling to observers.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.NationalRegionList
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<NationalRegionList>>.NationRegionListEmitter(
    model: EikenCommonViewModel,
) {
    val result = model.repository.fetchNationalRegionList()
    emit(result)
}
