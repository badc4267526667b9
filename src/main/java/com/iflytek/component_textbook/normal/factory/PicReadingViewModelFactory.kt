/*
 * A ViewModel factory that always builds PicReadingViewModel over the repository it holds.
 */
package com.iflytek.component_textbook.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.subject.picreading.PicReadingRepository
import com.iflytek.component_textbook.normal.subject.picreading.PicReadingViewModel

/**
 * Builds [PicReadingViewModel] on the given repository.
 */
class PicReadingViewModelFactory(
    private val repository: PicReadingRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not consulted, so use this factory only where PicReadingViewModel is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // T is erased, so the cast is unchecked; every call creates a new ViewModel.
        return PicReadingViewModel(repository) as T
    }
}
