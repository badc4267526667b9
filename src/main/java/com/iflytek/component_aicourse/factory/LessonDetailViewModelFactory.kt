/*
 * Gives ViewModelProvider a LessonDetailViewModel built on the stored repository. create ignores
 * modelClass, and its unchecked cast never rejects another requested class.
 */
package com.iflytek.component_aicourse.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.activity.lesson_detail.LessonDetailViewModel

/**
 * Builds [LessonDetailViewModel] on the given repository.
 */
class LessonDetailViewModelFactory(
    private val repository: AiCourseRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LessonDetailViewModel(repository) as T
    }
}
