/*
 * Creates IntroductionDialogViewModel on the repository held since construction, so every model
 * from this factory shares it. modelClass is ignored, and the cast to T is unchecked.
 */
package com.iflytek.component_aicourse.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.activity.introduction_dialog.IntroductionDialogViewModel

/**
 * Builds [IntroductionDialogViewModel] on the given repository.
 */
class IntroductionDialogViewModelFactory(
    private val repository: AiCourseRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IntroductionDialogViewModel(repository) as T
    }
}
