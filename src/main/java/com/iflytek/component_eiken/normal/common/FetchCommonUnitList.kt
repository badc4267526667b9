/*
 * Fetches the Obunsha unit list for a class id, maps each chapter and its units into
 * EikenCommonUnitList, and emits the result. Chapters and their units keep the order of the
 * response.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenCommonUnitList
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

internal suspend fun LiveDataScope<KResult<EikenCommonUnitList>>.fetchCommonUnitList(
    type: Int,
    model: EikenCommonViewModel,
    classId: Int
) {
    val resultBean = model.repository.fetchObunshaUnitList(classId)
    // Only a Success result is mapped. Any other result becomes KResult.Error with the fixed
    // message "Net error", so callers never see the original failure.
    val listResult: KResult<EikenCommonUnitList> =
        if (resultBean is KResult.Success) {
            // Each chapter's unit_items map to UnitItem, with res_items and the unit fields passed
            // through. A null is_test becomes false and a null test_seconds becomes 0.
            val commonList = resultBean.data.items.map { item ->
                val commonUnitItems = item.unit_items.map { unitItem ->
                    EikenCommonUnitList.UnitItem(
                        unitItem.res_items,
                        unitId = unitItem.unit_id,
                        unitProgress = unitItem.unit_progress,
                        unitRate = unitItem.unit_rate,
                        unitTitle = unitItem.unit_title,
                        isTest = unitItem.is_test.orFalse(),
                        testDuration = unitItem.test_seconds.orZero()
                    )
                }
                // The chapter id, progress, rate and title are copied without change, and the
                // mapped units are attached as unitItemList.
                EikenCommonUnitList.Item(
                    chapId = item.chap_id,
                    chapProgress = item.chap_progress,
                    chapRate = item.chap_rate,
                    chapTitle = item.chap_title,
                    unitItemList = commonUnitItems
                )
            }
            val list = EikenCommonUnitList(commonList)

            KResult.Success(list)
        } else {
            //异常或错误
            KResult.Error(errorMsg = "Net error")
        }
    emit(
        listResult
    )
}
