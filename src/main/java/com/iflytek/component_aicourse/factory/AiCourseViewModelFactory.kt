/*
 * Lets ViewModelProvider build AiCourseViewModel around the repository given at construction.
 * create ignores modelClass, and the cast to T is unchecked, so create itself never rejects a
 * request for another class.
 */
package com.iflytek.component_aicourse.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.AiCourseViewModel

/**
 * Builds [AiCourseViewModel] on the given repository.
 */
class AiCourseViewModelFactory(
    private val repository: AiCourseRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AiCourseViewModel(repository) as T
    }
}
