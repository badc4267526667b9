/*
 * Lets a ViewModelProvider build EikenMapViewModel around a repository the caller supplies, which
 * a no-argument constructor cannot take.
 */
package com.iflytek.component_eiken.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapRepository
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel

/**
 * Builds [EikenMapViewModel] on the given repository.
 */
class EikenMapViewModelFactory(
    private val repository: EikenMapRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; every call builds a new EikenMapViewModel on the same
        // repository.
        return EikenMapViewModel(repository) as T
    }
}
