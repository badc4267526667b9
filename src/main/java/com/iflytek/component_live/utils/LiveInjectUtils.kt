/*
 * Builds the live main screen's ViewModel factory from its repository.
 */
package com.iflytek.component_live.utils

import com.iflytek.component_live.factory.LiveMainViewModelFactory
import com.iflytek.component_live.main.LiveMainRepository

object LiveInjectUtils {
    fun provideLiveMainViewModelFactory(): LiveMainViewModelFactory {
        // Each call returns a new factory instance.
        return LiveMainViewModelFactory(LiveMainRepository.getInstance())
    }
}
