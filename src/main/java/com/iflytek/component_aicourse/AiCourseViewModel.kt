/*
 * Exposes AI course data to the UI as LiveData, with each liveData block emitting a single
 * repository result. The home data stream is built once per ViewModel instance, while
 * recommendation tests are fetched per call.
 */
package com.iflytek.component_aicourse

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.iflytek.component_aicourse.api.AICourseHomeEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.RecommendResponse
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult

class AiCourseViewModel constructor(private val repository: AiCourseRepository) : EventViewModel() {

    /**
     * Built once when the ViewModel is constructed and wrapped by the inherited launch helper.
     */
    val homeData: LiveData<KResult<AICourseHomeEntity>> = launch { liveData { emit(repository.getAiCourseHomeData()) } }

    /**
     * Each call returns a new LiveData, so each call makes its own request.
     */
    fun getAiRecommendTest(courseId: Int): LiveData<KResult<RecommendResponse>> {
        return liveData { emit(repository.getAiRecommendTest(courseId)) }
    }

    companion object {
        private const val TAG = "AiCourseViewModel"
    }

}
