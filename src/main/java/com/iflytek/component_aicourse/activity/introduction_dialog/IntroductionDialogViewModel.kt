/*
 * Tracks a selected position in a list of point introductions and publishes the matching entry for
 * a dialog. The caller assigns points first, then moves the position with nextPart, preViewPart or
 * selectPart. Each change re-runs pointIntroduction, which emits the entry at that index, or null
 * when the index falls outside the list.
 */
package com.iflytek.component_aicourse.activity.introduction_dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.PointIntroduction
import com.iflytek.library_common.utils.LogFactory

class IntroductionDialogViewModel(private val repository: AiCourseRepository) : ViewModel() {

    companion object {
        private const val TAG = "LessonDetailViewModel"
    }

    lateinit var points: ArrayList<PointIntroduction>

    private val curPartPos = MutableLiveData<Int>()

    /**
     * Emits null for any index outside 0 until size; for example, with 3 points an index of 3 or
     * -1 gives null.
     */
    val pointIntroduction = curPartPos.switchMap {
        liveData<PointIntroduction?> {
            val size = points.size
            if (it in 0 until size) {
                emit(points[it])
            } else {
                emit(null)
            }
        }
    }

    fun hasNext(): Boolean {
        // An unset position counts as 0; with 3 points, position 2 gives 2 < 2, so false.
        return (curPartPos.value ?: 0) < points.size - 1
    }


    fun hasPreview(): Boolean {
        return (curPartPos.value ?: 0) > 0
    }

    fun nextPart(): Boolean {
        if (!isPrepare()) return false
        LogFactory.i(TAG, "下个章节")
        curPartPos.value = curPartPos.value?.plus(1) ?: 0
        return true
    }

    fun selectPart(pos: Int): Boolean {
        if (!isPrepare()) return false
        curPartPos.value = pos
        return true
    }


    fun preViewPart(): Boolean {
        if (!isPrepare()) return false
        LogFactory.i(TAG, "上个章节")
        curPartPos.value = curPartPos.value?.minus(1) ?: 0
        if ((curPartPos.value ?: -1) < 0) {
            curPartPos.value = 0
            return false
        }
        return true
    }

    fun isPrepare(): Boolean {
        return ::points.isInitialized
    }


}
