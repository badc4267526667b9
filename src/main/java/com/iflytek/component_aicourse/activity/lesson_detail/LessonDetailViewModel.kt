/*
 * Steps through the parts of a loaded lesson, exposes the current part as observable data, and
 * offers a review query. lessonDetail must be assigned first; until then the navigation checks and
 * lessonHasPractise return false. Position changes drive partDetail, which looks up items at the
 * new index or emits null when it is out of range.
 */
package com.iflytek.component_aicourse.activity.lesson_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.LessonDetailEntity
import com.iflytek.component_aicourse.api.PartDetail
import com.iflytek.component_aicourse.api.ReviewResponse
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory

class LessonDetailViewModel(private val repository: AiCourseRepository) : ViewModel() {

    companion object {
        private const val TAG = "LessonDetailViewModel"
    }

    lateinit var lessonDetail: LessonDetailEntity

    private val curPartPos = MutableLiveData<Int>()

    val partDetail = curPartPos.switchMap {
        liveData<PartDetail?> {
            val items = lessonDetail.items
            val size = items.size
            if (it in 0 until size) {
                emit(items[it])
            } else {
                emit(null)
            }
        }
    }

    fun hasNext(): Boolean {
        if (!isPrepare()) return false
        return (curPartPos.value ?: 0) < lessonDetail.items.size - 1
    }

    fun nextPart(): Boolean {
        if (!isPrepare()) return false
        LogFactory.i(TAG, "下个章节")
        // From an unset position the first call selects index 0; later calls add one with no upper
        // bound, so stepping past the last item makes partDetail emit null.
        curPartPos.value = curPartPos.value?.plus(1) ?: 0
        return true
    }

    fun selectPart(pos: Int): Boolean {
        if (!isPrepare()) return false
        curPartPos.value = pos
        return true
    }

    fun hasPreview(): Boolean {
        if (!isPrepare()) return false
        return (curPartPos.value ?: 0) > 0
    }

    fun preViewPart(): Boolean {
        if (!isPrepare()) return false
        LogFactory.i(TAG, "上个章节")
        // Stepping back from 0 yields -1, which is reset to 0 and reported as false; from an unset
        // position it lands on 0 and returns true.
        curPartPos.value = curPartPos.value?.minus(1) ?: 0
        if ((curPartPos.value ?: -1) < 0) {
            curPartPos.value = 0
            return false
        }
        return true
    }

    /**
     * Each call builds a new LiveData that runs the repository request once observed and emits its
     * KResult.
     */
    fun getReviewResult(
        lessonId: Int,
        guid: String,
    ) = liveData<KResult<ReviewResponse>> {
        emit(repository.getReviewResult(lessonId, guid))
    }

    fun lessonHasPractise(): Boolean {
        if (!isPrepare()) return false
        return lessonDetail.items.any { it.part_type == "review" || it.part_type == "consolidation" }
    }

    fun isPrepare(): Boolean {
        return ::lessonDetail.isInitialized
    }

}
