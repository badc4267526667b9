/*
 * Builds SuWordStudyViewModel for a ViewModelProvider around a SuWordStudyRepository rather than a
 * SuResRepository.
 */
package com.iflytek.component_skillup.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel

/**
 * Builds [SuWordStudyViewModel] on the given repository.
 */
class SuWordStudyViewModelFactory(
    private val repository: SuWordStudyRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is not checked, and any call yields a SuWordStudyViewModel.
        return SuWordStudyViewModel(repository) as T
    }
}
