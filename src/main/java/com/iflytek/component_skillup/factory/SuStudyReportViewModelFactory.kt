/*
 * Supplies SuStudyReportViewModel's repository argument so that a ViewModelProvider can create the
 * model.
 */
package com.iflytek.component_skillup.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.studyreport.SuStudyReportViewModel

/**
 * Builds [SuStudyReportViewModel] on the given repository.
 */
class SuStudyReportViewModelFactory(
    private val repository: SuResRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass does not steer the result, which is a SuStudyReportViewModel each time.
        return SuStudyReportViewModel(repository) as T
    }
}
