/*
 * Builds SkillUpViewModel for a ViewModelProvider from the repository the caller hands to this
 * factory.
 */
package com.iflytek.component_homework.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpRepository
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel

/**
 * Builds [SkillUpViewModel] on the given repository.
 */
class HwSkillUpViewModelFactory(
    private val repository: SkillUpRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // No check on modelClass; every call creates a new SkillUpViewModel on the single stored
        // repository.
        return SkillUpViewModel(repository) as T
    }
}
