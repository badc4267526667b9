/*
 * Creates SuPassageViewModel on the repository this factory holds, when a ViewModelProvider needs
 * one.
 */
package com.iflytek.component_skillup.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.passage.SuPassageViewModel

/**
 * Builds [SuPassageViewModel] on the given repository.
 */
class SuPassageViewModelFactory(
    private val repository: SuResRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new SuPassageViewModel, whatever modelClass says.
        return SuPassageViewModel(repository) as T
    }
}
