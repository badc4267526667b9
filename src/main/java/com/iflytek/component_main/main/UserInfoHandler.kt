/*
 * Applies the fetched user base info to MainActivity's views and then shows the root content. Only
 * after that does it register for mission messages.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.api.UserBaseInfoData

/**
 * @Description : 根据返回的用户的基础信息更新界面
 */
internal class UserInfoHandler(private val activity: MainActivity) : Function1<UserBaseInfoData, Unit> {
    override fun invoke(it: UserBaseInfoData) {
        activity.handleResultView(it)
        activity.showContent(activity.mBinding.root)
        //注册任务消息
        activity.registerMissionMessage()
    }
}
