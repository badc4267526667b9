/*
 * Exposes the reader's reading records as LiveData built from one repository request and passed
 * through the inherited launch helper.
 */
package com.iflytek.sinewave.reader.main.records

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult
import com.iflytek.sinewave.reader.ReaderRecordsEntity
import com.iflytek.sinewave.reader.main.ReaderRepository

class ReaderRecordsViewModel: EventViewModel() {

    private val repository by lazy { ReaderRepository.getInstance() }

    /**
     * 获取阅读记录
     */
    var fetchReadRecords: LiveData<KResult<ReaderRecordsEntity>> = launch {
        // The liveData builder runs its block only once an observer becomes active, so the request
        // waits until the records are observed.
        liveData {
            emit(repository.fetchReadRecords())
        }
    }

}
