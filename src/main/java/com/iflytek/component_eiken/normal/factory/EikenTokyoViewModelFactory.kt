/*
 * Lets a ViewModelProvider create EikenTokyoViewModel with the repository the caller hands to this
 * factory.
 */
package com.iflytek.component_eiken.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoRepository
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel

/**
 * Builds [EikenTokyoViewModel] on the given repository.
 */
class EikenTokyoViewModelFactory(
    private val repository: EikenTokyoRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // No check on modelClass; each call constructs a fresh EikenTokyoViewModel over the stored
        // repository.
        return EikenTokyoViewModel(repository) as T
    }
}
