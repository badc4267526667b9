/*
 * Gives a ViewModelProvider a way to construct EikenSpeakingViewModel with a repository argument
 * chosen by the caller.
 */
package com.iflytek.component_eiken.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingRepository
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel

/**
 * Builds [EikenSpeakingViewModel] on the given repository.
 */
class EikenSpeakingViewModelFactory(
    private val repository: EikenSpeakingRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and each call returns a new EikenSpeakingViewModel over the
        // single stored repository.
        return EikenSpeakingViewModel(repository) as T
    }
}
