/*
 * Hands the caller's repository to EikenRWLViewModel when a ViewModelProvider asks for a view
 * model.
 */
package com.iflytek.component_eiken.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLRepository
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel

/**
 * Builds [EikenRWLViewModel] on the given repository.
 */
class EikenRWLViewModelFactory(
    private val repository: EikenRWLRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever class is requested, each call returns a fresh EikenRWLViewModel sharing this
        // one repository.
        return EikenRWLViewModel(repository) as T
    }
}
