/*
 * Lets a ViewModelProvider construct TextbookViewModel with a repository supplied by the caller at
 * construction.
 */
package com.iflytek.component_homework.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookRepository
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel

/**
 * Builds [TextbookViewModel] on the given repository.
 */
class HwTextbookViewModelFactory(
    private val repository: TextbookRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call, whatever class is asked for, returns a new TextbookViewModel sharing one
        // repository.
        return TextbookViewModel(repository) as T
    }
}
