/*
 * Builds the eiken SubjectViewModel for a ViewModelProvider from the repository passed to this
 * factory.
 */
package com.iflytek.component_eiken.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.component_eiken.normal.subject.SubjectViewModel

/**
 * Builds [SubjectViewModel] on the given repository.
 */
class EikenSubjectViewModelFactory(
    private val repository: SubjectRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call, whatever modelClass names, yields a new SubjectViewModel on the same
        // repository.
        return SubjectViewModel(repository) as T
    }
}
