/*
 * Fetches the Obunsha tab list from the repository, maps each entry to a CommonTab and emits the
 * list.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenCommonTabList
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero

internal suspend fun LiveDataScope<KResult<EikenCommonTabList>>.commonTabList(type: Int?, model: EikenCommonViewModel) {
    val resultBean = model.repository.fetchObunshaList()
    // Any result that is not Success becomes KResult.Error with the fixed message "Net error", and
    // the original error detail is dropped.
    val listResult: KResult<EikenCommonTabList> =
        if (resultBean is KResult.Success) {
            // A null items list gives an empty tab list. A null eiken_id becomes 0 and a null
            // title becomes an empty string.
            val commonList = resultBean.data.items?.map { dto ->
                EikenCommonTabList.CommonTab(dto.eiken_id.orZero(), dto.eiken_title.orEmpty())
            } ?: emptyList()
            val list = EikenCommonTabList(commonList)

            KResult.Success(list)
        } else {
            //异常或错误
            KResult.Error(errorMsg = "Net error")
        }
    emit(
        listResult
    )
}
