/*
 * Wraps the repository's exam-result request for one exam id in a LiveData that emits that single
 * KResult once observed.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.library_common.net.KResult

class CjExamResultLiveDataBuilder {
    companion object {
        fun build(model: CjExamViewModel, examId: Int): LiveData<KResult<Any>> {

            //获取考试结果
            return liveData {
                emit(model.repository.getCjExamResult(examId))
            }
        }
    }
}
