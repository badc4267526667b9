/*
 * Holds the unit id and provides the practice list that EikenCommonRepository loads for it,
 * wrapped in a KResult.
 */
package com.iflytek.component_eiken.normal.home.tokyo.practice

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.common.EikenCommonRepository
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResourceList
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult

class EikenTokyoPracticeListViewModel : EventViewModel() {
    var mId = 0
    private val repository = EikenCommonRepository.getInstance()
    val tokyoPracticeListData: LiveData<KResult<TokyoPracticeResourceList>> = launch {
        // mId is read only when this block runs, so it has to be set before the data is first
        // observed.
        liveData {
            emit(repository.fetchTokyoPracticeResList(mId))
        }
    }
}
