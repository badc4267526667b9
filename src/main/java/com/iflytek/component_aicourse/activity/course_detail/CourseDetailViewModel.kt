/*
 * Exposes a course's home data and single lesson details from AiCourseRepository as LiveData. Call
 * setCourseId before homeData gains an observer, since the liveData block reads courseId only when
 * it first runs.
 */
package com.iflytek.component_aicourse.activity.course_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.LessonDetailEntity
import com.iflytek.component_aicourse.api.LessonsEntity
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult

/**
 * 课程详情
 **/
class CourseDetailViewModel constructor(private val repository: AiCourseRepository) : EventViewModel() {

    /**
     * 课程id
     */
    private var courseId = 0

    /**
     * 课程首页数据
     */
    val homeData: LiveData<KResult<LessonsEntity>> = launch {
        liveData {
            // A courseId of zero or less, as when setCourseId was never called, ends the block
            // without emitting anything.
            if (courseId <= 0) {
                return@liveData
            }
            emit(repository.getLessonsHomeData(courseId))
        }
    }

    /**
     * Each call returns a new LiveData that queries the repository once for that lesson.
     */
    fun getLessonDetail(id: Int): LiveData<KResult<LessonDetailEntity>> = liveData {
        emit(repository.getLessonData(id))
    }

    fun setCourseId(id: Int) {
        this.courseId = id
    }
}
