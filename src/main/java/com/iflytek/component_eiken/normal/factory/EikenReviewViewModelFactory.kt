/*
 * Supplies EikenReviewViewModel to a ViewModelProvider, passing in the repository given at
 * construction.
 */
package com.iflytek.component_eiken.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewRepository
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewViewModel

/**
 * Builds [EikenReviewViewModel] on the given repository.
 */
class EikenReviewViewModelFactory(
    private val repository: EikenReviewRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked; every call creates another EikenReviewViewModel on
        // the same repository.
        return EikenReviewViewModel(repository) as T
    }
}
