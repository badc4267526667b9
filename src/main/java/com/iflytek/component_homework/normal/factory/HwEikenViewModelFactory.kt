/*
 * Supplies the homework EikenViewModel to a ViewModelProvider, injecting the repository given to
 * this factory.
 */
package com.iflytek.component_homework.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.EikenRepository
import com.iflytek.component_homework.normal.subject.kawai.EikenViewModel

/**
 * Builds [EikenViewModel] on the given repository.
 */
class HwEikenViewModelFactory(
    private val repository: EikenRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever class is requested, every call returns a fresh EikenViewModel sharing one
        // repository.
        return EikenViewModel(repository) as T
    }
}
