/*
 * Builds CjMapViewModel around the CjMapRepository given at construction. create ignores
 * modelClass, and its unchecked cast never rejects a request for another ViewModel class.
 */
package com.iflytek.component_cefrj.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapRepository
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel

/**
 * Builds [CjMapViewModel] on the given repository.
 */
class CjMapViewModelFactory(
    private val repository: CjMapRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CjMapViewModel(repository) as T
    }
}
