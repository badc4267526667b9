/*
 * Fetches the home list through the view model's repository and flattens it into one list of typed
 * rows for the observer. Each item gives a title row, then one card row per content entry, then a
 * disclaimer row. A failed fetch emits a status holding only the error message.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenHomeListApiEntity
import com.iflytek.component_eiken.normal.api.EikenHomeListMultipleItem
import com.iflytek.component_eiken.normal.api.EikenHomeSubModule
import com.iflytek.library_base.isPad
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero

internal suspend fun LiveDataScope<EikenMainStatusData>.HomeListEmitter(
    model: EikenCommonViewModel,
) {
    when (val homeListData = model.repository.fetchHomeList()) {
        is KResult.Success -> {
            val homeList = arrayListOf<EikenHomeListMultipleItem>()
            // A null items list still emits success, with an empty list; two contents plus a
            // disclaimer give four rows: title, card, card, disclaimer.
            homeListData.data.items?.forEach { item ->
                // Item type 1: section title
                homeList.add(
                    EikenHomeListMultipleItem(
                        item.title.orEmpty(),
                        itemType = 1
                    )
                )
                // Null content leaves the section with only its title row; card icons use
                // pad_pic_url on pads and ph_pic_url otherwise, while sub-modules always take
                // ph_pic_url and stay null when sub_module is null.
                item.content?.forEach { content ->
                    // Item type 2: content card
                    homeList.add(
                        EikenHomeListMultipleItem(
                            icon = if (isPad()) content.pad_pic_url.orEmpty() else content.ph_pic_url.orEmpty(),
                            content = content.title.orEmpty(),
                            type = content.type.orZero(),
                            cornerMarker = content.corner_mark.orEmpty(),
                            subTitle = content.sub_title.orEmpty(),
                            subModule = content.sub_module?.map { subModule ->
                                EikenHomeSubModule(
                                    moduleName = subModule.title.orEmpty(),
                                    moduleType = subModule.type.orZero(),
                                    modulePic = subModule.ph_pic_url.orEmpty()
                                )
                            },
                            itemType = 2
                        )
                    )
                }
                // Null and empty disclaimers are both skipped, so no blank disclaimer row is
                // added.
                if (item.disclaimer.isNullOrEmpty().not()) {
                    // Item type 3: disclaimer
                    homeList.add(
                        EikenHomeListMultipleItem(
                            content = item.disclaimer.orEmpty(),
                            itemType = 3
                        )
                    )
                }
            }
            // Emitted once after the loop, so observers get the whole list rather than partial
            // rows.
            emit(EikenMainStatusData(homeList))
        }
        is KResult.Error -> emit(EikenMainStatusData(error = homeListData.errorMsg))
    }
}
