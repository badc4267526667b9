/*
 * Holds the entity for one testing run and a current part position, and turns that position into
 * the resource to show. selectPart and nextPart set the position only after testingData is
 * initialized. testingResource recomputes from each new position, emitting the resource there or
 * null once past the end.
 */
package com.iflytek.component_aicourse.activity.testing_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.ResourceItem
import com.iflytek.library_common.utils.LogFactory

/**
 * ViewModel of the testing detail page.
 */
class TestingDetailViewModel(private val repository: AiCourseRepository) : ViewModel() {
    lateinit var testingData: TestingEntity
    private val curPartPos = MutableLiveData<Int>()
    fun nextPart(): Boolean {
        if (!isPrepare()) {
            return false
        }
        LogFactory.i(TAG, "下个章节")
        // With no position yet this starts at 0; otherwise it adds one, so 1 becomes 2.
        curPartPos.value = curPartPos.value?.plus(1) ?: 0
        return true
    }

    /**
     * Selects the part at the given position.
     */
    fun selectPart(pos: Int): Boolean {
        if (!isPrepare()) {
            return false
        }
        curPartPos.value = pos
        return true
    }

    /**
     * switchMap runs a fresh liveData block for each position value and reads testingData, which
     * the guards above require to be set first.
     */
    val testingResource = curPartPos.switchMap { pos ->
        liveData {
            // Emits null once the position is past the last resource
            if (pos >= 0 && pos < testingData.resources.size) {
                emit(testingData.resources[pos])
            } else {
                emit(null)
            }
        }
    }

    fun isPrepare(): Boolean {
        return ::testingData.isInitialized
    }

    companion object {
        private const val TAG = "LessonDetailViewModel"
    }
}
