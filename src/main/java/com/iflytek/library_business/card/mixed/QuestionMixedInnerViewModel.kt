/*
 * Keeps a list of mixed-question card entities behind read-only LiveData. Callers can replace the
 * whole list or swap a single entry, and each update assigns a new list to the LiveData so
 * observers are notified.
 */
package com.iflytek.library_business.card.mixed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntity

class QuestionMixedInnerViewModel : EventViewModel() {

    // 私有的 MutableLiveData，保证数据只能被内部修改
    private val _questionMixedData = MutableLiveData<List<CommonQuestionMixedCardEntity>>()

    // 公开的 LiveData，供外部观察数据
    val questionMixedData: LiveData<List<CommonQuestionMixedCardEntity>> get() = _questionMixedData

    // 更新数据的方法，外部可以通过这个方法来更新列表数据
    fun updateQuestionMixedData(newData: List<CommonQuestionMixedCardEntity>) {
        // setValue on LiveData must be called on the main thread.
        _questionMixedData.value = newData
    }

    fun updateQuestionMixedDataItem(index: Int, newData: CommonQuestionMixedCardEntity) {
        // Copies the current list and returns without change if no list has been set or the index
        // is out of range, e.g. index 5 on a 3-item list does nothing.
        val list = _questionMixedData.value?.toMutableList() ?: return
        (list.getOrNull(index) ?: return).let {
            list[index] = newData
        }
        _questionMixedData.value = list
    }

}
