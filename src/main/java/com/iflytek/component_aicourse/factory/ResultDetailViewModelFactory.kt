/*
 * Builds ResultDetailViewModel around the repository handed to the constructor. Every model
 * created shares it, modelClass is ignored, and the cast to T goes unchecked.
 */
package com.iflytek.component_aicourse.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.activity.result_detail.ResultDetailViewModel

/**
 * Builds [ResultDetailViewModel] on the given repository.
 */
class ResultDetailViewModelFactory(
    private val repository: AiCourseRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ResultDetailViewModel(repository) as T
    }
}
