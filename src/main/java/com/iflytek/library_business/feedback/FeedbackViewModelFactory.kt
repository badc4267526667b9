/*
 * Each create call returns a new FeedbackViewModel on the one repository given here, whatever
 * modelClass is requested.
 */
package com.iflytek.library_business.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [FeedbackViewModel] on the given repository.
 */
class FeedbackViewModelFactory(
    private val repository: FeedbackRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FeedbackViewModel(repository) as T
    }
}
