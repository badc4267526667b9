/*
 * Exposes two repository results as LiveData: the diagnostic test home data for the set course,
 * and the explanation addresses. Each comes from a liveData builder passed to launch, so its
 * request runs in the builder's coroutine once observed, and each getter returns that same
 * instance.
 */
package com.iflytek.component_aicourse.activity.diagnostic_test

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.Course
import com.iflytek.component_aicourse.api.DiagnosticTestResponse
import com.iflytek.component_aicourse.api.ExplanationsResponse
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult

class DiagnosticTestViewModel(
    private val repository: AiCourseRepository
) : EventViewModel() {

    companion object {
        private const val TAG = "AiCourseViewModel"
    }

    var course: Course? = null
    var testingData: DiagnosticTestResponse? = null

    // 根据课程id请求诊断测试首页数据，未设置课程时不发送数据
    private val homeData = launch {
        liveData<KResult<DiagnosticTestResponse>> {
            // The course is read when the block runs, not at construction. It must be set before
            // getHomeData is observed; if it is still null, the block ends and observers get no
            // value.
            val currentCourse = course ?: return@liveData
            val data = repository.getDiagnosticTestHomeData(currentCourse.course_id)
            emit(data)
        }
    }

    // 获取诊断测试解析地址
    private val explanationUrls = launch {
        liveData<KResult<ExplanationsResponse>> {
            val data = repository.getExplanationsData()
            emit(data)
        }
    }

    // 获取诊断测试首页数据
    fun getHomeData(): LiveData<KResult<DiagnosticTestResponse>> = homeData

    // 获取诊断测试解析地址结果
    fun getExplanationUrls(): LiveData<KResult<ExplanationsResponse>> = explanationUrls
}
