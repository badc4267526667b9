/*
 * Lets a ViewModelProvider build the homework EikenRwlViewModel around a repository supplied by
 * the caller.
 */
package com.iflytek.component_homework.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlRepository
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel

/**
 * Builds [EikenRwlViewModel] on the given repository.
 */
class HwEikenRwlViewModelFactory(
    private val repository: EikenRwlRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; each call constructs a new EikenRwlViewModel on the stored
        // repository.
        return EikenRwlViewModel(repository) as T
    }
}
