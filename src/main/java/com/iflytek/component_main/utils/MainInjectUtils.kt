/*
 * Builds view-model factories for the main component, each given its repository's shared instance.
 */
package com.iflytek.component_main.utils

import com.iflytek.component_main.factory.MsgViewModelFactory
import com.iflytek.component_main.factory.UserSettingViewModelFactory
import com.iflytek.component_main.msg.MsgRepository
import com.iflytek.component_main.usersetting.UserSettingRepository

object MainInjectUtils {

    /**
     * Each call returns a new factory, but all of them wrap the same repository from getInstance.
     */
    fun provideUserSettingViewModelFactory(): UserSettingViewModelFactory {
        return UserSettingViewModelFactory(UserSettingRepository.getInstance())
    }

    fun provideMsgViewModelFactory(): MsgViewModelFactory {
        return MsgViewModelFactory(MsgRepository.getInstance())
    }

}
