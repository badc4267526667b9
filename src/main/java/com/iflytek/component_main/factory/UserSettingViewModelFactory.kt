/*
 * Gives a ViewModelProvider a way to create UserSettingViewModel with a repository chosen by the
 * caller.
 */
package com.iflytek.component_main.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_main.usersetting.UserSettingRepository
import com.iflytek.component_main.usersetting.UserSettingViewModel

/**
 * Builds [UserSettingViewModel] on the given repository.
 */
class UserSettingViewModelFactory(
    private val repository: UserSettingRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored; each call builds another UserSettingViewModel over the
        // stored repository.
        return UserSettingViewModel(repository) as T
    }
}
