/*
 * Gives a ViewModelProvider a way to create HwProcessViewModel with the repository passed in at
 * construction.
 */
package com.iflytek.component_homework.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel

/**
 * Builds [HwProcessViewModel] on the given repository.
 */
class HwProcessViewModelFactory(
    private val repository: HwProcessRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored; each call builds another HwProcessViewModel over the
        // same repository.
        return HwProcessViewModel(repository) as T
    }
}
