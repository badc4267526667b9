/*
 * Supplies MsgViewModel to a ViewModelProvider, passing in the repository given at construction.
 */
package com.iflytek.component_main.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_main.msg.MsgRepository
import com.iflytek.component_main.msg.MsgViewModel

/**
 * Builds [MsgViewModel] on the given repository.
 */
class MsgViewModelFactory(
    private val repository: MsgRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever class is requested, every call returns a fresh MsgViewModel sharing one
        // repository.
        return MsgViewModel(repository) as T
    }
}
