package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenCommonUnitList
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

/**
 * Converts the repository's unit list into chapters, each holding its units.
 */
internal suspend fun LiveDataScope<KResult<EikenCommonUnitList>>.fetchCommonUnitList(
    type: Int,
    model: EikenCommonViewModel,
    classId: Int
) {
    val resultBean = model.repository.fetchObunshaUnitList(classId)
    val listResult: KResult<EikenCommonUnitList> =
        if (resultBean is KResult.Success) {
            // Nothing here falls back for null items or unit_items; only null numbers become 0 and
            // a null is_test becomes false.
            val commonList = resultBean.data.items.map { item ->
                val commonUnitItems = item.unit_items.map { unitItem ->
                    EikenCommonUnitList.UnitItem(
                        unitItem.res_items,
                        unit_id = orZero(unitItem.unit_id),
                        unit_progress = unitItem.unit_progress,
                        unit_rate = orZero(unitItem.unit_rate),
                        unit_title = unitItem.unit_title,
                        is_test = orFalse(unitItem.is_test),
                        test_seconds = orZero(unitItem.test_seconds)
                    )
                }
                // Progress and title values pass through unchanged; only ids, rates and seconds
                // get defaults.
                EikenCommonUnitList.Item(
                    chap_id = orZero(item.chap_id),
                    chap_progress = item.chap_progress,
                    chap_rate = orZero(item.chap_rate),
                    chap_title = item.chap_title,
                    unit_items = commonUnitItems
                )
            }
            val list = EikenCommonUnitList(commonList)

            KResult.Success(list)
        } else {
            //异常或错误
            KResult.Error(errMsg = "Net error")
        }
    emit(
        listResult
    )
}
