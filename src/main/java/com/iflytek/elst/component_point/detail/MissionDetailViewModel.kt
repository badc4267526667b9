/*
 * Exposes mission details for a chosen date and the list of months to the screen. Setting date
 * triggers a fetch whose result is turned into the adapter's mixed header and detail rows.
 */
package com.iflytek.elst.component_point.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult

class MissionDetailViewModel : EventViewModel() {

    private val repository = MissionDetailRepository.getInstance()

    var date = MutableLiveData<String>()

    // Flattens each day into a day header followed by its detail rows
    val detailData = date.switchMap {
        // switchMap starts a new liveData block each time date gets a value, so only the latest
        // date's result reaches observers.
        liveData {
            val rsp = repository.fetchMissionDetail(it)
            // Any non-success result ends the block after emitting an Error that carries the
            // repository's message.
            if (rsp !is KResult.Success) {
                emit(KResult.Error(errorMsg = rsp.tryToGetErrorMsg()))
                return@liveData
            }
            // Example: two days holding 2 and 1 rows give 5 entries in this order: header, row,
            // row, header, row.
            val dataList = mutableListOf<MissionMonthEntity>()
            rsp.data.items?.let {
                it.forEach { daily ->
                    dataList.add(
                            MissionMonthEntity(
                                    day = daily.daily,
                                    itemType = MissionDetailAdapter.TYPE_DAY
                            )
                    )
                    daily.rows.forEach { detail ->
                        dataList.add(
                                MissionMonthEntity(
                                        time = detail.created_at,
                                        detail = detail.title,
                                        pointCount = detail.profit,
                                        itemType = MissionDetailAdapter.TYPE_DETAIL
                                )
                        )
                    }
                }
                // The total from the response is wrapped together with the flattened list for the
                // screen.
                emit(KResult.Success(MissionMonthEntityWrapper(rsp.data.total_integral, dataList)))
            } ?: run {
                emit(KResult.Error(errorMsg = "Item NULL"))
            }
        }
    }

    val displayMonth = launch {
        // The month-list result, success or failure, is emitted unchanged.
        liveData {
            val rsp = repository.fetchMissionDetailMonthList()
            emit(rsp)
        }
    }
}
