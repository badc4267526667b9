/*
 * Lets a ViewModelProvider build LiveMainViewModel around a repository supplied by the caller.
 */
package com.iflytek.component_live.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_live.main.LiveMainRepository
import com.iflytek.component_live.main.LiveMainViewModel

/**
 * Builds [LiveMainViewModel] on the given repository.
 */
class LiveMainViewModelFactory(
    private val repository: LiveMainRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; each call creates a new LiveMainViewModel on the same
        // repository.
        return LiveMainViewModel(repository) as T
    }
}
