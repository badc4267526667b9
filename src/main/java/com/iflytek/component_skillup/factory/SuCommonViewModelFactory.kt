/*
 * Lets a ViewModelProvider build SuResCommonViewModel with a repository, which the default
 * no-argument creation cannot supply.
 */
package com.iflytek.component_skillup.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.SuResRepository

/**
 * Builds [SuResCommonViewModel] on the given repository.
 */
class SuCommonViewModelFactory(
    private val repository: SuResRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so every request gets a SuResCommonViewModel, cast unchecked
        // to T.
        return SuResCommonViewModel(repository) as T
    }
}
