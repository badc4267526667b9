/*
 * Passes a SuResRepository into SuListeningViewModel when a ViewModelProvider asks this factory
 * for a model.
 */
package com.iflytek.component_skillup.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.listening.SuListeningViewModel

/**
 * Builds [SuListeningViewModel] on the given repository.
 */
class SuListeningViewModelFactory(
    private val repository: SuResRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not consulted, and the returned model is always a
        // SuListeningViewModel.
        return SuListeningViewModel(repository) as T
    }
}
